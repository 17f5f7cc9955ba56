package o;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.mobilebanking.corporate.documents.ui.CorporateDocumentUpdateActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

/**
 * Click listener of one action button of the corporate documents update page: hands the action on
 * to the page.
 */
public final class CameraIdModel implements View.OnClickListener {
    private final CorporateDocumentUpdateActivity activity;
    private final ComboOutputData action;

    public CameraIdModel(CorporateDocumentUpdateActivity activity, ComboOutputData action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        CorporateDocumentUpdateActivity.onActionSelected(activity, action);
    }
}
