/*
 * Shows the result of an app-to-app payment and then leaves through the server's redirect URL,
 * either when the user taps the button or after an idle timeout. applySavedData must store
 * okOutput before createContentView runs, because that method reads its message and timeout, and
 * openRedirectUrl reads its URL. A single Handler holds the pending redirect. The button tap, each
 * rebuild of the view and onDestroy all remove it before it can fire again. Back presses are
 * ignored, and the close button and back image are turned off.
 */
package com.solrotro.pfm.activity.trans.payments.apptoapppayments;

import app.core.SessionManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.payments.apptoapppayments.AppToAppPaymentOkMobileOutput;

import java.math.BigDecimal;


public class AppToAppPaymentOkActivity extends BaseTransactionActivity
{
    /**
     * Assigned at the end of createContentView; the method works on a local copy until then.
     */
    ViewGroup rootView;
    private Runnable redirectRunnable;
    AppToAppPaymentOkMobileOutput okOutput;
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    Handler handler = new Handler();

    /**
     * Lets the anonymous click listener reach the private runnable.
     */
    static Runnable getRedirectRunnable(AppToAppPaymentOkActivity appToAppPaymentOkActivity)
    {
        return appToAppPaymentOkActivity.redirectRunnable;
    }

    /**
     * Keeps only the primary output; outputWithWarning is ignored.
     */
    public final void applySavedData(BaseOutputBean output, BaseOutputBean outputWithWarning)
    {
        okOutput = (AppToAppPaymentOkMobileOutput) output;
    }

    public final View createContentView()
    {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_app_to_app_payment_ok, null);
        GBTextView redirectDescriptionText = (GBTextView) rootView.findViewById(R.id.app_to_app_redirect_description_text);
        GBButton redirectButton = (GBButton) rootView.findViewById(R.id.redirectButton);
        redirectButton.setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View view)
            {
                AppConnectInternal.collectButtonClickEvent(view);
                // Cancels the timer first so the delayed runnable does not open the URL a second
                // time.
                handler.removeCallbacks(getRedirectRunnable(AppToAppPaymentOkActivity.this));
                openRedirectUrl(AppToAppPaymentOkActivity.this);
            }
        });
        // Removes the runnable from any earlier createContentView call before the field is
        // replaced, because that runnable would otherwise still fire.
        handler.removeCallbacks(redirectRunnable);
        redirectRunnable = new Runnable()
        {
            public final void run()
            {
                openRedirectUrl(AppToAppPaymentOkActivity.this);
            }
        };
        // The delay is in milliseconds. A null or zero idleTimeout gives 5000. A timeout of 3000
        // gives 3000, and 2.9 truncates to 2 through longValue.
        long timeoutInMilli =
                okOutput.idleTimeout == null || okOutput.idleTimeout.compareTo(BigDecimal.ZERO) == 0 ? 5000 : okOutput.idleTimeout.longValue();
        handler.postDelayed(redirectRunnable, timeoutInMilli);
        redirectDescriptionText.setText(okOutput.message);
        this.rootView = rootView;
        return rootView;
    }

    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);
        View backImage = findViewById(R.id.back_image);
        if (backImage != null)
        {
            backImage.setVisibility(View.INVISIBLE);
        }
    }

    public final void onBundleReady(Bundle savedInstanceState)
    {
        // Cleared before the base onBundleReady runs, so the flag is already false during that
        // call.
        addCloseButton = false;
        super.onBundleReady(savedInstanceState);
    }

    public final int getBackgroundResId()
    {
        return R.drawable.base_bg;
    }

    public void onDestroy()
    {
        // Drops the pending redirect so it cannot start an activity after this one is destroyed.
        handler.removeCallbacks(redirectRunnable);
        super.onDestroy();
    }

    /**
     * The empty body swallows back presses, so the screen is left only through the redirect.
     */
    public void onBackPressed()
    {
    }

    /**
     * Parses redirectUrl as given, starts a view intent for it, and clears the session right after
     * startActivity returns.
     */
    static void openRedirectUrl(AppToAppPaymentOkActivity appToAppPaymentOkActivity)
    {
        String redirectUrl = appToAppPaymentOkActivity.okOutput.redirectUrl;
        Intent okIntent = new Intent(Intent.ACTION_VIEW);
        okIntent.setData(Uri.parse(redirectUrl));
        appToAppPaymentOkActivity.startActivity(okIntent);
        SessionManager.clearSession();
    }
}
