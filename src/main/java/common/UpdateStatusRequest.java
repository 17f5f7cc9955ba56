package common;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.output.spendings.SpendingsEditTagEntryOutput;

/**
 * Loads the spending tags with their limits and the notification switch's state.
 */
public final class UpdateStatusRequest extends ListItemFactory {
    public UpdateStatusRequest() {
        super(RequestType.BASE_URL + "spendingsedittagentry.json", SpendingsEditTagEntryOutput.class.getName());
    }
}
