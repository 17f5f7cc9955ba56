/*
 * Asks whether the user claims an exemption after being born in the USA and reports the answer to
 * the backend as a USA tax liability flag. It then opens a follow-up page chosen from that answer
 * and the stored tax residences. applySavedData supplies the FATCA data and the login output that
 * the submit callbacks pass on. The radio listener keeps selectedOption and the visibility of the
 * free-text reason in step. onSubmit sends flag "A" for the first answer and flag "B" with the
 * typed reason for the second. Only a successful call opens the citizenship-abandon page or the
 * declaration form, and a failed call shows an error dialog.
 */
package com.solrotro.pfm.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.input.login.FatcaUSALiabilityProcessInput;
import com.solrotro.pfm.output.FatcaAbandonUSACitizenshipInitializer;
import com.solrotro.pfm.output.FatcaDeclarationFormInitializer;
import com.solrotro.pfm.output.login.FatcaAskForPayingOutput;
import com.solrotro.pfm.output.login.FatcaAskForPayingTaxInfoOutput;
import com.solrotro.pfm.output.login.FatcaUSALiabilityOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.FatcaUSALiabilityProcessMapping;
import app.core.MinLengthValidator;
import core.NavigationTarget;
import app.core.Validator;

public class FatcaBirthPlaceUSAActivity extends BaseTransactionActivity {
	
	private BaseOutputBean externalLoginOutput;
	/**
	 * Holds the user's declared tax residences; its fatcaTaxInfos list decides which declaration
	 * form variant is opened.
	 */
	private FatcaAskForPayingOutput fatcaOutput;
	
	private PrefilledSimpleView bodyTextView;
	private RadioButtonView exemptionRadio;
	SimpleInputView otherReasonInput;
	
	/**
	 * Mirrors the checked radio option; it starts as BIRTH_PLACE_NO because createContentView
	 * preselects the first option.
	 */
	Integer selectedOption;
	
	/**
	 * Values for selectedOption. onSubmit compares them by reference with ==, and selectedOption
	 * is assigned only from these two fields.
	 */
	static Integer BIRTH_PLACE_NO = 0;
	static Integer BIRTH_PLACE_YES = 1;

	@Override
	public final void applySavedData(BaseOutputBean savedDataObject, BaseOutputBean externalLoginOutput) {
		this.fatcaOutput = (FatcaAskForPayingOutput) savedDataObject;
		this.externalLoginOutput = externalLoginOutput;
	}

	@Override
	public final View createContentView() {
		final LinearLayout layout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_fatca_birth_place_usa, layout);
		
		bodyTextView = (PrefilledSimpleView) layout.findViewById(R.id.fatcaBirthPlaceUSABodyTextView);
		exemptionRadio = (RadioButtonView) layout.findViewById(R.id.fatcaBirthPlaceUSAExemptionRadioButtonView);
		otherReasonInput = (SimpleInputView) layout.findViewById(R.id.fatcaBirthPlaceUSAOtherInputView);
		
		// The body text and question label come from string resources; the two answers follow as
		// radio items.
		bodyTextView.setValueText(getResources().getString(R.string.text_appVuArString684));
		
		exemptionRadio.setLabelText(getResources().getString(R.string.text_appVuArString691));
		ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
		ComboItem comboItem = new ComboItem();
		comboItem.setDisplayName(getResources().getString(R.string.text_appVuArString689));
		comboItem.setDisplayValue(getResources().getString(R.string.text_appVuArString689));
		comboItem.setLabelText(getResources().getString(R.string.text_appVuArString689));
		comboItem.setSelectedItem(true);
		comboItems.add(comboItem);
		
		comboItem = new ComboItem();
		comboItem.setDisplayName(getResources().getString(R.string.text_appVuArString690));
		comboItem.setDisplayValue(getResources().getString(R.string.text_appVuArString690));
		comboItem.setLabelText(getResources().getString(R.string.text_appVuArString690));
		comboItems.add(comboItem);
		
		exemptionRadio.setDataObject(comboItems);
		// Selecting index 0 explicitly and setting selectedOption here keeps the field and the
		// radio in agreement before any change event fires.
		exemptionRadio.selectIndex(0);
		selectedOption = BIRTH_PLACE_NO;
		exemptionRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Options are told apart by their tag. The reason input is shown only for the
				// second option, whose text is sent as the exemption description.
				final View checkedRadioButton = group.findViewById(checkedId);
				if(((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio0")){
					selectedOption = BIRTH_PLACE_NO; //NO
					otherReasonInput.setVisibility(View.GONE);
				}else if(((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio1")){
					selectedOption = BIRTH_PLACE_YES; //YES
					otherReasonInput.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// The reason text is limited to 150 characters and must not be empty.
		otherReasonInput.setMaxLength(new BigDecimal(150));
		// Validators are kept in a lazily created list on the view
		Validator requiredCondition = new Validator(getResources().getString(R.string.text_pleaseDefineTheExemption));
		if (otherReasonInput.validators == null) {
			otherReasonInput.validators = new ArrayList<>();
		}
		otherReasonInput.validators.add(requiredCondition);
		
		// A second validator on the same list requires at least 3 characters; for example, "ab"
		// fails it.
		MinLengthValidator lengthValidator = new MinLengthValidator(3, getResources().getString(R.string.text_lessThanDesiredLength));
		if (otherReasonInput.validators == null) {
			otherReasonInput.validators = new ArrayList<>();
		}
		otherReasonInput.validators.add(lengthValidator);

		return layout;
	}
	
	@Override
	protected final void onSubmit() {
		// Both branches under BIRTH_PLACE_NO send the same request and open the same page, so the
		// tax-info check does not change the outcome here.
		if(selectedOption == BIRTH_PLACE_NO){
			if(fatcaOutput != null && fatcaOutput.fatcaTaxInfos != null && fatcaOutput.fatcaTaxInfos.size() > 0){
				final FatcaUSALiabilityProcessInput input = new FatcaUSALiabilityProcessInput();
				// Flag A is sent without setting a description; the reason input is hidden for
				// this answer.
				input.iUsaTaxLiableFlag = "A";
				
				new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new FatcaUSALiabilityProcessMapping(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(final BaseOutputBean result) {
								final FatcaAbandonUSACitizenshipInitializer initializer = new FatcaAbandonUSACitizenshipInitializer();
								initializer.externalLoginOutput = externalLoginOutput;
								// The liability data passed on is rebuilt from the request fields,
								// not read from the service result.
								FatcaUSALiabilityOutput outputx = new FatcaUSALiabilityOutput();
								outputx.IUsaTaxLiabDescr = input.IUsaTaxLiabDescr;
								outputx.iUsaTaxLiableFlag = input.iUsaTaxLiableFlag;
								initializer.fatcaUSALiabilityOutput = outputx;
								// The same URL string serves as the target page and as the key for
								// looking up its request code.
								new AccountDetailNavigator(new WeakReference<BaseActivity>(FatcaBirthPlaceUSAActivity.this)).navigateToPage("cs//login/fatcaAbandonUSACitizenshipUrl",
										fatcaOutput, initializer, NavigationTarget.findRequestCode("cs//login/fatcaAbandonUSACitizenshipUrl"));
							}
						}, new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(final ErrorOutput output) {
								// A failed call shows the error with the CLOSE_PAGE behaviour.
								showErrorDialog(output, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
							}
						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}else{
				// Same request and navigation as the branch above, used when no tax residences are
				// stored or fatcaOutput is null.
				final FatcaUSALiabilityProcessInput input = new FatcaUSALiabilityProcessInput();
				input.iUsaTaxLiableFlag = "A";
				
				new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new FatcaUSALiabilityProcessMapping(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(final BaseOutputBean result) {
								final FatcaAbandonUSACitizenshipInitializer initializer = new FatcaAbandonUSACitizenshipInitializer();
								initializer.externalLoginOutput = externalLoginOutput;
								FatcaUSALiabilityOutput outputx = new FatcaUSALiabilityOutput();
								outputx.IUsaTaxLiabDescr = input.IUsaTaxLiabDescr;
								outputx.iUsaTaxLiableFlag = input.iUsaTaxLiableFlag;
								initializer.fatcaUSALiabilityOutput = outputx;
								new AccountDetailNavigator(new WeakReference<BaseActivity>(FatcaBirthPlaceUSAActivity.this)).navigateToPage("cs//login/fatcaAbandonUSACitizenshipUrl",
										fatcaOutput, initializer, NavigationTarget.findRequestCode("cs//login/fatcaAbandonUSACitizenshipUrl"));
							}
						}, new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(final ErrorOutput output) {
								showErrorDialog(output, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
							}
						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} else if(selectedOption == BIRTH_PLACE_YES){
			// For the second answer, the page type comes from the tax residences. A list with a
			// USA entry gives YesTaxInfosAndYesUSABornAndYesUSATaxInfo, and a non-empty list
			// without one gives the NoUsaTaxInfo variant. A null or empty list gives
			// NoTaxInfosAndUSABornAndOtherReason.
			if(fatcaOutput != null && fatcaOutput.fatcaTaxInfos != null && fatcaOutput.fatcaTaxInfos.size() > 0){
				Boolean isTaxResidence = Boolean.FALSE;
				// Scans until the first entry whose countryCode equals "USA" exactly. For example,
				// codes [DEU, USA] stop at the second entry with isTaxResidence true, while [DEU,
				// FRA] leave it false.
				for(FatcaAskForPayingTaxInfoOutput output : fatcaOutput.fatcaTaxInfos){
					if(output.countryCode.equals("USA")){
						isTaxResidence = Boolean.TRUE;
						break;
					}
				}
				
				if(isTaxResidence){
					final FatcaUSALiabilityProcessInput input = new FatcaUSALiabilityProcessInput();
					// Flag B carries the typed exemption text as its description, read when the
					// request is built.
					input.iUsaTaxLiableFlag = "B";
					input.IUsaTaxLiabDescr = otherReasonInput.getValue();
					
					new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new FatcaUSALiabilityProcessMapping(),
							new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(final BaseOutputBean result) {
									FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
									initializer.fatcaOutput = fatcaOutput;
									initializer.externalLoginOutput = externalLoginOutput;
									initializer.reasonCode = "B";
									// The description is read from the input again when the call
									// succeeds, not copied from the request.
									initializer.reasonDescr = otherReasonInput.getValue();
									// This page type tells the declaration form that tax
									// residences exist and that one of them is the USA.
									initializer.pageType = FatcaDeclarationFormActivity.PageType.YesTaxInfosAndYesUSABornAndYesUSATaxInfo.getValue();
									// launchPage gets an empty BaseGsonInput; the data for the
									// form travels in the initializer.
									new AccountDetailNavigator(new WeakReference<BaseActivity>(FatcaBirthPlaceUSAActivity.this)).launchPage("cs//login/fatcaDeclarationFormUrl", new BaseGsonInput(), initializer);
								}
							}, new ServiceLauncher.ErrorCallback() {
								@Override
								public void onError(final ErrorOutput output) {
									showErrorDialog(output, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
								}
							}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}else{
					// Same flag B request as the USA-residence branch; only the page type set on
					// success differs.
					final FatcaUSALiabilityProcessInput input = new FatcaUSALiabilityProcessInput();
					input.iUsaTaxLiableFlag = "B";
					input.IUsaTaxLiabDescr = otherReasonInput.getValue();
					
					new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new FatcaUSALiabilityProcessMapping(),
							new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(final BaseOutputBean result) {
									FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
									initializer.fatcaOutput = fatcaOutput;
									initializer.externalLoginOutput = externalLoginOutput;
									initializer.reasonCode = "B";
									initializer.reasonDescr = otherReasonInput.getValue();
									// Tax residences exist, but none has the country code USA.
									initializer.pageType = FatcaDeclarationFormActivity.PageType.YesTaxInfosAndYesUSABornAndNoUsaTaxInfo.getValue();
									new AccountDetailNavigator(new WeakReference<BaseActivity>(FatcaBirthPlaceUSAActivity.this)).launchPage("cs//login/fatcaDeclarationFormUrl", new BaseGsonInput(), initializer);
								}
							}, new ServiceLauncher.ErrorCallback() {
								@Override
								public void onError(final ErrorOutput output) {
									showErrorDialog(output, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
								}
							}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}else{
				// No tax residences are stored, or fatcaOutput is null; the request is the same
				// flag B call.
				final FatcaUSALiabilityProcessInput input = new FatcaUSALiabilityProcessInput();
				input.iUsaTaxLiableFlag = "B";
				input.IUsaTaxLiabDescr = otherReasonInput.getValue();
				
				new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new FatcaUSALiabilityProcessMapping(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(final BaseOutputBean result) {
								FatcaDeclarationFormInitializer initializer = new FatcaDeclarationFormInitializer();
								initializer.fatcaOutput = fatcaOutput;
								initializer.externalLoginOutput = externalLoginOutput;
								initializer.reasonCode = "B";
								initializer.reasonDescr = otherReasonInput.getValue();
								// Page type for a USA birth with an exemption reason and no
								// declared tax residences.
								initializer.pageType = FatcaDeclarationFormActivity.PageType.NoTaxInfosAndUSABornAndOtherReason.getValue();
								new AccountDetailNavigator(new WeakReference<BaseActivity>(FatcaBirthPlaceUSAActivity.this)).launchPage("cs//login/fatcaDeclarationFormUrl", new BaseGsonInput(), initializer);
							}
						}, new ServiceLauncher.ErrorCallback() {
							@Override
							public void onError(final ErrorOutput output) {
								showErrorDialog(output, ERRORPOPUPCLOSETYPE.CLOSE_PAGE, null);
							}
						}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

}
