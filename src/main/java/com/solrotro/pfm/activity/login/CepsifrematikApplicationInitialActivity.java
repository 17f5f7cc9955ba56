/*
 * Shows a prompt screen whose only action launches the set-pin service flow. createContentView
 * fills in a message and button label and wires the button, and getHowToType reports the CSM app
 * promotion help type to the base step activity.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrotro.android.common.pageinitializationparameters.CepsifrematikSetPinPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.TokenServiceInput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.IntValued;

public class CepsifrematikApplicationInitialActivity extends BaseAppStepActivity
{

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.cepsifrematik_redirect_download, null);

        TextView textView = (TextView) view.findViewById(R.id.activationCompleteTextView2);
        // Both texts are set here from string resources, so the layout's own text for these views
        // is replaced.
        textView.setText(getResources().getString(2131100753));
        Button button  = (Button) view.findViewById(R.id.downloadButton);
        button.setText(getResources().getString(2131100966));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CepsifrematikSetPinPageInitializationParameters input = new CepsifrematikSetPinPageInitializationParameters();
                // Marks the source as Applications, the value
                // CepsifrematikPromotionCompleteActivity tests to pick its background and button
                // behaviour.
                input.cepsifrematikApplicationSource = CepsifrematikSetPinActivity.CepsifrematikActivationSource.CepsifrematikActivationSourceApplications;
                TokenServiceInput tokenServiceInput = new TokenServiceInput();
                AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(CepsifrematikApplicationInitialActivity.this));
                // Set before the launch call so the navigator sees it when the service is started.
                accountDetailNavigator.finishAfterSuccess = true;
                // The TokenServiceInput gets no fields assigned here; only the route key and the
                // page parameters carry data to the next step.
                accountDetailNavigator.launchServiceAndFinish("cs//login/csmsetpin", tokenServiceInput, input);
            }
        });
        return view;
    }

    @Override
    public final IntValued getHowToType()
    {
        return HowToType.HowToTypeCSMAppPromotion;
    }
}
