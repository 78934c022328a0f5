/*
 * Pairs a bank-to-bank value with a compliance type for one rule; both are plain strings, null
 * until set, with no check on their values.
 */
package za.co.sb.payments.instructionservice.to;

/**
 * One document-sighting rule: bank-to-bank information and compliance type.
 */
public class DocEnablementTO {

	private String bankTobank;
	private String complianceType;

	public String getBankTobank() {
		return bankTobank;
	}

	public void setBankTobank(String bankTobank) {
		this.bankTobank = bankTobank;
	}

	public String getComplianceType() {
		return complianceType;
	}

	public void setComplianceType(String complianceType) {
		this.complianceType = complianceType;
	}
}
