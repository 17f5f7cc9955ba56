/*
 * Runs the fifth step of stock account opening: it shows conformity info text from the step-5
 * output next to an acceptance check box, then sends a confirm request or routes back to an
 * earlier step. applySavedData must run before createContentView, because it fills step5Output and
 * customOutput. The shared customOutput is captured at load, marked STEP5 on submit and passed on
 * with the confirm request.
 */
package com.solrotro.activity.stockactivities;

import app.core.IntValued;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.StockAccountOpeningConfirmMobileInput;
import com.solrotro.output.stockactivities.StockAccountOpeningCustomOutput;
import com.solrotro.output.stockactivities.StockAccountOpeningStep5MobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public class StockAccountOpeningStep5Activity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Carries state across the opening steps; onSubmit passes this same instance on with the
     * confirm request.
     */
    private StockAccountOpeningCustomOutput customOutput;

    private ViewGroup mainView;
    private StockAccountOpeningStep5MobileOutput step5Output;
    private CheckBoxErrorView checkBox;
    private PrefilledSimpleView infoText;
    private StockAccountOpeningCustomOutput.Stage stage;

    @Override
    public final void applySavedData(BaseOutputBean mobileOutput, BaseOutputBean customOutput) {
        super.applySavedData(mobileOutput, customOutput);
        // Both casts throw ClassCastException if the saved outputs are of other types.
        this.step5Output = (StockAccountOpeningStep5MobileOutput) mobileOutput;
        this.customOutput = (StockAccountOpeningCustomOutput) customOutput;
        // Captured once when outputs load, so onBackPressed routes by this value and not by the
        // STEP5 later set on customOutput in onSubmit.
        stage = this.customOutput.getStage();
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_STOCK_ACCOUNT_OPENING;
    }

    @Override
    public final View createContentView() {
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        this.mainView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_stock_account_opening_step5, null);
        this.infoText = (PrefilledSimpleView) mainView.findViewById(R.id.conformityInfoText);
        this.checkBox = (CheckBoxErrorView) mainView.findViewById(R.id.conformityAcceptCheckBox);
        // Relies on applySavedData having run first; step5Output is null until then.
        infoText.setValueText(step5Output.getConfitmityInfoText());
        checkBox.setOnCheckedChangeListener(this);
        return this.mainView;
    }

    @Override
    protected final void onSubmit() {

        // The base submit handling runs before the stage is set and the request is launched.
        super.onSubmit();
        // Set before the request so the customOutput passed with the confirm request carries
        // STEP5.
        customOutput.stage = StockAccountOpeningCustomOutput.Stage.STEP5;
        // Created with no fields set here, so the step's data travels in customOutput.
        StockAccountOpeningConfirmMobileInput input = new StockAccountOpeningConfirmMobileInput();
        // The navigator holds this activity only through a weak reference.
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        launcher.launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5/confirm", input, customOutput);

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Passes each check change to the AppConnect SDK's event collection.
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
        // The changed button is compared with the conformity check box, with no further action taken
        compoundButton.hashCode();
        checkBox.checkBox.hashCode();
    }

    @Override
    public void onBackPressed() {
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        // For activity launches, these flags make an existing instance of the target in the task
        // come to the top, with activities above it cleared, rather than a new one being created.
        launcher.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // If the stage at load was STEP2, back goes to the step-2 path. Any other stage except
        // STEP1, or a null stage, matches neither branch, and super.onBackPressed is not called,
        // so back does nothing.
        if (stage == StockAccountOpeningCustomOutput.Stage.STEP1) {
            launcher.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, false);
        } else if (stage == StockAccountOpeningCustomOutput.Stage.STEP2) {
            launcher.launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1/step2", null, false);
        }
    }
}
