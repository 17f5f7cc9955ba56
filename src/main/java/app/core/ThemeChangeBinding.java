package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Tells the bank the theme the customer chose (ThemeChangeMobileInput) from the appearance
 * settings; the answer carries nothing the page reads.
 */
public final class ThemeChangeBinding extends ListItemFactory {
    public ThemeChangeBinding() {
        super(RequestType.BASE_URL + "themechange.json", DummyOutput.class.getName());
    }
}
