package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.corporate.documents.ui.CorporateDocumentUpdateActivity;

/**
 * Click listener of the corporate documents update ok page's dashboard button.
 */
public final class setmCamera implements View.OnClickListener {
    private final CorporateDocumentUpdateActivity activity;

    public setmCamera(CorporateDocumentUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        CorporateDocumentUpdateActivity.openDashboard(activity);
    }
}
