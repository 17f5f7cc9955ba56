package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.DummyOutput;

/**
 * Saves the digital cross-selling application that its confirm page shows.
 */
public final class onRemoteHeld extends ListItemFactory {
    public onRemoteHeld() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/saveapplication.json", DummyOutput.class.getName());
    }
}
