/*
 * Holds one account's details as independent fields with plain accessors. Values are stored as
 * given, with no validation of codes or numbers, and reference-typed fields are null until set.
 */
package za.co.sb.payments.common.to.instruction;

import java.util.List;

import za.co.sb.core.common.to.EntityKeyQueryTO;

/**
 * A customer account that can be debited or credited, with the keys of the instruments linked to it.
 */
public class PaymentAccountTO {

	/**
	 * Boxed Long, so an unset account reads null, and unboxing it then throws
	 * NullPointerException.
	 */
	private Long accountID;
	private String domesticAccountNumber;
	private String bicCode;
	private String currencyCode;
	private String countryCode;
	private String accountTypeCode;
	/**
	 * The list of instrument keys is kept by reference, not copied; nothing here checks that each
	 * key matches an InstrumentTO held elsewhere, such as in the instrumentList of
	 * PaymentAccountListTO.
	 */
	private List<EntityKeyQueryTO> instrumentIdList;
	/**
	 * A single name and value pair; the two are set separately, and the class does not check that
	 * both are present.
	 */
	private String attributeName;
	private String attributeValue;

	public Long getAccountID() {
		return accountID;
	}

	public void setAccountID(Long accountID) {
		this.accountID = accountID;
	}

	public String getDomesticAccountNumber() {
		return domesticAccountNumber;
	}

	public void setDomesticAccountNumber(String domesticAccountNumber) {
		this.domesticAccountNumber = domesticAccountNumber;
	}

	public String getBicCode() {
		return bicCode;
	}

	public void setBicCode(String bicCode) {
		this.bicCode = bicCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(String accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

	public List<EntityKeyQueryTO> getInstrumentIdList() {
		return instrumentIdList;
	}

	public void setInstrumentIdList(List<EntityKeyQueryTO> instrumentIdList) {
		this.instrumentIdList = instrumentIdList;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String attributeValue) {
		this.attributeValue = attributeValue;
	}
}
