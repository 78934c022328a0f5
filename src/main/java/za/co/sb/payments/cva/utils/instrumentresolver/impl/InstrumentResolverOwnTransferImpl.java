/*
 * Binds the own account transfer resolver base class to a concrete access permission supplier and
 * concrete exception types. The constructor passes the screen transfer object to the base class,
 * then stores a new AccessPermissionSupplierImpl in the inherited accessPermissionSupplier field,
 * which the getter returns. The split check delegates to InstrumentResolveHelper, the submission
 * code check reads the instrument's flag, and each exception factory returns a new exception
 * carrying its message.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import java.io.Serializable;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.authentication.AccessPermissionSupplierImpl;
import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolveHelper;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverOwnTransferAbstract;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.MultipleInstrumentFoundExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.NoInstrumentFoundExceptionImpl;

/**
 * Own account transfer instrument resolver that supplies its own access permissions and
 * the concrete instrument exceptions.
 */
public class InstrumentResolverOwnTransferImpl extends InstrumentResolverOwnTransferAbstract implements Serializable {

    /**
     * Fixed so serialized resolvers stay readable; changing it breaks reading earlier serialized
     * instances.
     */
    private static final long serialVersionUID = 4420125136402178312L;

    /**
     * Instantiates a new instrument resolver own transfer implementation object.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     */
    public InstrumentResolverOwnTransferImpl(SetupPaymentScreenTO setupPaymentScreenTO) {
        super(setupPaymentScreenTO);
        // Runs after super returns, so the field does not yet hold this supplier while the base
        // constructor runs.
        accessPermissionSupplier = new AccessPermissionSupplierImpl();
    }

    @Override
    public AccessPermissionSupplier getAccessPermissionSupplier() {
        return accessPermissionSupplier;
    }

    @Override
    public Boolean isInstructionSplitAllowed(InstrumentTO instrumentTO) {
        // The rule lives in the shared helper, not here; its boxed Boolean result is returned as
        // given.
        return InstrumentResolveHelper.isInstructionSplitAllowed(instrumentTO);
    }

    @Override
    public boolean isSubmissionCodeAllowed(InstrumentTO instrument) {
        // True only for exactly "Y", case-sensitive; a null instrument or flag gives false.
        return instrument != null && "Y".equals(instrument.getSubmissionCodeAllowed());
    }

    @Override
    protected MultipleInstrumentFoundException getMultipleInstrumentFoundException(String message) {
        return new MultipleInstrumentFoundExceptionImpl(message);
    }

    @Override
    protected NoInstrumentFoundException getNoInstrumentFoundException(String message) {
        return new NoInstrumentFoundExceptionImpl(message);
    }
}
