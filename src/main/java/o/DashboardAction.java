package o;

import android.view.View;

import com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceDocumentActivity;

/** The ok page's dashboard button after a change from an account page: closes the transaction. */
public final class DashboardAction implements View.OnClickListener {
    private final DigitalAccountPassbookPreferenceDocumentActivity activity;

    public DashboardAction(DigitalAccountPassbookPreferenceDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DigitalAccountPassbookPreferenceDocumentActivity.showErrorIfRated(activity);
    }
}
