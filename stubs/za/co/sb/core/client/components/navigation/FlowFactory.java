// Stand-in for the platform's navigation flow factory (FlowFactory), the entry point to the current flow controller.
package za.co.sb.core.client.components.navigation;

/**
 * Singleton giving access to the flow controller of the running client.
 */
public class FlowFactory {

	private static final FlowFactory INSTANCE = new FlowFactory();

	private final FlowController flowController = new FlowController();

	private FlowFactory() {
	}

	public static FlowFactory getInstance() {
		return INSTANCE;
	}

	public FlowController getFlowController() {
		return flowController;
	}
}
