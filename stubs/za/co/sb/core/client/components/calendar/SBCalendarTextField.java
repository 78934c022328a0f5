// Stand-in for the platform's calendar date field (SBCalendarTextField).
package za.co.sb.core.client.components.calendar;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import za.co.sb.core.client.coreexceptions.TanzaniteBusinessException;

/**
 * Date field from which a date is selected, typed as yyyy-MM-dd or set with setValue(Date).
 */
public class SBCalendarTextField extends SBDateFormattedField {

	private static final long serialVersionUID = 1L;

	/**
	 * The selected date for the given use: for FROM_DATE, the start (00:00:00.000) of the selected day.
	 * Text typed but not yet committed is taken first.
	 *
	 * @throws TanzaniteBusinessException when no date is selected or the text is not a valid date
	 */
	public Date getSelectedDate(SBDateFormattedField.DateType dateType) throws TanzaniteBusinessException {
		String text = getText();
		if (text == null || text.trim().isEmpty()) {
			throw new TanzaniteBusinessException("ERRnoDateSelected");
		}
		try {
			commitEdit();
		} catch (ParseException e) {
			throw new TanzaniteBusinessException("ERRinvalidDate");
		}
		Object value = getValue();
		if (!(value instanceof Date)) {
			throw new TanzaniteBusinessException("ERRnoDateSelected");
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime((Date) value);
		if (dateType == SBDateFormattedField.DateType.FROM_DATE) {
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
		}
		return calendar.getTime();
	}
}
