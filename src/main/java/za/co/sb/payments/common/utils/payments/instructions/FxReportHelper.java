package za.co.sb.payments.common.utils.payments.instructions;

import za.co.sb.payments.common.to.instruction.PaymentPrintTransactionTO;
import za.co.sb.payments.instructionservice.to.TransactionCRUDTO;

/**
 * Puts the foreign exchange details of a transaction on the print model of a payment.
 */
public final class FxReportHelper {

	/** Rate source of a pre-booked deal (FX contract). */
	static final String PRE_BOOKED_DEAL = "FXC";
	/** Rate source of a request for quote. */
	static final String REQUEST_FOR_QUOTE = "RFQ";

	private FxReportHelper() {
	}

	/**
	 * Copies the FX details of the credit transaction onto the print model: currency, exchange
	 * rate, rate source (type), quotation method, deal reference (FX contract), rate request type
	 * and exchange rate information, and marks FX as involved. The sections shown follow from the
	 * details: the pre-booked deal section when there is an FX contract or the rate source is "FXC"
	 * (or "Pre booked deal"), the request-for-quote section when the rate source is "RFQ" (or
	 * "Request for quote"), the exchange rate information section when that information is present;
	 * rate sources compare ignoring case. With no credit transaction (null) FX and all three
	 * sections are turned off and nothing else is changed.
	 */
	public static void setCurrencyDetailsInReport(TransactionCRUDTO creditTransaction, PaymentPrintTransactionTO printTO) {
		// This branch leaves currency, rate, type and the other details as printTO already held
		// them.
		if (creditTransaction == null) {
			printTO.setFxInvolved(false);
			printTO.setPbdVisible(false);
			printTO.setRfqVisible(false);
			printTO.setEriVisible(false);
			return;
		}
		String rateSource = creditTransaction.getRateSource();
		printTO.setFxInvolved(true);
		printTO.setTransferCurrency(creditTransaction.getCurrency());
		printTO.setCurrencyRate(creditTransaction.getExchangeRate());
		printTO.setType(rateSource);
		printTO.setQuotationMethod(creditTransaction.getQuotation());
		printTO.setCurrencyDealRef(creditTransaction.getFxContract());
		printTO.setRateRequestType(creditTransaction.getRateRequestType());
		printTO.setExchangeRateInformation(creditTransaction.getExchangeRateInformation());

		// A non-blank FX contract shows this section whatever the rate source says. So a contract
		// together with "RFQ" makes both sections visible.
		printTO.setPbdVisible(isNotBlank(creditTransaction.getFxContract())
				|| PRE_BOOKED_DEAL.equalsIgnoreCase(rateSource) || "Pre booked deal".equalsIgnoreCase(rateSource));
		printTO.setRfqVisible(REQUEST_FOR_QUOTE.equalsIgnoreCase(rateSource)
				|| "Request for quote".equalsIgnoreCase(rateSource));
		// Information made only of whitespace is still copied above but keeps its section hidden.
		printTO.setEriVisible(isNotBlank(creditTransaction.getExchangeRateInformation()));
	}

	private static boolean isNotBlank(String value) {
		// trim removes every character up to and including the space, so tabs and line breaks
		// count as blank too.
		return value != null && value.trim().length() > 0;
	}
}
