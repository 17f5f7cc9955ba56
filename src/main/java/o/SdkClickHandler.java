package o;

import android.view.View;

import com.solrotro.cepsubesi.activity.moneytransfer.KolasTransferTypeEmailSaveUpdateActivity;
import com.valranix.appconnect.sdk.AppConnectInternal;

/**
 * The cancel button of the KOLAS e-mail definition page: deletes the defined address.
 */
public final class SdkClickHandler implements View.OnClickListener {
    private final KolasTransferTypeEmailSaveUpdateActivity activity;

    public SdkClickHandler(KolasTransferTypeEmailSaveUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        activity.onDeleteConfirmed();
    }
}
