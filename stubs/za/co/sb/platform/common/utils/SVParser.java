// Stand-in for the platform's separated-values line splitter.
package za.co.sb.platform.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one line of separated values (e.g. CSV) into fields.
 */
public class SVParser {

    private final char separator;
    private final char quote;

    public SVParser(char separator, char quote) {
        this.separator = separator;
        this.quote = quote;
    }

    /**
     * Splits the line on the separator. Text between quote characters is taken as is, separators included, and
     * the quotes are removed; a doubled quote inside quotes stands for one quote character. Empty fields are
     * kept, a trailing one too ("a,,b," gives 4 fields); fields are not trimmed and never null.
     *
     * @return a modifiable list of the fields; an empty line gives an empty list, null gives null
     */
    public List<String> parse(String line) {
        if (line == null) {
            return null;
        }
        List<String> fields = new ArrayList<String>();
        if (line.isEmpty()) {
            return fields;
        }
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == quote) {
                if (quoted && i + 1 < line.length() && line.charAt(i + 1) == quote) {
                    field.append(quote);
                    i++;
                } else {
                    quoted = !quoted;
                }
            } else if (c == separator && !quoted) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }
}
