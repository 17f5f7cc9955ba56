/*
 * Drives the second step of a stock account opening form. Here the user chooses whether to get
 * emailed documents, which ones and to which saved address, and submit sends that as step-3 input
 * to one of three service routes. Saved step-2 output fills step2Output, which createContentView
 * and loadEmailSelection turn into a radio group, a checkbox group and an address picker. The
 * listeners store their choices in emailPreference and the two request flags, and onSubmit reads
 * these together with the selector's data object. While the screen stays open, onRestart refreshes
 * the mandatory-document flag and onActivityResult refreshes the email list.
 */
package com.solrotro.activity.stockactivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.StockAccountOpeningConfirmMobileInput;
import com.solrotro.input.stockactivities.StockAccountOpeningStep3MobileInput;
import com.solrotro.output.stockactivities.StockAccountOpeningCustomOutput;
import com.solrotro.output.stockactivities.StockAccountOpeningStep1MobileOutput;
import com.solrotro.output.stockactivities.StockAccountOpeningStep2MobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionManager;
import app.core.SessionStore;
import o.StockAccountOpeningStep1Request;

public class StockAccountOpeningStep2Activity extends BaseTransactionActivity {

	private LinearLayout contentLayout;

	private ViewGroup rootView;

	/**
	 * Server data for this step: the email preference options, the document choices, the saved
	 * email list, and the mandatory-document and conformity-warning flags that pick the submit
	 * route.
	 */
	private StockAccountOpeningStep2MobileOutput step2Output;

	/**
	 * Set only by the checkbox tagged checkbox1 and sent as the daily-email request; false until
	 * that box is checked.
	 */
	private boolean dailyEmailRequested;

	/**
	 * Set only by the checkbox tagged checkbox0 and sent as the monthly-email request.
	 */
	boolean monthlyEmailRequested;

	SelectorView emailSelectionView;

	RadioButtonView emailRadioButtonView;

	CheckboxMultipleSelectionView documentChoiceCheckbox;

	/**
	 * displayValue of the chosen email-preference entry; onSubmit treats only "Y" as wanting
	 * email, so the null value before any radio choice means no email.
	 */
	String emailPreference;

	/**
	 * Picker over the email list, rebuilt on each loadEmailSelection call; its selectedIndex, -1
	 * for none, decides whether the selector is pre-filled.
	 */
	private ComboPickerDialog emailSelectionController;

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_STOCK_ACCOUNT_OPENING;
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean c) {
		super.applySavedData(baseOutputBean, c);
		// createContentView and loadEmailSelection read step2Output directly, so this cast must run
		// before the view is built. Any other output type throws ClassCastException here.
		step2Output = (StockAccountOpeningStep2MobileOutput) baseOutputBean;
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-checks whether the mandatory documents are still missing
		new ServiceLauncher(new WeakReference<>(this)).launch(null,
				new StockAccountOpeningStep1Request(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(BaseOutputBean baseOutputBean) {
						StockAccountOpeningStep1MobileOutput result = (StockAccountOpeningStep1MobileOutput) baseOutputBean;
						// Only the mandatory-document flag is refreshed. The view is not rebuilt,
						// so the flag matters only at the branch in onSubmit.
						step2Output
								.setMandatoryDocumentMissing(result
										.isOpenDocumentUpdate());
					}
				}, null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(
				R.layout.activity_stock_account_opening_step2, null);
		emailSelectionView = rootView.findViewById(R.id.emailSelectionView);
		documentChoiceCheckbox = rootView.findViewById(R.id.documentChoiceMultipleCheckbox);
		emailRadioButtonView = rootView.findViewById(R.id.emailRadioButtonView);
		contentLayout = rootView.findViewById(R.id.contentLayout);
		emailRadioButtonView.required = true;
		// The radio options follow getEmailPreferences in list order, so the tags radio0 and
		// radio1 below map to entries 0 and 1 of that same list.
		emailRadioButtonView.setDataObject(ComboItemMapper.toComboItems(step2Output.getEmailPreferences()));
		emailRadioButtonView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(radioGroup,checkedId);
				emailRadioButtonView.validate();
				View radioButton = radioGroup.findViewById(checkedId);
				// Choosing radio0 shows the document checkboxes and the address picker, and radio1
				// hides them; for example, if entry 0 has displayValue "Y", picking radio0 makes
				// onSubmit send emailRequested true.
				if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio0")) {
					emailPreference = ((ComboOutputData) step2Output.getEmailPreferences().get(0)).displayValue;
					documentChoiceCheckbox.setVisibility(View.VISIBLE);
					emailSelectionView.setVisibility(View.VISIBLE);
				} else if (((String)AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio1")) {
					emailPreference = ((ComboOutputData) step2Output.getEmailPreferences().get(1)).displayValue;
					documentChoiceCheckbox.setVisibility(View.GONE);
					emailSelectionView.setVisibility(View.GONE);
				}
			}
		});
		documentChoiceCheckbox.required = true;
		documentChoiceCheckbox.setDataObject(ComboItemMapper.toComboItems(step2Output.getDocumentChoiceOptions()));
		documentChoiceCheckbox.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				AppConnectInternal.collectOnCheckedChangeEvents(buttonView,isChecked);
				// Tag checkbox0 maps to the monthly flag and checkbox1 to the daily flag; a box
				// with any other tag changes neither flag.
				if ("checkbox0".equals(buttonView.getTag())) {
					monthlyEmailRequested = isChecked;
				} else if ("checkbox1".equals(buttonView.getTag())) {
			        dailyEmailRequested = isChecked;
				}
			}
		});
		loadEmailSelection();
		return rootView;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return super.getContentConfig();
	}

	private void loadEmailSelection() {
		emailSelectionView.setDataSource(step2Output.getEmailList());
		emailSelectionController = new ComboPickerDialog(this, step2Output.getEmailList());
		emailSelectionController.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public final void onItemSelected(int index, Object item) {
				clearContentFocus();
				ComboOutputData selectedItem = (ComboOutputData) item;
				// Marks as selected every entry whose displayValue equals the pick and clears the
				// rest, so two entries with the same value would both be marked.
				List<ComboOutputData> validBenficiaryList = (List<ComboOutputData>) emailSelectionView.getDataSource();
				for (ComboOutputData data : validBenficiaryList) {
					data.setSelected(data.displayValue.equals(selectedItem.displayValue));
				}
				emailSelectionView.setValueText(selectedItem.displayName);
				emailSelectionView.setDataObject(selectedItem);
			}

		});
		// Pre-fills the selector only when the new picker already reports a selected index; -1
		// leaves the selector empty.
		ComboOutputData itemData = (ComboOutputData) (emailSelectionController.selectedIndex != -1
				? emailSelectionController.items.get(emailSelectionController.selectedIndex) : null);
		if (itemData != null) {
			emailSelectionView.setDataObject(itemData);
			emailSelectionView.setValueText(itemData.displayName);
		}
		final StockAccountOpeningStep2Activity activity = this;
		emailSelectionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				clearContentFocus();
				// With a null or empty list, a non-corporate user is offered a dialog to add an
				// address and a corporate user only sees an error; the picker opens only when the
				// list has entries.
				if (step2Output.getEmailList() == null || step2Output.getEmailList().size() == 0) {
					if(!SessionManager.getInstance().currentUserInfo.corporate){
						final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning), getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                                getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel));
						Bundle args = dialog.getArguments();
						if(args != null) {
							args.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}
						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public void onButtonClick(int action) {
								if (action == Dialog.BUTTON_POSITIVE) {
									// The positive button opens the flow for adding an email
									// address; any other button only dismisses the dialog.
									new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
								} else {
									dialog.dismiss();
								}
							}
						};
						if (activity != null) {
							dialog.show(activity.getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
						}
					}else{
						String erroDescription = getResources().getString(R.string.err_no_email_address);
						ErrorOutput errorOutput = new ErrorOutput();
						errorOutput.setExceptionInfo(erroDescription);
						showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					}
				}   else if(activityStatus != ActivityStatus.STOPPED) {
						rootView.clearFocus();
						emailSelectionController.show();
				}

			}
		});
		// A single saved address is selected at once, with selectedIndex set to 0 so the picker
		// and the selector agree; with two or more entries the user must pick.
		if(step2Output.getEmailList() != null &&  step2Output.getEmailList().size() == 1) {
			emailSelectionView.setDataObject(step2Output.getEmailList().get(0));
			emailSelectionController.selectedIndex = 0;
			emailSelectionView.setValueText(((ComboOutputData) step2Output.getEmailList().get(0)).displayName);
		}
	}

	@Override
	public void onActivityResult ( final int requestCode, final int resultCode, final Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// On request 95, the updated list is read from SessionStore under the key
				// below. Rerunning loadEmailSelection rebuilds the controller and the listeners
				// for that list.
				case 95: {
					String key = "INSTANT_NEW_EMAIL_OUTPUT_OP_TAG";
					InstantNewEmailAddressMobileOutput instantNewEmailAddressMobileOutput = (InstantNewEmailAddressMobileOutput) SessionStore.get(key);
					// If the new list holds exactly one address, the rerun below selects it
					// automatically.
					step2Output.setEmailList(instantNewEmailAddressMobileOutput.mailList);
					loadEmailSelection();
					break;
				}
			}
		}
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();
		// The address comes from the selector's data object, which a pick, a pre-filled index or
		// the single-entry case sets; with none of these, selectedEmail is null.
		ComboOutputData emailSelectedItem = (ComboOutputData)emailSelectionView.getDataObject();
		String selectedEmail = emailSelectedItem != null ? emailSelectedItem.displayValue : null;
		StockAccountOpeningStep3MobileInput input = new StockAccountOpeningStep3MobileInput();
		input.setEmailRequested("Y".equals(emailPreference));
		input.setDailyEmailRequested(dailyEmailRequested);
		input.setMonthlyEmailRequested(monthlyEmailRequested);
		input.setEmail(selectedEmail);
		// Missing mandatory documents send the plain step-3 input to the step3 route. Otherwise
		// the input is wrapped in a confirm input, and the conformity-warning flag chooses the
		// step5 route over the confirm route.
		if (step2Output.isMandatoryDocumentMissing()) {
			StockAccountOpeningCustomOutput output = new StockAccountOpeningCustomOutput();
			output.setStage(StockAccountOpeningCustomOutput.Stage.STEP2);
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3", input, output);
		} else {
			StockAccountOpeningConfirmMobileInput inputConfirm = new StockAccountOpeningConfirmMobileInput();
			// Both later routes get the same wrapper with irregularAccess true and an output
			// marked STEP2 with its conformity warning set, whatever the server flag says.
			inputConfirm.setIrregularAccess(true);
			inputConfirm.setStockAccountOpeningStep3MobileInput(input);
			StockAccountOpeningCustomOutput output = new StockAccountOpeningCustomOutput();
			output.setConformityWarning(true);
			output.setStage(StockAccountOpeningCustomOutput.Stage.STEP2);
			if (step2Output.isConformityWarning()) {
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5", inputConfirm, output);
			} else {
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/stock/stockaccountopening/step1/step2/step3/step4/step5/confirm", inputConfirm, output);
			}
		}
	}
}
