/*
 * Builds the virtual card application form from a VirtualCardsApplication1EntryMobileOutput.
 * applySavedData keeps that bean, then createContentView inflates the layout, fills the
 * account/card selector and sets up the address and e-mail selectors. When the address or e-mail
 * list is empty, tapping its selector shows a warning dialog that leads to adding a new entry
 * instead of opening a list. onActivityResult reads choices and refreshed lists back from
 * SessionStore. onSubmit turns the current selection into a
 * VirtualCardsApplication2ConfirmMobileInput and opens the confirm route.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import app.core.ActivityHelper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.VirtualCardsApplication2ConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.applications.card.VirtualCardsApplication1EntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.AddressEntryBinding;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import o.CardApplicationHelper;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;

/**
 * Entry screen for the virtual card application. The user picks an account or a card. Only for an
 * account are an address and an e-mail also chosen. onSubmit then sends the confirm request.
 */
public class CardApplicationsVirtualFormActivity extends BaseTransactionEntryActivity {

	/**
	 * Entry data for the form. Its addressList and emailList are replaced in onActivityResult
	 * after a new address or e-mail has been added.
	 */
	private VirtualCardsApplication1EntryMobileOutput entryOutput;

	private ViewGroup rootView;
	/**
	 * The current data object of this selector decides two things: whether the other two selectors
	 * are shown and which branch onSubmit takes.
	 */
	AccountSelectorView accountSelector;
	private SelectorView addressSelector, emailSelector;

	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean savedOutputBean) {
			super.applySavedData(outputBean, savedOutputBean);
			// The cast assumes this screen only ever receives a
			// VirtualCardsApplication1EntryMobileOutput. getContentConfig, createContentView and the selector setup all
			// read entryOutput, so this must run before them.
			entryOutput = (VirtualCardsApplication1EntryMobileOutput) outputBean;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        try {
            // Any exception from tracking is caught and dropped, so the screen opens even if the
            // event fails.
            AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), null, null);
        } catch (Exception e) {
        }
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Sent after super.onDestroy, and failures are ignored in the same way as the open
            // event.
            AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), null, null);
        } catch (Exception exception) {
        }
    }


    @Override
	public final EmptyStateModel getContentConfig() {
		// Both branches pass entryOutput.hasNoAvailableAccountCard unchanged. Corporate users get
		// the final flag false and no button type, while others get true, showAddAccount and the
		// OPEN_NEW_ACCOUNT button.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.hasNoAvailableAccountCard,
					getString(R.string.err_no_account_virtual_card_application_corporate),
					R.drawable.no_data_accounts, false);	
		}
		else {
			EmptyStateModel config = new EmptyStateModel(entryOutput.hasNoAvailableAccountCard,
					getString(R.string.err_no_account_virtual_card_application),
					R.drawable.no_data_accounts, true);
			config.showAddAccount = true;
			config.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
			return config;
		}
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Returns null for corporate users, matching getContentConfig, which gives them no button.
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return null;
		}
		return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The no-data button goes through onOptionsItemSelected with the header
                // add-account item, found by its key, so both paths act the same way.
                onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
            }
        };
	}

	@Override
	public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_card_applications_virtual_form, null);
        accountSelector  = (AccountSelectorView) rootView.findViewById(R.id.virtual_card_account_card_selector);
        addressSelector = (SelectorView) rootView.findViewById(R.id.virtual_card_application_address_selector);
        emailSelector = (SelectorView) rootView.findViewById(R.id.virtual_card_application_email_selector);
		// The container must be set before updateAddressEmailVisibility, which reads the current
		// selection through accountSelector.getDataObject().
		accountSelector.setAccountCardContainer(entryOutput.accountsAndCards, null);
		accountSelector.selectedCardInfoType = AccountSelectorView.SelectedCardInfoType.CARD_NUM;
		// Visibility first follows the item preselected by the container, and it is recomputed
		// when request code 99 returns RESULT_OK.
		updateAddressEmailVisibility();
		accountSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				accountSelector.openSelectionScreen(null);
			}
		});
		// Both setups run after the selectors are found, because each one replaces the click
		// listener of its view.
		setupAddressSelector();
		setupEmailSelector();
		return rootView;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_VIRTUAL_CARD;
	}

	// Address and e-mail are only asked for when an account is selected
	private void updateAddressEmailVisibility() {
		if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			addressSelector.setVisibility(View.VISIBLE);
			emailSelector.setVisibility(View.VISIBLE);
		}
		else {
			addressSelector.setVisibility(View.GONE);
			emailSelector.setVisibility(View.GONE);
		}
	}

	private void setupAddressSelector() {
		// Clearing the old listener first matters when this runs again for request code 96: a list
		// that is now filled must not still open the no-address dialog.
		addressSelector.setOnClickListener(null);
		if (entryOutput.addressList == null || entryOutput.addressList.isEmpty()) {
			addressSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					clearContentFocus();
					final GTDialog dialog = GTDialog.newInstanceWithButtons(
							getResources().getString(R.string.warning),
							getResources().getString(R.string.err_no_address_define_address_hgs),
							GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources()
									.getString(R.string.ok), getResources()
									.getString(R.string.cancel));
					// The warning-image flag is added only if the dialog has an arguments bundle.
					if (dialog.getArguments() != null) {
						dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
					}
					dialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public final void onButtonClick(int which) {
							// Only the positive button goes on to add an address; any other button
							// just dismisses the dialog.
							if ( which != DialogInterface.BUTTON_POSITIVE ) {
								dialog.dismiss();
								return;
							}

							// Adding an address takes two steps. First the AddressEntryBinding
							// service is loaded, and on success its AddressEntryOutput is passed
							// to the new-address route inside
							// InstantNewAddressPageInitializationParameters.
							new AccountDetailNavigator(new WeakReference<>(CardApplicationsVirtualFormActivity.this))
									.launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
										@Override
										public final void onSuccess(BaseOutputBean outputBean) {
											AddressEntryOutput addressEntryOutput = (AddressEntryOutput) outputBean;
											InstantNewAddressPageInitializationParameters pageInitializationParameters = new InstantNewAddressPageInitializationParameters();
											pageInitializationParameters.entryOutput = addressEntryOutput;
											AccountDetailNavigator navigationService = new AccountDetailNavigator(new WeakReference<>(CardApplicationsVirtualFormActivity.this));
											navigationService.launchServiceOrNavigate("cs//instant/address/new", pageInitializationParameters , false);
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						}
					};

					CardApplicationsVirtualFormActivity rener = CardApplicationsVirtualFormActivity.this;
					if (rener != null) {
						dialog.show(rener.getSupportFragmentManager(),
								"NO_ADDRESS_ERROR_DIALOG");
					}

				}
			});
		}
		else {
			// A non-empty list is handed to CardApplicationHelper together with the route used for choosing an
			// address.
			CardApplicationHelper.setupSelector(this, addressSelector, entryOutput.addressList, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),"cs//appl/cardfamilylist/virtualcarddetail/entry/address");
		}
	}

	private void setupEmailSelector() {
		emailSelector.setOnClickListener(null);
		if (entryOutput.emailList == null || entryOutput.emailList.isEmpty()) {
			emailSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					clearContentFocus();
					final GTDialog dialog = GTDialog.newInstanceWithButtons(
							getResources().getString(R.string.warning),
							getResources().getString(R.string.err_no_email_define_email_card_eextre),
							GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources()
									.getString(R.string.ok), getResources()
									.getString(R.string.cancel));
					if (dialog.getArguments() != null) {
						dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
					}
					dialog.buttonListener = new GTDialog.ButtonListener() {
						@Override
						public final void onButtonClick(int which) {
							if ( which != DialogInterface.BUTTON_POSITIVE ) {
								dialog.dismiss();
								return;
							}
							// Unlike the address case, the new e-mail route is opened directly,
							// with no service call or page parameters.
							new AccountDetailNavigator(new WeakReference<>(CardApplicationsVirtualFormActivity.this))
									.launchServiceOrNavigate("cs//instant/emailAddress/new", null , false);
						}
					};

					CardApplicationsVirtualFormActivity rener = CardApplicationsVirtualFormActivity.this;
					if (rener != null) {
						dialog.show(rener.getSupportFragmentManager(),
								"CONFIRM_RECEIPT_ERROR_DIALOG");
					}

				}
			});
		}
		else {
			CardApplicationHelper.setupSelector(this, emailSelector, entryOutput.emailList, CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(),"cs//appl/cardfamilylist/virtualcarddetail/entry/email");
		}
	}

	@Override
	protected final void onSubmit() {
		VirtualCardsApplication2ConfirmMobileInput confirmInput = new VirtualCardsApplication2ConfirmMobileInput();
		Object selectedItem = accountSelector.getDataObject();
		// In the account branch the casts expect a CustomerAddressMobileOutput in the address
		// selector and a ComboOutputData in the e-mail selector.
		if (selectedItem instanceof TransAccountMobileOutput) {
			// this is account case
			confirmInput.isAccount = true;
			confirmInput.selectedAccount = ((TransAccountMobileOutput) selectedItem).itemValue;
			confirmInput.selectedAddress = ((CustomerAddressMobileOutput) addressSelector.getDataObject()).itemValue;
			// The e-mail is sent by its displayValue, while account and address use itemValue.
			confirmInput.selectedEmail = ((ComboOutputData) emailSelector.getDataObject()).displayValue;
		} else if (selectedItem instanceof TransCardMobileOutput) {
			// this is card case
			confirmInput.isAccount = false;
			// The card case sends only the card value, and address and e-mail stay unset.
			confirmInput.selectedCard = ((TransCardMobileOutput) selectedItem).itemValue;
		}
		// For a selection of neither type, the confirm page is launched with none of the selection
		// fields set.
		new AccountDetailNavigator(new WeakReference<>(this))
		.launchConfirmPage("cs//appl/cardfamilylist/virtualcard/confirm", null, confirmInput, null, null, null, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode != RESULT_OK) return;

		if (requestCode == 99) {
			updateAddressEmailVisibility();
		} else if (requestCode == 1111 || requestCode == 1117) {

			// The selection screen leaves three values in SessionStore: the chosen item, its index
			// and its container.
			Object itemText = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

			int index = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

			Object selectedItemValue = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

			SelectorView targetSelector = null;

			if (requestCode == 1111)
				targetSelector = addressSelector;

			else if (requestCode == 1117)
				targetSelector = emailSelector;

			// The choice is applied only when item, container and target selector are all present.
			if (itemText != null && selectedItemValue != null && targetSelector != null)
				ActivityHelper.applySelection(targetSelector, itemText, selectedItemValue, index);

		} else if (requestCode == 96) {

			// If no refreshed output is stored, the old list stays. Either way the selector is set
			// up again, so a list that is now filled switches from the dialog to normal selection.
			InstantNewAddressMobileOutput instantOutput = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");

			if (instantOutput != null)
				entryOutput.addressList = instantOutput.addressList;

			setupAddressSelector();

		} else if (requestCode == 95) {

			// Same as the address case; note that the refreshed list is read from mailList.
			InstantNewEmailAddressMobileOutput instantOutput = (InstantNewEmailAddressMobileOutput) SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");

			if (instantOutput != null)
				entryOutput.emailList = instantOutput.mailList;

			setupEmailSelector();

		}
	}
}
