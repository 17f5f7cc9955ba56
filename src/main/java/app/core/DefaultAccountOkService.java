package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Ok step of the default accounts and card (after its confirm page): the service
 * defaultaccountok, which records the confirmed defaults.
 */
public final class DefaultAccountOkService extends ListItemFactory {
    public DefaultAccountOkService() {
        super(RequestType.BASE_URL + "defaultaccountok.json", DummyOutput.class.getName());
    }
}
