/*
 * Shows a screen that asks the user to download the app and opens the store page for it.
 * applySavedData stores the page parameters, and createContentView uses their source value to
 * choose the message text. Unlike the promotion complete screen, this one leaves the header back
 * button and the back key as they are.
 */
package com.solrotro.pfm.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikRedirectDownloadParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.BankAppInfo;
import app.core.AppUtils;
import app.core.IntValued;

public class CepsifrematikRedirectDownloadActivity extends BaseAppStepActivity {

    private CepsifrematikRedirectDownloadParameters pageParameters;

    @Override
    public final void applySavedData(final BaseOutputBean savedPageBean,
                                     final BaseOutputBean savedAuxiliaryObject) {
        // createContentView reads this field without a null check, so this must run before the
        // view is built.
        pageParameters = (CepsifrematikRedirectDownloadParameters) savedPageBean;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCSMAppDownload;
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
    }

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.cepsifrematik_redirect_download, null);
        // Text is chosen by source: old version, Cepsube token and additional confirm each map to
        // their own string resource. Any other source leaves the text from the layout unchanged.
        TextView textView = (TextView) view.findViewById(R.id.activationCompleteTextView2);
        if (pageParameters.cepsifrematikRedirectDownloadSource == CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceOldVersion) {
            textView.setText(getResources().getString(2131103119));
        }
        else if (pageParameters.cepsifrematikRedirectDownloadSource == CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceCepsubeToken) {
            textView.setText(getResources().getString(2131099855));
        }
        else if (pageParameters.cepsifrematikRedirectDownloadSource == CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceAdditionalConfirm) {
            textView.setText(getResources().getString(2131101402));
        }

        Button button = (Button) view.findViewById(R.id.downloadButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app entry is looked up by its package constant, and finish closes this
                // screen right after the store page is requested.
                AppUtils.openPlayStore(CepsifrematikRedirectDownloadActivity.this, BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE));
                finish();
            }
        });
        return view;
    }
}
