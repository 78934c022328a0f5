package za.co.sb.payments.instructionservice.to;

/**
 * One banking service attribute: its definition name (e.g. "PayAlerts") and value ("T" = enabled).
 */
public class BankingServiceAttributeTO {

	/**
	 * Both fields start null, so a search by name must allow for a null name or value.
	 */
	private String attributeDefinitionName;
	private String value;

	public String getAttributeDefinitionName() {
		return attributeDefinitionName;
	}

	public void setAttributeDefinitionName(String attributeDefinitionName) {
		this.attributeDefinitionName = attributeDefinitionName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
