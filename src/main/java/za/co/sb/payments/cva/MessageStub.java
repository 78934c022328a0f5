package za.co.sb.payments.cva;

public class MessageStub {
}
