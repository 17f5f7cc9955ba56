/*
 * Shows the final step of the promotion flow and routes the user by where the flow started.
 * applySavedData stores the page parameters, and createContentView reads them both while building
 * the view and later inside each click listener, so applySavedData must have supplied a
 * CepsifrematikSetPinPageInitializationParameters before the view is built. With the Login source,
 * both buttons send the user to the dashboard and the download button also opens the store page.
 * With the Applications source, the buttons only close this screen, the download button after
 * opening the store page. The header back button and the system back key are both disabled, so the
 * buttons are the way out.
 */
package com.solrotro.pfm.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikSetPinPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.BankAppInfo;
import app.core.AppUtils;
import app.core.IntValued;
import core.NavigationTarget;

public class CepsifrematikPromotionCompleteActivity extends BaseAppStepActivity {

    /**
     * Holds the parameters passed in by the previous step; it is never reassigned after
     * applySavedData.
     */
    private CepsifrematikSetPinPageInitializationParameters pageParameters;

    @Override
    public final void applySavedData(final BaseOutputBean savedPageBean,
                                     final BaseOutputBean savedAuxiliaryObject) {
        pageParameters = (CepsifrematikSetPinPageInitializationParameters) savedPageBean;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
        // Works together with the onBackPressed override below to remove both back routes, leaving
        // only the two buttons.
        headerBackButtonEnabled = false;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCSMAppDownload;
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.cepsifrematik_promotion_complete, null);
        // Only the Applications source changes the background; other sources keep the one defined
        // in the layout.
        if (pageParameters.cepsifrematikApplicationSource == CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.promotionBackground);
            scrollView.setBackgroundResource(2131493154);
        }

        Button button = (Button) view.findViewById(R.id.downloadButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a source that is neither Login nor Applications, neither this button nor the
                // later button does anything.
                if (pageParameters.cepsifrematikApplicationSource == CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceLogin) {
                    // Coming from login: continue to the dashboard before opening the store page
                    DashboardInitializationParameters initializationParameters = pageParameters.initializationParameters;
                    // The request code is looked up from the same route key as the page, so the
                    // two stay in step.
                    new AccountDetailNavigator(new WeakReference<>(CepsifrematikPromotionCompleteActivity.this))
                            .navigateToPage("cs//dashboard", initializationParameters, null,
                                    NavigationTarget.findRequestCode("cs//dashboard"));
                    // The dashboard navigation is issued first, then the store page is opened, and
                    // finish removes this screen from the stack.
                    AppUtils.openPlayStore(CepsifrematikPromotionCompleteActivity.this, BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));
                    finish();
                }
                else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
                    AppUtils.openPlayStore(CepsifrematikPromotionCompleteActivity.this, BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));
                    finish();
                }
            }
        });

        Button laterButton = (Button) view.findViewById(R.id.laterButton);
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageParameters.cepsifrematikApplicationSource == CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceLogin) {
                    // Same dashboard navigation as the download button, but without opening the
                    // store page.
                    DashboardInitializationParameters initializationParameters = pageParameters.initializationParameters;
                    new AccountDetailNavigator(new WeakReference<>(CepsifrematikPromotionCompleteActivity.this))
                            .navigateToPage("cs//dashboard", initializationParameters, null,
                                    NavigationTarget.findRequestCode("cs//dashboard"));
                    finish();
                }
                else if (pageParameters.cepsifrematikApplicationSource == CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceApplications) {
                    // The Applications source has no dashboard step; this screen simply closes,
                    // returning to whatever activity is below it.
                    finish();
                }
            }
        });
        return view;
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
        // Returning without calling super.onBackPressed skips the default behaviour of finishing
        // the activity.
        return;
    }
}
