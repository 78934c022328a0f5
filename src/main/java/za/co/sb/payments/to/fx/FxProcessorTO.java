package za.co.sb.payments.to.fx;

/**
 * FX processing response held per account on the OTT screens.
 */
public class FxProcessorTO {
}
