package za.co.sb.payments.to.bop.synthesis;

/**
 * The BoP form as the transaction print model holds it.
 */
public class BOPSynthesisDetailsTO {
}
