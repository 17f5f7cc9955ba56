/*
 * Final screen of the e-commerce credit application: it shows the success message, then sends the
 * user to the redirect URL in an external viewer, either when the button is tapped or after an
 * idle delay, and clears the session. applySavedData stores the output that createContentView and
 * openRedirectUrl later read, so it must run first. Back is blocked both by
 * isBackNavigationBlocked and by an empty onBackPressed.
 */
package com.solrotro.pfm.activity.trans.credits.ecommerce;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.credits.ecommerce.ECommerceLoanApplicationCompleteMobileOutput;

import app.core.SessionManager;

public class ECommerceCreditApplicationCompleteActivity extends BaseAppStepActivity {

    private ECommerceLoanApplicationCompleteMobileOutput output;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity.
     */
    private Handler handler = new Handler();
    private Runnable redirectRunnable;

    @Override
    protected final boolean isBackNavigationBlocked() {
        return true;
    }

    @Override
    public final View createContentView() {
        ViewGroup root = (ViewGroup) getLayoutInflater()
                .inflate(R.layout.activity_content_ecommerce_credit_application_complete, null);

        GBTextView messageLabel = root.findViewById(R.id.messageTextLabel);
        GBButton redirectButton = root.findViewById(R.id.redirection_button);

        // Set message
        messageLabel.setText(output.okMessage);

        // Button click
        redirectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // The runnable is assigned below, but this code only runs on a click, after it is
                // set; removing it keeps the timer from redirecting a second time.
                handler.removeCallbacks(redirectRunnable); // stop timer
                openRedirectUrl();
            }
        });

        // Timeout-based redirect
        redirectRunnable = new Runnable() {
            @Override
            public void run() {
                openRedirectUrl();
            }
        };

        Long delay = 5000L; // default fallback: 5000ms
        if (SessionManager.getInstance().currentUserInfo.geteCommerceData() != null) {
            // postDelayed treats idleWaitTime as milliseconds, so a value of 3000 redirects after
            // three seconds.
            delay = SessionManager.getInstance().currentUserInfo.geteCommerceData().idleWaitTime.longValue();
        }

        handler.postDelayed(redirectRunnable, delay);

        return root;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean1, BaseOutputBean baseOutputBean2) {
        output=(ECommerceLoanApplicationCompleteMobileOutput) baseOutputBean2;
    }

    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        // Set before super.initFromBundle runs, so the value is already in place for that call.
        stepFlowEnabled = false;
        super.initFromBundle(savedInstanceState);
    }

    private void openRedirectUrl() {
        String url = output.redirectUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);

        // Runs after startActivity, so the viewer is launched before the session is cleared.
        SessionManager.clearSession();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending redirect so the runnable cannot fire after the activity is destroyed.
        handler.removeCallbacks(redirectRunnable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

}
