package za.co.sb.payments.common.client.utils.beneficiary.export;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import za.co.sb.payments.common.client.utils.beneficiary.BeneficiaryExportDataProvider;
import za.co.sb.payments.to.beneficiaries.BeneficiaryExportTO;
import za.co.sb.payments.to.counterparties.CounterPartyDetailTO;
import za.co.sb.payments.to.counterparties.CounterPartyListTO;
import za.co.sb.payments.to.counterparties.DormantCounterpartyListTO;

/**
 * Writes beneficiaries as delimited text: a header line with the column labels, then one line per
 * beneficiary, sorted by reference (ignoring case) in the chosen order.
 * <p>
 * The columns of {@link #export(Writer, String)} are the enabled constants of the field group that
 * the beneficiary type selects ("All": fields, "Company": CDI fields, "Domestic base": domestic
 * fields, "Domestic FX and/ or International": international fields; ignoring case; any other type
 * uses the "All" group), in declaration order. A null group writes nothing. The unused and dormant
 * exports write a fixed set of counter party columns.
 * <p>
 * Values are written as given (null as an empty cell) except the status, which the data provider
 * resolves, and the payment profile and account type, which are looked up by the row's reference in
 * the payment and account type maps. A comma delimited value that holds a comma, a double quote or a
 * line break is enclosed in double quotes, its quotes doubled; in a tab delimited file tabs and line
 * breaks inside a value become spaces. Lines end with "\n". The writer is not closed.
 */
public class BeneficiaryExportUtils {

	/** The character between values: "," or a tab. */
	public enum DelimiterType {
		COMMA, TAB
	}

	/** The order of the rows by reference. */
	public enum SortOrder {
		ASCENDING, DESCENDING
	}

	static final String COMPANY = "Company";
	static final String DOMESTIC_BASE = "Domestic base";
	static final String DOMESTIC_FX_OR_INTERNATIONAL = "Domestic FX and/ or International";

	/**
	 * Always \n, whatever the platform's line separator, so the output is the same on every host.
	 */
	private static final String LINE_END = "\n";

	/** The columns of the unused and dormant exports, in the order written. */
	private enum CounterPartyColumn {
		/**
		 * The declaration order is the column order of the unused and dormant exports, so moving a
		 * constant moves its column.
		 */
		REFERENCE_IDX("referenceIDX", "PAY_INIexportReference", CounterPartyDetailTO::getReferenceIDX),
		COUNTER_PARTY_NAME("counterPartyName", "PAY_INIexportName", CounterPartyDetailTO::getCounterPartyName),
		ACCOUNT_NUMBER("accountNumber", "PAY_INIexportAccountNumber", CounterPartyDetailTO::getAccountNumber),
		IBAN("iban", "PAY_INIexportIban", CounterPartyDetailTO::getIban),
		BIC_SWIFT_CODE("bicSwiftCode", "PAY_INIexportBicSwiftCode", CounterPartyDetailTO::getBicSwiftCode),
		BANK_COUNTRY_CODE("bankCountryCode", "PAY_INIexportBankCountry", CounterPartyDetailTO::getBankCountryCode),
		CURRENCY("currency", "PAY_INIexportCurrency", CounterPartyDetailTO::getCurrency),
		/** looked up by reference in the account type map */
		ACCOUNT_TYPE("accountType", "PAY_INIexportAccountType", null);

		private final String fieldName;
		private final String labelKey;
		/**
		 * A null getter marks the column that writeCounterParties fills from the account type map
		 * instead.
		 */
		private final Function<CounterPartyDetailTO, String> getter;

		CounterPartyColumn(String fieldName, String labelKey, Function<CounterPartyDetailTO, String> getter) {
			this.fieldName = fieldName;
			this.labelKey = labelKey;
			this.getter = getter;
		}
	}

	private final BeneficiaryExportDataProvider provider;
	private final DelimiterType delimiter;
	private final SortOrder order;

	/**
	 * Inputs for export are set through the setters. A null data list writes the header only, a
	 * null map gives empty cells, and a null field group writes nothing.
	 */
	private List<BeneficiaryExportTO> data;
	private Map<String, String> payment;
	private Map<String, String> accountTypeMap;
	private Set<ExportField> fields;
	private Set<ExportFieldCDI> cdiFields;
	private Set<ExportFieldDomestic> domesticFields;
	private Set<ExportFieldInternational> internationalFields;
	/** Layout version asked for by the caller; there is one layout, so it does not change the output. */
	private String version;

	/**
	 * @param provider gives status texts and header labels
	 * @param delimiter null means comma
	 * @param order null means ascending
	 */
	public BeneficiaryExportUtils(BeneficiaryExportDataProvider provider, DelimiterType delimiter, SortOrder order) {
		this.provider = provider;
		this.delimiter = delimiter == null ? DelimiterType.COMMA : delimiter;
		this.order = order == null ? SortOrder.ASCENDING : order;
	}

	/** The beneficiaries to export (null: none). */
	public void setData(List<BeneficiaryExportTO> data) {
		this.data = data;
	}

	/** Payment profile by beneficiary reference (null: none). */
	public void setPayment(Map<String, String> payment) {
		this.payment = payment;
	}

	public void setFields(Set<ExportField> fields) {
		this.fields = fields;
	}

	public void setDomesticFields(Set<ExportFieldDomestic> domesticFields) {
		this.domesticFields = domesticFields;
	}

	public void setInternationalFields(Set<ExportFieldInternational> internationalFields) {
		this.internationalFields = internationalFields;
	}

	public void setCdiFields(Set<ExportFieldCDI> cdiFields) {
		this.cdiFields = cdiFields;
	}

	/** Account type by beneficiary reference (null: none). */
	public void setAccountTypeMap(Map<String, String> accountTypeMap) {
		this.accountTypeMap = accountTypeMap;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Writes the header and one line per beneficiary with the enabled columns of the group that the
	 * beneficiary type selects. Nothing is written when that group is null or has no enabled column.
	 */
	public void export(Writer writer, String beneficiaryType) throws IOException {
		// The columns are fixed before any output, so an empty selection does not even write a
		// header.
		List<ExportColumn> columns = enabledColumns(fieldGroup(beneficiaryType));
		if (columns.isEmpty()) {
			return;
		}
		List<String> header = new ArrayList<String>();
		for (ExportColumn column : columns) {
			header.add(label(column.getLabelKey(), column.getFieldName()));
		}
		writeLine(writer, header);

		// The rows are sorted on a copy, so the list given to setData keeps its order.
		for (BeneficiaryExportTO row : sorted(data, BeneficiaryExportTO::getReferenceIDX)) {
			List<String> values = new ArrayList<String>();
			for (ExportColumn column : columns) {
				values.add(value(column, row));
			}
			writeLine(writer, values);
		}
		// Flushed but not closed, because the caller owns the writer.
		writer.flush();
	}

	/** Writes the header and one line per unused beneficiary of the list. */
	public void exportUnusedBeneficiaries(Writer writer, CounterPartyListTO data) throws IOException {
		// A null list object and a null inner list both give a file with the header only.
		writeCounterParties(writer, data == null ? null : data.getCounterPartyList());
	}

	/** Writes the header and one line per dormant beneficiary of the list. */
	public void exportDormantBeneficiary(Writer writer, DormantCounterpartyListTO data) throws IOException {
		writeCounterParties(writer, data == null ? null : data.getCounterPartyList());
	}

	private void writeCounterParties(Writer writer, List<CounterPartyDetailTO> rows) throws IOException {
		List<String> header = new ArrayList<String>();
		for (CounterPartyColumn column : CounterPartyColumn.values()) {
			header.add(label(column.labelKey, column.fieldName));
		}
		writeLine(writer, header);

		for (CounterPartyDetailTO row : sorted(rows, CounterPartyDetailTO::getReferenceIDX)) {
			List<String> values = new ArrayList<String>();
			for (CounterPartyColumn column : CounterPartyColumn.values()) {
				// A missing reference in the account type map, or a null map, gives an empty cell.
				values.add(column.getter != null ? column.getter.apply(row) : lookUp(accountTypeMap, row.getReferenceIDX()));
			}
			writeLine(writer, values);
		}
		writer.flush();
	}

	/** The field group of the beneficiary type; unknown types (and null) get the "All" group. */
	private Set<? extends ExportColumnField> fieldGroup(String beneficiaryType) {
		// Each match returns its group even when that group is null. A null group then writes
		// nothing; it does not fall back to the All group.
		if (COMPANY.equalsIgnoreCase(beneficiaryType)) {
			return cdiFields;
		}
		if (DOMESTIC_BASE.equalsIgnoreCase(beneficiaryType)) {
			return domesticFields;
		}
		if (DOMESTIC_FX_OR_INTERNATIONAL.equalsIgnoreCase(beneficiaryType)) {
			return internationalFields;
		}
		return fields;
	}

	/** The columns of the enabled fields of the group, in the fields' declaration order. */
	private static List<ExportColumn> enabledColumns(Set<? extends ExportColumnField> group) {
		List<ExportColumn> columns = new ArrayList<ExportColumn>();
		if (group == null) {
			return columns;
		}
		// The set's own iteration order is not relied on. Sorting by ordinal needs every field to
		// be an enum constant, and any other ExportColumnField would throw ClassCastException
		// here.
		List<ExportColumnField> ordered = new ArrayList<ExportColumnField>(group);
		Collections.sort(ordered, Comparator.comparingInt(field -> ((Enum<?>) field).ordinal()));
		for (ExportColumnField field : ordered) {
			// Disabled fields are dropped here, so they appear in neither the header nor the rows.
			if (field.isEnabled()) {
				columns.add(field.getColumn());
			}
		}
		return columns;
	}

	private String value(ExportColumn column, BeneficiaryExportTO row) {
		switch (column) {
		case REFERENCE_IDX:
			return row.getReferenceIDX();
		case STATUS:
			// A null action gives an empty cell without asking the provider. Otherwise the
			// provider gets both values, and the authorise status may be null.
			return row.getAction() == null ? null : provider.retrieveEntityStatus(row.getAction(), row.getAuthoriseStatus());
		case INSTRUMENT_CLASSIFICATION:
			return row.getInstrumentClassification();
		case ACCOUNT_NUMBER:
			return row.getAccountNumber();
		case BRANCH_NUMBER:
			return row.getBranchNumber();
		case BANK_BRANCH_NAME:
			return row.getBankBranchName();
		case BANK_NAME:
			return row.getBankName();
		case SWIFT_ADDRESS:
			return row.getSwiftAddress();
		case CDI_NUMBER:
			return row.getCdiNumber();
		case ACCOUNT_TYPE:
			return lookUp(accountTypeMap, row.getReferenceIDX());
		case PAYMENT_PROFILE:
			return lookUp(payment, row.getReferenceIDX());
		// Reached by any ExportColumn that has no case above. A new column needs a case here, or
		// the export fails after the header and earlier rows are already written.
		default:
			throw new IllegalStateException("No value for column " + column);
		}
	}

	private static String lookUp(Map<String, String> map, String reference) {
		// A null map and a missing key both give null, which is written as an empty cell.
		return map == null ? null : map.get(reference);
	}

	/** The label of the key from the provider; the field name when the provider has none. */
	private String label(String key, String fieldName) {
		// Any RuntimeException from the provider falls back to the field name, so a failing
		// provider still yields a full header.
		try {
			String label = provider.retrieveValue(key);
			return label != null ? label : fieldName;
		} catch (RuntimeException e) {
			// no text for the key
			return fieldName;
		}
	}

	/** A copy of the rows sorted by reference, ignoring case, nulls first when ascending. */
	private <T> List<T> sorted(List<T> rows, Function<T, String> reference) {
		// Always a copy, so sorting never reorders the caller's list. A null list gives an empty
		// one.
		List<T> copy = rows == null ? new ArrayList<T>() : new ArrayList<T>(rows);
		// Case-insensitive, so abc and ABC compare equal and keep their input order because the
		// sort is stable. Reversing for descending puts null references last.
		Comparator<T> byReference = Comparator.comparing(reference,
				Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));
		Collections.sort(copy, order == SortOrder.DESCENDING ? byReference.reversed() : byReference);
		return copy;
	}

	private void writeLine(Writer writer, List<String> values) throws IOException {
		// The tab flag chooses both the separator and the escaping rule in line.
		writer.write(line(values.toArray(new String[values.size()]), delimiter == DelimiterType.TAB));
	}

	/**
	 * One line of values joined by a tab (tab true) or a comma, ended by "\n": nulls become empty
	 * cells, a comma delimited value holding a comma, quote or line break is enclosed in quotes (its
	 * quotes doubled), tabs and line breaks in a tab delimited value become spaces.
	 */
	static String line(String[] values, boolean tab) {
		// BeneficiaryAuditTrailExportUtils writes its lines through this too, so a change here
		// alters both exports. Comma-delimited values a, null and b,c give a,,"b,c" followed by
		// \n.
		StringBuilder line = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			// The separator goes only between values, so an empty array gives just \n.
			if (i > 0) {
				line.append(tab ? '\t' : ',');
			}
			line.append(escape(values[i], tab));
		}
		return line.append(LINE_END).toString();
	}

	private static String escape(String value, boolean tab) {
		if (value == null) {
			return "";
		}
		if (tab) {
			// Tab files get no quoting, so separators inside a value are blanked instead: a tab b
			// becomes a b. Commas and quotes pass through unchanged.
			return value.replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
		}
		// A lone carriage return also forces quotes, not only \n.
		if (value.indexOf(',') >= 0 || value.indexOf('"') >= 0 || value.indexOf('\r') >= 0 || value.indexOf('\n') >= 0) {
			// Inner quotes are doubled inside the enclosing ones, so the value say "x" is written
			// as "say ""x""".
			return '"' + value.replace("\"", "\"\"") + '"';
		}
		// Other values, including any leading or trailing spaces, are written unquoted.
		return value;
	}
}
