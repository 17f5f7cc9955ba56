package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the paracard step of a digital cross-selling application: the linked account, the
 * delivery address or branch and the online shopping flag.
 */
public final class DigitalCrossSellingParacardSaveService extends ListItemFactory {
    public DigitalCrossSellingParacardSaveService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/paracardsave.json", DummyOutput.class.getName());
    }
}
