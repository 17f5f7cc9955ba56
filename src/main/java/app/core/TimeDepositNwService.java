package app.core;

/**
 * A service of the time deposit pages' newer flows (change, orders, rates): RequestType.BASE_URL +
 * the service's name, answered with the output class the page reads.
 */
public final class TimeDepositNwService extends ListItemFactory {
    public TimeDepositNwService(String service, Class<?> outputClass) {
        super(RequestType.BASE_URL + service + ".json", outputClass.getName());
    }
}
