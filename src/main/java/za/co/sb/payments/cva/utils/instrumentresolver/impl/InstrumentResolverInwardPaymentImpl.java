/*
 * Binds the inward payment resolver base class to a concrete access permission supplier and
 * concrete exception types. The constructor passes the screen transfer object to the base class,
 * then stores a new AccessPermissionSupplierImpl in the inherited accessPermissionSupplier field,
 * which getAccessPermissionSupplier returns. Each of the three exception factories returns a new
 * exception carrying the message it is given.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import java.io.Serializable;

import za.co.sb.core.client.authentication.AccessPermissionSupplier;
import za.co.sb.core.client.authentication.AccessPermissionSupplierImpl;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.InstrumentNotAvailableException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.InstrumentNotAvailableExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.MultipleInstrumentFoundExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.NoInstrumentFoundExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.itt.InstrumentResolverInwardPaymentAbstract;

/**
 * Inward payment instrument resolver that supplies its own access permissions and
 * the concrete instrument exceptions.
 */
public class InstrumentResolverInwardPaymentImpl extends InstrumentResolverInwardPaymentAbstract implements Serializable {

    /**
     * Fixed so serialized resolvers stay readable; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = 8702465923175043921L;

    /**
     * Instantiates a new instrument resolver inward payment implementation object.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     */
    public InstrumentResolverInwardPaymentImpl(SetupPaymentScreenTO setupPaymentScreenTO) {
        super(setupPaymentScreenTO);
        // Runs after super returns, so each resolver gets its own supplier; while the base
        // constructor is still running the field does not yet hold it.
        accessPermissionSupplier = new AccessPermissionSupplierImpl();
    }

    @Override
    public AccessPermissionSupplier getAccessPermissionSupplier() {
        return accessPermissionSupplier;
    }

    @Override
    protected MultipleInstrumentFoundException getMultipleInstrumentFoundException(String message) {
        return new MultipleInstrumentFoundExceptionImpl(message);
    }

    @Override
    protected NoInstrumentFoundException getNoInstrumentFoundException(String message) {
        return new NoInstrumentFoundExceptionImpl(message);
    }

    @Override
    protected InstrumentNotAvailableException getInstrumentNotAvailableException(String message) {
        // A new exception on each call; the message is passed on unchanged.
        return new InstrumentNotAvailableExceptionImpl(message);
    }
}
