package za.co.sb.payments.cva;

/**
 * A message not yet resolved to text: its message key and the arguments that fill the message's
 * placeholders. The caller resolves it into its own message type.
 */
public class MessageStub {

	private final String key;
	private final String[] arguments;

	public MessageStub(String key, String[] arguments) {
		this.key = key;
		// The array is stored by reference, so changes the caller makes to it afterwards show
		// through getArguments.
		this.arguments = arguments;
	}

	public String getKey() {
		return key;
	}

	public String[] getArguments() {
		return arguments;
	}
}
