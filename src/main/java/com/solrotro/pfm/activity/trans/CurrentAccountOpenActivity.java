/*
 * Runs the entry form for opening a current account: applySavedData stores the entry output, and
 * createContentView then inflates the layout and fills the selectors from it, so the two must run
 * in that order. Clicks on the city, district, branch and address selectors navigate to picker
 * pages, some only after a service call. Each picker leaves its choice in SessionStore, and
 * onActivityResult copies it back into the matching selector. Currency and purpose picks, and
 * checkbox changes handled in onCheckedChanged, show or hide the debit card, address, gold
 * contract and card attachment views. onSubmit reads only the visible views into the open request
 * and launches the confirm service, while onEvent, onCancel and performAction receive the outcome
 * of the card attachment screen.
 */
package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TransactionBranchCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionDistrictCAPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.CurrentAccountOpenBranchListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CurrentAccountOpenMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.ATMCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CurrentAccountOpenEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CurrencyMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.CardSelectionKeys;
import core.BranchListService;
import app.core.CancelListener;
import app.core.CurrentAccountOpenConfirmBinding;
import app.core.DistrictListMobileOutputBinding;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.NonEmptyAlphanumericValidator;
import app.core.PerformActionListener;
import app.core.RowTypeConstants;
import app.core.Validator;

/**
 * The activity is its own listener for every form checkbox, for the card selector's result, for
 * cancel and for the follow-up action, so those callbacks all arrive on this one instance.
 */
public class CurrentAccountOpenActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener, AccountInfoProvider, CancelListener, PerformActionListener {

	/**
	 * citySelector and districtSelector are looked up only when the entry output has cities.
	 * Otherwise they stay null, and every use of them sits behind hasCities.
	 */
	SelectorView currencySelector, purposeTypeSelector, citySelector, districtSelector, branchSelector, addressSelector;
	/**
	 * Each dialog is built only from a non-empty list: currencyDialog in createContentView,
	 * purposeDialog in showPurposeOptions.
	 */
	ComboPickerDialog currencyDialog, purposeDialog;
	private CheckBoxErrorView attachCardsCheckBox;

	private AccountSelectorView attachCardsSelector;
	/**
	 * Set once in createContentView. When true, branch choice needs a city and a district and is
	 * loaded by a service call; when false, the branch list in entryOutput is used directly.
	 */
	boolean hasCities;

	private ViewGroup rootView;

	/**
	 * Assigned by applySavedData and read by almost every handler, so it must be set before
	 * createContentView runs.
	 */
	CurrentAccountOpenEntryMobileOutput entryOutput;
	private CheckBoxErrorView accountNameInsideCheckBox;
	private CheckBoxErrorView accountNameOutsideCheckBox;
	private SimpleInputView accountNameInput;
	CheckBoxSelectorView contractCheckBox, informationFormCheckBox;
	CheckBoxErrorView sendDebitCardCheckBox;
	/**
	 * The same list instance is handed to the attach cards selector each time its container is
	 * loaded, so that the selector and this activity share one index list.
	 */
	private List<Integer> selectedCardIndexes = new ArrayList<Integer>();


	@Override
	public final void applySavedData(BaseOutputBean savedBaseOutputBean, BaseOutputBean originalOutputBean) {
		// The saved bean must be a CurrentAccountOpenEntryMobileOutput; any other type fails the
		// cast here.
		entryOutput = (CurrentAccountOpenEntryMobileOutput) savedBaseOutputBean;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCurrentAccountOpen;
	}
	private static int requestCode = 102;



	@Override
	public final View createContentView() {
		// Inflated with no parent. The returned root is kept so the result handlers can clear
		// focus on the whole form.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_current_account_open, null);

		currencySelector = rootView.findViewById(R.id.current_account_open_currency_selector);
		// With no currencies the selector is hidden and currencyDialog is never created.
		if (null != entryOutput.currencyList && entryOutput.currencyList.size() > 0) {
			List<CurrencyMobileOutput> currencyList = entryOutput.currencyList;
			if (currencyList != null && currencyList.size() > 0) {
				// The raw currency list is kept as the selector's data source so the pick listener
				// can map a chosen combo item back to its currency object.
				currencySelector.setDataSource(currencyList);
				List<ComboItem> cmbAccSrc = new ArrayList<ComboItem>();
				for (int i = 0; i < currencyList.size(); i++) {
					CurrencyMobileOutput output = currencyList.get(i);
					ComboItem item = new ComboItem();
					// Each combo item shows displayText and carries currencyCode as its value, and
					// that code is the key the listener matches on.
					item.setDisplayName(output.displayText);
					item.setDisplayValue(output.currencyCode);
					cmbAccSrc.add(item);
				}

				currencyDialog = new ComboPickerDialog(this, cmbAccSrc);

				currencyDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public final void onItemSelected(int position, Object selectedObject) {

						// Focus is cleared from the content views before the form changes in
						// response to the pick.
						BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

						@SuppressWarnings("unchecked")
						List<CurrencyMobileOutput> list = (List<CurrencyMobileOutput>) currencySelector.getDataSource();

						// The match compares trimmed codes, so a stored code "TL " still matches a
						// picked value "TL".
						for (int i = 0; i < list.size(); i++) {
							if (list.get(i).currencyCode.trim().equals(((ComboItem) selectedObject).displayValue.trim())) {
								CurrencyMobileOutput currencyOutput = (CurrencyMobileOutput) list.get(i);
								currencySelector.setValueText(currencyOutput.displayText);
								currencySelector.setDataObject(currencyOutput);
								break;
							}
						}

						// A gold pick with showGoldContractInfo set shows the contract and
						// information form boxes and hides debit card and address. The early
						// return skips the two lines at the end of the listener that would hide
						// the contract boxes again.
						if (((ComboItem) selectedObject).displayValue.trim().equals("ALT") && entryOutput.showGoldContractInfo) {
							contractCheckBox.setVisibility(View.VISIBLE);
							informationFormCheckBox.setVisibility(View.VISIBLE);
							sendDebitCardCheckBox.setVisibility(View.GONE);
							addressSelector.setVisibility(View.GONE);
							return;
						} else if (((ComboItem) selectedObject).displayValue.trim().equals("TL")
								&& entryOutput.infoMessage.equals("E")) {
							if (purposeTypeSelector.getDataObject() == null
									|| (purposeTypeSelector.getDataObject() != null && !((ComboOutputData) purposeTypeSelector.getDataObject()).displayValue.trim().equals("T"))) {
								sendDebitCardCheckBox.setVisibility(View.VISIBLE);
								sendDebitCardCheckBox.setChecked(true);
								addressSelector.setVisibility(View.VISIBLE);
							}
						} else {
							sendDebitCardCheckBox.setVisibility(View.GONE);
							addressSelector.setVisibility(View.GONE);

						}
						// Every path except the gold one reaches these lines, so the contract and
						// information form boxes are only visible while the gold currency is
						// chosen.
						contractCheckBox.setVisibility(View.GONE);
						informationFormCheckBox.setVisibility(View.GONE);
					}
				});

			}
			currencySelector.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {
					// The dialog is not shown once the activity status is STOPPED.
					if (activityStatus != ActivityStatus.STOPPED) {
						currencyDialog.show();
					}
				}
			});

		} else {
			currencySelector.setVisibility(View.GONE);
		}

		purposeTypeSelector = rootView.findViewById(R.id.current_account_open_purpose_type_selector);
		purposeTypeSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					purposeDialog.show();
				}
			}
		});
		// The attach cards selector stays hidden until a selection comes back through onEvent.
		attachCardsSelector = rootView.findViewById(R.id.current_account_open_attach_cards_selector);

		attachCardsCheckBox = rootView.findViewById(R.id.current_account_open_attach_cards_checkbox);
		// Changes on this checkbox are routed to onCheckedChanged, which opens the card selection
		// screen on check and clears the selection on uncheck.
		attachCardsCheckBox.setOnCheckedChangeListener(this);
		attachCardsCheckBox.initCheckBox();

		sendDebitCardCheckBox = rootView.findViewById(R.id.current_account_open_send_debitcard_checkbox);
		// When this box changes, onCheckedChanged shows or hides addressSelector to match.
		sendDebitCardCheckBox.setOnCheckedChangeListener(this);

		addressSelector = rootView.findViewById(R.id.addressSelector);
		addressSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				// The address page gets the customer's address list, with rows drawn by
				// AddressRowFactory.
				BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, null,
						entryOutput.customerAddressList, null);
				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AddressRowFactory(), listContainerModel);

	            AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
	            // This flag is placed in SessionStore before navigating, so the address selection
	            // screen can read it.
	            SessionStore.put("ADD_HEADER_BUTTON_FOR_NEW_ADDRESS", Boolean.valueOf(true));
	            // The request code comes from the page key lookup; the chosen address returns
	            // through SessionStore and is read in onActivityResult.
	            ns.navigateToPage("cs//currentaccountopen/addressselection", recyclerViewListCustomArgs, null, NavigationTarget.findRequestCode("cs//currentaccountopen/addressselection"));
			}
		});

		// The outside and inside name checkboxes form a pair. onCheckedChanged swaps which one is
		// visible and shows or hides the name input along with them.
		accountNameOutsideCheckBox = rootView.findViewById(R.id.current_account_open_account_nameOutsideCheckBox);
		accountNameOutsideCheckBox.setOnCheckedChangeListener(this);
		accountNameOutsideCheckBox.initCheckBox();

		accountNameInsideCheckBox = rootView.findViewById(R.id.current_account_open_account_nameInsideCheckBox);
		accountNameInsideCheckBox.setOnCheckedChangeListener(this);
		accountNameInsideCheckBox.initCheckBox();

		accountNameInput = rootView.findViewById(R.id.current_account_open_account_name);

		ViewWithErrorView nameView = accountNameInput;
		// Two validators are appended to the input's list, which is created if it is null: the
		// alias character check first, then the non-empty alphanumeric check.
		Validator aliasCharCondition = new Validator(getResources().getString(R.string.error_alias_char));
		if (nameView.validators == null) {
			nameView.validators = new ArrayList<>();
		}
		nameView.validators.add(aliasCharCondition);
		ViewWithErrorView alphanumericView = accountNameInput;
		NonEmptyAlphanumericValidator alphanumericValidator = new NonEmptyAlphanumericValidator(
				getResources().getString(R.string.account_name_alphanumeric_error));
		if (alphanumericView.validators == null) {
			alphanumericView.validators = new ArrayList<>();
		}
		alphanumericView.validators.add(alphanumericValidator);
		// Account names are capped at 20 characters.
		accountNameInput.setMaxLength(20);


		contractCheckBox = rootView.findViewById(R.id.current_account_open_contract_check_box);
		informationFormCheckBox = rootView.findViewById(R.id.current_account_open_information_form_check_box);


		// A null or empty city list means no city or district selectors are shown.
		hasCities = entryOutput.cityList != null && entryOutput.cityList.size() > 0;

		branchSelector = rootView.findViewById(R.id.branchSelector);

		if (hasCities) {
			citySelector = (SelectorView) rootView.findViewById(R.id.citySelector);
			citySelector.setVisibility(View.VISIBLE);

			citySelector.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {

					TransactionCityCAPageOutput pageOutput = new TransactionCityCAPageOutput();

					// The current city, district and branch values are passed on so the city page
					// can mark what is already chosen.
					if (citySelector.getDataObject() != null)
						pageOutput.selectedCityItemValue = ((CityMobileOutput) citySelector.getDataObject()).itemValue;
					if (districtSelector.getDataObject() != null)
						pageOutput.selectedDistrictItemValue = ((DistrictMobileOutput) districtSelector.getDataObject()).itemValue;
					if (branchSelector.getDataObject() != null)
						pageOutput.selectedBranchItemValue = ((GarantiBranchesListMobileOutput) branchSelector.getDataObject()).itemValue;

					// The city page works from the city list that came with the entry output, so
					// opening it needs no service call.
					pageOutput.cityList = entryOutput.cityList;

					AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
					ns.navigateToPage(
							"cs//currentAccountOpen//citySelection",
							pageOutput, null,
							NavigationTarget.findRequestCode("cs//currentAccountOpen//citySelection"));
				}
			});

			districtSelector = (SelectorView) rootView.findViewById(R.id.districtSelector);
			districtSelector.setVisibility(View.VISIBLE);

			districtSelector.setOnClickListener(new View.OnClickListener() {

				@Override
				public final void onClick(View v) {

					// A district needs a city first. The error is shown on the city selector,
					// using the district selector's message text.
					if (citySelector.getDataObject() == null) {
						citySelector.showError(districtSelector.getErrorMessage());
						return;
					}

					// These values are captured as finals so the success callback sees the
					// selections as they were at the moment of the click.
					final String itemValue = ((CityMobileOutput) citySelector.getDataObject()).itemValue;
					final String districtValue = districtSelector.getDataObject() != null ? ((DistrictMobileOutput) districtSelector
							.getDataObject()).itemValue : null;
					final String branchValue = branchSelector.getDataObject() != null ? ((GarantiBranchesListMobileOutput) branchSelector
							.getDataObject()).itemValue : null;

					DistrictListMobileInput input = new DistrictListMobileInput();
					input.selectedCity = itemValue;

					AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
					// The district list service runs for the chosen city. On success the district
					// page opens with the service output and the current selections.
					ns.launch(
							input, new DistrictListMobileOutputBinding(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public final void onSuccess(BaseOutputBean output) {

									TransactionDistrictCAPageOutput pageOutput = new TransactionDistrictCAPageOutput();

									pageOutput.selectedCityItemValue = itemValue;
									pageOutput.selectedDistrictItemValue = districtValue;
									pageOutput.selectedBranchItemValue = branchValue;

									AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
									ns.navigateToPage(
											"cs//currentAccountOpen//districtSelection", output, pageOutput,
											NavigationTarget.findRequestCode("cs//currentAccountOpen//districtSelection"));
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			});
		}

		// With no cities and exactly one branch, that branch is preselected. This path reads
		// branchList without a null check, so when hasCities is false the entry output must carry
		// a branch list.
		if (!hasCities && entryOutput.branchList.size() == 1) {
			GarantiBranchesListMobileOutput garantiBranchesListMobileOutput = entryOutput.branchList.get(0);
			branchSelector.setValueText(garantiBranchesListMobileOutput.branchName);
			branchSelector.setDataObject(garantiBranchesListMobileOutput);
			branchSelector.setSelectedIndex(0);
		}

		branchSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				// With cities, the branch page opens only when both a city and a district are
				// chosen; each missing one gets its own error.
				if (hasCities) {
					if (citySelector.getDataObject() == null || districtSelector.getDataObject() == null) {
						if (citySelector.getDataObject() == null)
							citySelector.showError(citySelector.getErrorMessage());
						if (districtSelector.getDataObject() == null) {
							districtSelector.showError(districtSelector.getErrorMessage());
							return;
						}
					} else {
						// When no branch is chosen yet, the selected value passed on is the empty
						// string.
						final String branchValue = (GarantiBranchesListMobileOutput) branchSelector.getDataObject() != null ?
								((GarantiBranchesListMobileOutput) branchSelector.getDataObject()).itemValue : "";
						final String cityValue = ((CityMobileOutput) citySelector.getDataObject()).itemValue;
						final String districtValue = ((DistrictMobileOutput) districtSelector.getDataObject()).itemValue;

						CurrentAccountOpenBranchListMobileInput input = new CurrentAccountOpenBranchListMobileInput();
						input.selectedCity = cityValue;
						input.selectedDistrict = districtValue;

						AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
						// The branch list is fetched for the chosen city and district, and the
						// branch page opens with that service output.
						ns.launch(
								input, new BranchListService(), new ServiceLauncher.SuccessCallback() {

									@Override
									public final void onSuccess(BaseOutputBean output) {

										TransactionBranchCAPageOutput pageOutput = new TransactionBranchCAPageOutput();
										pageOutput.selectedBranchItemValue = branchValue;

										AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
										ns.navigateToPage(
												"cs//currentAccountOpen//branchSelection", output, pageOutput,
												NavigationTarget.findRequestCode("cs//currentAccountOpen//branchSelection"));
									}
								}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				} else {

					// Without cities no service is called: the entry output's branch list is
					// wrapped in a model output and passed straight to the branch page.
					final String branchValue = branchSelector.getDataObject() != null ? ((GarantiBranchesListMobileOutput) branchSelector
							.getDataObject()).itemValue : "";

					GarantiBranchesListMobileModelOutput modelOutput = new GarantiBranchesListMobileModelOutput();
					modelOutput.branchList = entryOutput.branchList;

					TransactionBranchCAPageOutput pageOutput = new TransactionBranchCAPageOutput();
					pageOutput.selectedBranchItemValue = branchValue;

					AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
					ns.navigateToPage(
							"cs//currentAccountOpen//branchSelection", modelOutput, pageOutput,
							NavigationTarget.findRequestCode("cs//currentAccountOpen//branchSelection"));
				}
			}
		});

		// The purpose selector is filled and shown only when the entry output says a purpose is
		// required.
		if (entryOutput.openAccountInfo.opnPrposeRequired) {
			showPurposeOptions(entryOutput.openAccountInfo.purposeTypeList);
			purposeTypeSelector.setVisibility(View.VISIBLE);
		}

		// Card attachment is offered when infoMessage is not "X", cardExist is set and at least
		// one transferable card is available. The selector is loaded now, but it stays hidden
		// until cards are chosen.
		if (!entryOutput.infoMessage.equals("X") && entryOutput.cardExist
				&& entryOutput.availCardsATM.atmCardContainer.transCards.size() > 0) {
			attachCardsCheckBox.setVisibility(View.VISIBLE);

			attachCardsSelector.multipleSelectionEnabled = true;
			attachCardsSelector.setAccountCardContainerForMultipleSelection(entryOutput.availCardsATM, selectedCardIndexes,
					RowTypeConstants.currentAccountOpen);

		}

		// Tapping the label opens the common manifest page with the gold contract text.
		contractCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
			@Override
			public final void onLabelClick(CheckBoxSelectorView v) {
				ManifestInitializationParameters manifestNavigationObject = new ManifestInitializationParameters();
				manifestNavigationObject.contentText = entryOutput.goldContractInfo;
				AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
				ns.launchServiceOrNavigate("cs//common/manifest", manifestNavigationObject, false);
			}
		});

		informationFormCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
			@Override
			public final void onLabelClick(CheckBoxSelectorView v) {
				ManifestInitializationParameters manifestNavigationObject = new ManifestInitializationParameters();
				manifestNavigationObject.contentText = entryOutput.goldInformationFormInfo;
				// Unlike the contract page, the information form page also gets a title.
				manifestNavigationObject.activityTitle = getResources().getString(R.string.gold_account_info_page_title);
				AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
				ns.launchServiceOrNavigate("cs//common/manifest", manifestNavigationObject, false);
			}
		});

		return rootView;
	}

	@Override
	public void onCheckedChanged(CompoundButton widget, boolean isChecked) {
		// The source widget is found by comparing its hash code with the inner checkBox of each
		// wrapper view.
		if (widget.hashCode() == attachCardsCheckBox.checkBox.hashCode()) {
			// Checking reloads the card container and opens the selection screen. The result comes
			// back through onEvent, onCancel or performAction.
			if (isChecked) {
				attachCardsSelector.multipleSelectionEnabled = true;
				attachCardsSelector.setAccountCardContainerForMultipleSelection(entryOutput.availCardsATM, selectedCardIndexes,
						RowTypeConstants.currentAccountOpen);
				attachCardsSelector.openSelectionScreen(RowTypeConstants.currentAccountOpen);
			} else {
				// Unchecking drops every chosen card, both on the selector and in the shared
				// SessionStore keys, so a later selection screen starts empty.
				attachCardsSelector.setDataObject(new ArrayList<Object>());
				attachCardsSelector.setSelectedIndexes(new ArrayList<Integer>());
				SessionStore.put("SELECTED_ACCOUNT_OR_CARD_ITEMS", new ArrayList<Object>());
				SessionStore.put("SELECTED_ACCOUNT_OR_CARD_INDEXES", new ArrayList<Integer>());
				SessionStore.put("ACCOUNT_CARD_CONTAINER", null);
				attachCardsSelector.setVisibility(View.GONE);

			}
		}else if(widget.hashCode() == accountNameOutsideCheckBox.checkBox.hashCode()){
			// Checking the outside box hides it and shows the inside box, checked, together with a
			// cleared name input. The outside box stays checked while it is hidden.
			if(isChecked) {
				accountNameOutsideCheckBox.setVisibility(View.GONE);
				accountNameInsideCheckBox.setVisibility(View.VISIBLE);
				accountNameInput.setVisibility(View.VISIBLE);
				accountNameInput.clearText();
				accountNameInsideCheckBox.setChecked(true);

				// Focus is requested on the input field 50 ms later, through the input's own
				// message queue, instead of right away.
				accountNameInput.postDelayed(new Runnable() {
					@Override
					public final void run() {
						accountNameInput.getInputField().requestFocus();
					}
				}, 50L);
			}
		}else if(widget.hashCode() == accountNameInsideCheckBox.checkBox.hashCode()){
			// Unchecking the inside box restores the outside box and unchecks it, so checking it
			// again fires the swap once more.
			if(!isChecked) {
				accountNameInsideCheckBox.setVisibility(View.GONE);
				accountNameInput.setVisibility(View.GONE);
				accountNameOutsideCheckBox.setVisibility(View.VISIBLE);
				accountNameOutsideCheckBox.setChecked(false);
			}
		}else if(widget.hashCode() == sendDebitCardCheckBox.checkBox.hashCode()){
			// The address selector follows the debit card box exactly.
			if(isChecked)
				addressSelector.setVisibility(View.VISIBLE);
			else addressSelector.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void onSubmit() {

		// The base class submit step runs before the request is built.
		super.onSubmit();

		CurrentAccountOpenMobileInput input = new CurrentAccountOpenMobileInput();

		// The outside box is checked only while the name input is in use, because clearing the
		// inside box resets it. A name is therefore sent only when the user chose to enter one.
		if(accountNameOutsideCheckBox.checkBox.isChecked())
			input.accountName = accountNameInput.getValue();
		// Each optional field is read only when its view is visible, so hidden choices are never
		// sent.
		if (branchSelector.getVisibility() == View.VISIBLE)
			input.branch = ((GarantiBranchesListMobileOutput) branchSelector.getDataObject()).itemValue;
		// paracard is "E" only when the debit card box is both visible and checked; in every other
		// case it is "H".
		if(sendDebitCardCheckBox.getVisibility() == View.VISIBLE && sendDebitCardCheckBox.checkBox.isChecked())
			input.paracard = "E";
		else
			input.paracard = "H";

		if(addressSelector.getVisibility() == View.VISIBLE)
			input.address = ((CustomerAddressMobileOutput)addressSelector.getDataObject()).itemValue;
		if (purposeTypeSelector.getVisibility() == View.VISIBLE) {
			input.purposeOfAccount = ((ComboOutputData) purposeTypeSelector.getDataObject()).displayName.trim();
			input.purposeOfAccountCode = ((ComboOutputData) purposeTypeSelector.getDataObject()).displayValue.trim();
		}
		// Attached cards are sent as an array of their itemValue strings, in the order the
		// selector holds them.
		if (attachCardsSelector.getVisibility() == View.VISIBLE) {
			@SuppressWarnings("unchecked")
			ArrayList<ATMCardMobileOutput> attachedCardsList = (ArrayList<ATMCardMobileOutput>) attachCardsSelector.getDataObject();
			String [] cardListInputStr = new String[attachedCardsList.size()];
			for(int i=0; i<attachedCardsList.size(); i++){
				cardListInputStr[i] = attachedCardsList.get(i).itemValue;
			}
			input.attachedCards = cardListInputStr;

		}
		// The currency is read on every submit, with no visibility check.
		input.currStr = ((CurrencyMobileOutput) currencySelector.getDataObject()).itemValue;

		AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
		// On success the transaction confirm page opens with the confirm output. Errors use the
		// transaction-confirm handling behaviour rather than the default.
		ns.launch(input, new CurrentAccountOpenConfirmBinding(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public final void onSuccess(BaseOutputBean output) {
						CurrentAccountOpenConfirmMobileOutput confirmOutput = (CurrentAccountOpenConfirmMobileOutput) output;

						AccountDetailNavigator ns = new AccountDetailNavigator(new WeakReference<>(CurrentAccountOpenActivity.this));
						ns.openTransactionConfirm(RowTypeConstants.currentAccountOpen, confirmOutput);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Builds purposeDialog from the purpose list. A null or empty list leaves the dialog unbuilt
	 * and the selector without a data source.
	 */
	private void showPurposeOptions(List<ComboOutputData> outputDatas) {

		if (outputDatas != null && outputDatas.size() > 0) {
			purposeTypeSelector.setDataSource(outputDatas);
			List<ComboItem> cmbAccSrc = new ArrayList<ComboItem>();
			for (int i = 0; i < outputDatas.size(); i++) {
				ComboOutputData purposeType = outputDatas.get(i);
				ComboItem item = new ComboItem();
				item.setDisplayName(purposeType.displayName);
				item.setDisplayValue(purposeType.displayValue);
				cmbAccSrc.add(item);
			}

			purposeDialog = new ComboPickerDialog(this, cmbAccSrc);

			purposeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

				@Override
				public final void onItemSelected(int position, Object selectedObject) {

					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));

					@SuppressWarnings("unchecked")
					List<ComboOutputData> list = (List<ComboOutputData>) purposeTypeSelector.getDataSource();

					for (int i = 0; i < list.size(); i++) {
						// The picked item is found by trimmed displayValue. Each path below ends
						// the loop with break after the first match.
						if (list.get(i).displayValue.trim().equals(((ComboItem) selectedObject).displayValue.trim())) {
							ComboOutputData purposeTypeOutput = (ComboOutputData) list.get(i);
							purposeTypeSelector.setValueText(purposeTypeOutput.displayName);
							purposeTypeSelector.setDataObject(purposeTypeOutput);
							// purpose "T" hides the debit card and card attachment options
							if(purposeTypeOutput.displayValue.equals("T")){
								// Hiding the card attachment views here leaves their checked state
								// and stored selection as they were.
								sendDebitCardCheckBox.setVisibility(View.GONE);
								addressSelector.setVisibility(View.GONE);
								attachCardsCheckBox.setVisibility(View.GONE);
								attachCardsSelector.setVisibility(View.GONE);
								break;
							}
							// For a non-"T" purpose, choosing the "TL" currency with infoMessage
							// "E" re-shows the debit card box checked, together with the address
							// selector.
							if (null != currencySelector.getDataObject()
									&& ((CurrencyMobileOutput) currencySelector.getDataObject()).currencyCode.trim().equals("TL")
									&& entryOutput.infoMessage.equals("E")) {
								sendDebitCardCheckBox.setVisibility(View.VISIBLE);
								sendDebitCardCheckBox.setChecked(true);
								addressSelector.setVisibility(View.VISIBLE);
							}
							// Under the same conditions used in createContentView, card attachment
							// is offered again, unchecked and with its selector hidden, so cards
							// must be chosen afresh.
							if (!entryOutput.infoMessage.equals("X") && entryOutput.cardExist
									&& entryOutput.availCardsATM.atmCardContainer.transCards.size() > 0) {
								attachCardsCheckBox.setVisibility(View.VISIBLE);
								attachCardsCheckBox.setChecked(false);
								attachCardsSelector.setVisibility(View.GONE);
								break;
							}

							break;
						}
					}

				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; a cancelled picker leaves every selector unchanged.
		if (resultCode == Activity.RESULT_OK) {
			// city selection
			if (requestCode == 96) {

				// The city page leaves its choices under these SessionStore keys. The city item
				// must be present because its name is trimmed without a null check.
				CityMobileOutput cityItem = (CityMobileOutput) SessionStore.get("CITY_ITEM");
				DistrictMobileOutput districtItem = (DistrictMobileOutput) SessionStore.get("DISTRICT_ITEM");
				GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) SessionStore.get("BRANCH_ITEM");

				citySelector.setDataObject(cityItem);
				citySelector.setValueText(cityItem.cityName.trim());

				// A missing district or branch resets that selector, so a new city never keeps a
				// stale district or branch.
				if (districtItem != null) {
					districtSelector.setDataObject(districtItem);
					districtSelector.setValueText(districtItem.ilce_adi);
				} else
					districtSelector.reset();

				if (branchItem != null) {
					branchSelector.setDataObject(branchItem);
					branchSelector.setValueText(branchItem.branchName);
				} else
					branchSelector.reset();

			}
			// district selection
			if (requestCode == 95) {

				// After a district pick, a missing district item keeps the old district, but a
				// missing branch item resets the branch.
				DistrictMobileOutput districtItem = (DistrictMobileOutput) SessionStore.get("DISTRICT_ITEM");
				GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) SessionStore.get("BRANCH_ITEM");

				if (districtItem != null) {
					districtSelector.setDataObject(districtItem);
					districtSelector.setValueText(districtItem.ilce_adi);
				}
				if (branchItem != null) {
					branchSelector.setDataObject(branchItem);
					branchSelector.setValueText(branchItem.branchName);
				} else
					branchSelector.reset();
				// Clearing focus on the root stops any field from holding focus after the picker
				// closes.
				rootView.clearFocus();

			}
			// branch selection
			if (requestCode == 94) {

				GarantiBranchesListMobileOutput branchItem = (GarantiBranchesListMobileOutput) SessionStore.get("BRANCH_ITEM");

				// A missing branch item leaves the current branch in place.
				if (branchItem != null) {
					branchSelector.setDataObject(branchItem);
					branchSelector.setValueText(branchItem.branchName);
				}
				rootView.clearFocus();

			}
			// address selection
			if (requestCode == 97) {


				// The address page reports through the card selection keys. Only a
				// CustomerAddressMobileOutput is applied; any other object is ignored.
				Object addressItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

				if (addressItem != null && addressItem instanceof CustomerAddressMobileOutput ) {


					CustomerAddressMobileOutput item = (CustomerAddressMobileOutput) addressItem;
					// The selector shows the type text and the address separated by a space, for
					// example "Home" and "Main St 5" give "Home Main St 5".
					addressSelector.setValueText(String.format("%s %s",
							item.addressTypeText, item.address));
					addressSelector.setDataObject(item);
				}
			}
		}
}

	@Override
	public final void onEvent(AccountSelectorView view, Object model, int requestCode, Object selectedItemList,
			List<Integer> selectedIndexes) {
		// A non-empty selection shows the selector and checks the attach box. A null or empty
		// selection unchecks the box and hides the selector.
		if (selectedIndexes != null && selectedItemList != null && selectedIndexes.size() > 0) {
			// The label is built from the selector's own data object, not from the
			// selectedItemList argument.
			List<?> selectedList = (List<?>) attachCardsSelector.getDataObject();
			attachCardsSelector.setSelectedIndexes(selectedIndexes);
			if (selectedList != null && selectedList.size() == 1 && selectedList.get(0) instanceof ATMCardMobileOutput) {
				attachCardsSelector.setValueText(((ATMCardMobileOutput) selectedList.get(0)).productName);
			} else {
				// For several cards the count is prefixed to a resource string: with 3 indexes the
				// text is "3" followed by that string.
				attachCardsSelector.setValueText(selectedIndexes.size() + getResources().getString(R.string.multiple_selection_pre_text));
			}
			attachCardsCheckBox.setChecked(true);
			attachCardsSelector.setVisibility(View.VISIBLE);
			// The selector's inner label is hidden so only the value text remains.
			attachCardsSelector.findViewById(R.id.labelTextView).setVisibility(View.GONE);
		} else {
			attachCardsCheckBox.setChecked(false);
			attachCardsSelector.setVisibility(View.GONE);
		}
		rootView.clearFocus();
	}

	@Override
	public final void onCancel() {
		// A cancelled card selection leaves the form as an empty selection would: unchecked, with
		// the selector hidden.
		attachCardsCheckBox.setChecked(false);
		attachCardsSelector.setVisibility(View.GONE);
		rootView.clearFocus();
	}

	@Override
	public final void performAction() {
		// Does the same as onCancel: the box is unchecked and the selector hidden.
		attachCardsCheckBox.setChecked(false);
		attachCardsSelector.setVisibility(View.GONE);
		rootView.clearFocus();
	}

	/**
	 * Binds one customer address into an address list row for the address page opened from
	 * addressSelector.
	 */
	private static final class AddressViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        private TextView addressTypeText;

        private TextView addressText;

        private TextView districtText;

        private ImageView favoriteStar;

        public AddressViewHolder(View rootView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            super(rootView, adapterDelegate, clickListener);

            favoriteStar = (ImageView) rootView.findViewById(R.id.favorite_star_id);
            addressTypeText = (TextView) rootView
                    .findViewById(R.id.address_type);
            addressText = (TextView) rootView
                    .findViewById(R.id.address_text);
            districtText = (TextView) rootView
                    .findViewById(R.id.district_text);
        }

        @Override
        public final void bindData(Context context, Object model, int pos, boolean isSelected,
                BaseRecyclerViewAdapter.ViewHolder holder) {

            CustomerAddressMobileOutput item = (CustomerAddressMobileOutput) model;
            addressTypeText.setText(item.addressTypeText);
            // The second line joins address and zip code with a space, and the third joins country
            // and city with a slash, as in "A/B".
            addressText.setText(String.format("%s %s",
                    item.address, item.zipCode));
            districtText.setText(String.format("%s/%s",
                    item.countryName, item.cityName));
            // The star shows only when mailingAddressType is "X". INVISIBLE, not GONE, keeps its
            // space so rows stay aligned.
            if(item.mailingAddressType!=null && "X".equals(item.mailingAddressType)){
                favoriteStar.setVisibility(View.VISIBLE);
            }else{
                favoriteStar.setVisibility(View.INVISIBLE);
            }
        }
    }

	/**
	 * Supplies the address rows: every view type uses the same layout and gets an
	 * AddressViewHolder. The private constructor means only code inside this activity can create
	 * one.
	 */
	static final class AddressRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate{

        private AddressRowFactory(){}

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_address_list;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View rootView,
                BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener clickListener) {
            return new AddressViewHolder(rootView, adapterDelegate, clickListener);
        }
    }
}
