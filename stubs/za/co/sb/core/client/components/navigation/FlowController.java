// Stand-in for the platform's navigation flow controller (the type returned by FlowFactory.getFlowController()).
package za.co.sb.core.client.components.navigation;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Runs named back-end flows and queues messages for the current screen.
 * <p>
 * The back-end is not available, so flows are answered from records put in beforehand with
 * {@link #addRecord(String, Object, Object)}, the way one seeds a database: a record holds a query
 * whose set (non-null) bean properties are the keys, and the response the flow returns for it.
 */
public class FlowController {

	private final List<FlowRecord> records = new ArrayList<FlowRecord>();
	private final List<SBMessage> messages = new ArrayList<SBMessage>();

	/**
	 * Stores a response of a flow. The non-null readable bean properties of queryWithKeys are the
	 * keys a later query must match.
	 */
	public synchronized void addRecord(String flowName, Object queryWithKeys, Object response) {
		records.add(new FlowRecord(flowName, queryWithKeys, response));
	}

	/**
	 * Runs the named flow: returns the response of the first record of that flow whose query's
	 * non-null bean properties all equal the same properties of the given query; null when none.
	 */
	public synchronized Object getTO(String flowName, Object query) {
		for (FlowRecord flowRecord : records) {
			if (flowRecord.flowName.equals(flowName) && matches(flowRecord.query, query)) {
				return flowRecord.response;
			}
		}
		return null;
	}

	/** Queues a message to be shown on the current screen. */
	public synchronized void addMessage(SBMessage message) {
		messages.add(message);
	}

	/** The queued messages, oldest first. */
	public synchronized List<SBMessage> getMessages() {
		return Collections.unmodifiableList(new ArrayList<SBMessage>(messages));
	}

	/** Drops all records and queued messages. */
	public synchronized void clear() {
		records.clear();
		messages.clear();
	}

	private static boolean matches(Object keys, Object query) {
		if (keys == null) {
			return true;
		}
		if (query == null) {
			return false;
		}
		try {
			BeanInfo keyInfo = Introspector.getBeanInfo(keys.getClass(), Object.class);
			for (PropertyDescriptor property : keyInfo.getPropertyDescriptors()) {
				Method keyReader = property.getReadMethod();
				if (keyReader == null) {
					continue;
				}
				Object keyValue = keyReader.invoke(keys);
				if (keyValue == null) {
					continue;
				}
				Method queryReader = readerOf(query.getClass(), property.getName());
				if (queryReader == null
						|| !Arrays.deepEquals(new Object[] { keyValue }, new Object[] { queryReader.invoke(query) })) {
					return false;
				}
			}
			return true;
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Method readerOf(Class<?> type, String propertyName) throws IntrospectionException {
		for (PropertyDescriptor property : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors()) {
			if (property.getName().equals(propertyName)) {
				return property.getReadMethod();
			}
		}
		return null;
	}

	private static final class FlowRecord {
		private final String flowName;
		private final Object query;
		private final Object response;

		FlowRecord(String flowName, Object query, Object response) {
			this.flowName = flowName;
			this.query = query;
			this.response = response;
		}
	}
}
