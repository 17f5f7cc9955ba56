package o;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Saves the customer's settings (SettingsMobileInput: the dashboard balance switch):
 * RequestType.BASE_URL + "updatesettings.json", answered with an empty output. The settings pages'
 * Kotlin twin names the same service UpdateSettingsService.
 */
public final class DashboardSettingCallback extends ListItemFactory {
    public DashboardSettingCallback() {
        super(RequestType.BASE_URL + "updatesettings.json", BaseGsonOutput.class.getName());
    }
}
