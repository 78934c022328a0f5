/*
 * Writes beneficiary exports to files: each export method builds a fresh BeneficiaryExportUtils
 * from this exporter's delimiter, sort order and settings, then hands it a FileWriter. A new
 * ThickClientDataProvider per call answers the utility's requests for status text, dates, amounts
 * and lookup values. Version and account type map are read at export time, so set them before the
 * export they should affect. I/O failures surface as RuntimeException.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.currency.CurrencyDetails;
import za.co.sb.payments.common.client.utils.beneficiary.BeneficiaryExportDataProvider;
import za.co.sb.payments.common.client.utils.beneficiary.export.BeneficiaryExportUtils;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportField;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldCDI;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldDomestic;
import za.co.sb.payments.common.client.utils.beneficiary.export.ExportFieldInternational;
import za.co.sb.payments.to.beneficiaries.BeneficiaryExportTO;
import za.co.sb.payments.to.counterparties.CounterPartyListTO;
import za.co.sb.payments.to.counterparties.DormantCounterpartyListTO;
import za.co.sb.platform.common.utils.StreamUtils;

public class BeneficiaryExporter {

	/**
	 * Field selections stay null when the caller passes null or when the version-based constructor
	 * is used; writeToFile passes them to the export utility either way.
	 */
	private Set<ExportField> fields;
	private Set<ExportFieldCDI> cdiFields;
	private Set<ExportFieldDomestic> domesticFields;
	private Set<ExportFieldInternational> internationalFields;
	private final BeneficiaryExportUtils.DelimiterType delimiterType;
	private final BeneficiaryExportUtils.SortOrder order;
	private String version;

	/**
	 * Supplies formatted text to BeneficiaryExportUtils; a new instance is created for every
	 * export call, so its dateFormat is never shared between two exports.
	 */
	private static class ThickClientDataProvider implements
			BeneficiaryExportDataProvider {
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

		public String retrieveEntityStatus(String action, String authoriseStatus) {
			// Action "N" looks up an entity status from the action alone and ignores
			// authoriseStatus; any other action, null included, is resolved as an authorisation
			// status from both values.
			if ("N".equals(action)) {
				return Internationalizer.getInstance().retreiveEntityStatus(
						action);
			} else {
				return Internationalizer.getInstance()
						.retreiveAuthorisationStatus(action, authoriseStatus);
			}
		}

		public String getFormattedDate(Date date) {
			return dateFormat.format(date);
		}
		
		/**
		 * Builds a new SimpleDateFormat from the given pattern on each call instead of using the
		 * fixed dd-MM-yyyy field; an invalid pattern makes its constructor throw
		 * IllegalArgumentException.
		 */
		public String getFormattedDate(Date date,String format){
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			return dateFormat.format(date);
		}

		public String getFormattedAmount(String amount, String currency) {
			return CurrencyDetails.getInstance().getFormattedAmount(amount, currency);
		}

		public String retrieveValue(String key) {
			return Internationalizer.getInstance().retrieveValue(key);
		}
	}

	private Map<String, String> accountTypeMap = null;

	/**
	 * EnumSet.copyOf makes a copy of each non-null set; a set that is empty and not itself an
	 * EnumSet makes copyOf throw IllegalArgumentException. version stays null until setVersion is
	 * called.
	 */
	public BeneficiaryExporter(Set<ExportField> fields,
			Set<ExportFieldCDI> cdiFields,
			Set<ExportFieldDomestic> domesticFields,
			Set<ExportFieldInternational> internationalFields,
			BeneficiaryExportUtils.DelimiterType delimiter,
			BeneficiaryExportUtils.SortOrder order) {
		if (fields != null) {
			this.fields = EnumSet.copyOf(fields);
		}
		if (cdiFields != null) {
			this.cdiFields = EnumSet.copyOf(cdiFields);
		}
		if (domesticFields != null) {
			this.domesticFields = EnumSet.copyOf(domesticFields);
		}
		if (internationalFields != null) {
			this.internationalFields = EnumSet.copyOf(internationalFields);
		}
		this.delimiterType = delimiter;
		this.order = order;
	}
	
	/**
	 * Sets all four field selections to null and records the version, so writeToFile hands null
	 * field sets to the utility.
	 */
	public BeneficiaryExporter(
			BeneficiaryExportUtils.DelimiterType delimiter,
			BeneficiaryExportUtils.SortOrder order, String version) {
		this.delimiterType = delimiter;
		this.order = order;
		this.fields = null;
		this.cdiFields = null;
		this.domesticFields = null;
		this.internationalFields = null;
		this.version = version;
	}

	public void writeToFile(File file, List<BeneficiaryExportTO> data,
			String beneficiaryType,
			Map<String, String> paymentType, ArrayList<String> status, String selectedCountry) {
		Writer writer = null;
		try {
			writer = new FileWriter(file);
			BeneficiaryExportUtils exportUtils = new BeneficiaryExportUtils(
					new ThickClientDataProvider(),
					delimiterType, order);
			exportUtils.setData(data);
			exportUtils.setPayment(paymentType);
			exportUtils.setFields(fields);
			exportUtils.setDomesticFields(domesticFields);
			exportUtils.setInternationalFields(internationalFields);
			exportUtils.setCdiFields(cdiFields);
			exportUtils.setAccountTypeMap(accountTypeMap);
			exportUtils.setVersion(version);
			exportUtils.export(writer, beneficiaryType);
		} catch (IOException ioe) {
			// Open and write failures become an unchecked exception; a failure while closing in
			// the finally block is only logged as a warning and does not replace the outcome of
			// the try block.
			throw new RuntimeException("Error exporting file", ioe);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Logger.getLogger(getClass().getName()).warning(
							e.getMessage());
				}
			}
		}
	}

	/**
	 * Unlike writeToFile, this path configures only the account type map and version; the field
	 * selections are not passed, and the whole CounterPartyListTO goes to the utility.
	 */
	public void exportUnusedBeneficiary(File file, CounterPartyListTO data) {

		Writer writer = null;
		try {
			BeneficiaryExportUtils exportUtils = new BeneficiaryExportUtils(
					new ThickClientDataProvider(),
					delimiterType, order);
			exportUtils.setAccountTypeMap(accountTypeMap);
			exportUtils.setVersion(version);
			writer = new FileWriter(file);
			exportUtils.exportUnusedBeneficiaries(writer, data);
		} catch (IOException ioe) {
			throw new RuntimeException("Error exporting file", ioe);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Logger.getLogger(getClass().getName()).warning(
							e.getMessage());
				}
			}
		}
	}

	public void exportDormantBeneficiary(File file,
			DormantCounterpartyListTO data) {

		Writer writer = null;
		try {
			BeneficiaryExportUtils exportUtils = new BeneficiaryExportUtils(
					new ThickClientDataProvider(),
					delimiterType, order);
			exportUtils.setAccountTypeMap(accountTypeMap);
			exportUtils.setVersion(version);
			writer = new FileWriter(file);
			exportUtils.exportDormantBeneficiary(writer, data);
		} catch (IOException ioe) {
			throw new RuntimeException("Error exporting file", ioe);
		} finally {
			StreamUtils.close(writer);
		}
	}
	
	public void setVersion(String version) {
		this.version = version;
	}

	public Map<String, String> getAccountTypeMap() {
		return accountTypeMap;
	}

	/**
	 * The map is stored by reference and read at each export call, so it must be set before
	 * exporting to take effect; it stays null otherwise.
	 */
	public void setAccountTypeMap(Map<String, String> accountTypeMap) {
		this.accountTypeMap = accountTypeMap;
	}

}
