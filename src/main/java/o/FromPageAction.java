package o;

import android.view.View;

import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters;
import com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceDocumentActivity;

/** The ok page's button back to the account page the passbook preference was opened from. */
public final class FromPageAction implements View.OnClickListener {
    private final DigitalAccountPassbookPreferenceDocumentActivity activity;
    private final DigitalAccountPassbookPreferencePageInitializationParameters params;

    public FromPageAction(DigitalAccountPassbookPreferenceDocumentActivity activity,
            DigitalAccountPassbookPreferencePageInitializationParameters params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        DigitalAccountPassbookPreferenceDocumentActivity.navigateFromPage(activity, params);
    }
}
