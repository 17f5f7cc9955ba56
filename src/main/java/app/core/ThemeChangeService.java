package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Tells the bank the theme the customer chose on the appearance settings page
 * (ThemeChangeMobileInput): RequestType.BASE_URL + "themechange.json"; the page reads nothing of
 * the answer.
 */
public final class ThemeChangeService extends ListItemFactory {
    public ThemeChangeService() {
        super(RequestType.BASE_URL + "themechange.json", DummyOutput.class.getName());
    }
}
