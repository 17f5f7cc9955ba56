package o;

import android.view.View;

import com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceDocumentActivity;

/** The ok page's dashboard button after a change from the product preferences: closes the transaction. */
public final class CloseAction implements View.OnClickListener {
    private final DigitalAccountPassbookPreferenceDocumentActivity activity;

    public CloseAction(DigitalAccountPassbookPreferenceDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DigitalAccountPassbookPreferenceDocumentActivity.showErrorIfRatedAgain(activity);
    }
}
