package za.co.sb.payments.common.to.instruction;

/**
 * A payment instruction being created or changed.
 */
public class InstructionCRUDTO {
}
