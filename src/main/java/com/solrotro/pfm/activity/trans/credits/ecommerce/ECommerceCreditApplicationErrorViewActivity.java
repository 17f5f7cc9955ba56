/*
 * Shows the e-commerce credit application error text from ErrorOutput.exceptionInfo, then opens
 * the redirect URL carried in its extendedExceptionInfo in an external viewer and clears the
 * session. The redirect happens either when the button is tapped or after the idle delay,
 * whichever comes first. applySavedData must supply the ErrorOutput before createContentView reads
 * it, and back presses are ignored.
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
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import app.core.SessionManager;

public class ECommerceCreditApplicationErrorViewActivity extends BaseAppStepActivity {

    private ErrorOutput errorOutput;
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
                .inflate(R.layout.activity_content_ecommerce_credit_application_error_view, null);

        GBTextView messageLabel = root.findViewById(R.id.messageTextLabel);
        GBButton redirectButton = root.findViewById(R.id.redirection_button);

        // Set message text
        messageLabel.setText(errorOutput.exceptionInfo);

        // Manual redirect on button click
        redirectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // redirectRunnable is only read at click time, after it is assigned below;
                // cancelling it keeps the timer from opening the URL again.
                handler.removeCallbacks(redirectRunnable); // cancel auto redirect timer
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

        Long delay = 5000L; // default: 5000 ms
        if (SessionManager.getInstance().currentUserInfo.geteCommerceData() != null) {
            // With no e-commerce data the default stands and the page redirects after five
            // seconds; an idleWaitTime of 2000 redirects after two seconds.
            delay = SessionManager.getInstance().currentUserInfo.geteCommerceData().idleWaitTime.longValue();
        }

        handler.postDelayed(redirectRunnable, delay);

        return root;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean1, BaseOutputBean baseOutputBean2) {
        errorOutput = (ErrorOutput) baseOutputBean2;
    }

    @Override
    public final void initFromBundle(Bundle savedInstanceState) {
        // Set before super.initFromBundle runs, so the value is already in place for that call.
        stepFlowEnabled = false;
        super.initFromBundle(savedInstanceState);
    }

    private void openRedirectUrl() {
        // The URL comes from the error's extended info and is parsed unchanged into an ACTION_VIEW
        // intent.
        String url = errorOutput.extendedExceptionInfo.getRedirectUrl();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        // Cleared after the viewer is launched, on both the tap path and the timer path.
        SessionManager.clearSession();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Drops a pending redirect so the runnable cannot fire after the activity is destroyed.
        handler.removeCallbacks(redirectRunnable);
        super.onDestroy();
    }
}
