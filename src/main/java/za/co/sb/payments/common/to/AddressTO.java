package za.co.sb.payments.common.to;

public class AddressTO {
}
