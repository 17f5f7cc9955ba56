/*
 * Drives the entry screen for a first application, where the user picks a vehicle type, types a
 * plate twice, chooses a withdrawal account or card, enters an initial amount, and picks a minimum
 * limit and an automatic payment amount. The service response arrives in applySavedData, which
 * must run before createContentView because that method reads output straight away.
 * createContentView wires each picker to a ComboPickerDialog. Picking a vehicle type calls a
 * service that replaces output.minimumAmount and rebinds the minimum-limit list. On submit,
 * refreshAmountLabels rebuilds the amount validators, the balance is checked, and a
 * KgsogsApply1MobileInput is built and passed to the second entry step.
 */
package com.solrotro.pfm.activity.trans;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PlateInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.KgsogsApply1MobileInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.KgsogsApply2MobileOutputContainer;
import com.solrotro.pfm.output.payments.hgs.KgsogsApplyMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.AddressListExtras;
import app.core.NumberFormatter;
import app.core.ComboPickerDialog;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.KgsogsApplyMobileBinding2;
import core.NavigationTarget;
import app.core.NumericBoundValidator;
import app.core.PlateMatchRule;
import app.core.PlateNumberValidator;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.Validator;

/**
 * Serves as the AccountInfoProvider for its account selector: getSingleAccountInfo reports the
 * chosen account and total, and onEvent takes selections back from the selector.
 */
public class OgsFirstApplyActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {

	/**
	 * Service response shared by every handler. A vehicle type pick overwrites its minimumAmount.
	 * Submit reads initialPaymentCode and deviceCost from it, and getTotalAmount reads deviceCost.
	 */
	KgsogsApplyMobileOutput output;
	
	/**
	 * Second plate entry; its PlateMatchRule compares it against plateInput.
	 */
	PlateInputView plateAgainInput;
	
	PlateInputView plateInput;

	AmountView amountView;

	/**
	 * The handlers below mostly look these views up again by id in contentView33 rather than
	 * reading these fields; both refer to the same inflated views.
	 */
	SelectorView minLimitPicker;
	SelectorView autoPaymentPicker;
	AccountSelectorView accountSelector;
	SelectorView vehicleTypePicker;
	PrefilledSimpleView deviceCostView;
	
	/**
	 * Starts as an empty string and is overwritten in onLayoutReady when the intent has extras.
	 * Bundle.getString returns null if the WHERE_FROM key is absent.
	 */
	private String whereFrom = "";
	
	ViewGroup contentView33;

	/**
	 * True only while the minimum-limit click handler runs. In that window, refreshAmountLabels
	 * skips validating the minimum-limit picker and so adds only the initial payment bound.
	 */
	boolean validating = false;

	/**
	 * Only the first argument is kept; previouslySavedOutput is ignored. An output of any other
	 * type fails the cast with ClassCastException.
	 */
	@Override
	public final void applySavedData(final BaseOutputBean output, final BaseOutputBean previouslySavedOutput) {
		this.output = (KgsogsApplyMobileOutput) output;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeOGS;
	}

	/**
	 * Inflates the layout with no parent and takes one of two paths. With no available account it
	 * returns the bare layout, plus an ADD header button for non-corporate users. Otherwise it
	 * wires every control before returning the same view.
	 */
	@Override
	public final View createContentView() {
		this.contentView33 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_ogs_firstapply, (ViewGroup) null);

		// On this early return none of the pickers, inputs or listeners are set up.
		if (output.hasNoAvailableAccount) {
			if (!SessionManager.getInstance().currentUserInfo.corporate) {
				this.clearToolbarMenu();
				final BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
				// The tag must equal the "ADD" string that onHeaderButtonClicked compares against.
				addButton.tag = "ADD";
				addButton.iconResId = R.drawable.icn_add;
				headerButtons.put(addButton.tag, addButton);
			}
			return contentView33;
		}
		
		// setup components
		vehicleTypePicker = (SelectorView) contentView33.findViewById(R.id.vehicleTypePickerControl);
		vehicleTypePicker.setDataSource(output.vehicleTypesList);
		final ComboPickerDialog vehicleTypeAdapter = new ComboPickerDialog(this, output.vehicleTypesList);
		// A selection first stores the chosen item on the picker. It then asks the service for the
		// minimum-amount list that matches that item's displayValue, sent as aracSinifi.
		vehicleTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int position, Object selectedObject) {
				if (selectedObject instanceof ComboOutputData) {
					final ComboOutputData selectedData = (ComboOutputData) selectedObject;

					final SelectorView vehicleTypePicker = (SelectorView) contentView33.findViewById(R.id.vehicleTypePickerControl);
					vehicleTypePicker.setDataObject(selectedData);
					vehicleTypePicker.setValueText(selectedData.displayName);

					final KgsogsApply1MobileInput kgsogsApply1MobileInput = new KgsogsApply1MobileInput();
					kgsogsApply1MobileInput.aracSinifi = selectedData.displayValue;
					
					final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(OgsFirstApplyActivity.this));
					// KgsogsApplyMobileBinding2 describes the call; failures go through the
					// default error handling and no extra callback is given.
					accountDetailNavigator.launch(kgsogsApply1MobileInput, new KgsogsApplyMobileBinding2(), new ServiceLauncher.SuccessCallback() {

						@Override
							public void onSuccess(final BaseOutputBean output) {
								final SelectorView minLimitPicker = (SelectorView) contentView33.findViewById(R.id.minLimitPickerControl);
								// Writing back into the shared output keeps later readers in step
								// with the list shown for the new vehicle type.
								OgsFirstApplyActivity.this.output.minimumAmount = ((KgsogsApplyMobileOutput)output).minimumAmount;
								minLimitPicker.setDataSource(OgsFirstApplyActivity.this.output.minimumAmount);
								final ComboPickerDialog minLimitAdapter = new ComboPickerDialog(OgsFirstApplyActivity.this, OgsFirstApplyActivity.this.output.minimumAmount);
								minLimitAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
									@Override
									public void onItemSelected(int position, Object selectedObject) {
										if (selectedObject instanceof ComboOutputData) {
											final ComboOutputData selectedData = (ComboOutputData) selectedObject;
											final SelectorView minLimitPicker = (SelectorView) contentView33.findViewById(R.id.minLimitPickerControl);
											minLimitPicker.setDataObject(selectedData);
											minLimitPicker.setValueText(selectedData.displayName);
										}
									}
								});
								// This replaces the click listener set in createContentView, so
								// once a vehicle type has been picked, opening the min-limit list
								// no longer runs refreshAmountLabels or validateForm
								// first.
								minLimitPicker.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (OgsFirstApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
											minLimitAdapter.show();
										}
									}
								});
							}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});
		// The vehicle type list is shown only while the activity is not STOPPED, so the dialog
		// never opens on a stopped screen.
		vehicleTypePicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (OgsFirstApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
					vehicleTypeAdapter.show();
				}
			}
		});
		
		this.plateInput = (PlateInputView) this.contentView33.findViewById(R.id.plate_control);
		plateInput.setLabelText(this.getResources().getString(R.string.ogsfstapp_directfirstapp_to_screen_label_plate));
		
		this.plateAgainInput = (PlateInputView) this.contentView33.findViewById(R.id.plateAgain_control);
		plateAgainInput.setLabelText(this.getResources().getString(R.string.ogsfstapp_directfirstapp_to_screen_label_platetwice));
		// Validators are cleared first so only the two added here apply: a plate format check and
		// a match against plateInput. The null checks create the list in case clearing left it
		// null.
		plateAgainInput.clearValidators();
		final PlateNumberValidator plateNumberValidator = new PlateNumberValidator(this.getResources().getString(R.string.validator_default_attribute_name), this.getResources().getString(R.string.ogsfstapp_directfirstapp_to_screen_label_error));
		if (plateAgainInput.validators == null) {
			plateAgainInput.validators = new ArrayList<>();
		}
		plateAgainInput.validators.add(plateNumberValidator);
		final PlateMatchRule plateMatchRule = new PlateMatchRule(plateInput, this.getResources().getString(R.string.general_alert_error_ne));
		if (plateAgainInput.validators == null) {
			plateAgainInput.validators = new ArrayList<>();
		}
		plateAgainInput.validators.add(plateMatchRule);
		
		this.accountSelector = (AccountSelectorView) this.contentView33.findViewById(R.id.withdrawAccountSelector);
		

		// set next focus chain
		plateInput.setNextFocusDownId(R.id.plateAgain_control);
		plateAgainInput.setNextFocusDownId(R.id.withdrawAccountSelector);

		if (output != null) {
			if (output.accountsAndCardsContainer != null && output.accountsAndCardsContainer.accountContainer != null) {
				// Assigning a fresh list each time means a second call to createContentView does
				// not append the same accounts twice.
				output.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
				output.accountsAndCardsContainer.accountContainer.sectionTitle = this.getResources().getString(R.string.accountandproducts_account_all_label);

				// Each account is wrapped in a SectionListItem carrying the section title and a
				// type tag. An empty transAccounts list gives an empty section.
				for (int i = 0; i < output.accountsAndCardsContainer.accountContainer.transAccounts.size(); ++i) {
					final TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput) output.accountsAndCardsContainer.accountContainer.transAccounts.get(i);
					final SectionListItem sectionListItem = new SectionListItem(transAccountMobileOutput, output.accountsAndCardsContainer.accountContainer.sectionTitle,
							"TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
					output.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(sectionListItem);
				}
			}
			
			if (output.accountsAndCardsContainer != null && output.accountsAndCardsContainer.cardContainer != null) {
				output.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
				output.accountsAndCardsContainer.cardContainer.sectionTitle = this.getResources().getString(R.string.accountandproducts_card_all_label);

				for (int i = 0; i < output.accountsAndCardsContainer.cardContainer.transCards.size(); ++i) {
					final TransCardMobileOutput transCardMobileOutput = (TransCardMobileOutput) output.accountsAndCardsContainer.cardContainer.transCards.get(i);
					final SectionListItem sectionListItem = new SectionListItem(transCardMobileOutput, output.accountsAndCardsContainer.cardContainer.sectionTitle,
							"TRANS_CARD_MOBILE_OUTPUT_TYPE");
					output.accountsAndCardsContainer.cardContainer.sectionTransCards.add(sectionListItem);
				}
			}

			// The selector receives both containers together with the applyOgs row type.
			accountSelector.setAccountCardContainer(this.output.accountsAndCardsContainer, RowTypeConstants.applyOgs);
		}
		
		this.amountView = (AmountView) this.contentView33.findViewById(R.id.transactionInitAmountView);
		// The same "TL" suffix is appended to the bound message in refreshAmountLabels.
		this.amountView.setCurrency("TL");
		this.amountView.setCheckOnFocusChanged(true);
		
		
		minLimitPicker = (SelectorView) contentView33.findViewById(R.id.minLimitPickerControl);
		// Built from the minimumAmount list present at creation. After a vehicle type pick, the
		// success callback above swaps in a new dialog and click listener.
		final ComboPickerDialog minLimitAdapter = new ComboPickerDialog(this, output.minimumAmount);
		minLimitAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object selectedObject) {
				if (selectedObject instanceof ComboOutputData) {
					final ComboOutputData selectedData = (ComboOutputData) selectedObject;
					final SelectorView minLimitPicker = (SelectorView) contentView33.findViewById(R.id.minLimitPickerControl);
					minLimitPicker.setDataObject(selectedData);
					minLimitPicker.setValueText(selectedData.displayName);
				}
			}
		});
		minLimitPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before refreshAmountLabels and cleared after, so the
				// minimum-limit picker is not validated against itself while the user is trying to
				// open it.
				validating = true;
				refreshAmountLabels();
				// The list opens only when validateForm returns true for the current
				// fields.
				if (validateForm()) {
					// Focus is cleared from the form before the list opens.
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					if (OgsFirstApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
						minLimitAdapter.show();
					}
				}
				validating = false;
			}
		});

		
		// Unlike the minimum limit, this list never changes after creation.
		autoPaymentPicker = (SelectorView) contentView33.findViewById(R.id.autoPaymentPickerControl);
		autoPaymentPicker.setDataSource(output.automaticAmount);
		final ComboPickerDialog autoPaymentAdapter = new ComboPickerDialog(this, output.automaticAmount);
		autoPaymentAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int position, Object selectedObject) {
				if (selectedObject instanceof ComboOutputData) {
					final ComboOutputData selectedData = (ComboOutputData) selectedObject;
					final SelectorView autoPaymentPicker = (SelectorView) contentView33.findViewById(R.id.autoPaymentPickerControl);
					autoPaymentPicker.setDataObject(selectedData);
					autoPaymentPicker.setValueText(selectedData.displayName);
				}
			}
		});
		autoPaymentPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (OgsFirstApplyActivity.this.activityStatus != ActivityStatus.STOPPED) {
					autoPaymentAdapter.show();
				}
			}
		});
		
		// Only the display text is shown here. The numeric output.deviceCost is what
		// getTotalAmount adds and what submit sends.
		deviceCostView = (PrefilledSimpleView) contentView33.findViewById(R.id.deviceCostLabel);
		deviceCostView.setValueText(output.deviceCostDisplayText);
		
		// With no address on file, a confirm dialog is shown. The positive button loads the
		// address list and then opens address entry; any other button dismisses the dialog and
		// closes this screen.
		if (output.hasNoAvailableAddress) {
			final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(R.string.alert_message_areyousure), this.getResources().getString(R.string.adresupdt_directaddrupdate_confirm_message),
					GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
					this.getResources().getString(R.string.adresupdt_directaddrupdate_confirm_positivebutton_text), this.getResources().getString(R.string.adresupdt_directaddrupdate_confirm_negativebutton_text));
			dialog.buttonListener = new GTDialog.ButtonListener() {
				@Override
				public void onButtonClick(int whichButton) {
					if (whichButton == DialogInterface.BUTTON_POSITIVE) {
						final NewEmailAddressEntryInput newEmailAddressEntryInput = new NewEmailAddressEntryInput();
						new AccountDetailNavigator(new WeakReference<>(OgsFirstApplyActivity.this)).launch(newEmailAddressEntryInput, new AddressListExtras(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean output) {
								final AddressEntryPageInitializationParameters addressEntryPageInitializationParameters = new AddressEntryPageInitializationParameters();
								// After the address is saved, the address entry page returns to
								// this URL, not to this screen. The country field is disabled
								// there.
								addressEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//transactionsubhubview";
								addressEntryPageInitializationParameters.isCountryDisabled = true;
								new AccountDetailNavigator(new WeakReference<>(OgsFirstApplyActivity.this)).launchServiceOrNavigate("cs//appl/address/new/entry", addressEntryPageInitializationParameters, true);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						// The positive path returns without dismissing the dialog or finishing the
						// activity.
						return;
					}
					dialog.dismiss();
					finish();
				}
			};
			if (this.activityStatus != ActivityStatus.STOPPED) {
				// Any exception raised by show is swallowed, and the screen stays up without the
				// dialog.
				try {
					dialog.show(this.getSupportFragmentManager(), HGSConstants.DIALOG_TAG);
				} catch (Throwable e) {}
			}
		}
		
		return contentView33;
	}

	/**
	 * Reads WHERE_FROM once the layout exists; submit later passes it on.
	 */
	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		if (null != this.getIntent().getExtras()) {
			this.whereFrom = this.getIntent().getExtras().getString("WHERE_FROM");
		}
	}
	
	/**
	 * Both branches flag the empty state from hasNoAvailableAccount and use the back icon. Only
	 * the non-corporate branch also turns on showAddAccount.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(output.hasNoAvailableAccount, 2131101548, R.drawable.btn_back, true);
		}
		
		EmptyStateModel actionBarConfig = new EmptyStateModel(output.hasNoAvailableAccount, 2131099838, R.drawable.btn_back, true);
		actionBarConfig.showAddAccount = true;
		return actionBarConfig;
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();
		// The amount validators are rebuilt from the current selections before
		// validateForm checks them.
		refreshAmountLabels();

		// validiteAiccounts
		boolean validAccounts = false;
		// Only an account or a card counts as a selection; a null or other object leaves
		// validAccounts false and skips the balance check.
		if (accountSelector.getDataObject() instanceof TransAccountMobileOutput || accountSelector.getDataObject() instanceof TransCardMobileOutput) {
			validAccounts = true;
		}
		if (validAccounts) {
			// getTotalAmount returns null only when amountView or output is null.
			if (accountSelector.getDataObject() == null || this.getTotalAmount() == null) {
				validAccounts = false;
			} else {
				final BigDecimal totalAmount = getTotalAmount();
				if (totalAmount != null) {
					BigDecimal remaining;
					Object acco = accountSelector.getDataObject();

					// An account is checked against availableBalance and a card against
					// cardAvailableLimit. For example, amount 100 plus deviceCost 25 gives 125;
					// against a balance of 120 the remainder is -5, so the error shows and
					// validAccounts becomes false.
					if(acco instanceof  TransAccountMobileOutput){
						remaining =((TransAccountMobileOutput)acco).availableBalance.subtract(totalAmount);
					}else{
						remaining =((TransCardMobileOutput)acco).cardAvailableLimit.subtract(totalAmount);
					}

					if (remaining.compareTo(BigDecimal.ZERO) < 0) {
						accountSelector.showError(getResources().getString(R.string.failuremessage_amountoverbalance));
					} else {
						accountSelector.hideError();
					}
					validAccounts = remaining.compareTo(BigDecimal.ZERO) >= 0;
				} else {
					validAccounts = false;
				}
			}
		}
		
		// The && short-circuits, so validateForm, and with it its field errors, runs only after
		// the balance check has passed.
		if (validAccounts && validateForm()) {
			final KgsogsApply1MobileInput kgsogsApplyMobileInput = new KgsogsApply1MobileInput();
			final SelectorView vehicleTypeSelector = (SelectorView) contentView33.findViewById(R.id.vehicleTypePickerControl);
			ComboOutputData selectedData = (ComboOutputData) vehicleTypeSelector.getDataObject();
			kgsogsApplyMobileInput.aracSinifi = selectedData.displayValue;
			final PlateInputView plateInput = (PlateInputView) contentView33.findViewById(R.id.plate_control);
			// The plate is the city, letter and number parts joined with no separator. For
			// example, "34", "AB" and "123" give "34AB123".
			kgsogsApplyMobileInput.plaka = plateInput.cityEditText.getText().toString() + plateInput.letterEditText.getText().toString() + plateInput.numberEditText.getText().toString();
			final PlateInputView plateAgainInput = (PlateInputView) contentView33.findViewById(R.id.plateAgain_control);
			kgsogsApplyMobileInput.plakaTekrar = plateAgainInput.cityEditText.getText().toString() + plateAgainInput.letterEditText.getText().toString() + plateAgainInput.numberEditText.getText().toString();

			//account
			final SelectorView accountSelector = (SelectorView) contentView33.findViewById(R.id.withdrawAccountSelector);
			// Exactly one of account or card is filled, depending on the selection type.
			if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
				kgsogsApplyMobileInput.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
			} else if (accountSelector.getDataObject() instanceof TransCardMobileOutput) {
				kgsogsApplyMobileInput.card = ((TransCardMobileOutput) accountSelector.getDataObject()).itemValue;
			}
			
			// The typed amount is sent without the device cost, which goes separately in
			// deviceCost below.
			kgsogsApplyMobileInput.basvuruIlkYuklemeTutari = amountView.getAmount();
			selectedData = (ComboOutputData) minLimitPicker.getDataObject();
			// The raw displayValue is sent unscaled. For example, "5000" is sent as 5000, while
			// refreshAmountLabels validates against 5000 / 100 = 50. A value that does not parse
			// leaves basvuruAltLimit unset.
			String amount = selectedData.displayValue;
			if (null != amount) {
				try {
					kgsogsApplyMobileInput.basvuruAltLimit = new BigDecimal(amount);	
				} catch(Exception e) {}
			}
			selectedData = (ComboOutputData) autoPaymentPicker.getDataObject();
			// The same parse applies to the automatic payment amount; a failed parse leaves
			// basvuruOtomatikOdemeTutari unset.
			amount = selectedData.displayValue;
			if (null != amount) {
				try {
					kgsogsApplyMobileInput.basvuruOtomatikOdemeTutari = new BigDecimal(amount);	
				} catch(Exception e) {}
			}
			
			kgsogsApplyMobileInput.initialPaymentCode = this.output.initialPaymentCode;
			
			kgsogsApplyMobileInput.deviceCost = this.output.deviceCost;
			
			KgsogsApply2MobileOutputContainer container = new KgsogsApply2MobileOutputContainer();
			container.input = kgsogsApplyMobileInput;
			container.whereFrom = whereFrom;
			// whereFrom travels both in the container and in SessionStore under the same key used in
			// onLayoutReady.
			SessionStore.put("WHERE_FROM", whereFrom);
			AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(OgsFirstApplyActivity.this));
			// The second entry step receives the input both directly and inside the container.
			accountDetailNavigator.launchServiceAndFinish("cs//appl/ogsApply/secondEntry", kgsogsApplyMobileInput, container);
		}

	}

	@Override
	public final void onEvent(final AccountSelectorView fromView, final Object selectedObject, final int selectedTab, final Object accountCardContainer, final List<Integer> tabIndexes) {
		// The selected tab is always applied. The data source is replaced only when the event
		// comes from a view.
		final SelectorView accountSelector = (SelectorView) contentView33.findViewById(R.id.withdrawAccountSelector);
		accountSelector.setSelectedIndex(selectedTab);
		if (fromView != null) {
			accountSelector.setDataSource(accountCardContainer);
		}

		// Only account or card objects become the selection. Null or any other type keeps the
		// previous selection.
		if (selectedObject != null) {
			if (selectedObject instanceof TransAccountMobileOutput) {
				accountSelector.setDataObject(selectedObject);
			} else if (selectedObject instanceof TransCardMobileOutput) {
				accountSelector.setDataObject(selectedObject);
			}
		}
	}

	@Override
	protected final void onHeaderButtonClicked(final String tag) {
		super.onHeaderButtonClicked(tag);
		// ADD comes from the header button added in createContentView. It opens current account
		// opening, and the request code is looked up from the same URL.
		if ("ADD".equals(tag)) {
			CurrentAccountOpenPageInitializationParameters pageInitializationParameters = new CurrentAccountOpenPageInitializationParameters();
			pageInitializationParameters.isFromInQuiry = true;
			pageInitializationParameters.whereFrom = "FROM_PAYMENTS";
			AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(OgsFirstApplyActivity.this));
			accountDetailNavigator.navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, pageInitializationParameters, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
		}
	}

	@Override
	protected final void onPageDestroy() {
		// Intentionally does nothing on this page.
	}
	
	/**
	 * Rebuilds the amount validators from the current selections. If the vehicle type is invalid,
	 * nothing is cleared and the earlier validators stay in place.
	 */
	public final void refreshAmountLabels() {
		boolean minLimitValid = false;
		// The minimum limit is validated only outside the click handler window. While validating
		// is true, minLimitValid stays false and only the initial payment bound is added.
		boolean vehicleTypeValid = vehicleTypePicker.validate();
		if (!validating) {
			minLimitValid = minLimitPicker.validate();
		}

		if (vehicleTypeValid) {
			this.amountView.clearValidators();
			// The initial payment amount for the vehicle class is parsed as a BigDecimal. It is
			// formatted with the given two-decimal pattern, then " TL" is appended for the
			// message.
			final String zeroAmountMessage = String.format(this.getResources().getString(R.string.invest_dynprem_label_edit_zero), NumberFormatter.format(new BigDecimal(getInitialPaymentName()), "###,###,###,###,##0.00") + " TL");
			final NumericBoundValidator initialPaymentValidator = new NumericBoundValidator(new BigDecimal(getInitialPaymentName()), zeroAmountMessage);
			if (this.amountView.validators == null) {
				this.amountView.validators = new ArrayList<>();
			}
			this.amountView.validators.add(initialPaymentValidator);
			
			// Both bounds are added on top of the initial payment bound, so all three checks run
			// together in validateForm.
			if (minLimitValid && null != (ComboOutputData) minLimitPicker.getDataObject()) {
				final ComboOutputData selectedData = (ComboOutputData) minLimitPicker.getDataObject();
				String amount = selectedData.displayValue;
				if (null != amount) {
					try {
						// The option value is scaled down by 100, for example "5000" becomes 50
						// and "1234" becomes 12.34. Division by 100 always terminates, so divide
						// without a scale cannot throw here.
						BigDecimal amountValue = new BigDecimal(amount).divide(new BigDecimal(100));
						final String zeroAmountMessageGreater = this.getResources().getString(R.string.invest_dynprem_label_edit_zero_greater);
						final NumericBoundValidator minLimitValidator = new NumericBoundValidator(amountValue, zeroAmountMessageGreater);
						if (this.amountView.validators == null) {
							this.amountView.validators = new ArrayList<>();
						}
						this.amountView.validators.add(minLimitValidator);
						final Validator emptyCondition = new Validator(this.getResources().getString(R.string.validator_isemptykgs_errormessage));
						if (this.amountView.validators == null) {
							this.amountView.validators = new ArrayList<>();
						}
						this.amountView.validators.add(emptyCondition);
					} catch(Exception e) {}
				}
			}
		} 
	}
	
	/**
	 * Takes the first two characters of the selected vehicle type's displayValue, for example
	 * "AB12" gives "AB". It returns the displayName of the first initialPaymentAmount entry whose
	 * displayValue equals them. With no selection or no match it returns an empty string.
	 */
	private String getInitialPaymentName() {
		SelectorView vehicleTypePicker = (SelectorView) contentView33.findViewById(R.id.vehicleTypePickerControl);
		if (vehicleTypePicker.getDataObject() != null) {
			ComboOutputData selectedData = (ComboOutputData) vehicleTypePicker.getDataObject();
			String vehicleClass = selectedData.displayValue != null ? selectedData.displayValue.substring(0, 2) : "";
			for (int i = 0; i < output.initialPaymentAmount.size(); i++) {
				ComboOutputData initialPaymentData = output.initialPaymentAmount.get(i);
				if (initialPaymentData.displayValue.equals(vehicleClass)) {
					return initialPaymentData.displayName;
				}
			}
		}
		return "";
	}
	
	/**
	 * Returns info only for an account, carrying the total including deviceCost. A card or no
	 * selection yields null.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		final SelectorView accountSelector = (SelectorView) contentView33.findViewById(R.id.withdrawAccountSelector);
		final Object accountObject = accountSelector.getDataObject();
		if (accountObject != null) {
			if (accountObject instanceof TransAccountMobileOutput) {
				return new SingleAccountInfo((TransAccountMobileOutput) accountSelector.getDataObject(), this.getTotalAmount(), null, false, null, false);
			}
			return null;
		}
		return null;
	}
	
	/**
	 * The total is the typed amount plus output.deviceCost, for example 100 + 25 = 125. The
	 * balance check in onSubmit and getSingleAccountInfo both use this figure.
	 */
	private BigDecimal getTotalAmount() {
		if(amountView != null && output != null) {
			return amountView.getAmount().add(output.deviceCost);
		}
		return null;
	}

}
