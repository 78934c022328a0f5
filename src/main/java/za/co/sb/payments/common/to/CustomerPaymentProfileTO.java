package za.co.sb.payments.common.to;

/**
 * A payment profile linked to a beneficiary. Two profiles are equal when their key and name are
 * equal, so lists of profiles can be merged with List.contains.
 */
public class CustomerPaymentProfileTO {

	private Long paymentProfileKey;
	private String paymentProfileName;

	public Long getPaymentProfileKey() {
		return paymentProfileKey;
	}

	/**
	 * Key and name feed equals and hashCode. Changing either while the profile is held in a
	 * HashSet, or as a HashMap key, leaves it unfindable there.
	 */
	public void setPaymentProfileKey(Long paymentProfileKey) {
		this.paymentProfileKey = paymentProfileKey;
	}

	public String getPaymentProfileName() {
		return paymentProfileName;
	}

	public void setPaymentProfileName(String paymentProfileName) {
		this.paymentProfileName = paymentProfileName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// getClass rather than instanceof, so a subclass instance never equals a plain profile.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CustomerPaymentProfileTO other = (CustomerPaymentProfileTO) obj;
		// Objects.equals lets null match null, so two profiles with no key and the same name are
		// equal.
		return java.util.Objects.equals(paymentProfileKey, other.paymentProfileKey)
				&& java.util.Objects.equals(paymentProfileName, other.paymentProfileName);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(paymentProfileKey, paymentProfileName);
	}
}
