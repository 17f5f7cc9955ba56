/*
 * Builds and submits an offline tax payment form. applySavedData takes the tax query result, the
 * tax type and the self-payment flag from whichever bean it receives. createContentView then lays
 * out read-only labels, either address and phone selectors (self payment) or payee fields with
 * city and district selectors, a withdraw account selector, and one checkbox per tax option. Each
 * option's year selector, optional installment input and amount view are inserted into or removed
 * from subTaxItemsLayout as the box is checked. Validators, the balance check, the total and the
 * submit request all act only on views attached there. Choices made on other pages come back
 * through onActivityResult via SessionStore, and onSubmit sends the confirm request and then opens
 * the confirm page or a commission page.
 */
package com.solrotro.pfm.activity.trans.taxpayment;

import app.core.TaxConfirmMobileOutputSpec2;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.PhoneEntryPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TaxPaymentOfflinePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TransactionCityCAPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TransactionDistrictCAPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxWithHelpButtonView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.TaxPaymentConstants;
import com.solrotro.pfm.input.payments.tax.TaxPaymentConfirmMobileInput;
import com.solrotro.pfm.input.profile.DistrictListMobileInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.payments.tax.PhoneNumberListMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxConfirmMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentOfflineOptionsOutput;
import com.solrotro.pfm.output.payments.tax.TaxPaymentQueryMobileOutput;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.DistrictMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.AddressListExtras;
import app.core.HasAmount;
import app.core.BalanceValidator;
import app.core.CheckboxSelectionListener;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DistrictListMobileOutputBinding;
import app.core.EqualToValidator;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.AccountCardListUtils;
import core.NavigationTarget;
import app.core.NonZeroValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.TurkishTextPatternValidator;
import app.core.Validator;

/**
 * As an AccountInfoProvider, the activity reports the chosen withdraw account through
 * getSingleAccountInfo and takes account or card picks from the selector through onEvent.
 */
public class TransactionTaxPaymentOfflineActivity extends BaseTransactionActivity implements AccountInfoProvider
{
   /**
    * Holds the prefilled labels and, when the payer is someone else, the payee input fields.
    * createContentView tags it as containing validatable components.
    */
   private LinearLayout          paymentTableLayout;
   private SelectorView          addressSelector;
   SelectorView          phoneSelector;
   SelectorView          citySelector;
   /**
    * Shown and validated only when queryOutput.visibleExpiryDate is set; its value goes into the
    * request as vadeTarihi only on the self-payment path.
    */
   public DatePickerView         expiryDatePicker;
   private ViewGroup             contentView;
   SelectorView          districtSelector;
   LinearLayout          subTaxItemsLayout;
   private AccountSelectorView   withdrawAccountSelector;
   private SimpleInputView       taxInstallmentInput;
   /**
    * One CheckBoxWithHelpButtonView per entry of queryOutput.taxPaymentOfflineOptionsList, at the
    * same index. The index is also the component index the checkbox reports to its listener.
    */
   ArrayList<View>               taxOptionViews;
   private SimpleInputView       payeeNameInput;
   private SimpleInputView       payeeSurnameInput;
   /**
    * For each option index, the views built for that option in the order year selector, optional
    * installment input, amount view. These views exist whether or not they are attached, so code
    * checks subTaxItemsLayout.indexOfChild before using one.
    */
   ArrayList<ArrayList<View>>    subTaxItemViews;
   private SimpleInputView       payeeAddressInput;
   /**
    * Set by applySavedData and compared against the "TAX_TYPE_..." strings by getHowToType,
    * getDefaultTitle and the submit callback, so it must be set before any of them run.
    */
   private String                taxType;
   private PrefilledSimpleView   prefilledNoticeView;
   /**
    * Chooses both the layout branch in createContentView and the request branch in onSubmit: true
    * uses the stored name and the address and phone selectors, false uses the payee inputs and
    * city/district selection.
    */
   private boolean               selfPayment;
   /**
    * The query result that drives the whole page: labels, option list, phone and address lists,
    * city list and the account/card container.
    */
   TaxPaymentQueryMobileOutput   queryOutput;
   /**
    * Starts true and is set to false by buildSubTaxItems when any option arrives with a
    * formattedTaxAmount. While it is false, the first check of an option does not clear that
    * option's amount. The check listener then sets it back to true, so later checks clear amounts
    * that have no prefilled value.
    */
   boolean                       amountEditable;
   /**
    * Filled only by onActivityResult from the city selection result, and read by onSubmit on the
    * non-self-payment path for il and ilKodu.
    */
   private CityMobileOutput      selectedCity;
   /**
    * Filled only by onActivityResult from either selection result, and read by onSubmit on the
    * non-self-payment path for ilce.
    */
   private DistrictMobileOutput  selectedDistrict;

   public TransactionTaxPaymentOfflineActivity()
   {
      // With true as the starting value, the first check of an option clears its amount view
      // unless buildSubTaxItems turned the flag off for a prefilled amount.
      this.amountEditable = true;
   }

   /**
    * Shown to corporate users when the self-payment address list is empty; it offers only an OK
    * button that dismisses it, with no route to address entry.
    */
   private void showNoAddressErrorDialog() {
      final GTDialog dialog = GTDialog.newInstance(this.getResources().getString(2131105686),
              this.getResources().getString(2131100977), GTDialog.GTDialogContentType.TYPE_OK,
              GTDialog.GTDialogType.DEFAULT);
      dialog.buttonListener = new GTDialog.ButtonListener() {
         @Override
         public void onButtonClick(final int which) {
            dialog.dismiss();
         }
      };
      // The dialog is not shown while the activity is STOPPED, and any Throwable from show() is
      // swallowed, so a failed show leaves the page as it was.
      if (this.activityStatus != ActivityStatus.STOPPED) {
         try {
            dialog.show(this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
         }
         catch (Throwable ignored) {
            // failures while showing the dialog are ignored
         }
      }
   }

   /**
    * Shown to non-corporate users with no saved address; besides cancelling, it offers a route to
    * address entry through launchAddressEntry.
    */
   private void showNoAddressWarningDialog() {
      final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(2131105686),
              this.getResources().getString(2131101605), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
              GTDialog.GTDialogType.DEFAULT, this.getResources().getString(2131103118),
              this.getResources().getString(2131100536));
      dialog.buttonListener = new GTDialog.ButtonListener() {
         @Override
         public void onButtonClick(final int which) {
            // A button code of -1 starts address entry and returns without dismissing; any other
            // code only dismisses the dialog.
            if (which == -1) {
               TransactionTaxPaymentOfflineActivity.this.launchAddressEntry();
               return;
            }
            dialog.dismiss();
         }
      };
      if (this.activityStatus != ActivityStatus.STOPPED) {
         try {
            // Uses the same fragment tag as the address error dialog, since both report the same
            // missing-address case.
            dialog.show(this.getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
         }
         catch (Throwable ignored) {
            // failures while showing the dialog are ignored
         }
      }
   }

   /**
    * Runs a service call with an empty NewEmailAddressEntryInput through the AddressListExtras
    * binding first. Only on success does it navigate to the new-address entry page, passing the
    * transaction sub hub as the page to return to. Failures get default error handling and no
    * success navigation.
    */
   private void launchAddressEntry() {
      final NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();
      new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new AddressListExtras(), new ServiceLauncher.SuccessCallback() {
         @Override
         public void onSuccess(final BaseOutputBean baseOutputBean) {
            final AddressEntryPageInitializationParameters parameters = new AddressEntryPageInitializationParameters();
            parameters.activityNavigationUrltoReturn = "cs//transactionsubhubview";
            new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOfflineActivity.this)).launchServiceOrNavigate("cs//appl/address/new/entry", parameters, true);
         }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
   }

   /**
    * Shown to corporate users who tap the phone selector with no phones. Its only button dismisses
    * the dialog and also finishes this activity, so the payment cannot go on without a phone.
    */
   private void showNoPhoneErrorDialog() {
      final GTDialog dialog = GTDialog.newInstance(this.getResources().getString(2131105686),
              this.getResources().getString(2131100978), GTDialog.GTDialogContentType.TYPE_OK,
              GTDialog.GTDialogType.DEFAULT);
      dialog.buttonListener = new GTDialog.ButtonListener() {
         @Override
         public void onButtonClick(final int which) {
            dialog.dismiss();
            TransactionTaxPaymentOfflineActivity.this.finish();
         }
      };
      if (this.activityStatus != ActivityStatus.STOPPED) {
         try {
            dialog.show(this.getSupportFragmentManager(), "NO_PHONE_ERROR_DIALOG");
         }
         catch (Throwable ignored) {
            // failures while showing the dialog are ignored
         }
      }
   }

   /**
    * Non-corporate variant of the no-phone case. A code of -1 opens the new phone entry page set
    * to return to the transaction sub hub; any other code dismisses the dialog and finishes the
    * activity.
    */
   private void showNoPhoneWarningDialog() {
      final GTDialog dialog = GTDialog.newInstanceWithButtons(this.getResources().getString(2131105686),
              this.getResources().getString(2131101616), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
              GTDialog.GTDialogType.DEFAULT, this.getResources().getString(2131103118),
              this.getResources().getString(2131100536));
      dialog.buttonListener = new GTDialog.ButtonListener() {
         @Override
         public void onButtonClick(final int which) {
            if (which == -1) {
               final PhoneEntryPageInitializationParameters parameters = new PhoneEntryPageInitializationParameters();
               parameters.activityNavigationUrltoReturn = "cs//transactionsubhubview";
               new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOfflineActivity.this)).launchServiceOrNavigate("cs//appl/phoneNumber/new/entry", parameters, true);
               return;
            }
            dialog.dismiss();
            TransactionTaxPaymentOfflineActivity.this.finish();
         }
      };
      if (this.activityStatus != ActivityStatus.STOPPED) {
         try {
            dialog.show(this.getSupportFragmentManager(), "NO_PHONE_ERROR_DIALOG");
         }
         catch (Throwable ignored) {
            // failures while showing the dialog are ignored
         }
      }
   }

   // Adds the validators of the sub tax item views that are currently shown
   private void addSubTaxItemValidators(final int index) {
      // index is the option index from the checkbox listener, which calls this right after
      // inserting that option's views, so the attached check below matches exactly the views just
      // inserted.
      final ArrayList<View> list = this.subTaxItemViews.get(index);
      for (int i = 0; i < list.size(); ++i) {
         final View child = list.get(i);
         if (this.subTaxItemsLayout.indexOfChild(child) != -1) {
            if (child instanceof SelectorView) {
               // getChildAt(indexOfChild(child)) yields the same view object as child; the lookup
               // goes through the layout only to confirm it is attached.
               final SelectorView selectorView = (SelectorView)this.subTaxItemsLayout.getChildAt(this.subTaxItemsLayout.indexOfChild(child));
               selectorView.addValidationBase();
               // The first argument is the same string resource that buildSubTaxItems gives the
               // year selector as its default value text, so the check compares the shown value
               // against that default.
               final EqualToValidator equalToValidator = new EqualToValidator(this.getResources().getString(2131104312),
                       this.getResources().getString(2131104315));
               if (selectorView.validators == null) {
                  selectorView.validators = new ArrayList<>();
               }
               selectorView.validators.add(equalToValidator);
            }
            if (child instanceof SimpleInputView) {
               final SimpleInputView simpleInputView = (SimpleInputView)this.subTaxItemsLayout.getChildAt(this.subTaxItemsLayout.indexOfChild(child));
               // Re-enables the installment input before its validators are added, so an inserted
               // installment field is editable.
               simpleInputView.setEnabled(true);
               final Validator notNullValidator = new Validator(this.getResources().getString(2131104316));
               if (simpleInputView.validators == null) {
                  simpleInputView.validators = new ArrayList<>();
               }
               simpleInputView.validators.add(notNullValidator);
               final TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(this.getResources().getString(2131102832));
               if (simpleInputView.validators == null) {
                  simpleInputView.validators = new ArrayList<>();
               }
               simpleInputView.validators.add(patternValidator);
               // The non-zero check is added only to the installment input; the amount view below
               // gets only the not-null check.
               final NonZeroValidator nonZeroValidator = new NonZeroValidator(this.getResources().getString(2131101696));
               if (simpleInputView.validators == null) {
                  simpleInputView.validators = new ArrayList<>();
               }
               simpleInputView.validators.add(nonZeroValidator);
            }
            if (child instanceof AmountView) {
               final AmountView amountView = (AmountView)this.subTaxItemsLayout.getChildAt(this.subTaxItemsLayout.indexOfChild(child));
               // Amount views of prefilled options get this validator too, even though
               // buildSubTaxItems disabled them.
               final Validator notNullValidator = new Validator(this.getResources().getString(2131102808));
               if (amountView.validators == null) {
                  amountView.validators = new ArrayList<>();
               }
               amountView.validators.add(notNullValidator);
            }
         }
      }
   }

   /**
    * Loads the district list for the chosen city, then on success opens the district selection
    * page with the loaded list. It passes the current city and district values so that page can
    * show the current choice; the picked district comes back through onActivityResult.
    */
   private void requestDistrictList(final String cityItemValue, final String districtItemValue) {
      final DistrictListMobileInput input = new DistrictListMobileInput();
      input.selectedCity = cityItemValue;
      new ServiceLauncher(new WeakReference<>(this)).launch(input, new DistrictListMobileOutputBinding(), new ServiceLauncher.SuccessCallback() {
         @Override
         public void onSuccess(final BaseOutputBean baseOutputBean) {
            final TransactionDistrictCAPageOutput pageOutput = new TransactionDistrictCAPageOutput();
            pageOutput.selectedCityItemValue = cityItemValue;
            pageOutput.selectedDistrictItemValue = districtItemValue;
            pageOutput.transactionType = RowTypeConstants.taxOffline;
            new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOfflineActivity.this)).navigateToPage("cs//payment/tax/districtSelection", baseOutputBean, pageOutput, NavigationTarget.findRequestCode("cs//payment/tax/districtSelection"));
         }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
   }

   // Returns the first shown amount view of the first sub tax item
   private View findFirstAmountView() {
      // Only the first option's views are searched. createContentView checks that option and hides
      // its checkbox, so its row is normally attached. The result is null when no attached amount
      // view is found.
      final ArrayList<View> list = this.subTaxItemViews.get(0);
      View amountView = null;
      for (int i = 0; i < list.size(); ++i) {
         final View child = list.get(i);
         if (this.subTaxItemsLayout.indexOfChild(child) != -1 && child instanceof AmountView) {
            // The loop stops at the first attached amount view, so with one amount view per option
            // this is that option's amount.
            amountView = this.subTaxItemsLayout.getChildAt(this.subTaxItemsLayout.indexOfChild(child));
            break;
         }
      }
      return amountView;
   }

   private ComboPickerDialog createPickerDialog(final SelectorView selectorView) {
      // The data source may hold ComboOutputData (years), TaxPaymentOfflineOptionsOutput or
      // PhoneNumberListMobileOutput entries, and each type keeps its own selected flag checked
      // below.
      final List list = (List)selectorView.getDataSource();
      final ComboPickerDialog pickerDialog = new ComboPickerDialog(this, list);
      // The first entry whose flag is set becomes the dialog's selected index and the loop stops
      // there. If no entry is flagged, selectedIndex keeps the dialog's own default.
      for (int i = 0; i < list.size(); ++i) {
         final Object item = list.get(i);
         if (item instanceof ComboOutputData) {
            if (((ComboOutputData)item).selectedItem) {
               pickerDialog.selectedIndex = i;
               break;
            }
         }
         else if (item instanceof TaxPaymentOfflineOptionsOutput) {
            if (((TaxPaymentOfflineOptionsOutput)item).selectedItem) {
               pickerDialog.selectedIndex = i;
               break;
            }
         }
         else if (item instanceof PhoneNumberListMobileOutput && ((PhoneNumberListMobileOutput)item).selected) {
            pickerDialog.selectedIndex = i;
            break;
         }
      }
      pickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
         @Override
         public void onItemSelected(final int position, final Object selected) {
            if (selected instanceof ComboOutputData) {
               final ComboOutputData comboOutputData = (ComboOutputData)selected;
               final ComboOutputData currentData = (ComboOutputData)selectorView.getDataObject();
               // the first entry with value "0" clears the selection
               if (position == 0 && comboOutputData.displayValue.equalsIgnoreCase("0")) {
                  if (currentData != null) {
                     currentData.selectedItem = false;
                  }
                  selectorView.clear();
                  return;
               }
               // Picking an entry whose displayValue equals the current one after trimming changes
               // nothing. For example, a current value of "A " and a picked "A" leave both flags
               // and the shown text as they are.
               if (currentData != null) {
                  if (!currentData.displayValue.trim().equals(comboOutputData.displayValue)) {
                     currentData.selectedItem = false;
                     comboOutputData.selectedItem = true;
                     selectorView.setValueText(comboOutputData.displayName);
                     selectorView.setDataObject(comboOutputData);
                  }
                  return;
               }
               // With no current data object, the picked entry is flagged and shown without
               // unflagging any other entry in the list.
               comboOutputData.selectedItem = true;
               selectorView.setValueText(comboOutputData.displayName);
               selectorView.setDataObject(comboOutputData);
               return;
            }
            // Same replace-or-keep rule as for years, but entries are matched on itemValue and
            // shown by taxTypeAndTaxName.
            if (selected instanceof TaxPaymentOfflineOptionsOutput) {
               final TaxPaymentOfflineOptionsOutput optionsOutput = (TaxPaymentOfflineOptionsOutput)selected;
               final TaxPaymentOfflineOptionsOutput currentOption = (TaxPaymentOfflineOptionsOutput)selectorView.getDataObject();
               if (currentOption != null) {
                  if (!currentOption.itemValue.trim().equals(optionsOutput.itemValue)) {
                     currentOption.selectedItem = false;
                     optionsOutput.selectedItem = true;
                     selectorView.setValueText(optionsOutput.taxTypeAndTaxName);
                     selectorView.setDataObject(optionsOutput);
                  }
                  return;
               }
               optionsOutput.selectedItem = true;
               selectorView.setValueText(optionsOutput.taxTypeAndTaxName);
               selectorView.setDataObject(optionsOutput);
               return;
            }
            // Phones follow the same rule, matched on itemValue, shown as phoneNumberFormatted and
            // tracked by the selected flag instead of selectedItem.
            if (selected instanceof PhoneNumberListMobileOutput) {
               final PhoneNumberListMobileOutput phoneOutput = (PhoneNumberListMobileOutput)selected;
               final PhoneNumberListMobileOutput currentPhone = (PhoneNumberListMobileOutput)selectorView.getDataObject();
               if (currentPhone != null) {
                  if (!currentPhone.itemValue.trim().equals(phoneOutput.itemValue)) {
                     currentPhone.selected = false;
                     phoneOutput.selected = true;
                     selectorView.setValueText(phoneOutput.phoneNumberFormatted);
                     selectorView.setDataObject(phoneOutput);
                  }
                  return;
               }
               phoneOutput.selected = true;
               selectorView.setValueText(phoneOutput.phoneNumberFormatted);
               selectorView.setDataObject(phoneOutput);
            }
         }
      });
      return pickerDialog;
   }

   @Override
   public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseRequestBean) {
      // The superclass handles the beans first; this override only reads the tax-specific fields
      // from them.
      super.applySavedData(baseOutputBean, baseRequestBean);
      // In this form the query output arrives as the output bean and the page parameters arrive as
      // the request bean.
      if (baseOutputBean instanceof TaxPaymentQueryMobileOutput) {
         this.queryOutput = (TaxPaymentQueryMobileOutput)baseOutputBean;
         final TaxPaymentOfflinePageInitializationParameters taxPaymentOfflinePageInitializationParameters = (TaxPaymentOfflinePageInitializationParameters)baseRequestBean;
         this.taxType = taxPaymentOfflinePageInitializationParameters.taxType;
         this.selfPayment = taxPaymentOfflinePageInitializationParameters.selfPayment;
      }
      else if (baseOutputBean instanceof TaxPaymentOfflinePageInitializationParameters) {
         final TaxPaymentOfflinePageInitializationParameters taxPaymentOfflinePageInitializationParameters2 = (TaxPaymentOfflinePageInitializationParameters)baseOutputBean;
         this.taxType = taxPaymentOfflinePageInitializationParameters2.taxType;
         this.queryOutput = taxPaymentOfflinePageInitializationParameters2.output;
         this.selfPayment = taxPaymentOfflinePageInitializationParameters2.selfPayment;
      }
      // Both view lists are recreated here, so buildSubTaxItems, called from createContentView,
      // fills them from index 0 with no views left from an earlier build.
      this.taxOptionViews = new ArrayList<>();
      this.subTaxItemViews = new ArrayList<>();
   }

   @Override
   public final EmptyStateModel getContentConfig() {
      EmptyStateModel actionBarConfig;
      if (SessionManager.getInstance().currentUserInfo.corporate) {
         actionBarConfig = new EmptyStateModel(this.queryOutput.noAccount, 2131101602, 2130838232, false);
      }
      else {
         actionBarConfig = new EmptyStateModel(this.queryOutput.noAccount, 2131099838, 2130838232, true);
         actionBarConfig.showAddAccount = true;
      }
      return actionBarConfig;
   }

   @Override
   public final IntValued getHowToType() {
      HowToType howToType = HowToType.HowToTypeNone;
      switch (this.taxType) {
         case "TAX_TYPE_DEFAULT":
            howToType = HowToType.HowToTypeTAX;
            break;
         case "TAX_TYPE_IMEI":
            howToType = HowToType.HowToTypeIMEITAX;
            break;
         case "TAX_TYPE_INCOMETAX":
            howToType = HowToType.HowToTypeTAXIncomeTax;
            break;
         case "TAX_TYPE_MSCREDITDEBT":
            howToType = HowToType.HowToTypeTAXMSCreditDebt;
            break;
         case "TAX_TYPE_MSFEECREDIT":
            howToType = HowToType.HowToTypeTAXMSFeeCredit;
            break;
         default:
            break;
      }
      return howToType;
   }

   @Override
   public final String getDefaultTitle() {
      String string = "";
      switch (this.taxType) {
         case "TAX_TYPE_DEFAULT":
            string = this.getResources().getString(2131105400);
            break;
         case "TAX_TYPE_IMEI":
            string = this.getResources().getString(2131105369);
            break;
         case "TAX_TYPE_INCOMETAX":
            string = this.getResources().getString(2131100264);
            break;
         case "TAX_TYPE_MSCREDITDEBT":
            string = this.getResources().getString(2131100262);
            break;
         case "TAX_TYPE_MSFEECREDIT":
            string = this.getResources().getString(2131100263);
            break;
         default:
            break;
      }
      return string;
   }

   @Override
   public final View createContentView() {
      // The layout is inflated without a parent; the returned view becomes the page content
      // through the base class.
      this.contentView = (ViewGroup)this.getLayoutInflater().inflate(R.layout.transaction_tax_offline_payment, null);
      this.paymentTableLayout = (LinearLayout)this.contentView.findViewById(R.id.paymentControlTableLayout);
      // Reads the flag once, and both the label branch and the selector branch below use this
      // copy.
      final boolean selfPayment = this.selfPayment;
      // Each label is added only when its value is non-empty, and the order of these addView calls
      // is the order the labels appear in.
      if (!TextUtils.isEmpty(this.queryOutput.vergiDairesi)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131105375), this.queryOutput.vergiDairesi));
      }
      if (!TextUtils.isEmpty(this.queryOutput.tcKimlikNo)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131105403), this.queryOutput.tcKimlikNo));
      }
      if (!TextUtils.isEmpty(this.queryOutput.vergiNo)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131105364), this.queryOutput.vergiNo));
      }
      if (!TextUtils.isEmpty(this.queryOutput.vergiDonemi)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131105397), this.queryOutput.vergiDonemi));
      }
      if (!TextUtils.isEmpty(this.queryOutput.prefilledAnnouncementDate)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131104930), this.queryOutput.prefilledAnnouncementDate));
      }
      // Self payment shows the stored ad, soyad and babaAdi as fixed labels. Otherwise only
      // tahakkukSeriNo is shown here, and ad, soyad and babaAdi become editable inputs further
      // down.
      if (selfPayment) {
         if (!TextUtils.isEmpty(this.queryOutput.ad)) {
            this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131102968), this.queryOutput.ad));
         }
         if (!TextUtils.isEmpty(this.queryOutput.soyad)) {
            this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131105298), this.queryOutput.soyad));
         }
         if (!TextUtils.isEmpty(this.queryOutput.babaAdi)) {
            this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131102057), this.queryOutput.babaAdi));
         }
      }
      else if (!TextUtils.isEmpty(this.queryOutput.tahakkukSeriNo)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131100348), this.queryOutput.tahakkukSeriNo));
      }
      if (!TextUtils.isEmpty(this.queryOutput.imeiNo)) {
         this.paymentTableLayout.addView(this.createPrefilledLabel(this.getString(2131102487), this.queryOutput.imeiNo));
      }
      // These three inputs are created only for the non-self-payment case, so the payee fields
      // stay null on the self-payment path, and onSubmit checks them for null.
      if (!selfPayment) {
         this.paymentTableLayout.addView(this.createTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum.PayeeNameField));
         this.paymentTableLayout.addView(this.createTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum.PayeeSurnameField));
         this.paymentTableLayout.addView(this.createTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum.PayeeAddressField));
      }
      this.paymentTableLayout.setTag(R.id.has_validatable_components, Boolean.valueOf(true));
      this.addressSelector = (SelectorView)this.contentView.findViewById(R.id.address_selection);
      this.phoneSelector = (SelectorView)this.contentView.findViewById(R.id.phone_selection);
      // The phone list is the data source for the picker and may be null; the click listener below
      // handles a null or empty list with dialogs instead of a picker.
      this.phoneSelector.setDataSource(this.queryOutput.phoneList);
      this.phoneSelector.addValidationBase();
      // With exactly one phone it is preselected; with two or more the user must pick one through
      // the picker.
      if (this.queryOutput.phoneList != null && this.queryOutput.phoneList.size() == 1) {
         this.phoneSelector.setValueText(this.queryOutput.phoneList.get(0).phoneNumberFormatted);
         this.phoneSelector.setDataObject(this.queryOutput.phoneList.get(0));
      }
      this.expiryDatePicker = (DatePickerView)this.contentView.findViewById(R.id.datePickerView);
      // When shown, the picker starts at queryOutput.currentDate, then the session calendar, and
      // gets a not-null validator.
      if (this.queryOutput.visibleExpiryDate) {
         this.expiryDatePicker.setVisibility(View.VISIBLE);
         Calendar lastSelectedDate = null;
         try {
            final String currentDate = this.queryOutput.currentDate;
            // currentDate is parsed with the slash date format; if parsing throws,
            // lastSelectedDate stays null and the session fallback is tried.
            final Date parse = DateFormats.slashDateFormat.parse(currentDate);
            final Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            lastSelectedDate = instance;
         }
         catch (Exception ex) {
            // an unparsable date falls back to the session date below
         }
         // The session calendar is used only when a session and user info exist; otherwise null is
         // passed to initDialog.
         if (lastSelectedDate == null && SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) {
            lastSelectedDate = SessionManager.getInstance().getCalendar();
         }
         // The dialog locale comes from the stored "languagePref" value, with "tr" used when the
         // preference is missing or empty.
         String language = PreferenceStore2.getString3(this, "languagePref");
         if (TextUtils.isEmpty(language)) {
            language = "tr";
         }
         this.expiryDatePicker.initDialog(this, lastSelectedDate, new Locale(language));
         final ViewWithErrorView datePickerValidated = this.expiryDatePicker;
         final Validator notNullValidator = new Validator(this.getResources().getString(2131104316));
         if (datePickerValidated.validators == null) {
            datePickerValidated.validators = new ArrayList<>();
         }
         datePickerValidated.validators.add(notNullValidator);
         this.expiryDatePicker.setDatePickerTitle(this.getResources().getString(2131104930));
         this.expiryDatePicker.setDate();
      }
      else {
         this.expiryDatePicker.setVisibility(View.GONE);
      }
      // A non-empty phone list opens the picker. With no phones, corporate users get the error
      // dialog and others the warning dialog, and both can finish the activity.
      this.phoneSelector.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(final View view) {
            // Clears focus from the content layout's focus-only components before a picker or
            // dialog opens.
            BaseTransactionActivity.clearFocusOnlyComponents(TransactionTaxPaymentOfflineActivity.this.findViewById(R.id.contentLayout));
            if (TransactionTaxPaymentOfflineActivity.this.queryOutput.phoneList != null && TransactionTaxPaymentOfflineActivity.this.queryOutput.phoneList.size() > 0) {
               final ComboPickerDialog pickerDialog = TransactionTaxPaymentOfflineActivity.this.createPickerDialog(TransactionTaxPaymentOfflineActivity.this.phoneSelector);
               if (TransactionTaxPaymentOfflineActivity.this.activityStatus != ActivityStatus.STOPPED) {
                  pickerDialog.show();
               }
               return;
            }
            if (SessionManager.getInstance().currentUserInfo.corporate) {
               TransactionTaxPaymentOfflineActivity.this.showNoPhoneErrorDialog();
               return;
            }
            TransactionTaxPaymentOfflineActivity.this.showNoPhoneWarningDialog();
         }
      });
      this.citySelector = (SelectorView)this.contentView.findViewById(R.id.citySelector);
      this.districtSelector = (SelectorView)this.contentView.findViewById(R.id.districtSelector);
      (this.subTaxItemsLayout = (LinearLayout)this.contentView.findViewById(R.id.subTaxItemsLayout)).setTag(R.id.has_validatable_components, Boolean.valueOf(true));
      this.withdrawAccountSelector = (AccountSelectorView)this.contentView.findViewById(R.id.withdrawAccountSelector);
      final ViewWithErrorView accountValidated = this.withdrawAccountSelector;
      // The account selector is compared against its own default value text, so an untouched
      // selector that still shows the default is caught by this validator.
      final EqualToValidator accountValidator = new EqualToValidator(this.withdrawAccountSelector.getDefaultValueText(), this.getResources().getString(2131099840));
      if (accountValidated.validators == null) {
         accountValidated.validators = new ArrayList<>();
      }
      accountValidated.validators.add(accountValidator);
      final BalanceValidator balanceValidator = new BalanceValidator(this.getResources().getString(2131101551));
      // The balance source sums the amounts of every attached amount view across all options,
      // skipping null amounts. For example, option 0 attached with 100.50 and option 1 detached
      // with 40 give 100.50.
      balanceValidator.balanceSource = new HasAmount() {
         @Override
         public BigDecimal getAmount() {
            BigDecimal bigDecimal = new BigDecimal(0);
            // This loop runs over subTaxItemViews, while getTotalAmount runs over taxOptionViews;
            // both lists are filled in the same loop of buildSubTaxItems, so their sizes match.
            for (int i = 0; i < TransactionTaxPaymentOfflineActivity.this.subTaxItemViews.size(); ++i) {
               final ArrayList<View> list = TransactionTaxPaymentOfflineActivity.this.subTaxItemViews.get(i);
               for (int j = 0; j < list.size(); ++j) {
                  final View child = list.get(j);
                  if (TransactionTaxPaymentOfflineActivity.this.subTaxItemsLayout.indexOfChild(child) != -1) {
                     if (child instanceof AmountView && ((AmountView) child).getAmount() != null) {
                       bigDecimal = bigDecimal.add(((AmountView) child).getAmount());
                     }
                  }
               }
            }
            return bigDecimal;
         }
      };
      final ViewWithErrorView balanceValidated = this.withdrawAccountSelector;
      if (balanceValidated.validators == null) {
         balanceValidated.validators = new ArrayList<>();
      }
      balanceValidated.validators.add(balanceValidator);
      final AccountCardMobileContainerOutput accountCardMobileContainerOutput = this.queryOutput.accountCardMobileContainerOutput;
      // Self payment shows phone and address selection and hides city and district; the other
      // branch does the reverse.
      if (selfPayment) {
         this.phoneSelector.setVisibility(View.VISIBLE);
         this.citySelector.setVisibility(View.GONE);
         this.districtSelector.setVisibility(View.GONE);
         this.addressSelector.setVisibility(View.VISIBLE);
         this.addressSelector.setDataSource(this.queryOutput.addressList);
         // With saved addresses, ActivityHelper.setupSelector links the selector to the address
         // selection page, and the pick comes back under request code 13.
         if (this.queryOutput != null && this.queryOutput.addressList != null && this.queryOutput.addressList.size() > 0) {
            final List<CustomerAddressMobileOutput> addressList = this.queryOutput.addressList;
            final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", addressList, "");
            ActivityHelper.setupSelector(this, this.addressSelector, RowTypeConstants.taxOffline, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(), listContainerModel, "cs//payment/tax/addressSelection");
         }
         else {
            // With no saved addresses, a tap only shows the corporate error dialog or the
            // non-corporate warning dialog.
            this.addressSelector.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(final View view) {
                  BaseTransactionActivity.clearFocusOnlyComponents(TransactionTaxPaymentOfflineActivity.this.findViewById(R.id.contentLayout));
                  if (SessionManager.getInstance().currentUserInfo.corporate) {
                     TransactionTaxPaymentOfflineActivity.this.showNoAddressErrorDialog();
                     return;
                  }
                  TransactionTaxPaymentOfflineActivity.this.showNoAddressWarningDialog();
               }
            });
         }
         if (this.queryOutput != null) {
            // Section headers are applied to the account/card container only on the self-payment
            // path; the other branch sets the container without them.
            AccountCardListUtils.applySectionHeaders(accountCardMobileContainerOutput, this);
            this.withdrawAccountSelector.setAccountCardContainer(accountCardMobileContainerOutput, RowTypeConstants.mtvTax);
         }
      }
      else {
         this.citySelector.setVisibility(View.VISIBLE);
         this.districtSelector.setVisibility(View.VISIBLE);
         this.addressSelector.setVisibility(View.GONE);
         this.phoneSelector.setVisibility(View.GONE);
         final ViewWithErrorView cityValidated = this.citySelector;
         // Same default-text comparison as the account selector, so a city must be chosen before
         // submit.
         final EqualToValidator cityValidator = new EqualToValidator(this.citySelector.getDefaultValueText(), this.getResources().getString(2131099840));
         if (cityValidated.validators == null) {
            cityValidated.validators = new ArrayList<>();
         }
         cityValidated.validators.add(cityValidator);
         // Opens the city selection page with the city list and the current city and district
         // values; the result is read in onActivityResult.
         this.citySelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
               final TransactionCityCAPageOutput pageOutput = new TransactionCityCAPageOutput();
               pageOutput.transactionType = RowTypeConstants.taxOffline;
               pageOutput.cityList = TransactionTaxPaymentOfflineActivity.this.queryOutput.cityList;
               if (citySelector.getDataObject() != null) {
                  pageOutput.selectedCityItemValue = ((CityMobileOutput)citySelector.getDataObject()).itemValue;
               }
               if (districtSelector.getDataObject() != null) {
                  pageOutput.selectedDistrictItemValue = ((DistrictMobileOutput)districtSelector.getDataObject()).itemValue;
               }
               new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOfflineActivity.this)).navigateToPage("cs//payment/tax/citySelection", pageOutput, null, NavigationTarget.findRequestCode("cs//payment/tax/citySelection"));
            }
         });
         final ViewWithErrorView districtValidated = this.districtSelector;
         // A district must also be chosen; its selector starts at its default text, and a city
         // result without a district resets it to that default.
         final EqualToValidator districtValidator = new EqualToValidator(this.districtSelector.getDefaultValueText(), this.getResources().getString(2131099840));
         if (districtValidated.validators == null) {
            districtValidated.validators = new ArrayList<>();
         }
         districtValidated.validators.add(districtValidator);
         this.districtSelector.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(final View view) {
                  // Without a chosen city, the district selector's error message is shown on the
                  // city selector and no district request is made.
                  if (citySelector.getDataObject() == null) {
                      citySelector.showError(districtSelector.getErrorMessage());
                      return;
                  }
                  final String itemValue = ((CityMobileOutput)citySelector.getDataObject()).itemValue;
                  String itemValue2 = null;
                  if (districtSelector.getDataObject() != null) {
                      itemValue2 = ((DistrictMobileOutput)districtSelector.getDataObject()).itemValue;
                  }
                  TransactionTaxPaymentOfflineActivity.this.requestDistrictList(itemValue, itemValue2);
              }
          });
         this.withdrawAccountSelector.setAccountCardContainer(accountCardMobileContainerOutput, RowTypeConstants.mtvTax);
      }
      // Must run before the lines below, because they read taxOptionViews.get(0) and get(1), which
      // buildSubTaxItems fills.
      this.buildSubTaxItems();
      // the first sub tax item is always selected and cannot be unchecked
      final CheckBoxWithHelpButtonView checkBoxWithHelpButtonView = (CheckBoxWithHelpButtonView)this.subTaxItemsLayout.getChildAt(this.subTaxItemsLayout.indexOfChild(this.taxOptionViews.get(0)));
      checkBoxWithHelpButtonView.setChecked(true);
      checkBoxWithHelpButtonView.checkBox.setClickable(false);
      // The checkbox is checked before its listener is cleared, so a change callback raised by
      // setChecked still reaches the row-insertion code. With the listener gone and the box
      // hidden, this row cannot be removed afterwards.
      checkBoxWithHelpButtonView.setOnCheckboxSelectionChangedListener(null);
      checkBoxWithHelpButtonView.checkBox.setVisibility(View.GONE);
      checkBoxWithHelpButtonView.onlyLabelView.setVisibility(View.VISIBLE);
      // With two or more options, a notice view goes directly above the second option's checkbox.
      // For example, with that checkbox at child index 4, the notice takes index 4 and the
      // checkbox moves to 5.
      if (this.queryOutput.taxPaymentOfflineOptionsList.size() > 1) {
         final CheckBoxWithHelpButtonView checkBoxWithHelpButtonView2 = (CheckBoxWithHelpButtonView)this.taxOptionViews.get(1);
         final int indexOfChild = this.subTaxItemsLayout.indexOfChild(checkBoxWithHelpButtonView2);
         this.prefilledNoticeView = new PrefilledSimpleView(this);
         this.prefilledNoticeView.setValueText(this.getResources().getString(2131105390));
         this.subTaxItemsLayout.addView(this.prefilledNoticeView, indexOfChild);
      }
      return this.contentView;
   }

   private void buildSubTaxItems() {
      // Builds, for each option in list order, a checkbox appended to subTaxItemsLayout and a
      // detached list of row views stored in subTaxItemViews at the same index.
      for (int i = 0; i < this.queryOutput.taxPaymentOfflineOptionsList.size(); ++i) {
         final TaxPaymentOfflineOptionsOutput output2 = this.queryOutput.taxPaymentOfflineOptionsList.get(i);
         final CheckBoxWithHelpButtonView checkBoxWithHelpButtonView = new CheckBoxWithHelpButtonView(this);
         checkBoxWithHelpButtonView.setText(output2.taxTypeAndTaxName);
         // The component index is the n the listener receives, tying the checkbox to
         // taxOptionViews, subTaxItemViews and the options list at the same index.
         checkBoxWithHelpButtonView.setComponentIndex(i);
         checkBoxWithHelpButtonView.setOnCheckboxSelectionChangedListener(new CheckboxSelectionListener() {
            @Override
            public void onSelectionChanged(final int n, final boolean b) {
               // On check, the item's views are inserted right after its checkbox in list order.
               // For example, with the checkbox at child index 3, the selector goes to 4, the
               // installment input to 5 and the amount view to 6. Previous values are cleared
               // first (prefilled amounts are kept), so re-checking starts from a fresh row.
               if (b) {
                  final CheckBoxWithHelpButtonView optionView = (CheckBoxWithHelpButtonView)TransactionTaxPaymentOfflineActivity.this.taxOptionViews.get(n);
                  int indexOfChild = 0;
                  if (optionView != null) {
                     // The row is inserted right after its checkbox's current position; if the
                     // checkbox were missing, insertion would start at child index 0.
                     indexOfChild = TransactionTaxPaymentOfflineActivity.this.subTaxItemsLayout.indexOfChild(optionView) + 1;
                  }
                  final ArrayList<View> list = TransactionTaxPaymentOfflineActivity.this.subTaxItemViews.get(n);
                  for (int k = 0; k < list.size(); ++k) {
                     final View child = list.get(k);
                     if (child instanceof SelectorView) {
                        final SelectorView selectorView = (SelectorView)child;
                        selectorView.clear();
                        // The selector's data source is the option's year list, so every entry is
                        // treated as ComboOutputData and unflagged, and the row starts with no
                        // year chosen.
                        final List dataSource = (List)selectorView.getDataSource();
                        for (int j = 0; j < dataSource.size(); ++j) {
                           ((ComboOutputData)dataSource.get(j)).setSelected(false);
                        }
                     }
                     else if (child instanceof SimpleInputView) {
                        ((SimpleInputView)child).clearText();
                     }
                     else if (child instanceof AmountView && TransactionTaxPaymentOfflineActivity.this.amountEditable
                             && TextUtils.isEmpty(TransactionTaxPaymentOfflineActivity.this.queryOutput.taxPaymentOfflineOptionsList.get(n).formattedTaxAmount)) {
                        ((AmountView)child).clearAmount();
                     }
                     TransactionTaxPaymentOfflineActivity.this.subTaxItemsLayout.addView(child, indexOfChild + k);
                  }
                  // After the first check, later re-checks clear editable amounts again.
                  TransactionTaxPaymentOfflineActivity.this.amountEditable = true;
                  // Validators are added only after the insertion loop, because
                  // addSubTaxItemValidators skips views that are not attached to the layout.
                  TransactionTaxPaymentOfflineActivity.this.addSubTaxItemValidators(n);
                  return;
               }
               // Unchecking detaches the option's views but keeps them in subTaxItemViews, so
               // re-checking reuses the same view objects.
               final ArrayList<View> list4 = TransactionTaxPaymentOfflineActivity.this.subTaxItemViews.get(n);
               for (int l = 0; l < list4.size(); ++l) {
                  TransactionTaxPaymentOfflineActivity.this.subTaxItemsLayout.removeView(list4.get(l));
               }
            }
         });
         // The help button is wired only when adviceText is non-null and non-empty; otherwise it
         // is hidden.
         if (!"".equals(output2.adviceText) && output2.adviceText != null) {
            checkBoxWithHelpButtonView.setOnHelpButtonClickedListener(new View.OnClickListener() {
               @Override
               public void onClick(final View view) {
                  final String adviceText = output2.adviceText;
                  TransactionTaxPaymentOfflineActivity.this.showInfoDialog(TransactionTaxPaymentOfflineActivity.this.getResources().getString(2131102499), adviceText == null ? TransactionTaxPaymentOfflineActivity.this.getResources().getString(2131104959) : adviceText);
               }
            });
         }
         else {
            checkBoxWithHelpButtonView.setHelpButtonVisibility(false);
         }
         // Only the first option's checkbox gets this label text, which createContentView shows in
         // place of the hidden checkbox.
         if (i == 0) {
            checkBoxWithHelpButtonView.setLabelTextView(this.getString(2131105392));
         }
         this.taxOptionViews.add(i, checkBoxWithHelpButtonView);
         this.subTaxItemsLayout.addView(checkBoxWithHelpButtonView);
         final ArrayList<View> list = new ArrayList<>();
         final SelectorView selectorView = new SelectorView(this);
         selectorView.setLabelText(this.getResources().getString(2131105396));
         selectorView.setDefaultValueTextForTaxPayment(this.getString(2131104312));
         // The year selector starts from the option's year list; preselectItem shows any entry the
         // server already flagged as selected.
         selectorView.setDataSource(output2.yearList);
         preselectItem(selectorView);
         selectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
               BaseTransactionActivity.clearFocusOnlyComponents(TransactionTaxPaymentOfflineActivity.this.findViewById(R.id.contentLayout));
               final ComboPickerDialog pickerDialog = TransactionTaxPaymentOfflineActivity.this.createPickerDialog(selectorView);
               if (TransactionTaxPaymentOfflineActivity.this.activityStatus != ActivityStatus.STOPPED) {
                  pickerDialog.show();
               }
            }
         });
         list.add(selectorView);
         // The installment input exists only for options with installmentExists, so a row holds
         // two or three views.
         if (output2.installmentExists) {
            final SimpleInputView simpleInputView = this.createTextField(TaxPaymentConstants.TaxPaymentTextFieldTagEnum.TaxInstallmentField);
            // This string tag replaces the integer enum tag that configureInputField set, and it
            // includes the option index i.
            simpleInputView.setTag(String.valueOf(simpleInputView.getId()) + i);
            list.add(simpleInputView);
         }
         final AmountView amountView = new AmountView(this);
         amountView.hideInformation();
         amountView.setDoublePartEnabilty(true);
         amountView.setLabelText(this.getString(2131100317));
         // A server-supplied amount is shown read-only with an icon, and amountEditable is set to
         // false so the first check of an option keeps prefilled amounts.
         if (!TextUtils.isEmpty(output2.formattedTaxAmount)) {
            amountView.setDisabled(true);
            amountView.setValueText(new BigDecimal(output2.formattedTaxAmount));
            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(this.getResources().getDrawable(2130838292), null, null, null);
            this.amountEditable = false;
         }
         list.add(amountView);
         this.subTaxItemViews.add(i, list);
      }
   }

   @Override
   public final SingleAccountInfo getSingleAccountInfo() {
      // Only a TransAccountMobileOutput yields account info, built with the current total of
      // attached amounts; a card or no selection returns null.
      final Object dataObject = this.withdrawAccountSelector.getDataObject();
      SingleAccountInfo accountInfo = null;
      if (dataObject instanceof TransAccountMobileOutput) {
         accountInfo = new SingleAccountInfo((TransAccountMobileOutput)dataObject, this.getTotalAmount(), null, false, null, false);
      }
      return accountInfo;

   }

   /**
    * Builds a one-row label list of name and value and hides the list's own label view.
    */
   private PrefilledLabelListView createPrefilledLabel(final String displayName, final String displayValue) {
      final PrefilledLabelListView prefilledLabelListView = new PrefilledLabelListView(this);
      final ArrayList<ComboItem> displayedItems = new ArrayList<>();
      final ComboItem comboItem = new ComboItem();
      comboItem.displayName = displayName;
      comboItem.displayValue = displayValue;
      displayedItems.add(comboItem);
      prefilledLabelListView.addItems(displayedItems);
      prefilledLabelListView.labelTextView.setVisibility(View.GONE);
      return prefilledLabelListView;
   }

   /**
    * Each case stores the new view in its field, so later calls replace it. With several options
    * that have installments, taxInstallmentInput refers to the last one created.
    */
   private SimpleInputView createTextField(final TaxPaymentConstants.TaxPaymentTextFieldTagEnum taxPaymentTextFieldTagEnum) {
      switch (taxPaymentTextFieldTagEnum) {
         case PayeeNameField: {
            this.payeeNameInput = new SimpleInputView(this);
            final ViewWithErrorView nameValidated = this.payeeNameInput;
            final Validator notNullValidator = new Validator(this.getResources().getString(2131104316));
            if (nameValidated.validators == null) {
               nameValidated.validators = new ArrayList<>();
            }
            nameValidated.validators.add(notNullValidator);
            final TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, this.getResources().getString(2131102967));
            if (nameValidated.validators == null) {
               nameValidated.validators = new ArrayList<>();
            }
            nameValidated.validators.add(patternValidator);
            // Name input: 3 to 20 characters, letters only per the pattern validator, prefilled
            // with queryOutput.ad.
            this.configureInputField(this.payeeNameInput, this.getString(2131102968), taxPaymentTextFieldTagEnum, 3, 20, this.queryOutput.ad);
            return this.payeeNameInput;
         }
         case PayeeSurnameField: {
            this.payeeSurnameInput = new SimpleInputView(this);
            final ViewWithErrorView surnameValidated = this.payeeSurnameInput;
            final Validator notNullValidator = new Validator(this.getResources().getString(2131104316));
            if (surnameValidated.validators == null) {
               surnameValidated.validators = new ArrayList<>();
            }
            surnameValidated.validators.add(notNullValidator);
            final TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, this.getResources().getString(2131102967));
            if (surnameValidated.validators == null) {
               surnameValidated.validators = new ArrayList<>();
            }
            surnameValidated.validators.add(patternValidator);
            // Surname input: 2 to 32 characters, letters only, prefilled with queryOutput.soyad.
            this.configureInputField(this.payeeSurnameInput, this.getString(2131105298), taxPaymentTextFieldTagEnum, 2, 32, this.queryOutput.soyad);
            return this.payeeSurnameInput;
         }
         case PayeeAddressField: {
            this.payeeAddressInput = new SimpleInputView(this);
            final ViewWithErrorView addressValidated = this.payeeAddressInput;
            final Validator notNullValidator = new Validator(this.getResources().getString(2131104316));
            if (addressValidated.validators == null) {
               addressValidated.validators = new ArrayList<>();
            }
            addressValidated.validators.add(notNullValidator);
            final TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(TurkishTextPatternValidator.patternLetters, this.getResources().getString(2131102967));
            if (addressValidated.validators == null) {
               addressValidated.validators = new ArrayList<>();
            }
            addressValidated.validators.add(patternValidator);
            // This field is labelled with the same string as the babaAdi label, prefilled from
            // queryOutput.babaAdi, and its value is sent as input.babaAdi.
            this.configureInputField(this.payeeAddressInput, this.getString(2131102057), taxPaymentTextFieldTagEnum, 3, 20, this.queryOutput.babaAdi);
            return this.payeeAddressInput;
         }
         case TaxInstallmentField: {
            this.taxInstallmentInput = new SimpleInputView(this);
            final ViewWithErrorView installmentValidated = this.taxInstallmentInput;
            final Validator notNullValidator = new Validator(this.getResources().getString(2131104316));
            if (installmentValidated.validators == null) {
               installmentValidated.validators = new ArrayList<>();
            }
            installmentValidated.validators.add(notNullValidator);
            final TurkishTextPatternValidator patternValidator = new TurkishTextPatternValidator(this.getResources().getString(2131102832));
            if (installmentValidated.validators == null) {
               installmentValidated.validators = new ArrayList<>();
            }
            installmentValidated.validators.add(patternValidator);
            // Installment input: 1 to 3 characters, numeric keyboard, starts empty.
            this.configureInputField(this.taxInstallmentInput, this.getString(2131105385), taxPaymentTextFieldTagEnum, 1, 3, "");
            this.taxInstallmentInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            return this.taxInstallmentInput;
         }
         default:
            // Tags without a case return null.
            return null;
      }
   }

   private SimpleInputView configureInputField(final SimpleInputView simpleInputView, final String labelText, final TaxPaymentConstants.TaxPaymentTextFieldTagEnum taxPaymentTextFieldTagEnum, final int n, final int n2, final String s) {
      // n is the minimum and n2 the maximum length; the error text is formatted with the minimum.
      // Because setMaxLength caps typing at n2, the length check mostly enforces the minimum. For
      // example, a surname of "Al" meets the minimum of 2, while "A" fails.
      final LengthRangeValidator2 lengthRangeValidator = new LengthRangeValidator2(n, n2, this.getResources().getString(2131102774, String.valueOf(n)));
      simpleInputView.setLabelText(labelText);
      simpleInputView.setTag(Integer.valueOf(taxPaymentTextFieldTagEnum.getValue()));
      simpleInputView.setMaxLength(n2);
      // A null or empty prefill value gives an empty field.
      simpleInputView.setText(TextUtils.isEmpty(s) ? "" : s);
      if (simpleInputView.validators == null) {
         simpleInputView.validators = new ArrayList<>();
      }
      simpleInputView.validators.add(lengthRangeValidator);
      return simpleInputView;
   }

   /**
    * Only results of -1 (Activity.RESULT_OK) are handled. Code 13 carries an address selection, 96
    * a city with an optional district, and 95 a district. The values are read from SessionStore.
    */
   @Override
   protected void onActivityResult(final int n, final int n2, final Intent intent) {
      super.onActivityResult(n, n2, intent);
      if (n2 == -1) {
         if (n == 13) {
            final CustomerAddressMobileOutput customerAddressMobileOutput = (CustomerAddressMobileOutput)SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            final Integer n3 = (Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            final Object value = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // The address is applied only when the item, index and container are all present in
            // SessionStore.
            if (customerAddressMobileOutput != null && value != null && n3 != null) {
               // The returned container replaces the selector's data source, so the selected index
               // refers to the list that the selection page used.
               addressSelector.setDataSource(value);
               addressSelector.setDataObject(customerAddressMobileOutput);
               addressSelector.setSelectedIndex(n3);
               addressSelector.setValueText(customerAddressMobileOutput.address);
            }
         }
         else if (n == 96) {
            final CityMobileOutput cityMobileOutput = (CityMobileOutput)SessionStore.get("CITY_ITEM");
            final DistrictMobileOutput districtMobileOutput = (DistrictMobileOutput)SessionStore.get("DISTRICT_ITEM");
            // A city result may include a district. When it does not, the district selector is
            // reset, so a district from an earlier city does not stay shown. selectedDistrict
            // keeps its old value in that case.
            if (cityMobileOutput != null) {
               this.citySelector.setDataObject(cityMobileOutput);
               this.citySelector.setValueText(cityMobileOutput.cityName.trim());
               this.selectedCity = (CityMobileOutput)this.citySelector.getDataObject();
            }
            if (districtMobileOutput != null) {
               this.districtSelector.setDataObject(districtMobileOutput);
               this.districtSelector.setValueText(districtMobileOutput.ilce_adi);
               this.selectedDistrict = districtMobileOutput;
            }
            else {
               this.districtSelector.reset();
            }
         }
         else if (n == 95) {
            // A district-only result updates the district selector and selectedDistrict and leaves
            // the city as it was.
            final DistrictMobileOutput districtMobileOutput2 = (DistrictMobileOutput)SessionStore.get("DISTRICT_ITEM");
            if (districtMobileOutput2 != null) {
               this.districtSelector.setDataObject(districtMobileOutput2);
               this.districtSelector.setValueText(districtMobileOutput2.ilce_adi);
               this.selectedDistrict = (DistrictMobileOutput)this.districtSelector.getDataObject();
            }
         }
      }
   }

   private static void preselectItem(final SelectorView selectorView) {
      // The whole list is scanned without stopping, so if several entries are flagged the last one
      // wins; for flags at indexes 1 and 3, index 3 is shown. createPickerDialog instead uses the
      // first flagged entry.
      int n = 0;
      for (final ComboOutputData comboOutputData : (ArrayList<ComboOutputData>)selectorView.getDataSource()) {
         if (comboOutputData.selectedItem) {
            selectorView.setDataObject(comboOutputData);
            selectorView.setSelectedIndex(n);
            selectorView.setValueText(comboOutputData.displayName);
         }
         ++n;
      }
   }

   /**
    * The request is built only when validateForm returns true.
    */
   @Override
   protected final void onSubmit() {
      // The superclass submit step runs first, and the request is built only afterwards.
      super.onSubmit();
      if (this.validateForm()) {
         final TaxPaymentConfirmMobileInput input = new TaxPaymentConfirmMobileInput();
         input.chosenSubTaxItemValues = new ArrayList<>();
         input.yearList = new ArrayList<>();
         input.amountList = new ArrayList<>();
         input.installmentvalues = new ArrayList<>();
         // chosenSubTaxItemValues gets every option's itemValue, checked or not; the other lists
         // get entries per view type. For example, if option 0 is checked without an installment
         // and option 1 is unchecked, yearList has two entries but installmentvalues has one, the
         // "" from option 1.
         for (int i = 0; i < this.taxOptionViews.size(); ++i) {
            final TaxPaymentOfflineOptionsOutput output = this.queryOutput.taxPaymentOfflineOptionsList.get(i);
            final CheckBoxWithHelpButtonView checkBoxWithHelpButtonView = (CheckBoxWithHelpButtonView)this.taxOptionViews.get(i);
            input.chosenSubTaxItemValues.add(this.queryOutput.taxPaymentOfflineOptionsList.get(i).itemValue);
            if (checkBoxWithHelpButtonView.checkBox.isChecked()) {
               final ArrayList<View> list = this.subTaxItemViews.get(i);
               for (int j = 0; j < list.size(); ++j) {
                  final View child = list.get(j);
                  if (this.subTaxItemsLayout.indexOfChild(child) != -1) {
                     if (child instanceof SelectorView) {
                        // The chosen year and installment are also written back into the option
                        // output objects in queryOutput.
                        output.year = ((ComboOutputData)((SelectorView)child).getDataObject()).displayValue;
                        input.yearList.add(output.year);
                     }
                     else if (child instanceof SimpleInputView) {
                        output.installmentValue = ((SimpleInputView)child).getValue();
                        input.installmentvalues.add(output.installmentValue);
                     }
                     else if (child instanceof AmountView) {
                        final AmountView amountView = (AmountView)child;
                        // A null or zero amount is sent as -1, the same marker used for an
                        // unchecked option.
                        if (amountView.getAmount() == null || amountView.getAmount().compareTo(new BigDecimal(0)) == 0) {
                           input.amountList.add(new BigDecimal(-1));
                        }
                        else {
                           input.amountList.add(amountView.getAmount());
                        }
                     }
                  }
               }
            }
            else {
               // Unchecked options send "" for year and installment and -1 for amount, and their
               // values in the option outputs are cleared.
               output.year = null;
               input.yearList.add("");
               output.installmentValue = null;
               input.installmentvalues.add("");
               output.amountValue = null;
               input.amountList.add(new BigDecimal(-1));
            }
         }
         if (this.selfPayment) {
            // Self payment sends the stored name fields and takes phone and address item values
            // from the selector data objects.
            input.nameSurnameTitleEditable = queryOutput.nameSurnameTitleEditable;
            input.ad = queryOutput.ad;
            input.soyad = queryOutput.soyad;
            if (this.phoneSelector.getDataObject() != null) {
               input.telefon = ((PhoneNumberListMobileOutput)this.phoneSelector.getDataObject()).itemValue;
            }
            // Self payment reads the address from the selector's data object. An address or a phone
            // is sent only if one is selected.
            if (this.addressSelector.getDataObject() != null) {
               input.adres = ((CustomerAddressMobileOutput)this.addressSelector.getDataObject()).itemValue;
            }
            input.tcKimlikNo = this.queryOutput.tcKimlikNo;
            input.vergiDairesi = this.queryOutput.vergiDairesi;
            input.vergiDonemi = this.queryOutput.vergiDonemi;
            // The expiry date is sent only on the self-payment path; the other path does not set
            // vadeTarihi.
            input.vadeTarihi = this.expiryDatePicker.getValue();
            // A card selection sends its itemValue as card; any other selection is cast to an
            // account and sent as account.
            if (this.withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
               input.card = ((TransCardMobileOutput)this.withdrawAccountSelector.getDataObject()).itemValue;
            }
            else {
               input.account = ((TransAccountMobileOutput)this.withdrawAccountSelector.getDataObject()).itemValue;
            }
         }
         else {
            // The non-self path sends the typed payee values, each only when its input was
            // created, and the city and district from the last selection results.
            input.nameSurnameTitleEditable = this.queryOutput.nameSurnameTitleEditable;
            if (this.payeeNameInput != null) {
               input.ad = this.payeeNameInput.getValue();
            }
            if (this.payeeSurnameInput != null) {
               input.soyad = this.payeeSurnameInput.getValue();
            }
            if (this.payeeAddressInput != null) {
               input.babaAdi = this.payeeAddressInput.getValue();
            }
            input.il = this.selectedCity.cityName;
            input.ilKodu = this.selectedCity.cityCode;
            input.ilce = this.selectedDistrict.ilce_adi;
            input.tcKimlikNo = this.queryOutput.tcKimlikNo;
            input.vergiDairesi = this.queryOutput.vergiDairesi;
            input.vergiDonemi = this.queryOutput.vergiDonemi;
            if (this.withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
               input.card = ((TransCardMobileOutput)this.withdrawAccountSelector.getDataObject()).itemValue;
            }
            else {
               input.account = ((TransAccountMobileOutput)this.withdrawAccountSelector.getDataObject()).itemValue;
            }
         }
         // The confirm call uses the transaction-confirm error handling behaviour; the success
         // callback picks the next page.
         new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new TaxConfirmMobileOutputSpec2(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(final BaseOutputBean baseOutputBean) {
               final TaxConfirmMobileOutput saveSubject = (TaxConfirmMobileOutput)baseOutputBean;
               // taxType decides the transaction type; "TAX_TYPE_DEFAULT" and any unlisted value
               // keep taxOffline.
               String transactionType = RowTypeConstants.taxOffline;
               if (TransactionTaxPaymentOfflineActivity.this.taxType.equals("TAX_TYPE_IMEI")) {
                  transactionType = RowTypeConstants.taxImeiOffline;
               }
               else if (TransactionTaxPaymentOfflineActivity.this.taxType.equals("TAX_TYPE_INCOMETAX")) {
                  transactionType = RowTypeConstants.paymentTaxOfflineIncomeTax;
               }
               else if (TransactionTaxPaymentOfflineActivity.this.taxType.equals("TAX_TYPE_MSCREDITDEBT")) {
                  transactionType = RowTypeConstants.paymentTaxOfflineCreditDebt;
               }
               else if (TransactionTaxPaymentOfflineActivity.this.taxType.equals("TAX_TYPE_MSFEECREDIT")) {
                  transactionType = RowTypeConstants.paymentTaxOfflineFeeCredit;
               }
               // When the response does not ask for a commission page, the confirm page opens with
               // the response.
               if (!saveSubject.commissionPage) {
                  new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOfflineActivity.this)).openTransactionConfirm(transactionType, saveSubject);
                  return;
               }
               // The commission page receives only the first option's amount, not the total. For
               // example, with rows of 100 and 50, 100 is passed.
               final BigDecimal amount = ((AmountView)TransactionTaxPaymentOfflineActivity.this.findFirstAmountView()).getAmount();
               String s = "";
               String s2 = "";
               // Accounts supply their own currency; cards are given "TL". With neither, both
               // values stay empty strings.
               if (TransactionTaxPaymentOfflineActivity.this.withdrawAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                  s = ((TransAccountMobileOutput) TransactionTaxPaymentOfflineActivity.this.withdrawAccountSelector.getDataObject()).itemValue;
                  s2 = ((TransAccountMobileOutput) TransactionTaxPaymentOfflineActivity.this.withdrawAccountSelector.getDataObject()).currency;
               }
               else if (TransactionTaxPaymentOfflineActivity.this.withdrawAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
                  s = ((TransCardMobileOutput)TransactionTaxPaymentOfflineActivity.this.withdrawAccountSelector.getDataObject()).itemValue;
                  s2 = "TL";
               }
               final CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(transactionType, TransactionTaxPaymentOfflineActivity.this.singleAccountCreditUsed, amount, s, s2);
               // Commission amount and accounts come from the confirm response, with the
               // commission currency fixed to "TL".
               info.commissionAmount = saveSubject.commAmount;
               info.commissionCurrency = "TL";
               info.commissionAccounts = saveSubject.commissionAccounts;
               new AccountDetailNavigator(new WeakReference<>(TransactionTaxPaymentOfflineActivity.this)).navigateToPage("cs//common/commission", info, null, NavigationTarget.findRequestCode("cs//common/commission"));
            }
         }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
      }
   }

   @Override
   public final String getCustomTitle() {
      // The title always comes from one fixed string resource, whatever taxType is.
      return this.getResources().getString(2131103273);
   }

   private BigDecimal getTotalAmount() {
      // Sums the amounts of attached amount views, skipping null amounts. A detached option adds
      // nothing even if its view still holds a value, and with no attached amounts the result is
      // 0.
      BigDecimal bigDecimal = new BigDecimal(0);
      for (int i = 0; i < this.taxOptionViews.size(); ++i) {
         final ArrayList<View> list = this.subTaxItemViews.get(i);
         for (int j = 0; j < list.size(); ++j) {
            final View child = list.get(j);
            if (this.subTaxItemsLayout.indexOfChild(child) != -1) {
               if (child instanceof AmountView && ((AmountView) child).getAmount() != null) {
                  bigDecimal = bigDecimal.add(((AmountView) child).getAmount());
               }
            }
         }
      }
      return bigDecimal;
   }

   @Override
   public final void onEvent(final AccountSelectorView accountSelectorView, final Object o, final int n, final Object o2, final List<Integer> list) {
      // Only account or card objects are stored on the withdraw selector; null and any other type
      // leave the current selection unchanged.
      if (o != null) {
         if (o instanceof TransAccountMobileOutput) {
            this.withdrawAccountSelector.setDataObject(o);
         }
         else if (o instanceof TransCardMobileOutput) {
            this.withdrawAccountSelector.setDataObject(o);
         }
      }
   }
}
