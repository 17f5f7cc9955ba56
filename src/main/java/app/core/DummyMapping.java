package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Completes the abandon-US-citizenship step of the FATCA flow; the OK page is built locally.
 */
public final class DummyMapping extends ListItemFactory {
    public DummyMapping() {
        super(RequestType.BASE_URL + "login/fatcaabandonusacitizenshipcomplete.json", DummyOutput.class.getName());
    }
}
