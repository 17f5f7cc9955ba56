package o;

import android.view.View;

import com.solrotro.cepsubesi.activity.moneytransfer.KolasTransferTypeEmailSaveUpdateActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;

/**
 * The save button of the KOLAS e-mail definition page: adds the chosen address as a definition (or changes the defined one to it).
 */
public final class buildResponseData implements View.OnClickListener {
    private final KolasTransferTypeEmailSaveUpdateActivity activity;

    public buildResponseData(KolasTransferTypeEmailSaveUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        activity.onAddNewConfirmed();
    }
}
