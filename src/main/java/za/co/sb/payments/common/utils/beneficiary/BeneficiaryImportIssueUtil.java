package za.co.sb.payments.common.utils.beneficiary;

import java.util.ArrayList;
import java.util.List;

import za.co.sb.payments.common.to.CustomerPaymentProfileTO;
import za.co.sb.payments.to.beneficiaries.BeneficiaryCRUDTO;
import za.co.sb.payments.to.beneficiaries.ImportBeneficiarySummaryListTO;

/**
 * Sorts the outcome of a beneficiary import into accepted and rejected beneficiaries and hands them
 * to the subclass, which shows them (tables) or keeps them (validated beneficiaries).
 */
public abstract class BeneficiaryImportIssueUtil {

	/** Reason handed with the invalid records. */
	public static final String INVALID = "Invalid";
	/** Reason handed with the duplicate records. */
	public static final String DUPLICATE = "Duplicate";
	/** Reason handed with the error records. */
	public static final String ERROR = "Error";

	/**
	 * Hands the outcome of the import to the subclass, skipping null and empty lists:
	 * <ol>
	 * <li>{@link #setupTable(List)} once for each accepted list, in the order new, existing,
	 * updated, delete records;</li>
	 * <li>{@link #errorTableSetup(List, String)} once for each rejected list with its reason:
	 * invalid records with {@link #INVALID}, duplicate records with {@link #DUPLICATE}, error
	 * records with {@link #ERROR};</li>
	 * <li>{@link #setValidatedBeneficiariesMap(List)} once (also when empty) with the accepted
	 * beneficiaries, in the same order, that have linked payment profiles. Their profile lists are
	 * made ArrayLists first, so the callback may keep and extend them.</li>
	 * </ol>
	 * A null summary is ignored.
	 */
	public void populateIssues(ImportBeneficiarySummaryListTO summary) {
		if (summary == null) {
			return;
		}
		// Collected once so that the table pass and the validated pass below walk the same four
		// lists in the same order.
		List<List<BeneficiaryCRUDTO>> accepted = new ArrayList<List<BeneficiaryCRUDTO>>();
		accepted.add(summary.getNewRecords());
		accepted.add(summary.getExistingRecords());
		accepted.add(summary.getUpdatedRecords());
		accepted.add(summary.getDeleteRecords());

		for (List<BeneficiaryCRUDTO> list : accepted) {
			if (list != null && !list.isEmpty()) {
				setupTable(list);
			}
		}

		// Rejected lists are handed on only after every accepted table is set up, matching the
		// order documented above.
		handOnErrors(summary.getInValidRecords(), INVALID);
		handOnErrors(summary.getDupRecords(), DUPLICATE);
		handOnErrors(summary.getErrorRecords(), ERROR);

		// Built fresh on each call, so the callback gets a new list even when nothing qualifies.
		List<BeneficiaryCRUDTO> validated = new ArrayList<BeneficiaryCRUDTO>();
		for (List<BeneficiaryCRUDTO> list : accepted) {
			// Null lists are skipped here too; empty lists simply add nothing.
			if (list == null) {
				continue;
			}
			for (BeneficiaryCRUDTO beneficiary : list) {
				// Null entries inside an accepted list are skipped rather than dereferenced.
				List<CustomerPaymentProfileTO> profiles = beneficiary == null ? null : beneficiary.getLinkedPaymentProfiles();
				if (profiles != null && !profiles.isEmpty()) {
					// Other list types, such as fixed-size or unmodifiable ones, are replaced by
					// an ArrayList copy so the callback can add to them. An existing ArrayList is
					// kept as it is.
					if (!(profiles instanceof ArrayList)) {
						beneficiary.setLinkedPaymentProfiles(new ArrayList<CustomerPaymentProfileTO>(profiles));
					}
					validated.add(beneficiary);
				}
			}
		}
		setValidatedBeneficiariesMap(validated);
	}

	private void handOnErrors(List<BeneficiaryCRUDTO> list, String reason) {
		if (list != null && !list.isEmpty()) {
			errorTableSetup(list, reason);
		}
	}

	/** Shows (or keeps) a list of accepted beneficiaries. */
	public abstract void setupTable(List<BeneficiaryCRUDTO> beneficiaryList);

	/** Shows (or keeps) a list of rejected beneficiaries with the reason of their rejection. */
	public abstract void errorTableSetup(List<BeneficiaryCRUDTO> beneficiaryList, String errorReason);

	/** Receives the accepted beneficiaries that have linked payment profiles. */
	public abstract void setValidatedBeneficiariesMap(List<BeneficiaryCRUDTO> benfList);
}
