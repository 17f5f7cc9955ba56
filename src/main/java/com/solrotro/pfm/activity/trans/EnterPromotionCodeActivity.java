/*
 * Lets the user enter a promotion code of up to eight upper-case letters or digits and redeem it.
 * The entry data comes from saved data or, outside public mode, from a service call whose success
 * builds the views. On submit, public mode redeems the code directly and shows a success dialog
 * that closes the page. The signed-in flow instead passes the code to the secure redeem
 * transaction.
 */
package com.solrotro.pfm.activity.trans;

import app.core.PromotionCodeEntryMobileOutputSpec2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SendInvitationPageData;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.sendinvitation.PromotionCodeMobileInput;
import com.solrotro.pfm.output.sendinvitation.PromotionCodeEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.RedeemPromotionCodeOutputSpec;
import app.core.RowTypeConstants;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;

public class EnterPromotionCodeActivity extends BaseTransactionEntryActivity {
	private SimpleInputView promotionCodeArea;
	PromotionCodeEntryMobileOutput entryOutput;
	private ViewGroup contentView23;
	private boolean fromPublic;
	GTDialog dialog;

	@Override
	public void initFromBundle(Bundle extras) {
		// Set before the base initialisation runs on the bundle.
		needChangeKey = true;
		super.initFromBundle(extras);
	}

	@Override
	public void applySavedData(BaseOutputBean savedData, BaseOutputBean result) {
        this.entryOutput = (PromotionCodeEntryMobileOutput) savedData;
        // fromPublic comes only from SendInvitationPageData; any other result discards the saved
        // output, so createContentView fetches it from the service instead.
        if(result instanceof SendInvitationPageData){
			fromPublic = ((SendInvitationPageData)result).fromPublic;
		} else {
			entryOutput = null;
		}
    }

	@Override
	public View createContentView() {
		this.contentView23 = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_enter_promotion_code, null);
		if(this.entryOutput != null){
			setupViews();
		}else{
			// Outside public mode the output is fetched, and setupViews runs in the success
			// callback after this method has already returned the layout.
			if(!fromPublic){
				new ServiceLauncher(new WeakReference<>(this)).launch(new BaseGsonInput(), new PromotionCodeEntryMobileOutputSpec2(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(final BaseOutputBean result) {
						entryOutput = (PromotionCodeEntryMobileOutput)result;
						setupViews();
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
        return this.contentView23;
	}

	public void setupViews(){
		GBTextView writtenPointsText = (GBTextView) contentView23.findViewById(R.id.explanationText);
		// The header text is shown only for a title that is non-null and not empty; otherwise the
		// text view is hidden.
		if(this.entryOutput != null && this.entryOutput.campaignHeaderTitle !=null && !this.entryOutput.campaignHeaderTitle.equalsIgnoreCase("")){
			writtenPointsText.setText(this.entryOutput.campaignHeaderTitle);
		}else{
			writtenPointsText.setVisibility(View.GONE);
		}

		promotionCodeArea = (SimpleInputView)contentView23.findViewById(R.id.promotionCodeEntryArea);
		// Codes are capped at eight characters and must pass both validators: not empty, and
		// matching the upper-case alphanumeric pattern.
		promotionCodeArea.setMaxLength(8);
		ViewWithErrorView notEmptyTarget = promotionCodeArea;
		Validator notEmptyCondition = new Validator(this.getResources().getString(R.string.validation_notEmpty));
		// Validators are appended to the view's list, which is created on first use, so each call
		// to setupViews adds another pair rather than replacing them.
		if (notEmptyTarget.validators == null) {
			notEmptyTarget.validators = new ArrayList<>();
		}
		notEmptyTarget.validators.add(notEmptyCondition);
		ViewWithErrorView patternTarget = promotionCodeArea;
		TurkishTextPatternValidator patternCondition = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternUpperAlphanumeric, this.getResources().getString(R.string.validation_pattern_not_match));
		if (patternTarget.validators == null) {
			patternTarget.validators = new ArrayList<>();
		}
		patternTarget.validators.add(patternCondition);
	}
	
	@Override
	protected String getSubmitButtonText() {
		return this.getResources().getString(R.string.button_send_invitation);
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeEnterPromotionCode;
	}

	@Override
	protected void onSubmit() {
		// Public mode redeems at once, and the button of the success dialog finishes the activity.
		if(this.fromPublic){
			PromotionCodeMobileInput input = new PromotionCodeMobileInput();
			input.promotionCode = promotionCodeArea.getValue();
			
			new ServiceLauncher(new WeakReference<>(this)).launch(input, new RedeemPromotionCodeOutputSpec(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean result) {
					try {
						dialog = GTDialog.newInstance(getResources().getString(R.string.dialog_title_info), getResources().getString(R.string.message_successfull_promotion_code), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(int buttonId) {
								finish();
							}
						};
						// When the activity is stopped, the dialog is built but not shown; any
						// error thrown while building or showing it is caught and ignored.
						if (EnterPromotionCodeActivity.this.activityStatus == ActivityStatus.STOPPED) {
							return;
						}
						dialog.show(getSupportFragmentManager(), "CONFIRM_POPUP");
					} catch (Throwable err) {
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}else{
			PromotionCodeMobileInput promotionInput = new PromotionCodeMobileInput();
			promotionInput.promotionCode = promotionCodeArea.getValue();
			// Stores the caller page name in the session store under CALLER_PAGE_NAME, then hands
			// the code to the secure redeem transaction through completeTransaction.
			SessionStore.put("CALLER_PAGE_NAME", this.callerPageName);
			new AccountDetailNavigator(new WeakReference<>(this)).completeTransaction(null, RowTypeConstants.redeemPromotionCodeSecure, promotionInput, null, false, null);
		}
	}

	@Override
	public boolean requiresSession() {
		// Always returns true, so the page needs an active session in both public and signed-in
		// mode.
		return true;
	}

}
