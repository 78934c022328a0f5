/*
 * Checks BenPayAlertsValidator, which validates pay alerts one call at a time and collects
 * MessageStub keys and arguments in validationMessages. TextValidator supplies the caller's part:
 * getMessages resolves the stubs through Internationalizer. keys exposes the raw key and
 * arguments, so each expectation shows which check fired with what. The validator remembers
 * earlier valid alerts, so call order decides which duplicate messages appear.
 */
package za.co.sb.payments.cva.utils.beneficiaries;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.payments.beneficiary.to.AlertDetailsTO;
import za.co.sb.payments.cva.MessageStub;

public class BenPayAlertsValidatorTest {

	/** The caller's part: resolves the collected messages and labels into texts. */
	static class TextValidator extends BenPayAlertsValidator<String> {

		@Override
		public List<String> getMessages(List<String> messages) {
			// Appends one text per stub, in collection order, to the given list and returns that
			// same list.
			for (MessageStub stub : validationMessages) {
				messages.add(Internationalizer.getInstance().retrieveValue(stub.getKey(), stub.getArguments()));
			}
			return messages;
		}

		@Override
		protected String retrieveValue(String value) {
			return Internationalizer.getInstance().retrieveValue(value);
		}

		/** The collected messages as "key[arguments]". */
		List<String> keys(AlertDetailsTO... alerts) {
			// All alerts go through one validator, so each is checked against those validated
			// before it.
			for (AlertDetailsTO alert : alerts) {
				validate(alert);
			}
			List<String> keys = new ArrayList<String>();
			for (MessageStub stub : validationMessages) {
				// Arrays.toString gives the bracketed form: key PAY_ERRmobilephonenumber with
				// argument 1 becomes PAY_ERRmobilephonenumber[1].
				keys.add(stub.getKey() + Arrays.toString(stub.getArguments()));
			}
			return keys;
		}
	}

	private static AlertDetailsTO alert(String id, String type, String title, String emailOrNumber) {
		AlertDetailsTO alert = new AlertDetailsTO();
		alert.setAlertId(id);
		alert.setAlertType(type);
		alert.setTitleAndName(title);
		alert.setEmailOrNumber(emailOrNumber);
		return alert;
	}

	@Test
	public void validateCollectsMessagesTheCallerResolves() {
		TextValidator validator = new TextValidator();
		validator.validate(alert("1", "E", "Mr A Smith", "a.smith@example.com"));
		validator.validate(alert("2", "S", " ", "0821234567"));
		validator.validate(alert("3", "E", "Mrs B Smith", "a.smith@example.com"));

		// Only the blank title of alert 2 and the reused email of alert 3 produce messages, in
		// validation order. The duplicate message names alert 1.
		assertEquals(Arrays.asList("Pay alert 2: enter a title and name.",
				"The email address a.smith@example.com is already used by pay alert 1."),
				validator.getMessages(new ArrayList<String>()));
	}

	@Test
	public void titleAndContactDetailsAreMandatoryAndTitleAtMost30Characters() {
		// The title is exactly 30 characters (2 + 1 + 10 + 1 + 16), and it passes. The same title
		// plus one character gives the length error for alert 4. Null or blank titles fail, and
		// null or blank contact details fail for fax as for email.
		String title30 = "Mr Abcdefghij Klmnopqrstuvwxyz";
		assertEquals(Arrays.asList("PAY_ERRnopayalerttitleandname[1]", "PAY_ERRnopayalerttitleandname[2]",
				"PAY_ERRincorrecttitlenamelength[4]", "PAY_ERRnopayalertcontactdetails[5]",
				"PAY_ERRnopayalertcontactdetails[6]"),
				new TextValidator().keys(alert("1", "E", null, "a@example.com"), alert("2", "E", "  ", "b@example.com"),
						alert("3", "E", title30, "c@example.com"), alert("4", "E", title30 + "x", "d@example.com"),
						alert("5", "E", "Mr A", null), alert("6", "F", "Mr A", " ")));
	}

	@Test
	public void emailMustBeWellFormedAnd4To64Characters() {
		String local = "abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrstuvwxyz";
		String email64 = local + "@example.com";
		assertEquals(64, email64.length());
		// Alert 1 lacks an @. Alert 2 gives a number for an email alert, reported with its id and
		// the Email label. The 64-character address passes; the 65-character one fails on length.
		assertEquals(Arrays.asList("PAY_ERRInvalidEmailaddressforPayalerts[1]",
				"PAY_ERRincorrectpayalerttitleandname[2, Email]", "PAY_ERRincorrectemailaddresslength[4]"),
				new TextValidator().keys(alert("1", "E", "Mr A", "a.example.com"), alert("2", "E", "Mr A", "0821234567"),
						alert("3", "E", "Mr A", email64), alert("4", "E", "Mr A", "x" + email64)));
	}

	@Test
	public void faxAndMobileMustBeNumbersOf9To15Characters() {
		// 8 digits fail and 9 pass. 16 characters with a leading plus fail with the same key,
		// while +27821234567 passes, so a leading plus is accepted. A space or hyphen gives
		// InvalidmobilePhonenumber with the label first; an email gives
		// incorrectpayalerttitleandname with the id first. Type S is labelled Mobile in one
		// message and SMS in the other.
		assertEquals(Arrays.asList("PAY_ERRmobilephonenumber[1]", "PAY_ERRmobilephonenumber[3]",
				"PAY_ERRInvalidmobilePhonenumber[Fax, 4]", "PAY_ERRincorrectpayalerttitleandname[5, Fax]",
				"PAY_ERRmobilephonenumber[6]", "PAY_ERRInvalidmobilePhonenumber[Mobile, 8]",
				"PAY_ERRincorrectpayalerttitleandname[9, SMS]"),
				new TextValidator().keys(alert("1", "F", "Mr A", "12345678"), alert("2", "F", "Mr A", "123456789"),
						alert("3", "F", "Mr A", "+123456789012345"), alert("4", "F", "Mr A", "011 555"),
						alert("5", "F", "Mr A", "fax@example.com"), alert("6", "S", "Mr A", "0821234"),
						alert("7", "S", "Mr A", "+27821234567"), alert("8", "S", "Mr A", "082-123"),
						alert("9", "S", "Mr A", "sms@example.com")));
	}

	@Test
	public void duplicatesNameTheLatestEarlierValidAlert() {
		String title31 = "Mr Abcdefghij Klmnopqrstuvwxyz1";
		// Alert 2 duplicates alert 1 but is still recorded, so alert 3 names 2. Alert 4 fails on
		// its 31-character title, so alert 5 finds no earlier number. Alert 6 then names 5, and
		// alert 7 names 6. Fax and SMS numbers share one pool, labelled by the reporting alert's
		// type. Alert 9 is recorded, so alert 10 names it.
		assertEquals(Arrays.asList("PAY_ERRpayalertduplicatedemail[a@example.com, 1]",
				"PAY_ERRpayalertduplicatedemail[a@example.com, 2]", "PAY_ERRincorrecttitlenamelength[4]",
				"PAY_ERRpayalertduplicatedfaxmobilenumber[Fax, 0115551234, 5]",
				"PAY_ERRpayalertduplicatedfaxmobilenumber[Mobile, 0115551234, 6]",
				"PAY_ERRpayalertduplicatedemail[b@example.com, 9]"),
				new TextValidator().keys(alert("1", "E", "Mr A", "a@example.com"), alert("2", "E", "Mr B", "a@example.com"),
						alert("3", "E", "Mr C", "a@example.com"),
						// an alert that fails a check is not recorded
						alert("4", "S", title31, "0115551234"), alert("5", "S", "Mr D", "0115551234"),
						alert("6", "F", "Mr E", "0115551234"), alert("7", "S", "Mr F", "0115551234"),
						// another alert type is recorded, but its own duplicate gives no message
						alert("8", "P", "Mr G", "b@example.com"), alert("9", "P", "Mr H", "b@example.com"),
						alert("10", "E", "Mr I", "b@example.com")));
	}
}
