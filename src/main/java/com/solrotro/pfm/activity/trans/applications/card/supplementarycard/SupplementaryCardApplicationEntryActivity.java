/*
 * Runs a step-by-step supplementary card application form. The form starts from preloaded
 * reference-card data. Picking a reference card fetches the products it can request, picking a
 * product fetches delivery types, and picking a delivery type switches between a customer address
 * and a branch whose address is looked up. Each service call goes through AccountDetailNavigator,
 * and its success and error callbacks show or hide the later fields, so a step's views stay hidden
 * until the answer before it arrives. Choices made on picker pages come back through
 * onActivityResult, which reads the chosen item, index and container from SessionStore. onSubmit
 * collects the selectors' data objects into an input and opens the customer info page.
 */
package com.solrotro.pfm.activity.trans.applications.card.supplementarycard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.DeliveryRadioButtonView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionNotePaymentCardBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.applications.card.CardApplicationDeliveryBranchMobileInput;
import com.solrotro.pfm.input.applications.card.CardsHubMobileInput;
import com.solrotro.pfm.input.applications.card.supplementarycard.SupplementaryCardApplicationCustomerInfoMobileInput;
import com.solrotro.pfm.input.applications.card.supplementarycard.SupplementaryCardApplicationDeliveryTypesMobileInput;
import com.solrotro.pfm.input.applications.card.supplementarycard.SupplementaryCardApplicationSelectProductMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationDeliveryTypesMobileOutput;
import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationSelectCardMobileOutput;
import com.solrotro.pfm.output.applications.card.supplementarycard.SupplementaryCardApplicationSelectProductMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.ActivityHelper;
import app.core.AddressEntryBinding;
import app.core.AnalyticsTracker;
import app.core.CardApplicationsDeliveryBranchService;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionManager;
import app.core.SessionStore;
import o.CardApplicationHelper;
import shared.DeliveryTypesRequest;
import shared.ProductSelectRequest;
import shared.ScreenSecurityHelper;

/**
 * Implements AccountInfoProvider so that onEvent receives reference card selections made in the
 * AccountSelectorView.
 */
public class SupplementaryCardApplicationEntryActivity extends BaseTransactionEntryActivity implements AccountInfoProvider
{
	/**
	 * Initial screen data, set in applySavedData and read by createContentView. Its
	 * customerAddressList is replaced when a new address is created.
	 */
	SupplementaryCardApplicationSelectCardMobileOutput selectCardOutput;
	/**
	 * True when the initial data holds no reference cards. It decides whether the add header
	 * button is registered and what the empty state shows.
	 */
	private boolean noCardsAvailable;
	
	// view
	private AccountSelectorView referenceCardSelector;
	/**
	 * Filled from the product request for the current reference card; its data object's code
	 * drives the delivery type request.
	 */
	SelectorView requestedProductSelector;
	/**
	 * Delivery type options come from deliveryTypesOutput; their listeners switch between address
	 * and branch delivery.
	 */
	DeliveryRadioButtonView deliveryTypeRadio;
	SelectorView deliveryAddressSelector;
    PrefilledSimpleViewWithHeader branchDeliveryAddressView;
    BranchPickerView branchPicker;
    CheckBoxErrorView onlineShoppingCheckBox;
	CheckBoxSelectorView kvkkCheckBox;
	ViewGroup rootView;
	
    /**
     * Latest product selection response; its availableCardTypes become the requested product
     * selector's list.
     */
    private SupplementaryCardApplicationSelectProductMobileOutput selectProductOutput;
	/**
	 * Delivery types for the chosen product, read by setupDeliveryTypes to build the radio
	 * options.
	 */
	SupplementaryCardApplicationDeliveryTypesMobileOutput deliveryTypesOutput;
	
    /**
     * Tells onSubmit which delivery target to send: true uses the address selector's data object,
     * false uses the branch picker's value. Only the delivery type listeners change it.
     */
    boolean addressDeliverySelected = true;
    
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The guard is switched on here and off in onDestroy, so the two calls must stay paired.
		ScreenSecurityHelper.Guard.write(this, true);
	}
	
	/**
	 * Static accessor that the kvkk label listener uses to read selectCardOutput at click time
	 * rather than at creation time.
	 */
	static SupplementaryCardApplicationSelectCardMobileOutput getSelectCardOutput(SupplementaryCardApplicationEntryActivity activity) {
		return activity.selectCardOutput;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_SUPPLEMENTARY_CARD;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// The empty state follows noCardsAvailable and offers a create-new-application button.
		final boolean availabilityData = noCardsAvailable;
		EmptyStateModel noDataViewData = new EmptyStateModel(availabilityData, getString(R.string.supplementary_card_application_no_data_msg), R.drawable.icon_credit_card_no_data_big, false);
		noDataViewData.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
		return noDataViewData;
	}

	@Override
	public final View.OnClickListener getNoDataClickListener() {
		// Corporate users get a null listener. Other users replay the header add action by looking
		// up the menu item through the same tag that onLayoutReady registers.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			final SupplementaryCardApplicationEntryActivity activity = this;
			return new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					activity.onOptionsItemSelected(activity.findMenuItemByKey("HEADER_BUTTON_ADD_TAG"));
				}
			};
		}
		return null;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// The add header button exists only when there are no reference cards, which matches the
		// empty state's create action.
		if (this.noCardsAvailable) {
			BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
			headerButton.tag = "HEADER_BUTTON_ADD_TAG";
			headerButton.iconResId = R.drawable.ic_header_add;
			headerButtons.put("HEADER_BUTTON_ADD_TAG", headerButton);
		}
		// logEvent reads the reference card selector, so it runs after super has finished laying
		// out the screen.
		logEvent("KK_OPEN_EVENT");
	}

	@Override
    public void onDestroy() {
		// The guard is released before super.onDestroy, and the close event is logged last.
		ScreenSecurityHelper.Guard.write(this, false);
        super.onDestroy();
        logEvent("KK_CLOSE_EVENT");
    }
	
	@Override
	public final void onHeaderButtonClicked(String actionTag) {
		super.onHeaderButtonClicked(actionTag);
		// Only the add tag opens the card family list, with the fixed-version flag set on the
		// input.
		if ("HEADER_BUTTON_ADD_TAG".equals(actionTag)) {
			CardsHubMobileInput input = new CardsHubMobileInput();
			input.setComeFromFixedVersion(true);
			AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(this));
			navigationHelper.launchPage("cs//appl/cardfamilylist", input, null);
		}
	}
	
	@Override
	public final void applySavedData(BaseOutputBean defaultData, BaseOutputBean initializationParameters) {
		super.applySavedData(defaultData, initializationParameters);
		// defaultData is cast directly. A null value makes noCardsAvailable true through the first
		// check.
		this.selectCardOutput = (SupplementaryCardApplicationSelectCardMobileOutput) defaultData;
		// The short-circuit order matters because each check dereferences the one before it.
		// Example: a referenceCardList with zero transCards gives true, so the titles are skipped
		// and the add button is shown.
		this.noCardsAvailable = (this.selectCardOutput == null || this.selectCardOutput.referenceCardList == null || this.selectCardOutput.referenceCardList.transCards.isEmpty());
		if (!this.noCardsAvailable) {
			// Section titles using the my-cards string are applied only when at least one card
			// exists.
			this.selectCardOutput.referenceCardList = AccountCardListUtils.applyCardSectionTitles(this.selectCardOutput.referenceCardList, getResources().getString(R.string.my_cards));
		}
	}
	
	@Override
	public final View createContentView() {
		// Relies on applySavedData having set selectCardOutput, because several lines below
		// dereference it.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_supplementary_card_application_entry, null);

		referenceCardSelector = rootView.findViewById(R.id.referenceCardSelectorView);
		requestedProductSelector = rootView.findViewById(R.id.requestedProductSelectorView);
		deliveryTypeRadio = rootView.findViewById(R.id.deliveryTypeRadioSelection);
		deliveryAddressSelector = rootView.findViewById(R.id.deliveryAddressSelectorView);
		deliveryAddressSelector.setDataSource(selectCardOutput.customerAddressList);
		branchPicker = rootView.findViewById(R.id.deliveryBranchPickerView);
        branchDeliveryAddressView = rootView.findViewById(R.id.branchDeliveryAddressPrefilledView);
        onlineShoppingCheckBox = rootView.findViewById(R.id.onlineShoppingCheckBoxView);
		kvkkCheckBox = rootView.findViewById(R.id.supplementaryCardApplicationCheckBoxSelectorView);

		// Either wires the address picker page or falls back to the no-address dialog, depending
		// on the address list.
		setupDeliveryAddressSelector();

		// The branch picker starts empty, so requestDeliveryBranch finds no code until a branch is
		// chosen.
		branchPicker.clearText();
		branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPicker));

		// The label listener is attached only when kvkk text exists. A click opens the manifest
		// page with that text under the kvkk page header title.
		if(selectCardOutput.getKvkkLightingText() != null  ){
			kvkkCheckBox.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {
				@Override
				public final void onLabelClick(final CheckBoxSelectorView checkBox) {
					final ManifestInitializationParameters parameters = new ManifestInitializationParameters();
					parameters.activityTitle = getString(R.string.card_applications_full_form1_kvkk_page_header);
					parameters.contentText = getSelectCardOutput(SupplementaryCardApplicationEntryActivity.this).getKvkkLightingText();
					AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(SupplementaryCardApplicationEntryActivity.this));
					navigationHelper.launchServiceOrNavigate("cs//common/manifest", parameters, false);
				}
			});
		}
		
		// Only the card container is filled and the virtual, ATM and prepaid containers are
		// nulled, so the selector lists just referenceCardList.
		final AccountCardMobileContainerOutput models = new AccountCardMobileContainerOutput();
		models.cardContainer = selectCardOutput.referenceCardList;
		models.virtualCardContainer = null;
		models.atmCardContainer = null;
		models.prepaidCardContainer = null;
		referenceCardSelector.selectedCardInfoType = AccountSelectorView.SelectedCardInfoType.CARD_NUM;
		referenceCardSelector.setAccountCardContainer(models, null);
		// Preselection: when the container already has a selected TransCardMobileOutput, its
		// product name is shown and products are requested at once, so the product step appears
		// without a tap. The index is applied for any non-null selected item.
		final Object selectedItem = AccountCardListUtils.getSelectedItem(models);
		if (selectedItem != null) {
			if (selectedItem instanceof TransCardMobileOutput) {
				final TransCardMobileOutput selectedCard = (TransCardMobileOutput) selectedItem;
				referenceCardSelector.setValueText(selectedCard.cardProductName);
				referenceCardSelector.setDataObject(selectedItem);
				requestSelectedProduct(selectedCard);
			}
			final int indexFor = AccountCardListUtils.getSelectedIndex(models);
			referenceCardSelector.setSelectedIndex(indexFor);
		}
		return rootView;
	}

	private void setupDeliveryAddressSelector() {
        // A non-empty list makes the selector open the address selection page with the list as its
        // model. A null or empty list makes a tap show the dialog that offers to create an
        // address. After a new address is added, this method runs again with the new list.
        if (selectCardOutput.customerAddressList != null && !selectCardOutput.customerAddressList.isEmpty()) {
            deliveryAddressSelector.setDataSource(selectCardOutput.customerAddressList);

			final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", selectCardOutput.customerAddressList, "");
			ActivityHelper.setupSelector(this, deliveryAddressSelector, null,
					CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), model,
					"cs//appl/cardappl/supplementarycard/entry/addressselection");

        } else {
			final SupplementaryCardApplicationEntryActivity activity = this;
			deliveryAddressSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					activity.hideKeyboard();
					showNoAddressDialog(activity);
				}
			});
        }
    }
	
	@Override
	public final void onEvent(AccountSelectorView cardSelector, Object data, int index, Object object, List<Integer> list) {
		// Only TransCardMobileOutput selections trigger a product request; other data types are
		// ignored.
		if (data instanceof TransCardMobileOutput) {
			requestSelectedProduct((TransCardMobileOutput)data);
		}
	}
	
	/**
	 * Sends the reference card's itemValue to the product selection service. On success the
	 * product selector is reset and every later step is hidden, so changing the reference card
	 * discards earlier delivery choices. On error every step and the submit button are hidden, and
	 * the address and branch values are cleared.
	 */
	private void requestSelectedProduct(TransCardMobileOutput transCard) {
		SupplementaryCardApplicationSelectProductMobileInput input = new SupplementaryCardApplicationSelectProductMobileInput();
		input.referenceCard = transCard.itemValue;
		final SupplementaryCardApplicationEntryActivity activity = this;
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new ProductSelectRequest(),
		 		new ServiceLauncher.SuccessCallback() {
		 			@Override
		 			public final void onSuccess(BaseOutputBean baseOutput) {
		 				activity.selectProductOutput = (SupplementaryCardApplicationSelectProductMobileOutput) baseOutput;
		 				CardApplicationHelper.setupSelector(
		 						activity, activity.requestedProductSelector,
		 						activity.selectProductOutput.availableCardTypes, CustomSelectionTypeEnum.CUSTOM_SELECTION_CARD_APPLICATIONS_COMMON_LIST_TYPE.getValue(), "cs//appl/cardappl/supplementarycard/entry/requestedproductselection");
		 				// Clearing after setupSelector stops a product chosen for the previous
		 				// reference card from staying shown against the new list.
		 				activity.requestedProductSelector.clear();
		                activity.requestedProductSelector.setVisibility(View.VISIBLE);
		                activity.deliveryTypeRadio.setVisibility(View.GONE);
		                activity.deliveryAddressSelector.setVisibility(View.GONE);
		                activity.branchPicker.setVisibility(View.GONE);
		                activity.branchDeliveryAddressView.setVisibility(View.GONE);
		                activity.onlineShoppingCheckBox.setVisibility(View.GONE);
		                // The submit button stays visible even though the delivery fields are
		                // hidden until a product is picked.
		                activity.submitButton.setVisibility(View.VISIBLE);
		 			}
		 		},
		 		new ServiceLauncher.ErrorCallback() {
		 			  @Override
		 			  public final void onError(ErrorOutput error) {
		 				  activity.requestedProductSelector.clear();
		 				  activity.requestedProductSelector.setVisibility(View.GONE);
		 				  activity.deliveryTypeRadio.setVisibility(View.GONE);
		 				  activity.deliveryAddressSelector.clear();
		 				  activity.deliveryAddressSelector.setVisibility((View.GONE));
		 				  activity.branchPicker.clearText();
		 				  activity.branchPicker.setVisibility(View.GONE);
		 				  activity.branchDeliveryAddressView.setVisibility(View.GONE);
		 				  activity.onlineShoppingCheckBox.setVisibility(View.GONE);
		                  activity.submitButton.setVisibility(View.GONE);
		 			  }
		 		},
		 		ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled. The shared selection keys are read once before branching on
		// the request code.
		if (resultCode == Activity.RESULT_OK) {
			SupplementaryCardApplicationEntryActivity activity = this;
			Object single = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			Integer index = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			Object container = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			switch (requestCode) {
				// Product chosen: it is applied to the selector, then delivery types are requested
				// with its code. Success shows the delivery radio, online shopping pre-checked,
				// the submit button and, only when text exists, the kvkk checkbox, then builds the
				// radio options. Error resets the same fields as the product error path.
				case 1111:
					if(single != null && container != null) {
						ActivityHelper.applySelection(activity.requestedProductSelector, single, container, index.intValue());
						SupplementaryCardApplicationDeliveryTypesMobileInput input = new SupplementaryCardApplicationDeliveryTypesMobileInput();
						input.requestedCardType = CardApplicationHelper.selectedCode(activity.requestedProductSelector.getDataObject());
						new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new DeliveryTypesRequest(),
					 			new ServiceLauncher.SuccessCallback() {
						 			@Override
						 			public final void onSuccess(BaseOutputBean baseOutput) {
						 				activity.deliveryTypesOutput = (SupplementaryCardApplicationDeliveryTypesMobileOutput) baseOutput;
			                			activity.deliveryTypeRadio.setVisibility(View.VISIBLE);
		                				activity.onlineShoppingCheckBox.setVisibility(View.VISIBLE);
		                				activity.onlineShoppingCheckBox.setChecked(true);
		                				activity.submitButton.setVisibility(View.VISIBLE);
						                if(activity.selectCardOutput.getKvkkLightingText() != null){
											activity.kvkkCheckBox.setVisibility(View.VISIBLE);
										}
		                				setupDeliveryTypes(activity);
						 			}
					 			},
					 			new ServiceLauncher.ErrorCallback() {
					 			@Override
					 			public final void onError(ErrorOutput error) {
		 				  			activity.requestedProductSelector.clear();
		 				  			activity.requestedProductSelector.setVisibility(View.GONE);
		 				  			activity.deliveryTypeRadio.setVisibility(View.GONE);
		 				  			activity.deliveryAddressSelector.clear();
		 				  			activity.deliveryAddressSelector.setVisibility((View.GONE));
		 				  			activity.branchPicker.clearText();
		 				  			activity.branchPicker.setVisibility(View.GONE);
		 				  			activity.branchDeliveryAddressView.setVisibility(View.GONE);
		 				  			activity.onlineShoppingCheckBox.setVisibility(View.GONE);
		                  			activity.submitButton.setVisibility(View.GONE);
		 			  			}
					 			},
		 						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
					break;
				// Address chosen: address, container and index must all be present. The container
				// becomes the selector's data source, so the list matches what the picker showed.
				case 13:
					CustomerAddressMobileOutput address = (CustomerAddressMobileOutput) single;
					if (address != null && container != null && index != null) {
						activity.deliveryAddressSelector.setDataSource(container);
						activity.deliveryAddressSelector.setDataObject(address);
						activity.deliveryAddressSelector.setSelectedIndex(index);
						activity.deliveryAddressSelector.setValueText(address.address);
					}
					break;
				// New address created: the session output's addressList replaces the customer list
				// and the selector is rewired. Example: a first address switches the selector from
				// dialog mode to picker mode.
				case 96:
					InstantNewAddressMobileOutput output = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
					selectCardOutput.customerAddressList = output.addressList;
					setupDeliveryAddressSelector();
					break;
				// Branch chosen: the code from the extras is written into the picker and
				// validated, focus is cleared and the soft input mode is changed before the branch
				// address is looked up.
				case 98:
					Bundle extra = data.getExtras();
					String branchLabelData = extra.getString(TransactionNotePaymentCardBranchCodeSelectActivity.BRANCH_CODE_KEY);
					branchPicker.setText(branchLabelData);
					branchPicker.validate();
					rootView.clearFocus();
					getWindow().setSoftInputMode(32 | 3);
					requestDeliveryBranch();
					break;
			}
		}
	}

	/**
	 * Looks up the address of the branch picker's code. It is called after a branch is picked and
	 * whenever focus validation passes. Success shows the address through setDeliveryAddressText.
	 * Error clears the picker and hides the address view.
	 */
	final void requestDeliveryBranch() {
		final CardApplicationDeliveryBranchMobileInput input = new CardApplicationDeliveryBranchMobileInput();
		final SupplementaryCardApplicationEntryActivity activity = this;
		String branchCode = this.branchPicker.getValue();
		// Only a code with non-whitespace characters is sent. For example, a code of two spaces
		// hides the address view without a service call.
		if (branchCode != null && (branchCode == null || !(branchCode.trim().equals("")))) {
			input.deliveryBranch = branchCode;
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new CardApplicationsDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(final BaseOutputBean baseOutput) {
					CardApplicationsDeliveryBranchMobileOutput output = (CardApplicationsDeliveryBranchMobileOutput) baseOutput;
					setDeliveryAddressText(activity, output.deliveryBranchAddress);
				}
			}, new ServiceLauncher.ErrorCallback() {
				@Override
				public final void onError(ErrorOutput error) {
					activity.branchPicker.clearText();
					activity.branchDeliveryAddressView.setVisibility(View.GONE);
				}
			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
		else {
			this.branchDeliveryAddressView.setVisibility(View.GONE);
		}
	}
	
	@Override
    public final void onSubmit() {
		SupplementaryCardApplicationCustomerInfoMobileInput input = new SupplementaryCardApplicationCustomerInfoMobileInput();
		input.referenceCard = ((TransCardMobileOutput)referenceCardSelector.getDataObject()).itemValue;
		input.requestedCardType = CardApplicationHelper.selectedCode(requestedProductSelector.getDataObject());
		RadioButtonView radioButtonView = deliveryTypeRadio;
		final int index = radioButtonView.getSelectedIndex();
		// With no radio item selected the index is -1, so an empty delivery type is sent.
		// Otherwise the selected item's displayValue is sent.
		input.deliveryType = index >= 0 ? radioButtonView.items.get(index).displayValue : "";
		if (addressDeliverySelected) {
			input.deliveryAddress = ((CustomerAddressMobileOutput)deliveryAddressSelector.getDataObject()).itemValue;
		}
		else {
			input.deliveryBranch = this.branchPicker.getValue();
		}
		// The online shopping value is read straight from the checkbox, which the delivery types
		// success path pre-checks.
		input.onlineShopping = onlineShoppingCheckBox.checkBox.isChecked();
		
		AccountDetailNavigator navigationHelper = new AccountDetailNavigator(new WeakReference<>(this));
		navigationHelper.launchPage("cs//appl/cardappl/supplementarycard/customerinfo", input, null);
	}
	
	private void logEvent(String eventTitle) {
		// Any exception, including one from reading the selector's data, is swallowed so that
		// analytics never interrupts the lifecycle calls that log events.
		try {
			// The product name is null when no reference card is selected.
			String product = referenceCardSelector.getDataObject() != null ? ((TransCardMobileOutput)referenceCardSelector.getDataObject()).cardProductName : null;
			AnalyticsTracker.trackEvent(this, eventTitle, getPageNameWithCaller(), null, product);
		}
		catch (Exception ignored) {}
	}

	/**
	 * Rebuilds the delivery radio from deliveryTypesOutput with two listeners and a validator. One
	 * listener switches to address delivery, the other to branch delivery, and the validator
	 * reports errors in a dialog.
	 */
	static void setupDeliveryTypes(final SupplementaryCardApplicationEntryActivity activity) {
		activity.deliveryTypeRadio.clear();
		activity.deliveryTypeRadio.setDeliveryOptions(activity.deliveryTypesOutput.deliveryTypeList, new DeliveryRadioButtonView.DeliverySelectedListener() {
			@Override
			public final void onSelected() {
				// Address delivery: the branch views are hidden and the address selector is shown.
				// A branch picker error is hidden only when the branch value is blank, so a stale
				// error does not remain.
				activity.addressDeliverySelected = true;
                activity.branchPicker.setVisibility(View.GONE);
                activity.branchDeliveryAddressView.setVisibility(View.GONE);
                activity.deliveryAddressSelector.setVisibility(View.VISIBLE);
                
                String branchLabelText = activity.branchPicker.getValue();
                if ((branchLabelText == null || branchLabelText.equalsIgnoreCase("") || branchLabelText.trim().equalsIgnoreCase("")) && activity.branchPicker.isErrorShown()) {
                	activity.branchPicker.hideError();
                }
			}
		},
		new DeliveryRadioButtonView.DeliverySelectedListener() {
			@Override
			public final void onSelected() {
				// Branch delivery: the address selector is hidden, and its error is cleared only
				// when nothing was selected in it.
				activity.addressDeliverySelected = false;
                activity.deliveryAddressSelector.setVisibility(View.GONE);
                activity.branchPicker.setVisibility(View.VISIBLE);

                if (activity.deliveryAddressSelector.selectedIndex == -1 && activity.deliveryAddressSelector.isErrorShown()) {
                	activity.deliveryAddressSelector.hideError();
                }
                
                String labelText = activity.branchPicker.getValue();
                // The branch address view reappears only when a non-blank code is already entered
                // and the picker shows no error. Example: switching back to branch delivery after
                // an earlier branch pick.
                if ((labelText != null && !labelText.equalsIgnoreCase("") && !labelText.trim().equalsIgnoreCase("")) && !activity.branchPicker.isErrorShown()) {
                    activity.branchDeliveryAddressView.setVisibility(View.VISIBLE);
                }

                // Replaced on each branch selection. Every valid focus check then repeats the
                // branch address lookup.
                activity.branchPicker.newThumbRating = new ViewWithErrorView.FocusValidationListener() {
                	@Override
					public final void onFocusValidated(final boolean isValid) {
                		if (isValid) {
                			activity.requestDeliveryBranch();
                		}
                	}
                };
			}
		},
		new DeliveryRadioButtonView.DeliveryValidator() {
			@Override
			public final boolean validate(String errorTypeCode) {
				activity.getResources().getString(R.string.information_popup_title);
				ErrorOutput errorOutput = new ErrorOutput();
				errorOutput.setExceptionInfo(errorTypeCode);
				activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
				return false;
			}
		});
	}
	
	/**
	 * A null or empty address leaves the view's text and visibility as they were.
	 */
	static void setDeliveryAddressText(SupplementaryCardApplicationEntryActivity activity, String address) {
		if (address != null && !address.isEmpty()) {
			activity.branchDeliveryAddressView.setValueText(address);
			activity.branchDeliveryAddressView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds an OK/Cancel warning dialog. The warning image flag is added only when the dialog has
	 * an arguments bundle.
	 */
	static void showNoAddressDialog(final SupplementaryCardApplicationEntryActivity activity) {
		final GTDialog dialog = GTDialog.newInstanceWithButtons(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.err_no_address_define_address_hgs),
				GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
				activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
		if (dialog.getArguments() != null) {
			dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}

		dialog.buttonListener = new GTDialog.ButtonListener() {
			@Override
			public final void onButtonClick(final int whichButton) {
				switch (whichButton) {
					// Button code -1 loads the address entry data with no input and then opens the
					// new address page; with a null error callback, errors fall to the default
					// handling. Any other code dismisses the dialog.
					case -1: {
						// load the address entry data, then open the new address page
						new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new AddressEntryBinding(),
								new ServiceLauncher.SuccessCallback() {
									@Override
									public final void onSuccess(final BaseOutputBean baseOutput) {
										final AddressEntryOutput output = (AddressEntryOutput) baseOutput;
										InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
										parameters.entryOutput = output;
										new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/address/new", parameters, false);
									}
								}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
						break;
					}
					default:
						dialog.dismiss();
				}
			}
		};
		// The dialog is shown only while the activity is not stopped.
		if (activity.activityStatus != ActivityStatus.STOPPED && activity != null) {
			dialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
		}
	}
}
