package za.co.sb.payments.to.fx;

public class FxProcessorTO {
}
