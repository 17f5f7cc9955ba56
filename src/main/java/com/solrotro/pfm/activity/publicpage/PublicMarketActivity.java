/*
 * This public page builds a market view, sets its labels and accessibility texts, and returns it.
 * When the view has a service owner, it also starts a market request with no loading indicator.
 * The request carries the INVESTMENT_JWT value read from shared preferences. PublicMarketView$1
 * and PublicMarketView$2 are built around the same view and passed to the launcher.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PublicMarketView;
import com.solrotro.android.widget.PublicMarketView$1;
import com.solrotro.android.widget.PublicMarketView$2;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.application.PublicMarketInput;

import java.lang.ref.WeakReference;

import common.PreferenceUtils;
import common.PublicMarketOutput;
import common.ThemeUtils;

public class PublicMarketActivity extends BaseActivity {

    @Override
    public final View createContentView() {
        PublicMarketView publicMarketView = new PublicMarketView(this);
        publicMarketView.convertButton.setText(R.string.ic_convert_text);
        publicMarketView.lastValueHeader.setText(R.string.header_last_value);
        // The leading space is added before the resolved change header text.
        publicMarketView.changeValueHeader.setText(" " + publicMarketView.getContext().getString(R.string.header_change_value));
        publicMarketView.buySellButton.setText(R.string.buy_sell_button_text);
        // Each content description joins the button label and the talkback suffix directly, with
        // no separator between them.
        publicMarketView.buySellButton.setContentDescription(publicMarketView.getContext().getResources().getString(R.string.buy_sell_button_text) + publicMarketView.getContext().getResources().getString(R.string.talkback_button_text));
        publicMarketView.convertButton.setContentDescription(publicMarketView.getContext().getResources().getString(R.string.ic_convert_text) + publicMarketView.getContext().getResources().getString(R.string.talkback_button_text));
        // Without a service owner no request is started, but the view is still returned with its
        // labels set.
        if (publicMarketView.serviceOwner != null) {
            // The owner is held through a WeakReference, so the launcher does not by itself keep
            // the owner reachable.
            ServiceLauncher listenerWrapper = new ServiceLauncher(new WeakReference<>(publicMarketView.serviceOwner));
            listenerWrapper.showLoading = false;
            PublicMarketInput publicMarketInput;
            publicMarketInput = new PublicMarketInput();
            SharedPreferences instance;
            Context context = publicMarketView.getContext();

            // When no preferences name is set, the fixed file "com.solrotro.preferences" is used.
            // Mode 0 is Context.MODE_PRIVATE.
            String s = PreferenceUtils.preferencesName;
            if (s == null) {
                instance = context.getSharedPreferences("com.solrotro.preferences", 0);
            } else {
                instance = context.getSharedPreferences(s, 0);
            }

            // If the key is absent, the token is null and the request is sent with it null.
            publicMarketInput.treasuryBasedAccessToken = instance.getString("INVESTMENT_JWT", null);
            listenerWrapper.launch(publicMarketInput, new PublicMarketOutput(), new PublicMarketView$1(publicMarketView), new PublicMarketView$2(publicMarketView));
        }
        return publicMarketView;
    }

    @Override
    public final int getTitleResourceId() {
        return 0;
    }

    @Override
    public final int getPageBackgroundColor() {
        // The colour comes from the dashboardProductBackgroundColor attribute of this activity's
        // theme.
        ThemeUtils themeUtils = ThemeUtils.INSTANCE;
        return themeUtils.getColorFromAttribute(this, R.attr.dashboardProductBackgroundColor);
    }

    @Override
    public final boolean isPublicPage() {
        return true;
    }
}
