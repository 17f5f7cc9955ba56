/*
 * Drives the paracard application entry screen from the DebitCardApplicationEntryMobileOutput
 * handed in through applySavedData, which createContentView and initViews then read to fill the
 * account selector, the delivery options and the address list. The two delivery listeners switch
 * between the address selector and the branch picker. The branch branch asks
 * CardApplicationsDeliveryBranchService for the branch address and shows it in
 * deliveryAddressView. Results from picker screens come back through handleResult and
 * onActivityResult and update the shared fields selectedAddressId, selectedAddressIndex and
 * entryOutput. onSubmit turns the current view state into a ParacardApplicationConfirmMobileInput,
 * and getTrackingPages reports the chosen delivery type for analytics.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.InstantNewAddressPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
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
import com.solrotro.pfm.input.applications.card.ParacardApplicationConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.applications.card.CardApplicationsDeliveryBranchMobileOutput;
import com.solrotro.pfm.output.applications.card.DebitCardApplicationEntryMobileOutput;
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
import app.core.EmptyStateModel;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.AccountCardListUtils;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;

/**
 * Entry page for the paracard application. It collects the account, the delivery type (address or
 * branch) and the internet shopping flag, then sends them to the confirm page in onSubmit.
 */
public class ParacardApplicationEntryActivity extends BaseTransactionEntryActivity implements ActivityResultHandler
{
   AccountSelectorView accountSelector;
   DeliveryRadioButtonView deliveryTypeView;
   SelectorView addressSelector;
   BranchPickerView branchPicker;
   PrefilledSimpleViewWithHeader deliveryAddressView;
   CheckBoxErrorView internetShoppingCheckBox;
   /**
    * Set in applySavedData and read by most methods here. The handler for result code 96 in
    * onActivityResult replaces its customerAddresses list, so later setupAddresses calls use the
    * updated addresses.
    */
   DebitCardApplicationEntryMobileOutput entryOutput;
   private LinearLayout contentLayout;
   /**
    * Index of the address row that was selected before the address option was picked again, or -1
    * when there is none. setupAddresses uses it to clear that row's selected flag.
    */
   int selectedAddressIndex = -1;
   /**
    * itemValue of the chosen customer address. onSubmit sends it only for delivery type "1". It is
    * cleared each time the address option is picked and set again by a single-address list or an
    * address selection result.
    */
   private String selectedAddressId;

   @Override
   public final IntValued getHowToType()
   {
      return HowToType.HOW_TO_TYPE_CARD_APPLICATIONS_MONEY_CARD;
   }

   @Override
   public void applySavedData(BaseOutputBean output, BaseOutputBean inTransitData)
   {
      super.applySavedData(output, inTransitData);
      // initViews and getContentConfig dereference entryOutput, so it has to be set here before createContentView
      // builds the content.
      entryOutput = (DebitCardApplicationEntryMobileOutput)output;
   }

   @Override
   public final void onLayoutReady(Bundle savedInstanceState)
   {
      super.onLayoutReady(savedInstanceState);
      // Any Exception thrown while building or sending the open event is caught and ignored, so an
      // analytics failure does not stop the page from showing.
      try {
         AnalyticsTracker.trackEvent(this, "KK_OPEN_EVENT", getPageNameWithCaller(), getResources().getString(R.string.page_name_paracard_application_entry),
            getResources().getString(R.string.page_name_paracard_omniture));
      } catch (Exception e) {
      }
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
      // The close event is sent after super.onDestroy has run, and its exceptions are swallowed in
      // the same way as the open event's.
      try {
         AnalyticsTracker.trackEvent(this, "KK_CLOSE_EVENT", getPageNameWithCaller(), getResources().getString(R.string.page_name_paracard_application_entry),
            getResources().getString(R.string.page_name_paracard_omniture));
      } catch (Exception e) {
      }
   }

   @Override
   public final EmptyStateModel getContentConfig()
   {
      // Corporate users get a model with the card debt payment message, a resource id rather than
      // a string, and false as the last argument. No button type or add-account flag is set for
      // them.
      if (SessionManager.getInstance().currentUserInfo.corporate) {
         return new EmptyStateModel(entryOutput.hasNoAvailableAccountInfo, R.string.err_no_account_card_debt_payment, R.drawable.no_data_accounts, false);
      }

      // For other users the no-account flag is paired with the debit card message and true. The
      // open-new-account button type and showAddAccount are added so the empty state can offer
      // account creation.
      boolean hasNoAvailableAccount = entryOutput.hasNoAvailableAccountInfo;
      EmptyStateModel info = new EmptyStateModel(hasNoAvailableAccount, getString(R.string.err_no_account_debit_card_application), R.drawable.no_data_accounts, true);
      info.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
      info.showAddAccount = true;
      return info;
   }

   @Override
   public final View.OnClickListener getNoDataClickListener()
   {

     // Only non-corporate users get a listener, and corporate users get null. A tap goes through
     // onOptionsItemSelected with the menu item found by "HEADER_BUTTON_ADD_ACCOUNT_TAG", so it
     // acts like tapping that header button.
     if(!SessionManager.getInstance().currentUserInfo.corporate)
     {
         return new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 AppConnectInternal.collectButtonClickEvent(view);

                 onOptionsItemSelected(findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
             }
         };
     }
      return null;
   }

    @Override
    public final View createContentView()
    {
        // The layout is inflated into a fresh LinearLayout, which becomes the returned content.
        // initViews has to run after the inflate because it looks up every view inside
        // contentLayout.
        contentLayout = new LinearLayout(this);

        View.inflate(this,R.layout.transaction_paracard_application_entry,contentLayout);

        initViews();
        return contentLayout;
    }

    private void initViews()
    {
        accountSelector = (AccountSelectorView)contentLayout.findViewById(R.id.paracardSelectorView);
        deliveryTypeView = (DeliveryRadioButtonView)contentLayout.findViewById(R.id.deliveryTypeSelectionView);
        addressSelector = (SelectorView)contentLayout.findViewById(R.id.addressSelectorView);
        branchPicker = (BranchPickerView) contentLayout.findViewById(R.id.branchPickerView);
        deliveryAddressView = (PrefilledSimpleViewWithHeader)contentLayout.findViewById(R.id.branchDeliveryAddressPrefilledView);
        internetShoppingCheckBox = (CheckBoxErrorView)contentLayout.findViewById(R.id.internetShoppingCheckBox);
        // The box starts ticked, so onSubmit sends "Y" unless the user unticks it.
        internetShoppingCheckBox.setChecked(true);

        // The account list from entryOutput is wrapped in a new container, which both fills the
        // selector and lets AccountCardListUtils find the preselected item and its index.
        AccountCardMobileContainerOutput accountCardMobileContainerOutput = new AccountCardMobileContainerOutput();
        accountCardMobileContainerOutput.accountContainer = entryOutput.accountModel;
        accountSelector.setAccountCardContainer(accountCardMobileContainerOutput, RowTypeConstants.debitCardApplication);
        Object selectedAccountMobileOutput = AccountCardListUtils.getSelectedItem(accountCardMobileContainerOutput);

        // With no preselected item the selector is left empty. Only a TransAccountMobileOutput
        // sets the value text and the data object that onSubmit later reads. For example, balance
        // "1.250,00" and currency "TRY" give the balance label followed by ": 1.250,00 TRY". Any
        // other non-null item still sets the selected index.
        if (selectedAccountMobileOutput != null) {
            if (selectedAccountMobileOutput instanceof TransAccountMobileOutput) {
                accountSelector.setValueText(((TransAccountMobileOutput) selectedAccountMobileOutput).getFormattedAccountText(), getResources().getString(R.string.my_accounts_available_balance)
                        + ":" + " " + ((TransAccountMobileOutput) selectedAccountMobileOutput).availableBalanceFormatted + " " + ((TransAccountMobileOutput) selectedAccountMobileOutput).currency);
                accountSelector.setDataObject(selectedAccountMobileOutput);
            }
            final int selectedPos = AccountCardListUtils.getSelectedIndex(accountCardMobileContainerOutput);
            accountSelector.setSelectedIndex(selectedPos);

            }

        // The anonymous listeners below reach the activity's fields through this reference.
        final ParacardApplicationEntryActivity activity = this;

        // Receives the delivery type list, a listener for the address option, a listener for the
        // branch option, and a validator that shows rejected choices as a dialog.
        deliveryTypeView.setDeliveryOptions(entryOutput.deliveryTypeList, new DeliveryRadioButtonView.DeliverySelectedListener()
        {
            @Override
            public void onSelected() {
                // The current index is captured before reset so setupAddresses can unselect that
                // row. Clearing selectedAddressId means an address is only submitted once one is
                // chosen again, or when there is exactly one.
                activity.selectedAddressIndex = activity.addressSelector.selectedIndex;
                activity.addressSelector.reset();
                activity.selectedAddressId = null;
                // The address selector is rebuilt from entryOutput each time this option is
                // picked, then shown in place of the branch picker and the branch address.
                activity.setupAddresses(activity.entryOutput);
                activity.addressSelector.setVisibility(View.VISIBLE);
                activity.branchPicker.setVisibility(View.GONE);
                activity.deliveryAddressView.setVisibility(View.GONE);
            }
        }, new DeliveryRadioButtonView.DeliverySelectedListener()
        {
            @Override
            public void onSelected() {
                // Text, data source and data object are cleared so a branch picked earlier is not
                // carried into this selection or into onSubmit.
                activity.branchPicker.clearText();
                activity.branchPicker.setDataSource(null);
                activity.branchPicker.setDataObject(null);
                String target;

                target =activity.entryOutput.branchListType;

                activity.branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(activity,activity,activity.branchPicker));
                activity.branchPicker.setVisibility(View.VISIBLE);
                activity.addressSelector.setVisibility(View.GONE);
                activity.deliveryAddressView.setVisibility(View.GONE);
                // Looks up the branch address once the branch field loses focus
                activity.branchPicker.focusChangedListener = new ViewWithErrorView.FocusChangedListener()
                {
                    @Override
                    public void onFocusChanged(boolean hasFocus)
                    {
                        // Only losing focus triggers work. A non-empty branch value starts an
                        // address lookup, and an empty one clears and hides the address view.
                        if(hasFocus==false)
                        {
                            final BranchAddressMobileInput branchAddressMobileInput = new BranchAddressMobileInput();

                            if(!ActivityHelper.isEmpty(activity.branchPicker.getValue()))
                            {
                                branchAddressMobileInput.deliveryBranch=activity.branchPicker.getValue();

                                // The navigator gets the activity through a WeakReference and runs
                                // the branch address service with the entered branch.
                                new AccountDetailNavigator(new WeakReference<>(activity)).launch
                                        (
                                             branchAddressMobileInput,
                                             new CardApplicationsDeliveryBranchService(),
                                             new ServiceLauncher.SuccessCallback()
                                             {
                                                @Override
                                                public final void onSuccess(BaseOutputBean output)
                                                {

                                                    CardApplicationsDeliveryBranchMobileOutput cardApplicationsDeliveryBranchMobileOutput = (CardApplicationsDeliveryBranchMobileOutput)output;
                                                    final String branchAddress = cardApplicationsDeliveryBranchMobileOutput.deliveryBranchAddress;
                                                    // Only a non-empty address is shown. A null or empty
                                                    // address leaves deliveryAddressView exactly as it
                                                    // was.
                                                    if (branchAddress != null && !branchAddress.isEmpty())
                                                    {
                                                        activity.deliveryAddressView.setValueText(branchAddress);
                                                        activity.deliveryAddressView.setVisibility(View.VISIBLE);
                                                    }

                                                }
                                             },
                                             new ServiceLauncher.ErrorCallback()
                                             {
                                                 @Override
                                                 public final void onError(ErrorOutput errorOutput)
                                                 {
                                                    // A failed lookup blanks and hides the address so no
                                                    // address from an earlier branch stays on screen.
                                                    activity.getDeliveryAddressView(activity).setValueText("");
                                                    activity.getDeliveryAddressView(activity).setVisibility(View.GONE);
                                                 }
                                             },
                                             ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                                        );

                            }

                            else
                            {
                                activity.getDeliveryAddressView(activity).setValueText("");
                                activity.getDeliveryAddressView(activity).setVisibility(View.GONE);
                            }
                        }


                    }
                };
            }
        }, new DeliveryRadioButtonView.DeliveryValidator()
        {
            @Override
             public final boolean validate(final String errorMessage)
            {
                // Every rejected delivery choice is shown as an error dialog with the validator's
                // message and DISMISS close type. The validator then returns false.
                final String title = getResources().getString(R.string.information_popup_title);
               ErrorOutput errOutput = new ErrorOutput();
                errOutput.setExceptionInfo(errorMessage);
                activity.showErrorDialog(errOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                return false;
            }
        });
    }
    /**
     * Returns the address view of the given activity. The error callbacks above reach the field
     * through it.
     */
    private PrefilledSimpleViewWithHeader getDeliveryAddressView(ParacardApplicationEntryActivity parent){return parent.deliveryAddressView;}

    @Override
    public final void handleResult(Intent data, Object dataSource)
    {
        // The branch code extra becomes the picker's visible text and the lookup input. The search
        // key extra is stored in the picker's branchCode field.
        Bundle bundle = data.getExtras();
        String chooseBranch = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String branchName = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);

        branchPicker.setDataSource(dataSource);
        branchPicker.branchCode = branchName;
        branchPicker.setText(chooseBranch);
        branchPicker.validate();
        // Focus is cleared and the soft keyboard kept hidden, with resize mode, after the picker
        // returns.
        contentLayout.clearFocus();
        GBApplication.MediaBrowserCompat$MediaItem();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final BranchAddressMobileInput branchAddressMobileInput = new BranchAddressMobileInput();
        branchAddressMobileInput.deliveryBranch = chooseBranch;

         // Same lookup as on focus loss, but with the returned branch code. The error callback is
         // null, so a failure leaves the address view untouched and is handled only by the default
         // error behaviour.
         new AccountDetailNavigator(new WeakReference<>(this)).launch
                (
                    branchAddressMobileInput,
                    new CardApplicationsDeliveryBranchService(),
                    new ServiceLauncher.SuccessCallback()
                    {
                        @Override
                        public final void onSuccess(BaseOutputBean output)
                        {
                            CardApplicationsDeliveryBranchMobileOutput cardApplicationsDeliveryBranchMobileOutput = (CardApplicationsDeliveryBranchMobileOutput)output;
                            final String branchAddress = cardApplicationsDeliveryBranchMobileOutput.deliveryBranchAddress;
                            if (branchAddress != null && !branchAddress.isEmpty())
                            {
                                deliveryAddressView.setValueText(branchAddress);
                                deliveryAddressView.setVisibility(View.VISIBLE);
                            }

                        }
                    },null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                );

    }

    private void setupAddresses(final DebitCardApplicationEntryMobileOutput output)
    {
        // A null or empty list goes to the else branch, which wires a click handler asking the
        // user to add an address. For a single address, that row is marked selected and its id
        // stored so it is submitted without a choice being made.
        if (output.customerAddresses != null && output.customerAddresses.size() > 0) {
            if (output.customerAddresses.size() == 1) {
                output.customerAddresses.get(0).setSelected(true);
                selectedAddressId = output.customerAddresses.get(0).itemValue;
            } else if (selectedAddressIndex != -1)
                (output.customerAddresses.get(selectedAddressIndex)).setSelected(false);


            addressSelector.setDataSource(output.customerAddresses);
            // The address list is wrapped with false and empty strings and handed to setupSelector
            // with the customer address selection type and the address selection route.
            BaseRecyclerViewAdapter.ListContainerModel list = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.customerAddresses, "");

            ActivityHelper.setupSelector(this, addressSelector, null,
                    CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), list, "cs//accountsandproducts/debitcards/addressSeleciton");


        }
        else
        {
            // No address on record: tapping the selector asks the user to define one
            addressSelector.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    AppConnectInternal.collectButtonClickEvent(view);

                    // Focus is cleared before a warning dialog opens over the form.
                    clearContentFocus();

                    // Corporate users only get an OK dialog whose button dismisses it. Other users
                    // get OK/Cancel with an option to start adding an address.
                    if(SessionManager.getInstance().currentUserInfo.corporate)
                    {
                        final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.warning),
                                getResources().getString(R.string.corporate_err_no_address), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        // The warning image flag is only added when the dialog has an arguments
                        // bundle.
                        if(dialog.getArguments()!=null) dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        dialog.buttonListener = new GTDialog.ButtonListener(){
                            @Override
                            public void onButtonClick(int which){
                                dialog.dismiss();
                            }
                        };
                        if (ParacardApplicationEntryActivity.this != null)
                            dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                    }
                    else
                    {

                        final GTDialog dialog=GTDialog.newInstanceWithButtons(getResources().getString(R.string.warning),
                                        getResources().getString(R.string.err_no_address_define_address_hgs),GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,GTDialog.GTDialogType.DEFAULT,
                                        getResources().getString(R.string.ok),getResources().getString(R.string.cancel));
                        if(dialog.getArguments()!=null) dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);


                       dialog.buttonListener = new GTDialog.ButtonListener()
                        {
                            @Override
                            public void onButtonClick(int which)
                            {
                                // The positive button first loads the address entry data through
                                // AddressEntryBinding. Any other button only dismisses the dialog.
                                if (which == DialogInterface.BUTTON_POSITIVE)
                                {
                                    new AccountDetailNavigator(new WeakReference<>(ParacardApplicationEntryActivity.this)).launch(null, new AddressEntryBinding(),new ServiceLauncher.SuccessCallback()
                                    {
                                        @Override
                                        public void onSuccess(BaseOutputBean outputBean)
                                        {
                                            // The loaded output opens the new-address page as a
                                            // home address operation. The result handler for code
                                            // 96 rebuilds the selector from the address list that
                                            // page leaves in SessionStore under
                                            // INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG.
                                            AddressEntryOutput entryOutput = (AddressEntryOutput)outputBean;
                                            InstantNewAddressPageInitializationParameters initializationParameters = new InstantNewAddressPageInitializationParameters();
                                             initializationParameters.entryOutput = entryOutput;
                                             initializationParameters.isHomeAddressOperation = true;
                                             new AccountDetailNavigator(new WeakReference<>(ParacardApplicationEntryActivity.this)).launchServiceOrNavigate("cs//instant/address/new", initializationParameters, false);
                                        }
                                    },null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                                }
                                else
                                {
                                    dialog.dismiss();
                                }

                            }
                        };

                        if (ParacardApplicationEntryActivity.this != null)
                            dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
                        }
                    }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results other than RESULT_OK are ignored here once the superclass has handled them.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            if (requestCode == 13)
            {
                // The selection result is read from SessionStore rather than the Intent.
                // SELECTED_INDEX has to hold an Integer here, because the value is unboxed
                // directly.
                CustomerAddressMobileOutput selectedSuggestion = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int selectedIndex = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
                Object selectedItems = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

                // The selector is only updated when both the item and its container are present.
                // Otherwise the previous choice and selectedAddressId stay as they were.
                if ((selectedSuggestion != null) && (selectedItems != null))
                {
                    addressSelector.setDataSource(selectedItems);
                    addressSelector.setDataObject(selectedSuggestion);
                    addressSelector.setSelectedIndex(selectedIndex);
                    // For example, type text "Home" and address "Main St 5" are shown as "Home
                    // Main St 5".
                    addressSelector.setValueText(String.format("%s %s", new Object[]{selectedSuggestion.addressTypeText, selectedSuggestion.address}));
                    selectedAddressId = selectedSuggestion.itemValue;
                }
            }
            else if (requestCode == 96)
            {
                // The new list replaces the one in entryOutput, so the next rebuild also uses it.
                // With exactly one address, setupAddresses selects it automatically.
                InstantNewAddressMobileOutput instantNewAddressMobileOutput = (InstantNewAddressMobileOutput)SessionStore.get("INSTANT_NEW_ADDRESS_OUTPUT_OP_TAG");
                entryOutput.customerAddresses = instantNewAddressMobileOutput.addressList;
                setupAddresses(entryOutput);
            }
            else if (requestCode == 98)
            {
                // Unlike handleResult, this result only sets and validates the branch text, with
                // pan mode for the keyboard. No branch address lookup is made.
                Bundle bundle = data.getExtras();
                String chooseBranch = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
                branchPicker.setText(chooseBranch);
                branchPicker.validate();
                contentLayout.clearFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
    }

    @Override
    protected final void onSubmit()
    {
        // The superclass submit runs before the input is built.
        super.onSubmit();

        ParacardApplicationConfirmMobileInput paramInputData = new ParacardApplicationConfirmMobileInput();
        // The account is left unset when no data object was chosen. Any data object present is
        // treated as a TransAccountMobileOutput.
        if ((accountSelector != null) && (accountSelector.getDataObject() != null))
        {
            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput)accountSelector.getDataObject();
            paramInputData.selectedAccount = selectedAccount.itemValue;
        }

        String selectedFromType;
        String selectedToType;

        // The delivery type comes from the displayValue of the selected item, and no selection
        // (-1) gives "". For example, a selected item whose displayValue is "1" takes the address
        // branch.
        int selectedFromIndex = deliveryTypeView.getSelectedIndex();
        if(selectedFromIndex>=0)
            selectedFromType=deliveryTypeView.items.get(selectedFromIndex).displayValue;
        else
            selectedFromType="";

        // Delivery type "1" sends the card to an address, "2" to a branch
        if (selectedFromType.equals("1"))
        {
            paramInputData.deliveryType = "1";
            // The address id is only sent while the address selector is visible and an id exists.
            // Otherwise selectedAddress stays unset.
            if ((addressSelector != null) && (addressSelector.getVisibility() == View.VISIBLE) && (selectedAddressId != null))
            {
                paramInputData.selectedAddress = selectedAddressId;
            }
        }
        else
        {
            // The same selected index is read again. A displayValue other than "1" or "2", or no
            // selection, leaves deliveryType unset.
            int selectedToIndex = deliveryTypeView.getSelectedIndex();
            if(selectedToIndex>=0)
                selectedToType=deliveryTypeView.items.get(selectedToIndex).displayValue;
            else
                selectedToType="";

            if (selectedToType.equals("2"))
            {
                paramInputData.deliveryType = "2";
                if ((branchPicker != null) && (branchPicker.getVisibility() == View.VISIBLE) && (branchPicker != null))
                {
                    // The branch value is sent only while the branch picker is on screen.
                    paramInputData.deliveryBranch = branchPicker.getValue();
                }
            }
        }
        // The checkbox state is sent as the flag "Y" when ticked and "N" when not.
        if (internetShoppingCheckBox.checkBox.isChecked()) {
            paramInputData.internetShopping = "Y";
        }
        else
        {
            paramInputData.internetShopping = "N";
        }
        // Opens the paracard confirm page with the built input. All other arguments are null apart
        // from the final true.
        new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//appl/cardfamilylist/paracardapp/confirm", null, paramInputData, null, null, null, true);
    }

    @Override
    public final List<TrackingPage> getTrackingPages()
    {
        // Returns null until the delivery options have been loaded into the view.
        if (deliveryTypeView.items == null) {
            return null;
        }
        // One parameter keyed by the LIST_3 custom name carries a single string value.
        TrackingParameter.Builder builder = new TrackingParameter.Builder();
        builder.key = Value.Custom.LIST_3.getName();
        String deliveryTypeKey = deliveryTypeView.getHeaderText();
        // The parameter pairs the delivery type key with deliveryTypeView.getSelectedText().
        TrackingParameter.Entry param = new TrackingParameter.Entry(TurkishLetters.toLatinLowerCase(deliveryTypeKey), deliveryTypeView.getSelectedText());
        builder.values.add(param.toString());
        TrackingParameter action = new TrackingParameter(builder);
        TrackingPage button = new TrackingPage("cs//appl/cardfamilylist/paracardapp/confirm/ok");
        // The action's full key is the page's name followed by the action's key,
        // joined with no separator.
        action.fullKey = button.pageName + action.key;
        button.parameters.add(action);
        // The confirm button page is the only tracking page returned.
        return Collections.singletonList(button);
    }
}
