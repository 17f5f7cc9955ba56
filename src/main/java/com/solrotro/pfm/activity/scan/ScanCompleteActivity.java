/*
 * Shows the last page of a document scan: the message from the upload output in
 * ScanCompletePageInitializationParameters, which ScanConfirmActivity builds after a successful
 * upload, and a button that goes to the dashboard. applySavedData must run before
 * createContentView and getDefaultTitle, because both read pageParameters without a null check.
 * Back navigation is disabled both in the header and for the system back key.
 */
package com.solrotro.pfm.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.scan.ScanCompletePageInitializationParameters;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import java.lang.ref.WeakReference;

import app.core.ScanDocumentTitles;
import app.core.SessionManager;

public class ScanCompleteActivity extends BaseAppStepActivity {

    /**
     * Set only in applySavedData; completeOutput supplies the message text and scanningType
     * supplies the title.
     */
    private ScanCompletePageInitializationParameters pageParameters;

    @Override
    public final View createContentView() {

        ViewGroup contentView = (ViewGroup) (ScanCompleteActivity.this).getLayoutInflater()
                .inflate(R.layout.activity_content_scan_complete, null);

        GBTextView messageTextLabel = (GBTextView) contentView.findViewById(R.id.messageTextLabel);
        GBButton redirectButton = (GBButton) contentView.findViewById(R.id.redirection_button);

        messageTextLabel.setText(pageParameters.completeOutput.messageText);
        redirectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                ScanCompleteActivity.this.navigateToDashboard();
            }
        });

        // Each link of the chain is null-checked, so with no session instance or no user info the
        // button stays visible; it is hidden only when the user info reports the facelift flag.
        if (SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null &&
                SessionManager.getInstance().currentUserInfo.isFaceliftEnabled()) {
            redirectButton.setVisibility(View.GONE);
        }

        return contentView;
    }

    @Override
    public final void applySavedData(BaseOutputBean pageRequestParamters, BaseOutputBean pageResponseParameters) {
        pageParameters = (ScanCompletePageInitializationParameters) pageResponseParameters;
    }

    @Override
    public final String getDefaultTitle() {
        return ScanDocumentTitles.forType(new WeakReference<>(this), pageParameters.scanningType);
    }

    @Override
    public final boolean hasTabLayout() {
        return true;
    }

    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        // Assigned before the super call, so it is already false while the base initFromBundle
        // runs.
        headerBackButtonEnabled = false;
        super.initFromBundle(savedInstanceState);
    }

    /**
     * Not calling super keeps the system back key from finishing this page.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
