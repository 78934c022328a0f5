// Stand-in for the platform's formatted date text field (SBDateFormattedField).
package za.co.sb.core.client.components.calendar;

import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;

/**
 * Text field holding a date, typed and shown as yyyy-MM-dd. Its value is a java.util.Date.
 */
public class SBDateFormattedField extends JFormattedTextField {

	private static final long serialVersionUID = 1L;

	/** How a selected date is used, which decides the time of day it is given with. */
	public enum DateType {
		/** The date starts a period: the start of the selected day. */
		FROM_DATE
	}

	public SBDateFormattedField() {
		super(new DateFormatter(newDateFormat()));
	}

	private static SimpleDateFormat newDateFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		format.setLenient(false);
		return format;
	}
}
