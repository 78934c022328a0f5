package za.co.sb.payments.instructionservice.to;

public class FXQueryTO {
}
