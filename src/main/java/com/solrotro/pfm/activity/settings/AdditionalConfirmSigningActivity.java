/*
 * Collects a sign code for an additional confirmation and submits it. createContentView shows the
 * information text and two label/value pairs from the signing-info output stored by
 * applySavedData, and caps the sign input at six characters. onSubmit sends the entered value to
 * the same confirmation service the PIN path of the entry screen uses, then opens the
 * additionalConfirmDefine transaction confirm screen with the response.
 */
package com.solrotro.pfm.activity.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SignInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.additionalconfirm.SigningVerificationOkGsonMobileInput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningConfirmationConfirmMobileOutput;
import com.solrotro.pfm.output.additionalconfirm.AdditionalConfirmSigningInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.AdditionalConfirmSigningConfirmationConfirmMobileOutputSpec;
import app.core.IntValued;
import app.core.RowTypeConstants;

public class AdditionalConfirmSigningActivity extends BaseTransactionActivity {

    private ViewGroup rootView;
    /**
     * Signing-info response, read by createContentView without a null check, so applySavedData
     * must run first.
     */
    private AdditionalConfirmSigningInfoMobileOutput output;

    @Override
    public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean multiData) {
        output = (AdditionalConfirmSigningInfoMobileOutput) outputBean;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_additional_confirm_signing, null);
        ((PrefilledSimpleView) rootView.findViewById(R.id.informationText)).setValueText(output.informationText);
        PrefilledLabelListView prefilledLabelListView = (PrefilledLabelListView) rootView.findViewById(R.id.sifrematikValueList);
        // The pairs are listed first then second, each label paired with its own value.
        ComboItem comboItem1 = new ComboItem();
        comboItem1.displayName = output.firstLabel;
        comboItem1.displayValue = output.firstValue;
        ComboItem comboItem2 = new ComboItem();
        comboItem2.displayName = output.secondLabel;
        comboItem2.displayValue = output.secondValue;
        ArrayList<ComboItem> list = new ArrayList<ComboItem>();
        list.add(comboItem1);
        list.add(comboItem2);
        prefilledLabelListView.addItems(list);
        SignInputView signInputView = (SignInputView) rootView.findViewById(R.id.signInputView);
        // At most six characters can be typed into the sign field.
        signInputView.setMaxLength(6);

        return rootView;
    }

    @Override
    protected final void onSubmit() {
        super.onSubmit();
        SignInputView signInputView = (SignInputView) rootView.findViewById(R.id.signInputView);
        // The entered value goes into input.sign unchanged; service errors use the
        // transaction-confirm handling behaviour.
        String sifre = signInputView.getValue();
        SigningVerificationOkGsonMobileInput input = new SigningVerificationOkGsonMobileInput();
        input.sign = sifre;

        ServiceLauncher launcher = new ServiceLauncher(new WeakReference<BaseActivity>(AdditionalConfirmSigningActivity.this));
        launcher.launch(input, new AdditionalConfirmSigningConfirmationConfirmMobileOutputSpec(), (BaseOutputBean outputBean) -> {
            AdditionalConfirmSigningConfirmationConfirmMobileOutput output = (AdditionalConfirmSigningConfirmationConfirmMobileOutput) outputBean;
            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>(AdditionalConfirmSigningActivity.this));
            // The confirmation response itself is handed to the confirm screen as its data.
            navigator.openTransactionConfirm(RowTypeConstants.additionalConfirmDefine, output);
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeDefineAdditionalConfirmSigning;
    }
}
