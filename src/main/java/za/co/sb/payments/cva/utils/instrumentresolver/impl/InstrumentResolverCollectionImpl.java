/*
 * Binds the collection resolver base class to concrete exception types: the two protected factory
 * overrides return new MultipleInstrumentFoundExceptionImpl and NoInstrumentFoundExceptionImpl
 * objects carrying the given message. The submission code check reads the instrument's own flag.
 * The screen transfer object passes straight to the base constructor.
 */
package za.co.sb.payments.cva.utils.instrumentresolver.impl;

import java.io.Serializable;

import za.co.sb.payments.common.to.instruction.InstrumentTO;
import za.co.sb.payments.common.to.instruction.SetupPaymentScreenTO;
import za.co.sb.payments.cva.utils.instrumentresolver.InstrumentResolverCollectionAbstract;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.MultipleInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.NoInstrumentFoundException;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.MultipleInstrumentFoundExceptionImpl;
import za.co.sb.payments.cva.utils.instrumentresolver.exceptions.impl.NoInstrumentFoundExceptionImpl;

/**
 * Collection instrument resolver that supplies the concrete instrument exceptions.
 */
public class InstrumentResolverCollectionImpl extends InstrumentResolverCollectionAbstract implements Serializable {

    /**
     * Fixed so serialized resolvers stay readable; changing it makes instances serialized earlier
     * fail to deserialize.
     */
    private static final long serialVersionUID = -6317264908356220154L;

    /**
     * Instantiates a new instrument resolver collection implementation object.
     *
     * @param setupPaymentScreenTO The SetupPayment screen transfer object
     */
    public InstrumentResolverCollectionImpl(SetupPaymentScreenTO setupPaymentScreenTO) {
        super(setupPaymentScreenTO);
    }

    @Override
    public boolean isSubmissionCodeAllowed(InstrumentTO instrument) {
        // True only for exactly "Y", compared case-sensitively: "y", "N", a null flag or a null
        // instrument all give false.
        return instrument != null && "Y".equals(instrument.getSubmissionCodeAllowed());
    }

    @Override
    protected MultipleInstrumentFoundException getMultipleInstrumentFoundException(String message) {
        // A new exception on each call; the message is passed on unchanged.
        return new MultipleInstrumentFoundExceptionImpl(message);
    }

    @Override
    protected NoInstrumentFoundException getNoInstrumentFoundException(String message) {
        return new NoInstrumentFoundExceptionImpl(message);
    }
}
