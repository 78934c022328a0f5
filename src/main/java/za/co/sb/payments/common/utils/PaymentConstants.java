package za.co.sb.payments.common.utils;

public class PaymentConstants {
}
