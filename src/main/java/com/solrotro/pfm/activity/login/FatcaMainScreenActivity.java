/*
 * Shows a two-button step during login that cannot be left by going back. Each button first calls
 * its own service with an empty input. On success, one hands over to the next step through
 * launchServiceAndFinish and the other opens the dashboard. The data saved by applySavedData is
 * kept in output and passed on in both cases.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;
import android.widget.Button;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.login.FatcaAskForPayingInput;

import java.lang.ref.WeakReference;

import app.core.FatcaPopupUpdateByDeclareBinding;
import app.core.FatcaPopupUpdateByRemindLaterMapping;
import app.core.LoginNavigator;
import app.core.AccountDetailNavigator;

public class FatcaMainScreenActivity extends BaseAppStepActivity {
    /**
     * Saved data from applySavedData; it is passed to whichever screen comes next.
     */
    private BaseOutputBean output;

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }

    class DeclareClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // Only a successful call moves on; on error a close-page dialog is shown and nothing
            // else follows.
            new ServiceLauncher(new WeakReference<>(FatcaMainScreenActivity.this)).launch(new BaseGsonInput(), new FatcaPopupUpdateByDeclareBinding(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean output1) {
                    FatcaAskForPayingInput askForPayingInput = FatcaMainScreenActivity.createAskForPayingInput();
                    FatcaMainScreenActivity mainActivity = FatcaMainScreenActivity.this;
                    // The next step gets a fresh FatcaAskForPayingInput with no fields set, plus
                    // this screen's saved output; the call's own result, output1, is not used.
                    new AccountDetailNavigator(new WeakReference<>(mainActivity)).launchServiceAndFinish("cs//login/fatcaAskForPayingTaxToOtherCountriesUrl", askForPayingInput, FatcaMainScreenActivity.this.output);
                }
            }, new ServiceLauncher.ErrorCallback() {
                @Override
                public final void onError(ErrorOutput error) {
                    FatcaMainScreenActivity.this.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    class RemindLaterClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            new ServiceLauncher(new WeakReference<>(FatcaMainScreenActivity.this)).launch(new BaseGsonInput(), new FatcaPopupUpdateByRemindLaterMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean output1) {
                    // The static activity and output fields are set just before openDashboard,
                    // which takes no arguments.
                    LoginNavigator.activity = FatcaMainScreenActivity.this;
                    LoginNavigator.output = FatcaMainScreenActivity.this.output;
                    LoginNavigator.openDashboard();
                }
            }, new ServiceLauncher.ErrorCallback() {
                @Override
                public final void onError(ErrorOutput error) {
                    // Unlike the declare path, an error here still leads to the dashboard: the
                    // dialog is shown and the dashboard is opened right after it.
                    FatcaMainScreenActivity.this.showErrorDialog(error, BaseActivity.ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
                    LoginNavigator.activity = FatcaMainScreenActivity.this;
                    LoginNavigator.output = FatcaMainScreenActivity.this.output;
                    LoginNavigator.openDashboard();
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final void applySavedData(BaseOutputBean savedData, BaseOutputBean initParams) {
        this.output = savedData;
    }

    @Override
    public final View createContentView() {
        View layout = getLayoutInflater().inflate(R.layout.activity_fatca_main_screen, null);
        Button declareButton = (Button) layout.findViewById(R.id.fatcaDeclareButton);
        declareButton.setOnClickListener(new DeclareClickListener());
        Button remindLaterButton = (Button) layout.findViewById(R.id.fatcaRemindLaterButton);
        remindLaterButton.setOnClickListener(new RemindLaterClickListener());
        // Also turns off the header back button, in line with the empty onBackPressed.
        headerBackButtonEnabled = false;
        return layout;
    }

    /**
     * Returns a new input with no fields set.
     */
    public static FatcaAskForPayingInput createAskForPayingInput() {
        FatcaAskForPayingInput askForPayingInput = new FatcaAskForPayingInput();
        return askForPayingInput;
    }
}
