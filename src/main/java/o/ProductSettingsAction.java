package o;

import android.view.View;

import com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceDocumentActivity;

/** The ok page's button back to the product preference settings. */
public final class ProductSettingsAction implements View.OnClickListener {
    private final DigitalAccountPassbookPreferenceDocumentActivity activity;

    public ProductSettingsAction(DigitalAccountPassbookPreferenceDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DigitalAccountPassbookPreferenceDocumentActivity.openProductSettings(activity);
    }
}
