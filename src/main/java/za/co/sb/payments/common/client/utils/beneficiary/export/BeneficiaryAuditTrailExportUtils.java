package za.co.sb.payments.common.client.utils.beneficiary.export;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import za.co.sb.payments.beneficiary.to.CounterPartyAuditTrailTO;
import za.co.sb.payments.common.client.utils.beneficiary.BeneficiaryAuditTrailDataProvider;
import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;

/**
 * Writes the audit trail of one beneficiary as delimited text, one line per audit-trail entry,
 * sorted by the entry's date and time in the chosen order (entries without a date first when
 * ascending, last when descending). No header line is written.
 * <p>
 * Each line holds: beneficiary reference, beneficiary name, beneficiary status, date and time of
 * the entry ("dd-MM-yyyy HH:mm:ss"), event, description. The status is the provider's entity
 * status for action "N", otherwise its authorisation status of the action and authorise status;
 * empty when the beneficiary has no action. Nulls give empty cells. Values are escaped as in
 * {@link BeneficiaryExportUtils}: quoted when comma delimited and holding a comma, quote or line
 * break; tabs and line breaks replaced by spaces when tab delimited. Lines end with "\n".
 */
public class BeneficiaryAuditTrailExportUtils {

	/** The character between values: "," or a tab. */
	public enum DelimiterType {
		COMMA, TAB
	}

	/** The order of the entries by date and time. */
	public enum SortOrder {
		ASCENDING, DESCENDING
	}

	/**
	 * HH is the 24-hour clock, so 2 pm prints as 14.
	 */
	static final String DATE_TIME_PATTERN = "dd-MM-yyyy HH:mm:ss";

	private final BeneficiaryAuditTrailDataProvider provider;
	private final DelimiterType delimiter;
	private final SortOrder order;

	/**
	 * @param provider gives the status texts
	 * @param delimiter null means comma
	 * @param order null means ascending
	 */
	public BeneficiaryAuditTrailExportUtils(BeneficiaryAuditTrailDataProvider provider, DelimiterType delimiter,
			SortOrder order) {
		this.provider = provider;
		this.delimiter = delimiter == null ? DelimiterType.COMMA : delimiter;
		this.order = order == null ? SortOrder.ASCENDING : order;
	}

	/**
	 * Writes the beneficiary's audit-trail entries to the writer and flushes it (the writer is not
	 * closed). A null beneficiary or audit trail writes nothing.
	 *
	 * @throws IOException when the writer reports an error
	 */
	public void writeAuditTrail(PrintWriter writer, BeneficiaryCRUDTO beneficiary) throws IOException {
		if (beneficiary != null && beneficiary.getAuditTrails() != null) {
			// Computed once, so every line of one beneficiary shows the same status.
			String status = status(beneficiary);
			// A new formatter is made per call because SimpleDateFormat keeps mutable state and
			// must not be shared between threads.
			SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
			for (CounterPartyAuditTrailTO entry : sorted(beneficiary.getAuditTrails())) {
				Date date = entry.getDateAndTime();
				writeLine(writer, beneficiary.getReferenceIDX(), beneficiary.getCounterPartyName(), status,
						date == null ? null : dateFormat.format(date), entry.getEvent(), entry.getDescription());
			}
		}
		// PrintWriter swallows IOExceptions. This flush runs even when nothing was written, so the
		// check below still turns any earlier failure back into an IOException.
		writer.flush();
		if (writer.checkError()) {
			throw new IOException("Error writing the beneficiary audit trail");
		}
	}

	private String status(BeneficiaryCRUDTO beneficiary) {
		String action = beneficiary.getAction();
		if (action == null) {
			return null;
		}
		// Only action N asks for the entity status. Any other non-null action goes to the
		// authorisation status, even with a null authorise status.
		if ("N".equals(action)) {
			return provider.retrieveEntityStatus(action);
		}
		return provider.retrieveAuthorisationStatus(action, beneficiary.getAuthoriseStatus());
	}

	private List<CounterPartyAuditTrailTO> sorted(List<CounterPartyAuditTrailTO> entries) {
		List<CounterPartyAuditTrailTO> copy = new ArrayList<CounterPartyAuditTrailTO>();
		// Null entries are dropped, so they never reach the comparator or produce a line. The
		// caller's list is left as it was.
		for (CounterPartyAuditTrailTO entry : entries) {
			if (entry != null) {
				copy.add(entry);
			}
		}
		// Reversing for descending also moves undated entries from first to last. Collections.sort
		// is stable, so entries with equal dates keep their list order in both directions.
		Comparator<CounterPartyAuditTrailTO> byDate = Comparator.comparing(CounterPartyAuditTrailTO::getDateAndTime,
				Comparator.nullsFirst(Comparator.<Date>naturalOrder()));
		Collections.sort(copy, order == SortOrder.DESCENDING ? byDate.reversed() : byDate);
		return copy;
	}

	private void writeLine(PrintWriter writer, String... values) {
		// Uses the escaping rules of BeneficiaryExportUtils, with this class's DelimiterType
		// turned into the tab flag.
		writer.write(BeneficiaryExportUtils.line(values, delimiter == DelimiterType.TAB));
	}
}
