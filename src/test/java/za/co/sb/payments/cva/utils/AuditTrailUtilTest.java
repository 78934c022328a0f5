/*
 * Tests how AuditTrailUtil turns counter party audit trails into summaries for beneficiaries and
 * debtors. Entries are built with the entry helper and passed through getSummaryDetails or
 * getSummaryDebDetails. The assertions pin down which descriptions become summary changes, how a
 * debtor's last audit date is chosen, what happens on null input, and that a summary started
 * inside another one, through an overridden getter, keeps each object's changes apart.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.beneficiary.to.BeneficiaryCRUDTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditSummaryChangeTO;
import za.co.sb.payments.beneficiary.to.CounterPartyAuditTrailTO;
import za.co.sb.payments.beneficiary.to.DebtorCRUDTO;

public class AuditTrailUtilTest {

	/**
	 * Two fixed instants, with MARCH_1 the earlier, so the dates on the summaries can be compared
	 * by equality.
	 */
	private static final Date MARCH_1 = new Date(1709280000000L);
	private static final Date MARCH_5 = new Date(1709632800000L);

	@Test
	public void summarisesTheChangedFromUpdates() {
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		// Only the second entry is summarised. The first is a Create, the third has no 'changed
		// from' text and the fourth has a null event. The second's event is the upper-case UPDATE,
		// so the event match accepts that case.
		beneficiary.setAuditTrails(Arrays.asList(
				entry("Create", "Name changed from \"x\" to \"y\"", MARCH_1),
				entry("UPDATE", "Account number changed from \"123\" to \"456\"", MARCH_5),
				entry("Update", "Beneficiary suspended", MARCH_5),
				entry(null, "Name changed from \"x\" to \"y\"", MARCH_5)));

		// The result carries the summary list; the interleaving test shows the same list is also
		// set on the beneficiary that was passed in.
		List<CounterPartyAuditSummaryChangeTO> summary = AuditTrailUtil.getSummaryDetails(beneficiary).getAuditSummaryChangeTOs();

		assertEquals(1, summary.size());
		// The field name is the text before ' changed from', and the two quoted values become the
		// original and updated values; here they are "Account number", "123" and "456", dated from
		// the entry.
		assertEquals("Account number", summary.get(0).getFieldName());
		assertEquals("123", summary.get(0).getOriginalValue());
		assertEquals("456", summary.get(0).getUpdatedValue());
		assertEquals(MARCH_5, summary.get(0).getUpdatedDate());
	}

	/**
	 * The debtor's last audit date comes from the first "Audit" entry unless already set; with no
	 * change summarised an earlier summary stays; null stays null.
	 */
	@Test
	public void debtorSummaryKeepsFirstAuditDateAndEarlierSummary() {
		DebtorCRUDTO debtor = new DebtorCRUDTO();
		// The lower-case 'audit' entry supplies MARCH_1, so its event is accepted despite the
		// case, and the later Audit entry's MARCH_5 does not replace it.
		debtor.setAuditTrails(Arrays.asList(entry("audit", "Audited", MARCH_1), entry("Audit", "Audited", MARCH_5),
				entry("Update", "Name changed from \"Old\" to \"New\"", MARCH_5)));
		AuditTrailUtil.getSummaryDebDetails(debtor);
		assertEquals(MARCH_1, debtor.getLastAuditDate());
		// The Update entry's text 'changed from "Old" to "New"' yields a change whose updated
		// value is New.
		assertEquals("New", debtor.getAuditSummaryChangeTOs().get(0).getUpdatedValue());

		DebtorCRUDTO audited = new DebtorCRUDTO();
		// With lastAuditDate already set, the Audit entry's MARCH_1 is ignored.
		audited.setLastAuditDate(MARCH_5);
		List<CounterPartyAuditSummaryChangeTO> earlier = new ArrayList<CounterPartyAuditSummaryChangeTO>();
		// This trail holds no change to summarise, so the list set earlier must survive as the
		// very same instance, which the assertSame below checks.
		audited.setAuditSummaryChangeTOs(earlier);
		audited.setAuditTrails(Arrays.asList(entry("Audit", "Audited", MARCH_1)));
		AuditTrailUtil.getSummaryDebDetails(audited);
		assertEquals(MARCH_5, audited.getLastAuditDate());
		assertSame(earlier, audited.getAuditSummaryChangeTOs());

		// A null beneficiary or debtor gives null back rather than throwing.
		assertNull(AuditTrailUtil.getSummaryDetails(null));
		assertNull(AuditTrailUtil.getSummaryDebDetails(null));
	}

	/** A summary made while another is under way (as by a second request) leaves each its own change. */
	@Test
	public void interleavedSummariesKeepTheirOwnChanges() {
		final BeneficiaryCRUDTO other = new BeneficiaryCRUDTO();
		other.setAuditTrails(Arrays.asList(entry("Update", "Name changed from \"A\" to \"B\"", MARCH_1)));
		// The overridden getter runs a second summary, for other, while the first summary is still
		// reading this entry. That interleaves two calls on one thread, much as a second request
		// would.
		CounterPartyAuditTrailTO first = new CounterPartyAuditTrailTO() {
			@Override
			public Date getDateAndTime() {
				AuditTrailUtil.getSummaryDetails(other);
				return MARCH_5;
			}
		};
		// The date comes from the overridden getter, so only the event and the description are set
		// here.
		first.setEvent("Update");
		first.setDescription("Account number changed from \"123\" to \"456\"");
		BeneficiaryCRUDTO beneficiary = new BeneficiaryCRUDTO();
		beneficiary.setAuditTrails(Arrays.asList(first));

		AuditTrailUtil.getSummaryDetails(beneficiary);

		// Each object must end with exactly its own one change. If the two calls shared working
		// state, the nested call's B change could land on beneficiary or go missing from other.
		assertEquals(1, beneficiary.getAuditSummaryChangeTOs().size());
		assertEquals("456", beneficiary.getAuditSummaryChangeTOs().get(0).getUpdatedValue());
		assertEquals(1, other.getAuditSummaryChangeTOs().size());
		assertEquals("B", other.getAuditSummaryChangeTOs().get(0).getUpdatedValue());
	}

	/**
	 * Builds an audit entry from event, description and timestamp; any of them may be null, as the
	 * first test's null event shows.
	 */
	private static CounterPartyAuditTrailTO entry(String event, String description, Date date) {
		CounterPartyAuditTrailTO entry = new CounterPartyAuditTrailTO();
		entry.setEvent(event);
		entry.setDescription(description);
		entry.setDateAndTime(date);
		return entry;
	}
}
