/*
 * Concrete third-party instrument resolver: the constructor passes the setup-payment screen data
 * to the abstract resolver and then fills the inherited accessPermissionSupplier field, which
 * getAccessPermissionSupplier returns. Three factory methods build concrete multiple-found,
 * none-found and not-available exceptions from a message and return them, leaving the throw to the
 * caller. An FX result lookup is refused with UnsupportedOperationException.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import java.io.Serializable;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.authentication.AccessPermissionSupplierImpl;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverThirdPartyAbstract;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.InstrumentNotAvailableExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.MultipleInstrumentFoundExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.NoInstrumentFoundExceptionImpl;
import za.co.sb.payments.instructionservice.to.FXQueryTO;
import za.co.sb.payments.instructionservice.to.FXResultTO;

/**
 * Third party instrument resolver that supplies its own access permissions and
 * the concrete instrument exceptions. FX rate lookup is not supported.
 */
public class InstrumentResolverThirdPartyImpl extends InstrumentResolverThirdPartyAbstract implements Serializable {

    private static final long serialVersionUID = -2179953278744611391L;

    /**
     * Instantiates a new instrument resolver third party implementation object.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     */
    public InstrumentResolverThirdPartyImpl(SetupPaymentScreenTO setupPaymentScreenTO) {
        super(setupPaymentScreenTO);
        // Assigned only after the parent constructor returns, so this supplier is not yet in place
        // while that constructor runs.
        accessPermissionSupplier = new AccessPermissionSupplierImpl();
    }

    @Override
    protected FXResultTO getFxResultTO(FXQueryTO fxQueryTO) {
        // A caller that reaches an FX lookup through this resolver gets this unchecked exception,
        // which carries no message.
        throw new UnsupportedOperationException();

    }

    @Override
    public AccessPermissionSupplier getAccessPermissionSupplier() {
        // Returns the instance created in the constructor, the same one on each call.
        return accessPermissionSupplier;
    }

    @Override
    protected MultipleInstrumentFoundException getMultipleInstrumentFoundException(String message) {
        // Only builds the exception; throwing it is left to the caller.
        return new MultipleInstrumentFoundExceptionImpl(message);
    }

    @Override
    protected NoInstrumentFoundException getNoInstrumentFoundException(String message) {
        return new NoInstrumentFoundExceptionImpl(message);
    }

    @Override
    protected InstrumentNotAvailableException getInstrumentNotAvailableException(String message) {
        return new InstrumentNotAvailableExceptionImpl(message);
    }
}
