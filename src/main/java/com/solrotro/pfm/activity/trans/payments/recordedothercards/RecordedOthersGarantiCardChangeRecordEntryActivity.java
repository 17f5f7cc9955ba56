/*
 * Edits a recorded card entry. applySavedData keeps the entry output and the page init params.
 * createContentView then builds the form with the record name prefilled. onSubmit sends the new
 * name and number, together with the card value from the page init params, to the change-confirm
 * service. On success it opens the transaction confirm screen.
 */
package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.IntValued;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.RecordedOthersGarantiCardChangeRecordEntryPageInitParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CardNumberInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOthersGarantiCardChangeConfirmMobileInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.payments.recordedcards.RecordedOthersGarantiCardChangeRecordEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RecordedOthersGarantiCardChangeConfirmRequest;
import app.core.RowTypeConstants;
import app.core.AlphanumericValidator;

/**
 * Entry screen for changing a recorded Garanti card's name or number. read must run before
 * createContentView, which reads recordEntryOutput.
 */
public class RecordedOthersGarantiCardChangeRecordEntryActivity extends BaseTransactionEntryActivity {

    private LinearLayout contentLayout;
    /**
     * Entry service response; its recordName prefills the name field.
     */
    private RecordedOthersGarantiCardChangeRecordEntryMobileOutput recordEntryOutput;
    /**
     * Supplies cardItemValue, which onSubmit sends as cardValue.
     */
    private RecordedOthersGarantiCardChangeRecordEntryPageInitParams pageInitParams;

    /**
     * Both inputs are created in createContentView, which must run before onSubmit reads them.
     */
    private SimpleInputView recordNameInput;
    private CardNumberInputView cardNumberInput;

    @Override
    public final void applySavedData(BaseOutputBean responseOutput, BaseOutputBean pageInitParams) {
        this.recordEntryOutput = (RecordedOthersGarantiCardChangeRecordEntryMobileOutput) responseOutput;
        this.pageInitParams = (RecordedOthersGarantiCardChangeRecordEntryPageInitParams) pageInitParams;
    }

    @Override
    public final View createContentView() {
        contentLayout = new LinearLayout(this);
        // The layout is inflated into a plain LinearLayout, and that layout is returned as the
        // content view.
        View.inflate(this, R.layout.transaction_others_garanti_card_change_record, contentLayout);

        recordNameInput = (SimpleInputView) contentLayout.findViewById(R.id.recordNameInputView);
        // The empty-field check is added before the alphanumeric check, and the name is capped at
        // 20 characters.
        recordNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        recordNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
        recordNameInput.setMaxLength(20);

        // Prefilled only after the validators and the length cap are in place.
        recordNameInput.setText(recordEntryOutput.recordName);

        // The card number field is not prefilled, so the user types the new number.
        cardNumberInput = (CardNumberInputView) contentLayout.findViewById(R.id.cardNumberInputView);

        return contentLayout;
    }

    @Override
    public final void onSubmit() {
        // Base submit handling runs before the request is built.
        super.onSubmit();

        RecordedOthersGarantiCardChangeConfirmMobileInput changeConfirmMobileInput = new RecordedOthersGarantiCardChangeConfirmMobileInput();
        changeConfirmMobileInput.recordName = recordNameInput.getValue();
        changeConfirmMobileInput.nwCardNumber = cardNumberInput.getValue();
        // cardValue comes from the page init params, not from the form.
        changeConfirmMobileInput.cardValue = pageInitParams.cardItemValue;

        final AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
        // The fourth argument is null, and failures use the transaction-confirm error handling
        // behaviour.
        navigator.launch(changeConfirmMobileInput, new RecordedOthersGarantiCardChangeConfirmRequest(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean obj) {
                        // A fresh navigator is built from this activity inside the callback. The
                        // result is cast to BaseTransactionConfirmOutput and opened under the
                        // recordedGarantiCardChange row type.
                        AccountDetailNavigator navigator = new AccountDetailNavigator(
                                new WeakReference<>(RecordedOthersGarantiCardChangeRecordEntryActivity.this));
                        navigator.openTransactionConfirm(RowTypeConstants.recordedGarantiCardChange,
                                (BaseTransactionConfirmOutput) obj);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final IntValued getHowToType() {
        // Update help type; the add confirm screen uses HOW_TO_TYPE_RECORDED_CARD_ADD instead.
        return HowToType.HOW_TO_TYPE_RECORDED_CARD_UPDATE;
    }
}
