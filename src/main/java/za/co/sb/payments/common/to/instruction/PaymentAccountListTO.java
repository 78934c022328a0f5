package za.co.sb.payments.common.to.instruction;

public class PaymentAccountListTO {
}
