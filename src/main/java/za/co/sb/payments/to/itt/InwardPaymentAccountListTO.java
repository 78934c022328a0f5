package za.co.sb.payments.to.itt;

public class InwardPaymentAccountListTO {
}
