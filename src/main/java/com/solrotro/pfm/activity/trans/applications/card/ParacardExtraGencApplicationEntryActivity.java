/*
 * Runs the entry form for a card application, where the user chooses delivery to a customer
 * address or to a branch, picks a working branch and ticks consent boxes, then onSubmit packs
 * these into a confirm input and opens the confirm page. applySavedData stores the entry output
 * that createContentView and onSubmit read, so it has to run before the view is built. Branch
 * picks come back through handleResult or request 98 in onActivityResult, and address and
 * working-branch selections come back through SessionStore in onActivityResult. The address fields
 * selectedAddressItemValue and selectedAddressIndex are shared by the delivery listener,
 * populateAddresses, onActivityResult and onSubmit.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DeliveryRadioButtonView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionNotePaymentCardBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.BranchAddressMobileInput;
import com.solrotro.pfm.input.applications.card.ExtraGencApplicationConfirmMobileInput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.applications.card.ExtraGencApplyEntryMobileOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.instantoperation.InstantNewAddressMobileOutput;
import com.solrotro.pfm.output.profile.AddressEntryOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.core.ActivityResultHandler;
import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.AddressEntryBinding;
import app.core.ActivityHelper;
import app.core.RowTypeConstants;
import app.core.CardApplicationsDeliveryBranchService;
import app.core.SessionManager;
import o.CardApplicationHelper;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;

/**
 * Registers itself as the checked-change listener for the two consent boxes, and as the
 * ActivityResultHandler whose handleResult reads branch selection extras.
 */
public class ParacardExtraGencApplicationEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener, ActivityResultHandler {
  private LinearLayout contentLayout;
  ExtraGencApplyEntryMobileOutput applyEntryOutput;
  BranchPickerView deliveryBranchPicker;
  PrefilledSimpleViewWithHeader deliveryAddressView;
  SelectorView addressSelector;
  
  /**
   * Item value of the chosen customer address. It is null until the user picks an address or
   * populateAddresses preselects a single one, and it is cleared each time address delivery is
   * chosen again.
   */
  private String selectedAddressItemValue;
  /**
   * Selector index saved just before the selector is reset; -1 means nothing was selected, so
   * populateAddresses skips the deselect step.
   */
  private int selectedAddressIndex = -1;
  
  private SelectorView workingBranchSelector;
  private BranchPickerView workingGarantiBranchPicker;
  private CheckBoxErrorView accountCheckBox;
  private CheckBoxErrorView ageCheckBox;
  private CheckBoxErrorView internetShoppingCheckBox;
  private DeliveryRadioButtonView deliveryTypeView;

  public final IntValued getHowToType() {
    return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_BONUS_GENC_EXTRA;
  }

  public final void applySavedData(BaseOutputBean result, BaseOutputBean metaData) {
    super.applySavedData(result, metaData);
    // createContentView reads this field without a null check, so the entry output must be stored before
    // the view is built.
    applyEntryOutput = ((ExtraGencApplyEntryMobileOutput) result);
  }

  public final void onLayoutReady(Bundle savedInstanceState) {
    super.onLayoutReady(savedInstanceState);
    try {
      // Any exception from tracking is caught and dropped, so a tracking failure does not stop the
      // page from opening.
      AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), getResources().getString(R.string.page_name_paracard_extragenc_application_entry), getResources().getString(R.string.page_name_paracard_omniture));
    } catch (Exception ignored) {
    }
  }

  public void onDestroy() {
    super.onDestroy();
    try {
      // Same tracking as on open, with the close event; errors are dropped here too, after
      // super.onDestroy has already run.
      AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), getResources().getString(R.string.page_name_paracard_extragenc_application_entry), getResources().getString(R.string.page_name_paracard_omniture));
    } catch (Exception ignored) {
    }
  }

  /**
   * Inflates the layout into a fresh LinearLayout and binds every widget field. All later methods
   * use these fields, so none of them may run before this.
   */
  public final View createContentView() {
    contentLayout = new LinearLayout(this);
    View.inflate(this, R.layout.transaction_paracard_extragenc_application_entry, contentLayout);
    deliveryTypeView = contentLayout.findViewById(R.id.deliveryTypeSelectionView);
    addressSelector = contentLayout.findViewById(R.id.addressSelectorView);
    deliveryBranchPicker = contentLayout.findViewById(R.id.branchPickerView);
    deliveryAddressView = contentLayout.findViewById(R.id.branchDeliveryAddressPrefilledView);
    workingBranchSelector = contentLayout.findViewById(R.id.workingBranchSelectorView);
    accountCheckBox = contentLayout.findViewById(R.id.warningOneCheckBox);
    ageCheckBox = contentLayout.findViewById(R.id.warningTwoCheckBox);
    internetShoppingCheckBox = contentLayout.findViewById(R.id.internetShoppingCheckBox);
    workingGarantiBranchPicker = contentLayout.findViewById(R.id.workingGarantiBranchSelectorView);
    // Starts ticked, so onSubmit sends "Y" for internet shopping unless the user unticks it.
    internetShoppingCheckBox.setChecked(true);

    // Passes two listeners, first for address delivery and second for branch delivery, plus a
    // validator that shows its message as an error dialog.
    deliveryTypeView.setDeliveryOptions(applyEntryOutput.deliveryTypeList, new DeliveryRadioButtonView.DeliverySelectedListener() {
      // delivery to a customer address
      public final void onSelected() {
        // The index has to be read before reset() clears it; populateAddresses then uses it to
        // unmark the previously selected address when several exist.
        selectedAddressIndex = addressSelector.selectedIndex;
        addressSelector.reset();
        selectedAddressItemValue = null;
        populateAddresses(applyEntryOutput);
        addressSelector.setVisibility(View.VISIBLE);
        deliveryBranchPicker.setVisibility(View.GONE);
        deliveryAddressView.setVisibility(View.GONE);
      }
    }, new DeliveryRadioButtonView.DeliverySelectedListener() {
      // delivery to a branch
      public final void onSelected() {
        // Each switch to branch delivery empties the picker and drops its data, so a branch chosen
        // earlier is not carried over.
        deliveryBranchPicker.clearText();
        deliveryBranchPicker.setDataSource(null);
        deliveryBranchPicker.setDataObject(null);
        deliveryBranchPicker.setLabelText(getResources().getString(R.string.component_name_delivery_branch));
        deliveryBranchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(ParacardExtraGencApplicationEntryActivity.this, ParacardExtraGencApplicationEntryActivity.this, deliveryBranchPicker));
        deliveryBranchPicker.setVisibility(View.VISIBLE);
        addressSelector.setVisibility(View.GONE);
        deliveryAddressView.setVisibility(View.GONE);
        // Fetches the branch address whenever the picker loses focus without an error. An empty
        // value or a failed call hides the address view, and a success shows it through
        // showDeliveryAddress.
        deliveryBranchPicker.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {
          public final void onFocusChanged(boolean error) {
            if (!error) {
              BranchAddressMobileInput branchAddressMobileInput = new BranchAddressMobileInput();
              if (!ActivityHelper.isEmpty(getDeliveryBranchPicker(ParacardExtraGencApplicationEntryActivity.this).getValue())) {
                branchAddressMobileInput.deliveryBranch = getDeliveryBranchPicker(ParacardExtraGencApplicationEntryActivity.this).getValue();
                new AccountDetailNavigator(new WeakReference<>(ParacardExtraGencApplicationEntryActivity.this)).launch(branchAddressMobileInput, new CardApplicationsDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
                  public final void onSuccess(BaseOutputBean result) {
                    CardApplicationsDeliveryBranchMobileOutput output = (CardApplicationsDeliveryBranchMobileOutput) result;
                    ParacardExtraGencApplicationEntryActivity.showDeliveryAddress(
                        ParacardExtraGencApplicationEntryActivity.this, output.deliveryBranchAddress);
                  }
                }, new ServiceLauncher.ErrorCallback() {
                  public final void onError(ErrorOutput errorOutput) {
                    deliveryAddressView.setValueText("");
                    deliveryAddressView.setVisibility(View.GONE);
                  }
                }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
              } else {
                deliveryAddressView.setValueText("");
                deliveryAddressView.setVisibility(View.GONE);
              }
            }
          }
        };
      }
    }, new DeliveryRadioButtonView.DeliveryValidator() {
      // Always returns false after showing errorMsg in a dismiss-only error dialog. The string
      // read on the first line is not used.
      public final boolean validate(String errorMsg) {
        getResources().getString(R.string.information_popup_title);
        ErrorOutput output = new ErrorOutput();
        output.setExceptionInfo(errorMsg);
        ParacardExtraGencApplicationEntryActivity.this.showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
        return false;
      }
    });

    // When the entry output has no branch list, the free branch picker is shown and the selector
    // hidden; otherwise the reverse. onSubmit reads the working branch from the same side.
    if (applyEntryOutput.isBranchListEmpty) {
      workingGarantiBranchPicker.setVisibility(View.VISIBLE);
      workingBranchSelector.setVisibility(View.GONE);
      workingGarantiBranchPicker.setLabelText(getResources().getString(R.string.component_name_working_branch));
      workingGarantiBranchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(ParacardExtraGencApplicationEntryActivity.this, ParacardExtraGencApplicationEntryActivity.this, workingGarantiBranchPicker));
    } else {
      workingGarantiBranchPicker.setVisibility(View.GONE);
      workingBranchSelector.setVisibility(View.VISIBLE);
      workingBranchSelector.setDataSource(applyEntryOutput.branchList);
      // The selector is only wired to the selection page when the list has entries. A null or
      // empty list leaves it visible with no selection page.
      if ((applyEntryOutput.branchList != null) && (!applyEntryOutput.branchList.isEmpty())) {
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", applyEntryOutput.branchList, "");
        ActivityHelper.setupSelector(ParacardExtraGencApplicationEntryActivity.this, workingBranchSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_COMMON_GARANTI_BRANCH_LIST_TYPE.getValue(), listContainerModel, "cs//appl/cardfamilylist/memberlist/debitmemberdetail/paracardextragencapplication/workingbranch");
      }
    }

    // Only these two boxes are watched; the internet shopping box is read directly at submit.
    accountCheckBox.setOnCheckedChangeListener(this);
    ageCheckBox.setOnCheckedChangeListener(this);

    return contentLayout;
  }

  /**
   * Matches the sender against each consent box's inner checkBox by hash code. Ticking a box
   * clears its error and validates it again, while unticking does nothing, so an error only comes
   * back from later validation.
   */
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
    if (buttonView.hashCode() == accountCheckBox.checkBox.hashCode()) {
      if (isChecked) {
        accountCheckBox.hideError();
        accountCheckBox.validate();
      }
    } else if (buttonView.hashCode() == ageCheckBox.checkBox.hashCode()) {
      if (isChecked) {
        ageCheckBox.hideError();
        ageCheckBox.validate();
      }
    }
  }

  /**
   * Reads the branch type, the displayed branch code and the search key from the extras. Type "1"
   * fills the delivery picker and fetches the branch address, type "2" fills the working picker,
   * and any other or null type is ignored.
   */
  public final void handleResult(Intent intent, Object extra) {
    Bundle bundle = intent.getExtras();
    String branchCode;
    String branchCodeView;
    String pickedValue;

    branchCode = bundle.getString(TransactionBranchCodeSelectActivity.branchTypeExtra);
    branchCodeView = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
    pickedValue = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);

    // "1": delivery branch picker, "2": working branch picker
    if (branchCode != null) {
      if (branchCode.equalsIgnoreCase("1")) {
        deliveryBranchPicker.setDataSource(extra);
        // The picker keeps the search key extra as its branchCode, while its text shows the code
        // view extra.
        deliveryBranchPicker.branchCode = pickedValue;
        deliveryBranchPicker.setText(branchCodeView);
        deliveryBranchPicker.validate();
        contentLayout.clearFocus();
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(19);

        // Looks up the address of the picked branch with the displayed code. The error callback is
        // null, so a failure only gets the default handling and the address view keeps whatever it
        // showed before.
        BranchAddressMobileInput branchAddressMobileInput = new BranchAddressMobileInput();
        branchAddressMobileInput.deliveryBranch = branchCodeView;
        new AccountDetailNavigator(new WeakReference<>(ParacardExtraGencApplicationEntryActivity.this))
            .launch(branchAddressMobileInput, new CardApplicationsDeliveryBranchService(), new ServiceLauncher.SuccessCallback() {
          public final void onSuccess(BaseOutputBean result) {
            CardApplicationsDeliveryBranchMobileOutput output = (CardApplicationsDeliveryBranchMobileOutput) result;
            ParacardExtraGencApplicationEntryActivity.showDeliveryAddress(ParacardExtraGencApplicationEntryActivity.this, output.deliveryBranchAddress);
          }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
      } else if (branchCode.equalsIgnoreCase("2")) {
        // Same steps as the delivery case, except that no address is fetched for a working branch.
        workingGarantiBranchPicker.setDataSource(extra);
        workingGarantiBranchPicker.branchCode = pickedValue;
        workingGarantiBranchPicker.setText(branchCodeView);
        workingGarantiBranchPicker.validate();
        contentLayout.clearFocus();
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(19);
      }
    }
  }

  /**
   * With exactly one address it is preselected and its itemValue stored, since that value is what
   * onSubmit submits. With several, only the earlier selection is cleared. With none or null,
   * tapping the selector shows a no-address warning instead of a list.
   */
  private void populateAddresses(ExtraGencApplyEntryMobileOutput result)  {
    // Every path through this method ends by wiring the selector: either to the address list or,
    // when there are no addresses, to a warning dialog.
    if ((result.customerAddresses != null) && (!result.customerAddresses.isEmpty())) {
      if (result.customerAddresses.size() == 1) {
        result.customerAddresses.get(0).setSelected(true);
        selectedAddressItemValue = result.customerAddresses.get(0).itemValue;
      } else if (selectedAddressIndex != -1) {
        // Uses the index saved by the address delivery listener. For example, with three addresses
        // and index 1 saved, the second address is unmarked before the list is shown again.
        result.customerAddresses.get(selectedAddressIndex).setSelected(false);
      }
      addressSelector.setDataSource(result.customerAddresses);
      BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", result.customerAddresses, "");
      ActivityHelper.setupSelector(this, addressSelector, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), listContainerModel, "cs//accountsandproducts/debitcards/addressSeleciton");
    } else {
      addressSelector.setOnClickListener(new View.OnClickListener() {
        public final void onClick(View view) {
          AppConnectInternal.collectButtonClickEvent(view);
          clearContentFocus();
          // Corporate users get an OK-only warning. Others get showNoAddressDialog, which can
          // start adding a new address.
          boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
          if (isCorporate) {
            String title = getResources().getString(R.string.warning);
            String message = getResources().getString(R.string.corporate_err_no_address);
            GTDialog dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
            if (dialog.getArguments() != null)
              dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            dialog.buttonListener = new GTDialog.ButtonListener() {
              public final void onButtonClick(int which) {
                dialog.dismiss();
              }
            };

            if (ParacardExtraGencApplicationEntryActivity.this != null) {
              dialog.show(ParacardExtraGencApplicationEntryActivity.this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
            }
          } else {
            ParacardExtraGencApplicationEntryActivity.showNoAddressDialog(ParacardExtraGencApplicationEntryActivity.this);
          }
        }
      });
    }
  }

  /**
   * Handles results only when resultCode is RESULT_OK; otherwise only the superclass sees the
   * result.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Reads the chosen address, its index and its list from SessionStore. The selector changes
      // only when both the item and the list are present.
      if (requestCode == 13) {
        CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
        Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
        if ((customerAddressMobileOutput != null) && (dataSource != null)) {
          addressSelector.setDataSource(dataSource);
          addressSelector.setDataObject(customerAddressMobileOutput);
          addressSelector.setSelectedIndex(selectedIndex);
          // The shown text joins the type text and the address with one space, for example "Home"
          // and "Main St 5" give "Home Main St 5".
          addressSelector.setValueText(String.format("%s %s", customerAddressMobileOutput.addressTypeText, customerAddressMobileOutput.address));
          // Kept apart from the selector because onSubmit sends this value, not the selector's
          // display text.
          selectedAddressItemValue = customerAddressMobileOutput.itemValue;
        }
      } else if (requestCode == 1115) {
        // Copies the stored working branch selection into the selector, then marks the selector as
        // not validatable.
        Object dataObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
        Object dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
        if ((dataObject != null) && (dataSource != null)) {
          ActivityHelper.applySelection(workingBranchSelector, dataObject, dataSource, selectedIndex);
          workingBranchSelector.setIsValidatableComponent(false);
        }
      } else if (requestCode == 96) {
        // Replaces the customer address list with the list stored under this tag, then rebuilds
        // the address selector, so a single new address is preselected.
        InstantNewAddressMobileOutput output = (InstantNewAddressMobileOutput) SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
        applyEntryOutput.customerAddresses = output.addressList;
        populateAddresses(applyEntryOutput);
      } else if (requestCode == 98) {
        // Unlike handleResult, this path only sets the picker text and validates. It does not set
        // the data source or branchCode, and it does not fetch the branch address.
        Bundle bundle = data.getExtras();
        String branchCodeView = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String branchCode = bundle.getString(TransactionBranchCodeSelectActivity.branchTypeExtra);

        if (branchCode != null) {
          if (branchCode.equalsIgnoreCase("1")) {
            deliveryBranchPicker.setText(branchCodeView);
            deliveryBranchPicker.validate();
          } else if (branchCode.equalsIgnoreCase("2")) {
            workingGarantiBranchPicker.setText(branchCodeView);
            workingGarantiBranchPicker.validate();
          }
        }
        contentLayout.clearFocus();
        getWindow().setSoftInputMode(35);
      }
    }
  }

  /**
   * Delivery type comes from the displayValue of the selected radio item, not from which view is
   * visible.
   */
  protected final void onSubmit() {
    super.onSubmit();

    ExtraGencApplicationConfirmMobileInput input = new ExtraGencApplicationConfirmMobileInput();
    int deliveryIndex = deliveryTypeView.getSelectedIndex();
    // A negative index yields "", which matches neither "1" nor "2", so deliveryType stays unset.
    // For example, index 0 with displayValue "1" sends type "1" plus the stored address item
    // value.
    if ((deliveryIndex >= 0 ? deliveryTypeView.items.get(deliveryIndex).displayValue : "").equals("1")) {
      input.deliveryType = "1";
      // The address is added only when the selector is visible and an address value is set;
      // otherwise only the type is sent.
      if ((addressSelector != null) && (addressSelector.getVisibility() == View.VISIBLE)) {
        if (selectedAddressItemValue != null) {
          input.selectedAddress = selectedAddressItemValue;
        }
      }
    } else {
      deliveryIndex = deliveryTypeView.getSelectedIndex();
      if ((deliveryIndex >= 0 ? deliveryTypeView.items.get(deliveryIndex).displayValue : "").equals("2")) {
        input.deliveryType = "2";
        if ((deliveryBranchPicker != null) && (deliveryBranchPicker.getVisibility() == View.VISIBLE)) {
          input.deliveryBranch = deliveryBranchPicker.getValue();
        }
      }
    }

    // Mirrors the choice made in createContentView: the selector is read when a branch list came with the
    // entry output, otherwise the free branch picker.
    if (!applyEntryOutput.isBranchListEmpty) {
      input.selectedWorkingBranch = CardApplicationHelper.selectedCode(workingBranchSelector.getDataObject());
    } else if ((workingGarantiBranchPicker != null) && (workingGarantiBranchPicker.getVisibility() == View.VISIBLE)) {
      input.selectedWorkingGarantiBranch = workingGarantiBranchPicker.getValue();
    }

    // Internet shopping is sent as "Y" or "N", and each consent box as "E" when ticked or "H" when
    // not.
    input.internetShopping = (internetShoppingCheckBox.checkBox.isChecked()) ? "Y" : "N";
    input.accountCheckBox = accountCheckBox.checkBox.isChecked() ? "E" : "H";
    input.ageCheckBox = ageCheckBox.checkBox.isChecked() ? "E" : "H";

    // Sends the gathered input to the confirm page; no network call is made from this method
    // itself.
    new AccountDetailNavigator(new WeakReference<>(ParacardExtraGencApplicationEntryActivity.this))
        .launchConfirmPage("cs//appl/cardfamilylist/extragencapp/confirm", null, input, null,  null, null, true);
  }

  /**
   * Returns null when the delivery view has no items. Otherwise it returns one page holding a
   * single parameter that records the delivery header text and the selected option.
   */
  public final List<TrackingPage> getTrackingPages() {
    if (deliveryTypeView.items == null) {
      return null;
    }

    TrackingParameter.Builder listBuilder = new TrackingParameter.Builder();
    listBuilder.key = Value.Custom.LIST_3.getName();
    DeliveryRadioButtonView deliveryType = deliveryTypeView;
    String data = deliveryType.getHeaderText();
    // The header is lowered and converted with TurkishLetters.toLatinLowerCase before it is paired
    // with the selected text in an entry.
    listBuilder.values.add(new TrackingParameter.Entry(TurkishLetters.toLatinLowerCase(data), deliveryType.getSelectedText()).toString());
    TrackingParameter trackingData = new TrackingParameter(listBuilder);

    TrackingPage action = new TrackingPage("cs//appl/cardfamilylist/extragencapp/confirm/ok");
    // fullKey is the page name with the parameter key appended directly, with no separator in
    // between.
    trackingData.fullKey = new StringBuilder().append(action.pageName)
        .append(trackingData.key).toString();
    action.parameters.add(trackingData);

    return Collections.singletonList(action);
  }

  /**
   * Lets the anonymous focus listener read the delivery picker through the activity reference it
   * is given.
   */
  static BranchPickerView getDeliveryBranchPicker(ParacardExtraGencApplicationEntryActivity activity) {
    return activity.deliveryBranchPicker;
  }

  /**
   * A null or empty address leaves the view as it was, so an address shown earlier stays visible.
   */
  static void showDeliveryAddress(ParacardExtraGencApplicationEntryActivity context, String deliveryBranchAddress) {
    if ((deliveryBranchAddress != null) && (!deliveryBranchAddress.isEmpty())) {
      context.deliveryAddressView.setValueText(deliveryBranchAddress);
      context.deliveryAddressView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Offers OK and Cancel. OK loads the address entry data and then opens the new address page;
   * Cancel only closes the dialog.
   */
  static void showNoAddressDialog(ParacardExtraGencApplicationEntryActivity activity) {
    String title = activity.getResources().getString(R.string.warning);
    String message = activity.getResources().getString(R.string.err_no_address_define_address_hgs);
    final GTDialog dialog = GTDialog.newInstanceWithButtons(title, message, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
    if (dialog.getArguments() != null)
      dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
    dialog.buttonListener = new GTDialog.ButtonListener() {
      public final void onButtonClick(int which) {
        // positive button opens the new address entry page
        if (which == -1) {
          // No input is sent, and the result is passed on as the entry output of a home address
          // operation. The error callback is null, so a failure gets only default handling.
          new AccountDetailNavigator(new WeakReference<>(activity)).launch(null, new AddressEntryBinding(), new ServiceLauncher.SuccessCallback() {
            public final void onSuccess(BaseOutputBean result) {
              AddressEntryOutput addressEntryOutput = (AddressEntryOutput) result;
              InstantNewAddressPageInitializationParameters parameters = new InstantNewAddressPageInitializationParameters();
              parameters.entryOutput = addressEntryOutput;
              parameters.isHomeAddressOperation = true;
              new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//instant/address/new", parameters, false);
            }
          }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else {
          // Only the non-positive button dismisses here; the positive path does not call dismiss
          // itself.
          dialog.dismiss();
        }
      }
    };

    if (activity != null) {
      dialog.show(activity.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
    }
  }
}
