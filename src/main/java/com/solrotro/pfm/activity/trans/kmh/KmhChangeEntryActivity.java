/*
 * Drives the entry form for a KMH change, from the restored entry output to the launch of the
 * confirm service. applySavedData must run first, since every other method reads entryOutput.
 * createContentView builds the account area, the statement sending checkboxes and the optional
 * approval checkbox. The checkbox listener keeps emailChecked, addressChecked and selectedAddress
 * in step with the e-mail and address selectors. On submit, a chosen but incomplete address is
 * first sent to the address update service; otherwise a confirm input is built and, on success,
 * the confirm screen opens. onActivityResult takes picker and add/update results back from
 * SessionStore and rebuilds the matching selector, and after an address update it resumes submit.
 */
package com.solrotro.pfm.activity.trans.kmh;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantAddressUpdatePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantAddressUpdateEntryMobileInput;
import com.solrotro.pfm.input.kmh.KmhChangeConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantAddressUpdateMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.kmh.KmhChangeConfirmMobileOutput;
import com.solrotro.pfm.output.kmh.KmhChangeEntryMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.CardSelectionKeys;
import app.core.ActivityHelper;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.KmhChangeConfirmMobileBinding;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class KmhChangeEntryActivity extends BaseTransactionEntryActivity {

	/**
	 * Root of the inflated form; its views are looked up through it, and its focus is cleared
	 * before the mail picker opens.
	 */
	LinearLayout contentLayout;
	private CheckboxMultipleSelectionView statementSendingTypeSelector;
	private AccountSelectorView accountSelector;
	private PrefilledSimpleViewWithHeader prefilledAccountView;
	private CheckBoxErrorView limitUsageApprovalCheckbox;
	private SelectorView emailListSelector;
	private SelectorView addressSelector;
	/**
	 * Address sent with the request: taken from the item flagged selected or from the picker
	 * result, and set to null when postal delivery is unchecked.
	 */
	private CustomerAddressMobileOutput selectedAddress;

	/**
	 * Set only in applySavedData and read by nearly every method, so it must be assigned before
	 * createContentView runs.
	 */
	private KmhChangeEntryMobileOutput entryOutput;
	/**
	 * Mirrors the "EPOSTA" checkbox and changes only through the sending type listener; submit
	 * sends a mail only while it is true.
	 */
	private boolean emailChecked;
	/**
	 * Mirrors the "POSTA" checkbox; onSubmit passes it to submit to decide whether the address
	 * completeness check runs.
	 */
	private boolean addressChecked;

	/**
	 * Rebuilt on every setupEmailSelector call, so the latest mail list always backs the picker.
	 */
	private ComboPickerDialog mailAdapter;

	@Override
	public final void applySavedData(final BaseOutputBean savedInitialData, final BaseOutputBean savedCustomArgs) {
		// Cast without a check; saved data of another type throws ClassCastException here.
		this.entryOutput = (KmhChangeEntryMobileOutput) savedInitialData;
	}

	@Override
	public final String getDefaultTitle() {
		if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
			return getResources().getString(R.string.change_timed_KMH);
		}
		return getResources().getString(R.string.change_KMH_allowance);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeKmhChange;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// Both branches use the same flag and icon and differ only in the empty-state message for
		// corporate users.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.corporate_all_accounts_empty,
					R.drawable.empty_account, true);
		} else {
			return new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.all_accounts_empty,
					R.drawable.empty_account, true);
		}
	}

	@Override
	public final View createContentView() {

		// The layout is inflated into a fresh LinearLayout, and that container is the view handed
		// back to the base class.
		contentLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_kmh_change_entry, contentLayout);

		prefilledAccountView = (PrefilledSimpleViewWithHeader) contentLayout
				.findViewById(R.id.kmh_change_account_prefilled_simple_control_with_header);
		accountSelector = (AccountSelectorView) contentLayout.findViewById(R.id.kmh_change_accountselector);
		statementSendingTypeSelector = (CheckboxMultipleSelectionView) contentLayout.findViewById(R.id.kmh_change_statement_sending_type_selector);
		emailListSelector = (SelectorView) contentLayout.findViewById(R.id.kmh_change_email_list_selector);
		addressSelector = (SelectorView) contentLayout.findViewById(R.id.kmh_change_address_selection);
		this.limitUsageApprovalCheckbox = (CheckBoxErrorView)contentLayout.findViewById(R.id.kmh_change_limit_usage_approval_checkbox);

		// Exactly one of the two account views is made visible, and submit checks the same flag to
		// decide whether to read accountSelector.
		if (entryOutput.prefilledAccountVisible) {
			// account is prefilled, so entry output contains a summary text
			// for account
			prefilledAccountView.setValueText(entryOutput.prefilledAccountText);
			prefilledAccountView.setHeaderText(getResources().getString(R.string.ACCOUNT));
			prefilledAccountView.setVisibility(View.VISIBLE);
			prefilledAccountView.setSingleLine(false);
		} else {
			// account should be able to be selected
			accountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.kmhChange);
			accountSelector.setLabelText(getResources().getString(R.string.ACCOUNT));
			accountSelector.setVisibility(View.VISIBLE);
		}

		// sending type selector with entry output properties
		setupSendingTypes();
		
		//setup KMH usage approval checkbox
		if (entryOutput.showLimitUsageApprovalCheckbox)
		{
			// The checkbox stays hidden unless the flag is set, and submit reads its state under
			// the same flag.
			limitUsageApprovalCheckbox.setVisibility(View.VISIBLE);
			limitUsageApprovalCheckbox.setText(entryOutput.limitUsageApprovalCheckboxText);
			limitUsageApprovalCheckbox.setChecked(entryOutput.limitUsageApprovalCheckInitially);
		}

		// default selections of checkboxes
		if (entryOutput.checkedEmail) {
			// The keys "EPOSTA" and "POSTA" must match the displayValue checks in the sending type
			// listener; the listener is attached first in setupSendingTypes.
			statementSendingTypeSelector.setChecked("EPOSTA", true);
		}
		if (entryOutput.checkedAddress) {
			statementSendingTypeSelector.setChecked("POSTA", true);
		}
		return contentLayout;
	}

	@Override
	protected final void onSubmit() {
		// The base class handling runs before this activity builds its request.
		super.onSubmit();
		submit(addressChecked);
	}

	/**
	 * checkAddress is false only when resuming after an address update, so the updated address
	 * goes straight to confirm instead of being checked again.
	 */
	private void submit(boolean checkAddress) {

		// custom operation is launched for address incomplete change
		if (checkAddress && isAddressIncomplete()) {
			InstantAddressUpdateEntryMobileInput input = new InstantAddressUpdateEntryMobileInput();
			input.address = selectedAddress.itemValue;

			// The address is passed both as the update input and as page arguments holding its
			// value before the update.
			InstantAddressUpdatePageOutput customArgs = new InstantAddressUpdatePageOutput();
			customArgs.addressBeforeUpdateItemValue = selectedAddress.itemValue;

			AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(this));
			launcher.launchServiceAndFinish("cs//instant/address/update", input, customArgs);

			// otherwise -> confirm
		} else {
			KmhChangeConfirmMobileInput input = new KmhChangeConfirmMobileInput();

			// With a prefilled account, input.account is left unset and only the summary text was
			// shown.
			if (!entryOutput.prefilledAccountVisible) {
				input.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
			}
			// A mail is sent only when e-mail is checked and the selector holds an item with a
			// non-empty displayValue; the value sent is displayValue, while the selector shows
			// displayName.
			if (this.emailChecked && emailListSelector.getDataObject() != null && ((ComboOutputData)emailListSelector.getDataObject()).displayValue != null && !((ComboOutputData)emailListSelector.getDataObject()).displayValue.isEmpty()) {
				input.mail = ((ComboOutputData) emailListSelector.getDataObject()).displayValue;
			}
			if (addressChecked && this.selectedAddress != null) {
				input.address = this.selectedAddress.itemValue;
			}
			
			if (entryOutput.showLimitUsageApprovalCheckbox)
			{
				// Read from the checkbox's inner CheckBox, and only when the checkbox was shown.
				input.limitUsageApproved = this.limitUsageApprovalCheckbox.checkBox.isChecked();
			}

			AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(this));
			// On success the output is cast to KmhChangeConfirmMobileOutput and the confirm screen
			// opens with row type kmhChange; a new navigator is built inside the callback for that
			// step.
			launcher.launch(input, new KmhChangeConfirmMobileBinding(),
					new ServiceLauncher.SuccessCallback() {
						@Override
						public final void onSuccess(BaseOutputBean successOutput) {
							KmhChangeConfirmMobileOutput output = (KmhChangeConfirmMobileOutput) successOutput;
							AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<Activity>(
									KmhChangeEntryActivity.this));
							launcher.openTransactionConfirm(RowTypeConstants.kmhChange, output);
						}

					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	/**
	 * The country code chooses the rule: null or empty is incomplete at once; "90" needs a
	 * non-zero cityCodeNum and a district name; any other code needs city and district names. All
	 * then need address, zipCode and propertyType. Example: country "90", cityCodeNum 34, district
	 * set, address set, zipCode "" gives true because of the zip code.
	 */
	private boolean isAddressIncomplete() {
		if (this.selectedAddress.countryCode == null || this.selectedAddress.countryCode.equals("")) {
			return true;
		} else if (this.selectedAddress.countryCode.equals("90")) {
			if (this.selectedAddress.cityCodeNum.equals(BigDecimal.ZERO) || this.selectedAddress.districtName == null
					|| this.selectedAddress.districtName.equals("")) {
				return true;
			}
		} else {
			if (this.selectedAddress.cityName == null || this.selectedAddress.cityName.equals("")
					|| this.selectedAddress.districtName == null || this.selectedAddress.districtName.equals("")) {
				return true;
			}
		}
		return this.selectedAddress.address == null || this.selectedAddress.address.equals("")
				|| this.selectedAddress.zipCode == null || this.selectedAddress.zipCode.equals("")
				|| this.selectedAddress.propertyType == null || this.selectedAddress.propertyType.equals("");
	}

	private void setupSendingTypes() {
		// Each ComboOutputData is copied into a ComboItem with only displayName and displayValue,
		// the form the checkbox view takes.
		ArrayList<ComboItem> statementSendingTypes = new ArrayList<ComboItem>();
		for (ComboOutputData comboItemData : this.entryOutput.statementSendingTypeList) {
			ComboItem comboItem = new ComboItem();
			comboItem.displayName = comboItemData.displayName;
			comboItem.displayValue = comboItemData.displayValue;
			statementSendingTypes.add(comboItem);
		}

		statementSendingTypeSelector.setDataObject(statementSendingTypes);
		// Marked required, and validate runs after every toggle so the required error shows or
		// clears at once.
		statementSendingTypeSelector.required = true;
		statementSendingTypeSelector.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Forwarded to the view's own handler first, so its check state is updated before
				// the item is looked up and validate runs.
				statementSendingTypeSelector.onCheckedChanged(buttonView, isChecked);
				ComboItem comboItem = statementSendingTypeSelector.getItemForButton(buttonView);
				if (comboItem.displayValue.equals("EPOSTA")) {
					emailChecked = isChecked;
					if (emailChecked) {
						setupEmailSelector();
						// The selector is rebuilt from mailList each time, and the last item
						// flagged selectedItem becomes the default.
						selectDefaultItem(emailListSelector);
					} else {
						emailListSelector.setVisibility(View.GONE);
					}
				} else if (comboItem.displayValue.equals("POSTA")) {
					addressChecked = isChecked;
					if (addressChecked) {
						setupAddressSelector();
					} else {
						addressSelector.setVisibility(View.GONE);
						// Clearing the address keeps submit from sending an address the user has
						// unchecked.
						selectedAddress = null;
					}
				}
				statementSendingTypeSelector.validate();
			}
		});
	}

	private void setupEmailSelector() {
		// Raw list captured by the click listener; the same list backs both the selector and the
		// picker dialog.
		final List dataSource = entryOutput.mailList;

		emailListSelector.setVisibility(View.VISIBLE);

		emailListSelector.setDataSource(dataSource);

		mailAdapter = new ComboPickerDialog(this, dataSource);
		mailAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int position, Object item) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				ComboOutputData value = (ComboOutputData) item;

				// Shows displayName but stores the whole item; submit later reads its
				// displayValue.
				emailListSelector.setValueText(value.displayName);
				emailListSelector.setDataObject(value);
			}
		});

		emailListSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				// With no mails, retail users get a yes/no dialog offering to add an e-mail and
				// corporate users get an error dialog; in both cases the picker is not opened.
				if (dataSource == null || dataSource.size() == 0) {
					if (!SessionManager.getInstance().currentUserInfo.corporate) {
						String message = getResources().getString(R.string.newEmailMessage);
						String yes = getResources().getString(R.string.YES);
						String notYes = getResources().getString(R.string.NO);

						final GTDialog dialog = GTDialog.newInstanceWithButtons(
								getResources().getString(R.string.warning), message,
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
								yes, notYes);

						if (dialog.getArguments() != null) {
							dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}

						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public final void onButtonClick(int buttonID) {
								switch (buttonID) {
								case DialogInterface.BUTTON_POSITIVE: {

									AccountDetailNavigator launcher = new AccountDetailNavigator(
											new WeakReference<Activity>(KmhChangeEntryActivity.this));
									// The return skips the dismiss call below, so on the positive
									// button this listener does not dismiss the dialog.
									launcher.launchServiceOrNavigate("cs//instant/emailAddress/new", null, false);
									return;
								}
								case DialogInterface.BUTTON_NEGATIVE:
								default:
									break;
								}
								dialog.dismiss();
							}
						};

						try {
							// Any failure to show the dialog is swallowed, and the click handler
							// returns either way.
							dialog.show(getSupportFragmentManager(), "CONFIRM_RECEIPT_ERROR_DIALOG");
						} catch (Throwable ex) {
						}
						return;
					} else {
						String errorMessage = getResources().getString(R.string.corporate_add_new_email_in_branch);
						ErrorOutput errorOutput = new ErrorOutput();
						errorOutput.setExceptionInfo(errorMessage);
						showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
						return;
					}
				}

				// The picker opens only while the activity is not stopped.
				if (activityStatus != ActivityStatus.STOPPED) {
					contentLayout.clearFocus();

					mailAdapter.show();
				}
			}
		});

	}

	private void setupAddressSelector() {
		addressSelector.setVisibility(View.VISIBLE);
		// The data source is set even when it is empty or null, so the selector always reflects
		// the current entry output.
		addressSelector.setDataSource(this.entryOutput.addressList);

		// With no addresses, a click shows a dialog instead of a list: corporate users get a
		// single-button notice, and retail users get a yes/no dialog whose positive button opens
		// the new address service.
		if (this.entryOutput.addressList == null || this.entryOutput.addressList.size() <= 0) {
			addressSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					if (SessionManager.getInstance().currentUserInfo.corporate) {
						String message = getResources().getString(R.string.no_registered_customer_address_corporate);

						final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.warning),
								message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
						if (dialog.getArguments() != null) {
							dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}

						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public final void onButtonClick(int buttonID) {
								dialog.dismiss();
							}
						};

						try {
							dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
						} catch (Throwable ex) {
						}
					} else {
						String message = getResources().getString(R.string.no_registered_customer_address_retail);
						String yes = getResources().getString(R.string.YES);
						String notYes = getResources().getString(R.string.NO);

						final GTDialog dialog = GTDialog.newInstanceWithButtons(
								getResources().getString(R.string.warning), message,
								GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
								yes, notYes);
						if (dialog.getArguments() != null) {
							dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
						}

						dialog.buttonListener = new GTDialog.ButtonListener() {
							@Override
							public final void onButtonClick(int buttonID) {
								switch (buttonID) {
								case DialogInterface.BUTTON_POSITIVE: {
									AccountDetailNavigator launcher = new AccountDetailNavigator(
											new WeakReference<Activity>(KmhChangeEntryActivity.this));
									launcher.launchServiceOrNavigate("cs//instant/address/new", null, true);
									return;
								}
								case DialogInterface.BUTTON_NEGATIVE:
								default:
									break;
								}
								dialog.dismiss();
							}
						};

						try {
							dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
						} catch (Throwable ex) {
						}
					}
				}
			});
		} else {
			// No break, so the last flagged item wins; with none flagged, selectedAddress keeps
			// whatever value it had before.
			for (int i = 0; i < this.entryOutput.addressList.size(); i++) {
				CustomerAddressMobileOutput item = this.entryOutput.addressList.get(i);
				if (item.selected) {
					selectedAddress = item;
				}
			}
			BaseRecyclerViewAdapter.ListContainerModel dataSourceModel = new BaseRecyclerViewAdapter.ListContainerModel(false,
					"", this.entryOutput.addressList, "");

			// Opens the address picker list as the customer address selection type; its result
			// returns through onActivityResult.
			ActivityHelper.populateSelector(this, addressSelector, RowTypeConstants.mtvTax,
					CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), dataSourceModel,
					"cs//applications/kmhchangeentry/addressSelection");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are ignored, so cancelling a picker or service leaves the
		// form unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// address picked from the selection list
			if (requestCode == 13) {
				// The picker passes its choice through SessionStore; a missing index falls back to
				// 0, and a returned container replaces the data source.
				CustomerAddressMobileOutput selectedItem = (CustomerAddressMobileOutput) SessionStore
						.get(CardSelectionKeys.SELECTED_ITEM);
				Object index = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
				int selectedIndex = 0;
				if (index != null) {
					selectedIndex = ((Integer) index).intValue();
				}
				Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
				if (dataSource != null) {
					addressSelector.setDataSource(dataSource);
				}
				if (selectedItem != null) {
					addressSelector.setDataObject(selectedItem);
					addressSelector.setSelectedIndex(selectedIndex);
					// Value text is the type then the address, for example "Home" and "Main St 5"
					// give "Home Main St 5".
					addressSelector.setValueText(String.format("%s %s", selectedItem.addressTypeText, selectedItem.address));
					selectedAddress = selectedItem;
				}
			// new e-mail address added
			} else if (requestCode == 95) {
				// The new mail list replaces the old one, then the selector and its picker are
				// rebuilt and the flagged default selected.
				InstantNewEmailAddressMobileOutput newEmailOutput = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
				this.entryOutput.mailList = newEmailOutput.mailList;
				setupEmailSelector();
				selectDefaultItem(emailListSelector);
			// new address added
			} else if (requestCode == 96) {
				InstantNewAddressMobileOutput newAddressOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
				// The new address list replaces the old one and the selector is rebuilt, which
				// picks up any item flagged selected.
				this.entryOutput.addressList = newAddressOutput.addressList;
				setupAddressSelector();
			// incomplete address updated, continue to confirm
			} else if (requestCode == 97) {
				InstantAddressUpdateMobileOutput updateAddressOutput = (InstantAddressUpdateMobileOutput) SessionStore.get("INSTANT_ADDRESS_UPDATE_OUTPUT_OP_TAG");
				this.entryOutput.addressList = updateAddressOutput.addressList;
				setupAddressSelector();
				// After the update the list is refreshed and submit resumes with the check off,
				// going straight to the confirm request.
				submit(false);
			}
		}
	}

	/**
	 * Assumes the data source, when present, is an ArrayList of ComboOutputData. There is no break, so
	 * the last flagged item wins; with none flagged the selector is left unchanged.
	 */
	private static void selectDefaultItem(SelectorView selector) {
		List dataSource = (ArrayList) selector.getDataSource();
		if (dataSource == null) {
			return;
		}

		Iterator i = dataSource.iterator();
		// The index counts every item, flagged or not, so it matches list position; flags on items
		// 0 and 2 leave index 2 selected.
		int index = 0;
		while (i.hasNext()) {
			ComboOutputData data = (ComboOutputData) i.next();
			if (data.selectedItem) {
				selector.setDataObject(data);
				selector.setSelectedIndex(index);
				selector.setValueText(data.displayName);
			}
			index++;
		}
	}
}
