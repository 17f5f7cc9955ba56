package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.corporate.documents.ui.CorporateDocumentUpdateActivity;

/**
 * Click listener of the corporate documents update ok page's documents button: opens the firm's
 * documents list again.
 */
public final class InitializationStatus implements View.OnClickListener {
    private final CorporateDocumentUpdateActivity activity;

    public InitializationStatus(CorporateDocumentUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        CorporateDocumentUpdateActivity.reloadDocuments(activity);
    }
}
