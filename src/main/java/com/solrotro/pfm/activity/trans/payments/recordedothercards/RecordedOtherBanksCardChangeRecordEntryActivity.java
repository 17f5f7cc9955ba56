/*
 * Edit page for an existing other-bank card record. applySavedData takes the record detail out of
 * the page init params, and createContentView prefills nickname, owner name and description from
 * it, so applySavedData must run first. onSubmit sends the edited values through
 * RecordedOtherBanksCardChangeConfirmRequest and, on success, opens the common transaction confirm
 * page with the returned output.
 */
package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import app.core.AlphanumericValidator;
import app.core.Validator;
import app.core.IntValued;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.RecordedOtherBanksCardChangeRecordEntryPageInitParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CardNumberInputView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOtherBanksCardOperationsConfirmMobileInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.payments.recordedcards.RecordedOtherBanksCardChangeRecordEntryMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RecordedOtherBanksCardChangeConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

public class RecordedOtherBanksCardChangeRecordEntryActivity extends BaseTransactionEntryActivity
{
	/**
	 * Holds the record detail; it is read only while building the views, to prefill them.
	 */
	private RecordedOtherBanksCardChangeRecordEntryMobileOutput output;

	private LinearLayout rootLayout;
	private SimpleInputView nickNameInput;
	private CardNumberInputView cardNumberInput;
	private EFTReceiverNameSurnameInputView cardOwnerNameInput;
	private DescriptionMessageInputView descriptionInput;

	@Override
	public final void applySavedData(final BaseOutputBean result, final BaseOutputBean otherResult)
	{
            // result must be RecordedOtherBanksCardChangeRecordEntryPageInitParams or this cast
            // throws; only its detailOutput is kept, and otherResult is ignored.
            this.output = ((RecordedOtherBanksCardChangeRecordEntryPageInitParams)result).detailOutput;
	}

	@Override
	public final View createContentView()
	{
            rootLayout = new LinearLayout(this);
            View.inflate(this, R.layout.transaction_other_banks_card_change_record, rootLayout);

            nickNameInput = (SimpleInputView)rootLayout.findViewById(R.id.recordNameInputView);
            // Uses the same rules as the add page's first kind: nickname is required and
            // alphanumeric with a maximum of 20 characters, owner name is required with a maximum
            // of 35, and description has a maximum of 43.
            nickNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
            nickNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error)));
            nickNameInput.setMaxLength(20);
            nickNameInput.setText(this.output.nickName);

            // The card number field gets no value from output here; onSubmit sends whatever it
            // holds.
            cardNumberInput = (CardNumberInputView)rootLayout.findViewById(R.id.cardNumberInputView);

            cardOwnerNameInput = (EFTReceiverNameSurnameInputView)rootLayout.findViewById(R.id.creditCardOwnerInputView);
            cardOwnerNameInput.setText(this.output.cardOwnerName);
            cardOwnerNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
            cardOwnerNameInput.setMaxLength(35);

            descriptionInput = (DescriptionMessageInputView)rootLayout.findViewById(R.id.descriptionInputView);
            descriptionInput.setMaxLength(43);
            descriptionInput.setText(this.output.descriptionText);

            return rootLayout;
	}

	@Override
	public final void onSubmit()
	{
            // super.onSubmit runs before the input is built from the field values.
            super.onSubmit();

            RecordedOtherBanksCardOperationsConfirmMobileInput input = new RecordedOtherBanksCardOperationsConfirmMobileInput();
            
            input.nickName = nickNameInput.getValue();
            input.cardNumber = cardNumberInput.getValue();
            input.cardOwnerName = cardOwnerNameInput.getValue();
            input.textfieldAciklama = descriptionInput.getValue();

            // Unlike the add page, this runs the confirm call itself and opens the common confirm page
            // with its result. It passes no error
            // receiver, so errors go through the transaction-confirm handling behaviour. The
            // result must be a BaseTransactionConfirmOutput.
            new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new RecordedOtherBanksCardChangeConfirmRequest(), new ServiceLauncher.SuccessCallback(){

                @Override
                public void onSuccess(BaseOutputBean result) 
                {
                    // A new navigator is built around the activity reference, and the row type
                    // selects the change flow on the shared confirm page.
                    new AccountDetailNavigator(new WeakReference<>(RecordedOtherBanksCardChangeRecordEntryActivity.this)).openTransactionConfirm(RowTypeConstants.recordedOtherBankCardChange, (BaseTransactionConfirmOutput) result);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	public final IntValued getHowToType()
	{
            // Returns the update how-to type, where the add page returns the add type.
            return HowToType.HOW_TO_TYPE_RECORDED_CARD_UPDATE;
	}
}
