package za.co.sb.payments.cva.utils.instrument;

import com.clear2pay.bph.logging.LogFactory;
import com.clear2pay.bph.logging.Logger;

import java.text.MessageFormat;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

import za.co.sb.core.to.TransferObject;
import za.co.sb.core.transformer.DozerMapper;
import za.co.sb.payments.common.to.instruction.InstrumentTO;

/**
 * Class holder of current instrument object.
 * <p>
 * It is used to hold up to date instrument object based on not lightweight and changeable validation.
 * </p>
 *
 * @param <I>
 *            instrument object class type.
 */
public abstract class CurrentInstrumentHolder<I extends TransferObject> {

    /** Logger. */
    private static final Logger LOG = LogFactory.getInstance(CurrentInstrumentHolder.class);

    /** Class of instrument object. */
    private Class<I> instrumentClass;

    /**
     * Constructor.
     *
     * @param instrumentClass
     *            class of instrument object.
     */
    public CurrentInstrumentHolder(Class<I> instrumentClass) {
        // Target type for the mapping done in get().
        this.instrumentClass = instrumentClass;
    }

    /** Context to validate condition for instrument update. */
    public class Context {

        /** Account id. */
        private Long accountId;

        /** Transfer currency. */
        private String transferCurrency;

        /** Service level. */
        private String serviceLevel;
        
        /** Beneficiary country code. */
        private String beneficiaryCountryCode;

        /**
         * Validates that the Context is changed.
         *
         * @param accountId
         *            account id.
         * @param transferCurrency
         *            transfer currency.
         * @param serviceLevel
         *            service level.
         * @param beneficiaryCountryCode
         *            beneficiary Country Code.
         * @return {@code true} if the Context is changed.
         */
        boolean isChanged(Long accountId, String transferCurrency, String serviceLevel, String beneficiaryCountryCode) {
            // Null-safe comparison of all four fields; any difference, including null versus a
            // value, counts as a change.
            return !ObjectUtils.equals(this.accountId, accountId)
                    || !StringUtils.equals(this.transferCurrency, transferCurrency)
                    || !StringUtils.equals(this.serviceLevel, serviceLevel)
                    || !StringUtils.equals(this.beneficiaryCountryCode, beneficiaryCountryCode);
        }

        /**
         * Refreshes the Context.
         *
         * @param accountId
         *            account id.
         * @param transferCurrency
         *            transfer currency.
         * @param serviceLevel
         *            service level.
         * @param beneficiaryCountryCode
         *            beneficiary Country Code.
         */
        public void refresh(Long accountId, String transferCurrency, String serviceLevel, String beneficiaryCountryCode) {
            if (LOG.isDebugEnabled()) {
                LOG.debug(MessageFormat.format(
                        "Refresh context:\n \taccountId[old: {0}; new :{1}],\n\ttransferCurrency[old: {2}; new :{3}],\n\tserviceLevel[old: {4}; new :{5}],\n\tbeneficiaryCountryCode[old: {6}; new :{7}]",
                        this.accountId, accountId, this.transferCurrency, transferCurrency, this.serviceLevel, serviceLevel ,this.beneficiaryCountryCode, beneficiaryCountryCode));
            }
            // Context is updated before the instrument is rebuilt, so subclasses read the new
            // values in resolveInstrument and checkAndSetInstrumentFields.
            this.accountId = accountId;
            this.transferCurrency = transferCurrency;
            this.serviceLevel = serviceLevel;
            this.beneficiaryCountryCode = beneficiaryCountryCode;
        }

        /**
         * Getter of account id.
         *
         * @return the accountId account id.
         */
        public Long getAccountId() {
            return accountId;
        }

        /**
         * Getter of transfer currency.
         *
         * @return the transferCurrency transfer currency.
         */
        public String getTransferCurrency() {
            return transferCurrency;
        }

        /**
         * Getter of service level.
         *
         * @return the serviceLevel service level.
         */
        public String getServiceLevel() {
            return serviceLevel;
        }

        public String getBeneficiaryCountryCode() {
			return beneficiaryCountryCode;
		}
    }

    /** Context. */
    protected Context context = new Context();

    /** Instrument object. */
    private I instrument;

    /**
     * Getter of instrument object by account id.
     *
     * @param accountId
     *            account id.
     * @param transferCurrency
     *            transfer currency.
     * @param serviceLevel
     *            service level.
     * @param beneficiaryCountryCode
     *            beneficiary Country Code.
     * @return new instrument object if: <br>
     *         <li>current instrument object is {@code null}</li> <li>
     *         {@link #Context} of current instrument object is not equal to given {@link #Context}</li> <br>
     *         <br>
     *         <p>
     *         Otherwise current instrument.
     *         </p>
     */
    public I get(Long accountId, String transferCurrency, String serviceLevel, String beneficiaryCountryCode) {
        // A null result from get() is never cached, so every call rebuilds it until a non-null
        // instrument is produced.
        if (instrument == null || context.isChanged(accountId, transferCurrency, serviceLevel, beneficiaryCountryCode)) {
            context.refresh(accountId, transferCurrency, serviceLevel, beneficiaryCountryCode);
            instrument = get();
        }
        return instrument;
    }

    /**
     * Resolves instrument object to map it to {@link I}.
     *
     * @return instrument object.
     */
    protected abstract InstrumentTO resolveInstrument();

    /**
     * Checks and set instrument object fields from context.
     *
     * @param instrument
     *            instrument object.
     */
    protected abstract void checkAndSetInstrumentFields(InstrumentTO instrument);

    /**
     * Getter of instrument object with mapping from {@link InstrumentTO}.
     * @return new instrument object.
     */
    private I get() {
        // Field checks are skipped for a null instrumentTO, which is then passed to the mapper as
        // is.
        InstrumentTO instrumentTO = resolveInstrument();
        if (instrumentTO != null) {
            checkAndSetInstrumentFields(instrumentTO);
        }
        return DozerMapper.map(instrumentTO, instrumentClass);
    }

}
