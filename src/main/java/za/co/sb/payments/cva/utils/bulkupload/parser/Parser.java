/*
 * Contract for turning the character stream of an upload into transactions. The file type arrives
 * as text, and the pay alert flags, instrument resolver settings and permission flag are passed
 * through for the parser to use.
 */
package za.co.sb.payments.cva.utils.bulkupload.parser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverThirdParty;

public interface Parser {

    /**
     * Parses the given inputStreamReader
     * @throws IOException
     * @throws InvalidFileFormatException
     */
    public List<TransactionCRUDTO> parse(InputStreamReader inputStreamReader, String fileType, Boolean isPayAlertsEnabled, Boolean isPayAlertEnabledOnAgreement, Map<String, String> instrumentResolveFields, InstrumentResolverThirdParty instrumentResolverThirdParty, Boolean hasPermission) throws IOException, InvalidFileFormatException;

}
