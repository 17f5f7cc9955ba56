package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.corporate.accountactivities.data.AllAccountsActivitiesOutput;

/**
 * The request for a page of the firm's account movements (AllAccountActivitiesInput), answered by
 * AllAccountsActivitiesOutput.
 */
public final class DefaultServiceRequestOptions extends ListItemFactory {
    public DefaultServiceRequestOptions() {
        super(RequestType.BASE_URL + "allaccountactivities.json", AllAccountsActivitiesOutput.class.getName());
    }
}
