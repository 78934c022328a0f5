package za.co.sb.payments.cva.utils.beneficiaries;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Base64;

import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.common.client.utils.beneficiary.export.BeneficiaryAuditTrailExportUtils;
import za.co.sb.payments.cva.utils.dataprovider.ExportAuditTrailDataProvider;
import za.co.sb.payments.cva.utils.exception.WriterException;
import za.co.sb.platform.common.utils.io.IOUtils;

/**
 * Utility class for handling beneficiary audit trail export functionality.
 * This class provides methods to generate and export audit trail reports as comma or tab delimited files.
 */
public class AuditTrailExportUtils {

    /**
     * Constant defining the CSV export format
     */
    private static final String CSV = "CSV";

    /**
     * Generates an audit trail export file in the specified format.
     *
     * @param exportFormat The format of the export file (CSV, otherwise tab delimited)
     * @param asc Boolean indicating if the sort order should be ascending
     * @param benefCRUDTO The beneficiary CRUD object containing the audit trail data
     * @return byte[] The generated export file as a Base64 encoded byte array
     */
    public byte[] getExportFile(String exportFormat, boolean asc, BeneficiaryCRUDTO benefCRUDTO) {
        // Any format other than "CSV", in any letter case, including null, falls back to tab
        // delimited.
        BeneficiaryAuditTrailExportUtils.DelimiterType type = CSV.equalsIgnoreCase(exportFormat) ?
                BeneficiaryAuditTrailExportUtils.DelimiterType.COMMA : BeneficiaryAuditTrailExportUtils.DelimiterType.TAB;

        BeneficiaryAuditTrailExportUtils.SortOrder sortOrder = asc ? BeneficiaryAuditTrailExportUtils.SortOrder.ASCENDING : BeneficiaryAuditTrailExportUtils.SortOrder.DESCENDING;

        BeneficiaryAuditTrailExportUtils auditTrailExportUtils = new BeneficiaryAuditTrailExportUtils(new ExportAuditTrailDataProvider(), type, sortOrder);

        // The audit-trail writer works on the other BeneficiaryCRUDTO type, so the input is mapped
        // across before writing.
        return getAuditTrailFile(auditTrailExportUtils, DozerMapper.map(benefCRUDTO, za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO.class));
    }

    /**
     * Creates and returns the audit trail file based on the provided data.
     *
     * @param auditTrailExportUtils The utility class for generating the audit trail
     * @param benefCRUDTO The beneficiary CRUD object containing the audit trail data
     * @return byte[] The generated audit trail file as a byte array
     */
    private byte[] getAuditTrailFile(BeneficiaryAuditTrailExportUtils auditTrailExportUtils, za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO benefCRUDTO) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        writeToAuditTrailFile(outStream, auditTrailExportUtils, benefCRUDTO);
        // The bytes are read only after the writer has been closed in writeToAuditTrailFile,
        // because closing flushes the PrintWriter buffer into the stream.
        byte[] report = getReport(outStream);
        // Closing a ByteArrayOutputStream has no effect on data already read, so the order here
        // only releases the object.
        IOUtils.close(outStream);
        return report;
    }

    /**
     * Encodes the generated report from the output stream into a Base64 byte array.
     *
     * @param outStream The output stream containing the report data
     * @return byte[] The encoded report as a byte array
     */
    private byte[] getReport(ByteArrayOutputStream outStream) {
        // The result is the Base64 text as bytes, not the raw file; callers must decode it to get
        // the delimited content. For example, 3 raw bytes become 4 encoded bytes.
        return Base64.getEncoder().encode(outStream.toByteArray());
    }

    /**
     * Writes the audit trail data to the provided output stream.
     *
     * @param outStream The output stream to write the audit trail data to
     * @param auditTrailExportUtils The utility class for generating the audit trail
     * @param benefCRUDTO The beneficiary CRUD object containing the audit trail data
     * @throws WriterException if there is an error writing to the file
     */
    private void writeToAuditTrailFile (ByteArrayOutputStream outStream, BeneficiaryAuditTrailExportUtils auditTrailExportUtils, za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO benefCRUDTO) {
        // Try-with-resources closes the PrintWriter, which also flushes and closes outStream
        // before getReport reads it.
        try (PrintWriter auditTrailFileWriter = new PrintWriter(outStream)) {
            auditTrailExportUtils.writeAuditTrail(auditTrailFileWriter, benefCRUDTO);
        } catch (IOException ex) {
            // On failure the stream is closed and the checked IOException is wrapped as a
            // WriterException, so callers get no partial report.
            IOUtils.close(outStream);
            throw new WriterException("Error writing export file", ex);
        }
    }
}
