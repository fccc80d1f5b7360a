package app.order.footer;

/**
 * Looks up the footer strategy of an order source ("api" or a project id such as "EpZejula").
 * Both entry points use app.order.action.OrderFootRegistry, so they return the same shared
 * instances, or null for an unknown name.
 */
public class OrderActionFactory {

    public static OrderFootStrategy createFooAction(String projectId) {
        return app.order.action.OrderFootRegistry.get(projectId);
    }

    public static class OrderFootRegistry {
        public static OrderFootStrategy get(String projectId) {
            return app.order.action.OrderFootRegistry.get(projectId);
        }
    }
}
