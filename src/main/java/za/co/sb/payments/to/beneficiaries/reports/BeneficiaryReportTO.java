/*
 * Describes one beneficiary in an import report as nine strings plus a list of field lines, all
 * with plain getters and setters, no checks, and null until set.
 */
package za.co.sb.payments.to.beneficiaries.reports;

import java.util.List;

/**
 * One beneficiary of a beneficiary import report, with its field lines.
 */
public class BeneficiaryReportTO {

	/**
	 * Identifying strings copied in as given; nothing here checks that they are non-empty or
	 * unique.
	 */
	private String beneficiaryCode;
	private String beneficiaryName;
	private String classification;
	private String accountNumber;
	/**
	 * cdiNumber, iban and accountNumber are separate fields; nothing here requires any of them or
	 * limits which one is filled.
	 */
	private String cdiNumber;
	private String iban;
	private String financialInstitutionName;
	private String accountType;
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	private String status;
	/**
	 * Null until set and stored by reference; each element is one field line, in whatever order
	 * the caller's list holds.
	 */
	private List<BeneficiaryFieldsTO> beneficiaryFieldsTOList;

	public String getBeneficiaryCode() {
		return beneficiaryCode;
	}

	public void setBeneficiaryCode(String beneficiaryCode) {
		this.beneficiaryCode = beneficiaryCode;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCdiNumber() {
		return cdiNumber;
	}

	public void setCdiNumber(String cdiNumber) {
		this.cdiNumber = cdiNumber;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getFinancialInstitutionName() {
		return financialInstitutionName;
	}

	public void setFinancialInstitutionName(String financialInstitutionName) {
		this.financialInstitutionName = financialInstitutionName;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<BeneficiaryFieldsTO> getBeneficiaryFieldsTOList() {
		return beneficiaryFieldsTOList;
	}

	public void setBeneficiaryFieldsTOList(List<BeneficiaryFieldsTO> beneficiaryFieldsTOList) {
		this.beneficiaryFieldsTOList = beneficiaryFieldsTOList;
	}
}
