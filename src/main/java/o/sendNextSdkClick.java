package o;

import app.core.ComboPickerDialog;

import com.solrotro.cepsubesi.activity.moneytransfer.KolasTransferTypeEmailSaveUpdateActivity;

/**
 * The address picker of the KOLAS e-mail definition page: the picked address becomes the page's
 * choice.
 */
public final class sendNextSdkClick implements ComboPickerDialog.ComboItemSelectListener {
    private final KolasTransferTypeEmailSaveUpdateActivity activity;

    public sendNextSdkClick(KolasTransferTypeEmailSaveUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, Object item) {
        activity.onItemSelected(item);
    }
}
