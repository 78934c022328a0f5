/*
 * Checks that ClassOfEntryHelper.getClassOfEntryListByDate takes a ResultTO wrapping a
 * ClassOfEntryTypeTO and returns the classes of entry whose effective start date is on or before a
 * given instant in milliseconds, in their input order. The helpers build entries that hold only a
 * code and a start date, and wrap them the way the method expects to unwrap them.
 */
package za.co.sb.payments.cva.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

import za.co.sb.core.common.to.ResultTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTO;
import za.co.sb.payments.instructionservice.to.ClassOfEntryTypeTO;

public class ClassOfEntryHelperTest {

	private static final long DAY = 24L * 60 * 60 * 1000;
	private static final long MARCH_15 = 1710460800000L;

	private static ClassOfEntryTO entry(String code, long effectiveFrom) {
		ClassOfEntryTO entry = new ClassOfEntryTO();
		entry.setCode(code);
		entry.setEffectiveStartDate(new Date(effectiveFrom));
		return entry;
	}

	private static ResultTO result(ClassOfEntryTO... entries) {
		ClassOfEntryTypeTO type = new ClassOfEntryTypeTO();
		// A null varargs array becomes a null list, which lets a test check that the method
		// returns an empty list instead of failing.
		type.setClassOfEntryTOList(entries == null ? null : new ArrayList<>(Arrays.asList(entries)));
		ResultTO result = new ResultTO();
		result.setTransferObject(type);
		return result;
	}

	@Test
	public void listsTheClassesOfEntryInForceOnADate() {
		ClassOfEntryTO salaries = entry("88", MARCH_15 - 30 * DAY);
		ClassOfEntryTO pensions = entry("87", MARCH_15 + 30 * DAY);
		ClassOfEntryTO rent = entry("85", MARCH_15 - DAY);

		// Pensions starts 30 days after the date and is dropped; salaries and rent keep their
		// input order even though rent starts later than salaries.
		assertEquals(Arrays.asList(salaries, rent),
				ClassOfEntryHelper.getClassOfEntryListByDate(MARCH_15, result(salaries, pensions, rent)));
	}

	@Test
	public void entryStartingOnTheDateIsInForceOneStartingAMillisecondLaterIsNot() {
		ClassOfEntryTO today = entry("88", MARCH_15);
		ClassOfEntryTO later = entry("87", MARCH_15 + 1);

		// The start date is compared inclusively: an entry equal to the date is kept, while one a
		// single millisecond later is not.
		assertEquals(Arrays.asList(today), ClassOfEntryHelper.getClassOfEntryListByDate(MARCH_15, result(today, later)));
		assertTrue(ClassOfEntryHelper.getClassOfEntryListByDate(MARCH_15, result((ClassOfEntryTO[]) null)).isEmpty());
	}
}
