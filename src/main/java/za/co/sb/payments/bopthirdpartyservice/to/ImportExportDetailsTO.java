package za.co.sb.payments.bopthirdpartyservice.to;

/**
 * Import/export line of a monetary amount.
 */
public class ImportExportDetailsTO {
}
