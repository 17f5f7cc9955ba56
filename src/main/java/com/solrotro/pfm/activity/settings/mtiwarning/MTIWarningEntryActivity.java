/*
 * Builds and submits a form of transfer types, an amount and alert channels (phone, email), then
 * sends it to a confirm service. applySavedData must run before createContentView, because the
 * view setup reads mobileOutput and entryAvailable. Ticking a channel checkbox shows a phone or
 * email selector, and the picker dialogs keep each ComboOutputData selectedItem flag in step with
 * the selector's data object. onSubmit turns the current selections into an MTIConfirmMobileInput
 * and launches the new-entry service when entryAvailable is true, else the update service. On
 * success it opens the matching confirm screen. A RESULT_OK return for request 95 reloads the
 * email list from SessionStore and rebuilds the email selector.
 */
package com.solrotro.pfm.activity.settings.mtiwarning;

import app.core.IntValued;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.settings.mtiwarning.MTIConfirmMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.settings.mtiwarning.MTIConfirmMobileOutput;
import com.solrotro.pfm.output.settings.mtiwarning.MTIWarningEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboItemMapper;
import app.core.ValueRangeValidator;
import app.core.EnabledChoiceValidator;
import app.core.SessionManager;
import app.core.RowTypeConstants;
import app.core.NumberFormatter;
import app.core.MaxValueValidator;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.ComboPickerDialog;
import app.core.MTIWarningUpdateConfirmService;
import app.core.MTIWarningNewEntryConfirmService;

public class MTIWarningEntryActivity extends BaseTransactionEntryActivity {

	/**
	 * Used as the fragment tag for both the missing-phone dialog and the missing-email dialog.
	 */
	public static String			NO_EMAIL_ERROR_DIALOG_TAG	= "NO_EMAIL_ERROR_DIALOG";

	/*
	 * Mobile Output of the Service
	 */
	MTIWarningEntryMobileOutput		mobileOutput;

	ViewGroup						rootView;
	CheckboxMultipleSelectionView	transferTypeSelector;
	AmountView						amountView;
	CheckboxMultipleSelectionView	alertTypeSelector;
	PrefilledSimpleViewWithHeader	phoneNotFoundLabel;
	private PrefilledSimpleViewWithHeader	emailNotFoundLabel;
	SelectorView					phoneSelector, emailSelector;
	/**
	 * Set by the alert channel checkbox listener and by the initial state in createContentView;
	 * onSubmit reads a phone or email selector only while the matching flag is true.
	 */
	private boolean					phoneChecked	= false;
	boolean							emailChecked	= false;
	private boolean					phoneFallback	= false;
	private boolean					emailFallback	= false;

	/**
	 * Copied from the service output; true sends onSubmit to the new-entry confirm service and
	 * skips the current-limit validator on the amount.
	 */
	boolean							entryAvailable;

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean nextInput) {
		// Stores the output that every later step reads, so it has to be called before
		// createContentView.
		super.applySavedData(output, nextInput);

		mobileOutput = (MTIWarningEntryMobileOutput) output;
		entryAvailable = mobileOutput.isEntryAvailable();

	}

	@Override
	public final IntValued getHowToType() {

		return HowToType.HOW_TO_TYPE_MTI_WARNING;
	}

	@Override
	public final View createContentView() {
		// Inflated without a parent; the returned view becomes the activity content, and later
		// findViewById calls search inside it.
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_mti_warning_entry, null);

		transferTypeSelector = (CheckboxMultipleSelectionView) rootView.findViewById(R.id.transferTypeSelector);
		transferTypeSelector.required = true;
		transferTypeSelector.setDataObject(ComboItemMapper.toComboItems(mobileOutput.getTransferAlertList()));
		// Looks each checkbox up by displayValue and disables those the service flagged as
		// disabled; the checkboxes stay in the service's list order.
		for (int i = 0; i < mobileOutput.getTransferAlertList().size(); i++) {
			transferTypeSelector.setCheckBoxEnabled(mobileOutput.getTransferAlertList().get(i).displayValue, !mobileOutput.getTransferAlertList().get(i).disabled);
		}

		// Looked up only when not yet set, so an AmountView assigned earlier is kept and gets the
		// validators below.
		if (amountView == null)
			amountView = (AmountView) rootView.findViewById(R.id.amountView);

		// Both limits are formatted with two decimals and thousand separators, so a limit of 1500
		// appears as "1,500.00" in the message.
		String amountMaxMinMsg = String.format(getResources().getString(R.string.err_message_max_min_amount_limit),
				NumberFormatter.format(mobileOutput.getMinLimit(), "###,###,###,###,##0.00"),
				NumberFormatter.format(mobileOutput.getMaxLimit(), "###,###,###,###,##0.00"));
		String amountCurrentMsg = getResources().getString(R.string.err_message_current_amount_limit);

		// A new entry only has to fall within the min/max range; an update must also not exceed
		// the current limit, and both validators share the range message.
		if (entryAvailable) {
			amountView.addValidator(new ValueRangeValidator(mobileOutput.getMinLimit(), mobileOutput.getMaxLimit(), amountMaxMinMsg, amountMaxMinMsg));
		} else {
			amountView.addValidator(new MaxValueValidator(mobileOutput.getCurrentLimit(), amountCurrentMsg));
			amountView.addValidator(new ValueRangeValidator(mobileOutput.getMinLimit(), mobileOutput.getMaxLimit(), amountMaxMinMsg, amountMaxMinMsg));
		}

		// Prefills the amount with the existing limit when the service returned one.
		if (mobileOutput.getCurrentLimit() != null)
			amountView.setAmount(mobileOutput.getCurrentLimit());

		alertTypeSelector = (CheckboxMultipleSelectionView) rootView.findViewById(R.id.alertTypeSelector);
		alertTypeSelector.required = true;
		alertTypeSelector.setDataObject(ComboItemMapper.toComboItems(mobileOutput.getNewsAlertList()));
		// Filled only when entryAvailable is true, with the news alerts the service disabled, and
		// handed to EnabledChoiceValidator together with the "please choose one" message.
		List<ComboItem> disabledList = new ArrayList<>();

		for (int i = 0; i < mobileOutput.getNewsAlertList().size(); i++) {
			alertTypeSelector.setCheckBoxEnabled(mobileOutput.getNewsAlertList().get(i).displayValue, !mobileOutput.getNewsAlertList().get(i).disabled);
			if (entryAvailable && mobileOutput.getNewsAlertList().get(i).disabled) {
				// Copy the disabled alert into a combo item for the validator
				ComboOutputData disabledData = mobileOutput.getNewsAlertList().get(i);
				ComboItem disabledItem;
				// A null entry in the service list still adds a null item, so disabledList keeps
				// one slot per disabled index.
				if (disabledData != null) {
					disabledItem = new ComboItem();
					disabledItem.cssClass = disabledData.cssClass;
					disabledItem.displayName = disabledData.displayName;
					disabledItem.displayValue = disabledData.displayValue;
					disabledItem.labelText = disabledData.labelText;
					disabledItem.longDisplayText = disabledData.longDisplayText;
					disabledItem.selectedItem = disabledData.selectedItem;
				} else {
					disabledItem = null;
				}
				disabledList.add(disabledItem);
			}
		}

		alertTypeSelector.addValidator(new EnabledChoiceValidator(getResources().getString(R.string.please_choose_one), disabledList));

		alertTypeSelector.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				// The event is reported first, then passed to the selector's own handler so its
				// checked state updates before the phone and email branches run.
				AppConnectInternal.collectOnCheckedChangeEvents(arg0, arg1);
				alertTypeSelector.onCheckedChanged(arg0, arg1);

				// The tag "checkbox0" is handled as the phone channel and "checkbox1" as the email
				// channel.
				if ("checkbox0".equals(arg0.getTag())) {
					phoneChecked = arg1;
					if (arg1) {
						// With at least one stored phone a selector is shown; otherwise the single
						// phone number from the output goes into the label, and this branch does
						// not change the label's visibility.
						if (mobileOutput.getCustomerPhoneListOutput() != null && mobileOutput.getCustomerPhoneListOutput().size() != 0) {
							phoneSelector = rootView.findViewById(R.id.phoneSelectorView);
							phoneSelector.setDataSource(mobileOutput.getCustomerPhoneListOutput());
							phoneSelector.setOnClickListener(new View.OnClickListener() {
								@Override
								public final void onClick(View view) {
									AppConnectInternal.collectButtonClickEvent(view);
									clearContentFocus();
									if (mobileOutput.getCustomerPhoneListOutput() != null && mobileOutput.getCustomerPhoneListOutput().size() != 0) {
										// The list is checked again at click time because the
										// selector may be clicked after its data source changes.
										ComboPickerDialog focusedView = MTIWarningEntryActivity.buildFocusedView(MTIWarningEntryActivity.this, phoneSelector);
										if (activityStatus != ActivityStatus.STOPPED)
											focusedView.show();
									} else {
										final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.warning),
												getResources().getString(R.string.err_no_phone_define_phone), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
										dialog.buttonListener = new GTDialog.ButtonListener() {
											@Override
											public final void onButtonClick(int dialogId) {
												dialog.dismiss();
											}
										};
										if (activityStatus != ActivityStatus.STOPPED)
											dialog.show(getSupportFragmentManager(), NO_EMAIL_ERROR_DIALOG_TAG);
									}
								}
							});
							phoneSelector.setVisibility(View.VISIBLE);
						} else {
							phoneNotFoundLabel = rootView.findViewById(R.id.phoneNotFoundLabelView);
							phoneNotFoundLabel.setValueText(mobileOutput.getPhone());
						}
					} else {
						// Unticking only hides the selector; its selected data object stays in
						// place, and onSubmit ignores it because phoneChecked is false.
						if (phoneSelector != null)
							phoneSelector.setVisibility(View.GONE);
					}
				} else if ("checkbox1".equals(arg0.getTag())) {
					emailChecked = arg1;

					if (arg1) {
						setupEmailSelector();
					} else {
						if (emailSelector != null)
							emailSelector.setVisibility(View.GONE);
					}
				}
			}
		});

		// Sets the starting state: with no new entry and a hidden phone value, phone counts as
		// checked and the stored phone is shown; with no hidden value but a phone, the label is
		// shown and phone stays unchecked. The checkbox widgets themselves are not ticked here.
		if (!mobileOutput.isEntryAvailable() && mobileOutput.getHiddenValueTel() != null) {
			phoneChecked = true;
			phoneNotFoundLabel = rootView.findViewById(R.id.phoneNotFoundLabelView);
			phoneNotFoundLabel.setValueText(mobileOutput.getPhone());
			phoneNotFoundLabel.setVisibility(View.VISIBLE);
		} else if (mobileOutput.getHiddenValueTel() == null && mobileOutput.getPhone() != null) {
			phoneFallback = true;
			phoneNotFoundLabel = rootView.findViewById(R.id.phoneNotFoundLabelView);
			phoneNotFoundLabel.setValueText(mobileOutput.getPhone());
			phoneNotFoundLabel.setVisibility(View.VISIBLE);
			phoneChecked = false;
		} else {
			phoneChecked = false;
		}

		// The email label is shown only for the update case with a hidden mail value; otherwise
		// emailChecked is reset.
		if (!mobileOutput.isEntryAvailable() && mobileOutput.getHiddenValueMail() != null) {
			emailNotFoundLabel = rootView.findViewById(R.id.emailNotFoundLabelView);
			emailNotFoundLabel.setValueText(mobileOutput.getEmail());
			emailNotFoundLabel.setVisibility(View.VISIBLE);
		} else {
			emailChecked = false;
		}

		return rootView;
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();

		MTIConfirmMobileInput transferRequest = new MTIConfirmMobileInput();

		transferTypeSelector.getSelectedItems();
		int counter = 0;
		// The array is sized to the number of selected items and filled with their displayValue in
		// selection order, so two ticked types give a two-element array.
		String[] tmpStrArray = new String[transferTypeSelector.getSelectedItems().size()];
		for (ComboItem x_temp : (java.util.List<ComboItem>) transferTypeSelector.getSelectedItems()) {
			tmpStrArray[counter] = x_temp.displayValue;
			counter++;
		}
		transferRequest.setMtType(tmpStrArray);

		alertTypeSelector.getSelectedItems();
		counter = 0;
		tmpStrArray = new String[alertTypeSelector.getSelectedItems().size()];
		for (ComboItem x_temp : (java.util.List<ComboItem>) alertTypeSelector.getSelectedItems()) {
			tmpStrArray[counter] = x_temp.displayValue;
			counter++;
		}

		transferRequest.setMtiWarningChannel(tmpStrArray);
		transferRequest.setAmount(amountView.getAmount());

		// A picked address is sent as a new email only while the email channel is ticked and the
		// selector is visible; otherwise the address already on record is sent as the existing
		// email, when one exists.
		if (emailChecked && emailSelector != null && emailSelector.getVisibility() == View.VISIBLE && emailSelector.getDataObject() != null) {
			transferRequest.setEmail(((ComboOutputData) emailSelector.getDataObject()).displayValue);
		} else {
			if (mobileOutput.getEmail() != null) {
				transferRequest.setExistingEmail(mobileOutput.getEmail());
			}
		}

		// Same rule for the phone, except the on-record phone is sent only when the output also
		// carries a hidden phone value.
		if (phoneChecked && phoneSelector != null && phoneSelector.getVisibility() == View.VISIBLE && phoneSelector.getDataObject() != null) {
			transferRequest.setCellPhone(((ComboOutputData) phoneSelector.getDataObject()).displayValue);
		} else {
			if (mobileOutput.getPhone() != null && mobileOutput.getHiddenValueTel() != null) {
				transferRequest.setPhone(mobileOutput.getPhone());
			}
		}

		// Both paths use the same input and error behaviour and differ only in service and confirm
		// row type; the activity is held through a WeakReference.
		if (entryAvailable) {
			final MTIWarningEntryActivity mainActivity1 = this;
			new AccountDetailNavigator(new WeakReference<>(this)).launch(transferRequest, new MTIWarningNewEntryConfirmService(), new ServiceLauncher.SuccessCallback() {
						@Override
						public final void onSuccess(BaseOutputBean outputBean) {
							MTIConfirmMobileOutput output1 = (MTIConfirmMobileOutput) outputBean;
							new AccountDetailNavigator(new WeakReference<BaseActivity>(mainActivity1)).openTransactionConfirm(RowTypeConstants.mtiWarningNewEntry, output1);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		} else {
			final MTIWarningEntryActivity mainActivity = this;
			new AccountDetailNavigator(new WeakReference<>(this)).launch(transferRequest, new MTIWarningUpdateConfirmService(), new ServiceLauncher.SuccessCallback() {
						@Override
						public final void onSuccess(BaseOutputBean outputBean) {
							MTIConfirmMobileOutput output1 = (MTIConfirmMobileOutput) outputBean;
							new AccountDetailNavigator(new WeakReference<BaseActivity>(mainActivity)).openTransactionConfirm(RowTypeConstants.mtiWarningUpdate, output1);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	/**
	 * Called when the email checkbox is ticked and again after a new address is added; each call
	 * replaces the click listener, shows the selector and reapplies the preselected address.
	 */
	final void setupEmailSelector() {
		emailSelector = rootView.findViewById(R.id.emailSelectorView);
		emailSelector.setDataSource(mobileOutput.getCustomerWebListOutput());
		emailSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				AppConnectInternal.collectButtonClickEvent(view);
				clearContentFocus();
				if (mobileOutput.getCustomerWebListOutput() != null && mobileOutput.getCustomerWebListOutput().size() != 0) {
					ComboPickerDialog focusedView = MTIWarningEntryActivity.buildFocusedView(MTIWarningEntryActivity.this, emailSelector);
					if (activityStatus != ActivityStatus.STOPPED)
						focusedView.show();
				} else {
					// With no stored addresses, non-corporate users get an OK/Cancel dialog that
					// can start the add-email flow, and corporate users get a plain error popup.
					if (!SessionManager.getInstance().currentUserInfo.corporate) {
						final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning),
								getResources().getString(R.string.err_no_email_define_email_card_eextre), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
								GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
						// The flag is added only when the dialog has an arguments bundle to write
						// into.
						if (dialog.getArguments() != null)
							dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public final void onButtonClick(int dialogId) {
								// A dialogId of -1 is treated as the OK button and navigates to
								// the new email address flow; any other id just dismisses the
								// dialog.
								if (dialogId == -1) {
									new AccountDetailNavigator(new WeakReference<>(MTIWarningEntryActivity.this)).launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
								} else {
									dialog.dismiss();
								}
							}
						};
						if (activityStatus != ActivityStatus.STOPPED)
							dialog.show(getSupportFragmentManager(), NO_EMAIL_ERROR_DIALOG_TAG);
					} else {
						String err_mess = getResources().getString(R.string.err_no_email_address);
						ErrorOutput output = new ErrorOutput();
						output.setExceptionInfo(err_mess);
						showErrorDialog(output, ERRORPOPUPCLOSETYPE.DISMISS, null);
					}
				}
			}
		});

		emailSelector.setVisibility(View.VISIBLE);
		preselectItem(emailSelector);
	}

	/**
	 * Walks the data source without breaking, so if several items carry selectedItem the last one
	 * wins; flags at indexes 1 and 3 leave index 3 selected. A null list leaves the selector
	 * untouched.
	 */
	private static void preselectItem(SelectorView emailSelector2) {
		ArrayList<ComboOutputData> dataList = (ArrayList<ComboOutputData>) emailSelector2.getDataSource();
		if (dataList == null)
			return;
		int i = 0;
		for (ComboOutputData comboOutputData : dataList) {
			if (comboOutputData.selectedItem) {
				emailSelector2.setDataObject(comboOutputData);
				emailSelector2.setSelectedIndex(i);
				emailSelector2.setValueText(comboOutputData.displayName);
			}
			i++;
		}
	}

	/**
	 * Builds a picker over the selector's data source, opens it on the first flagged item, and on
	 * a pick moves the selectedItem flag and updates the selector's text and data object.
	 */
	static ComboPickerDialog buildFocusedView(final MTIWarningEntryActivity activity, final SelectorView selector) {
		List<Object> dataSource = (List<Object>) selector.getDataSource();

		ComboPickerDialog focusedView = new ComboPickerDialog(activity, dataSource);

		for (int i = 0; i < dataSource.size(); i++) {
			Object object = dataSource.get(i);
			if (object instanceof ComboOutputData && ((ComboOutputData) object).selectedItem) {
				focusedView.selectedIndex = i;
				break;
			}
		}

		focusedView.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int index, Object focusedObject) {
				if (focusedObject instanceof ComboOutputData) {
					ComboOutputData focusedComboOutputData = (ComboOutputData) focusedObject;

					ComboOutputData selectedItem = (ComboOutputData) selector.getDataObject();
					if (selectedItem != null) {
						// Picking the item already held ends early; comparison trims only the
						// current item's value, so "a@b " matches a pick of "a@b".
						if (selectedItem.displayValue.trim().equals(focusedComboOutputData.displayValue))
							return;
						// Clears the old item's flag so only the new pick stays flagged in the
						// shared list.
						selectedItem.selectedItem = false;
					}
					focusedComboOutputData.selectedItem = true;
					selector.setValueText(focusedComboOutputData.displayName);
					selector.setDataObject(focusedComboOutputData);
				}
			}
		});

		return focusedView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful return for request code 95 is handled; the new address list is read
		// from SessionStore and replaces the customer email list in mobileOutput.
		if ((resultCode == RESULT_OK) && (requestCode == 95)) {

			InstantNewEmailAddressMobileOutput output = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
			List<ComboOutputData> mailList = output.mailList;
			mobileOutput.setCustomerWebListOutput(mailList);

			// When exactly one address comes back it is marked selected, so preselectItem in
			// setupEmailSelector picks it automatically.
			if (mailList != null && mailList.size() == 1) {
				ComboOutputData singleOutput = mailList.get(0);
				singleOutput.setSelected(true);
			}

			setupEmailSelector();
		}
	}

}
