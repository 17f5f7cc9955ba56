package app.core;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The privacy and personal data page's entry service, called when its row is tapped; the page
 * builds its rows itself and reads nothing from the answer.
 */
public final class PrivacyAndPersonalDataEntryBinding extends ListItemFactory {
    public PrivacyAndPersonalDataEntryBinding() {
        super(RequestType.BASE_URL + "privacyandpersonaldataentry.json", BaseGsonOutput.class.getName());
    }
}
