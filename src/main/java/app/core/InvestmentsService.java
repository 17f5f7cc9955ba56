package app.core;

/**
 * A service of the investments area's newer flows (time deposit change, orders and rates, the goal
 * tracker, ...): RequestType.BASE_URL + the service's name, answered with the output class the
 * page reads.
 */
public final class InvestmentsService extends ListItemFactory {
    public InvestmentsService(String service, Class<?> outputClass) {
        super(RequestType.BASE_URL + service + ".json", outputClass.getName());
    }
}
