package za.co.sb.payments.to.instrument;

public class ITTInstrumentCurrencyGroupTO {
}
