package app.core;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * Records whether the customer accepted the self-service flow's personal data notice
 * (SelfServiceKvkkCheckboxMobileInput).
 */
public final class SelfServiceKvkkCheckboxService extends ListItemFactory {
    public SelfServiceKvkkCheckboxService() {
        super(RequestType.BASE_URL + "selfservicekvkkcheckbox.json", BaseGsonOutput.class.getName());
    }
}
