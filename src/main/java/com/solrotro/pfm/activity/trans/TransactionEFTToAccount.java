/*
 * Runs an Android entry screen for an outgoing transfer from an account or card to a recipient
 * named either by account number at a chosen bank, city and branch or by IBAN. applySavedData must
 * store the entry output before createContentView runs, because that method reads it without a
 * null check to prefill the fields and set limits. Picking a sender in onEvent switches the amount
 * rules and, for a card, loads security code and expiry data that onSubmit reads back through
 * stored indexes. Selection pages report choices through onActivityResult, and onSubmit sends the
 * request, then opens the confirm or the commission page.
 */
package com.solrotro.pfm.activity.trans;

import app.core.PreferenceStore2;
import app.core.MoneyTransferCardSecurityTask;
import app.core.MoneyTransferProcessingFeeTask;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.eft.EftToAccountEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ActionCodeTable;
import app.core.ActivityHelper;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.EftBranchListMapper;
import app.core.EftToAccountConfirmResultMapper;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MoneyTransferFeeAdapter;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Acts as listener for three sources: the send type radio group, sender selector events through
 * onEvent, and the two fast-transfer check boxes through the CompoundButton callback. Most state
 * lives in fields shared between createContentView, the anonymous listeners it installs and the
 * later service callbacks.
 */
public class TransactionEFTToAccount extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, EventListener, CompoundButton.OnCheckedChangeListener {
   AccountSelectorView senderAccountSelector;
   MoneyTransferAmountView amountView;
   IBANInputView ibanInputView;
   DescriptionMessageInputView descriptionInputView;
   /**
    * Filled only by the card security callback in onEvent; onSubmit reads its month and year lists
    * for a card sender, so that call must have succeeded before a card transfer is sent.
    */
   MoneyTransferCardSecurityMobileOutput cardSecurityOutput;
   /**
    * Holds the last fee response, whose fee list is handed to the fee page.
    */
   MoneyTransferProcessingFeeMobileOutput processingFeeOutput;
   CheckBoxErrorView confirmCheckBox;
   /**
    * The outer and inner boxes work as a pair: checking the outer one swaps it for the checked
    * inner one plus the name field, and unchecking the inner one swaps back. Only the outer box's
    * state reaches onSubmit.
    */
   CheckBoxErrorView outsideCheckBox;
   CheckBoxErrorView insideCheckBox;
   CvcInputView cvcInputView;
   /**
    * Bank, city and branch form a chain: the city page needs a bank, the branch page needs both,
    * and each selection page is given all current selections.
    */
   SelectorView citySelector;
   SelectorView branchSelector;
   SelectorView bankSelector;
   CheckBoxPickerView rentTypePicker;
   ViewGroup rootView;
   /**
    * Also handed to the amount view for limit checks, and locked to the server date while a card
    * is the sender.
    */
   DatePickerView processDatePicker;
   SelectorView expireDateSelector;
   EFTReceiverNameSurnameInputView receiverNameInputView;
   EFTTaxNoTCKNInputView taxNoInputView;
   RecipientsAccounEFTInputView recipientAccountInputView;
   QuickMoneyTransferDescriptionInputView fastTransferInputView;
   /**
    * Built in the card security callback; the expiry selector's click handler shows it directly,
    * so it relies on that callback having run.
    */
   MonthYearPickerDialog expireDatePickerDialog;
   RadioButtonView sendTypeRadioView;
   /**
    * Opens the rent type dialog when the picker becomes checked; it is detached or not yet
    * attached while createContentView restores a saved rent type, so restoring does not pop the
    * dialog.
    */
   private CheckBoxPickerView.OnCheckChangedListener rentPickerListener;
   private PageOpenerView processingFeeOpener;
   private PrefilledSimpleView expireDateView;
   EftToAccountEntryMobileOutput entryOutput;
   /**
    * Result of the most recent run of the process date after-validate listener; starts true.
    */
   boolean validated = true;
   // "H": transfer to an account number at a bank branch, "I": transfer to an IBAN
   String sendType = "H";
   /**
    * Replaced by the card security month and year lists; the expiry dialog listener indexes into
    * them to build the selector text.
    */
   ArrayList<OutputMobileData> expireMonthList = new ArrayList<>();
   ArrayList<OutputMobileData> expireYearList = new ArrayList<>();
   /**
    * Stay -1 until the user sets a month and year in the expiry dialog; onSubmit uses them as list
    * indexes for a card sender, so a pick is needed first.
    */
   int selectedExpireMonthIndex = -1;
   int selectedExpireYearIndex = -1;
   /**
    * Set true when a saved rent type code matches one of the three known codes during prefill.
    */
   boolean rentTypeSelected = false;

   /**
    * Keeps only the server entry output as the screen's model; savedOutput is not used here.
    */
   @Override
   public final void applySavedData(BaseOutputBean output, BaseOutputBean savedOutput) {
      this.entryOutput = (EftToAccountEntryMobileOutput)output;
   }

   /**
    * Builds the form from the layout, wires every listener and prefills each field from
    * entryOutput where the saved value is present. The bank click listener reads the city and
    * branch selectors, which are created after it, but only at click time, by which point all
    * three exist.
    */
   @Override
   public final View createContentView() {
      // Inflated without a parent; the view is handed back to the base activity as the return
      // value.
      this.rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.transactions_eft, null);
      this.amountView = (MoneyTransferAmountView)this.rootView.findViewById(R.id.transactionAmountView);
      // The currency stays hidden for account senders and is made visible only when onEvent
      // handles a card.
      this.amountView.currencyView.setVisibility(View.INVISIBLE);
      ViewWithErrorView validatedView = this.amountView;
      // The validator list is created lazily before adding, the same pattern used below for each
      // selector.
      Validator amountValidator = new Validator(this.getResources().getString(2131102808));
      if(validatedView.validators == null) {
         validatedView.validators = new ArrayList<>();
      }
      validatedView.validators.add(amountValidator);
      // Type 3 is the account sender mode; onEvent sets 3 again for an account and 6 for a card.
      this.amountView.setTransactionType(3);
      // Both text parts of the amount move focus to the description field.
      this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
      this.amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
      // Skipped when the saved amount is empty, so the view keeps its own starting value.
      if(!ActivityHelper.isEmpty(this.entryOutput.transactionAmount)) {
         this.amountView.setAmount(this.entryOutput.transactionAmount);
      }

      this.processDatePicker = (DatePickerView)this.rootView.findViewById(R.id.datePickerView);
      DatePickerView datePicker = this.processDatePicker;
      String language = PreferenceStore2.getString3(this, "languagePref");
      String value;
      // The picker locale comes from the "languagePref" preference, falling back to "tr" when it
      // is empty; the session calendar is passed only when a session with a current user exists,
      // otherwise null.
      datePicker.initDialog(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
      // Only working days are selectable and the latest day is the server's maxDateLimit; the
      // starting value is the server's processDate, which later code treats as today.
      this.processDatePicker.setCheckWorkingDay(true);
      this.processDatePicker.setMaxDate(this.entryOutput.maxDateLimit);
      datePicker = this.processDatePicker;
      value = this.entryOutput.processDate;
      datePicker.setText(value);
      datePicker = this.processDatePicker;
      // Decides whether the chosen date is acceptable and stores the answer in validated. A date
      // other than the server processDate is an error for send type "H" and accepted for "I". On
      // the server date the overtime flag makes it an error; otherwise the picker's own validation
      // error decides. For example, sendType "I" with a later day picked hides the error and
      // returns true, while the same day with "H" shows the error and returns false.
      datePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
         @Override
         public final boolean onAfterValidate() {
            // Limits are recomputed before the amount is re-checked, so the amount is judged
            // against the limit for the new date; a zero amount is left unchecked so an untouched
            // field shows no error.
            BaseTransactionActivity.clearFocusOnlyComponents(TransactionEFTToAccount.this.findViewById(R.id.contentLayout));
            TransactionEFTToAccount.this.updateAmountLimit();
            if(BigDecimal.ZERO.compareTo(TransactionEFTToAccount.this.amountView.getAmount()) != 0) {
               TransactionEFTToAccount.this.amountView.validate();
            }

            // Dates are compared as strings, so the picker text must match the server
            // processDate's format to count as the same day.
            if(!TransactionEFTToAccount.this.processDatePicker.getValue().equals(TransactionEFTToAccount.this.entryOutput.processDate)) {
               if(TransactionEFTToAccount.this.sendType == "H") {
                  TransactionEFTToAccount.this.processDatePicker.showError(TransactionEFTToAccount.this.getResources().getString(2131101428));
                  TransactionEFTToAccount.this.validated = false;
               } else {
                  TransactionEFTToAccount.this.processDatePicker.hideError();
                  TransactionEFTToAccount.this.validated = true;
               }
            } else if(TransactionEFTToAccount.this.entryOutput.overtime) {
               TransactionEFTToAccount.this.processDatePicker.showError(TransactionEFTToAccount.this.getResources().getString(2131101432));
               TransactionEFTToAccount.this.validated = false;
            } else {
               String errorMessage = TransactionEFTToAccount.this.processDatePicker.getValidationError();
               if(errorMessage != null) {
                  TransactionEFTToAccount.this.processDatePicker.showError(errorMessage);
                  TransactionEFTToAccount.this.validated = false;
               } else {
                  TransactionEFTToAccount.this.processDatePicker.hideError();
                  TransactionEFTToAccount.this.validated = true;
               }
            }

            return TransactionEFTToAccount.this.validated;
         }
      });
      // The account and card container is set only when an entry output exists, tagged with the
      // EFT row type.
      this.senderAccountSelector = (AccountSelectorView)this.rootView.findViewById(R.id.senderAccountSelector);
      if(this.entryOutput != null) {
         this.senderAccountSelector.setAccountCardContainer(this.entryOutput.accountCardContainer, RowTypeConstants.eftToAccount);
      }

      this.ibanInputView = (IBANInputView)this.rootView.findViewById(R.id.IBANInputView);
      // Next on the keyboard moves from the IBAN to the recipient name field.
      this.ibanInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
      this.ibanInputView.setNextFocusDownId(R.id.recipientsNameSurnameInputView);
      value = this.entryOutput.transactionIban;
      boolean empty;
      // A saved value counts as empty when null, empty or only whitespace; the same test repeats
      // for each prefilled text field below.
      if(value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         this.ibanInputView.setText(this.entryOutput.transactionIban);
      }

      this.bankSelector = (SelectorView)this.rootView.findViewById(R.id.bankSelector);
      ViewWithErrorView selectorView = this.bankSelector;
      // Each selector gets an EqualToValidator built from its own default value text and the same
      // resource message, added to a lazily created list.
      EqualToValidator selectorValidator = new EqualToValidator(this.bankSelector.getDefaultValueText(), this.getResources().getString(2131099840));
      if(selectorView.validators == null) {
         selectorView.validators = new ArrayList<>();
      }
      selectorView.validators.add(selectorValidator);
      // Opens the bank selection page with the full bank, city and centre office lists and
      // whatever bank, city and branch are already chosen, so the page can start from the current
      // selection. The last argument to launchServiceOrNavigate is true only when
      // NavigationTarget.find returns a target for the route.
      this.bankSelector.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            EFTBankCitySelectionOpeningPageInitializationParameters parameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
            parameters.bankList = TransactionEFTToAccount.this.entryOutput.bankList;
            parameters.cityList = TransactionEFTToAccount.this.entryOutput.cityList;
            parameters.centerOfficeList = TransactionEFTToAccount.this.entryOutput.centerOfficeList;
            EftBankMobileOutput selectedBank = (EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject();
            if(selectedBank != null) {
               parameters.selectedBankItem = ((EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject()).itemValue;
            }

            EftCityMobileOutput selectedCity = (EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject();
            if(selectedCity != null) {
               parameters.selectedCityItem = ((EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject()).itemValue;
            }

            EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)TransactionEFTToAccount.this.branchSelector.getDataObject();
            if(selectedBranch != null) {
               parameters.selectedBranchItem = ((EftBranchMobileOutput)TransactionEFTToAccount.this.branchSelector.getDataObject()).itemValue;
            }

            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this));
            if(NavigationTarget.find("cs//common/eft/bankselection") != null) {
               launcher.launchServiceOrNavigate("cs//common/eft/bankselection", parameters, true);
            } else {
               launcher.launchServiceOrNavigate("cs//common/eft/bankselection", parameters, false);
            }
         }
      });
      this.citySelector = (SelectorView)this.rootView.findViewById(R.id.citySelector);
      selectorView = this.citySelector;
      selectorValidator = new EqualToValidator(this.citySelector.getDefaultValueText(), this.getResources().getString(2131099840));
      if(selectorView.validators == null) {
         selectorView.validators = new ArrayList<>();
      }
      selectorView.validators.add(selectorValidator);
      this.citySelector.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The city page needs a bank first; without one, the error is shown on the bank
            // selector using the city selector's error message.
            if(TransactionEFTToAccount.this.bankSelector.getDataObject() == null) {
               TransactionEFTToAccount.this.bankSelector.showError(TransactionEFTToAccount.this.citySelector.getErrorMessage());
            } else {
               EFTBankCitySelectionOpeningPageInitializationParameters parameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
               parameters.bankList = TransactionEFTToAccount.this.entryOutput.bankList;
               parameters.cityList = TransactionEFTToAccount.this.entryOutput.cityList;
               parameters.centerOfficeList = TransactionEFTToAccount.this.entryOutput.centerOfficeList;
               EftBankMobileOutput selectedBank = (EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject();
               if(selectedBank != null) {
                  parameters.selectedBankItem = ((EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject()).itemValue;
               }

               EftCityMobileOutput selectedCity = (EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject();
               if(selectedCity != null) {
                  parameters.selectedCityItem = ((EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject()).itemValue;
               }

               EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)TransactionEFTToAccount.this.branchSelector.getDataObject();
               if(selectedBranch != null) {
                  parameters.selectedBranchItem = ((EftBranchMobileOutput)TransactionEFTToAccount.this.branchSelector.getDataObject()).itemValue;
               }

               AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this));
               if(NavigationTarget.find("cs//common/eft/cityselection") != null) {
                  launcher.launchServiceOrNavigate("cs//common/eft/cityselection", parameters, true);
               } else {
                  launcher.launchServiceOrNavigate("cs//common/eft/cityselection", parameters, false);
               }
            }

         }
      });
      this.branchSelector = (SelectorView)this.rootView.findViewById(R.id.branchSelector);
      selectorView = this.branchSelector;
      selectorValidator = new EqualToValidator(this.branchSelector.getDefaultValueText(), this.getResources().getString(2131099840));
      if(selectorView.validators == null) {
         selectorView.validators = new ArrayList<>();
      }
      selectorView.validators.add(selectorValidator);
      this.branchSelector.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Branches depend on bank and city, so both must be chosen. The branch list is fetched
            // from the service with those two item values, and only on success does the branch
            // page open with that list and the current selections.
            if(TransactionEFTToAccount.this.bankSelector.getDataObject() != null && TransactionEFTToAccount.this.citySelector.getDataObject() != null) {
               String bank = ((EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject()).itemValue;
               String city = ((EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject()).itemValue;
               EftBranchListMobileInput branchListInput = new EftBranchListMobileInput();
               branchListInput.bank = bank;
               branchListInput.city = city;
               (new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this))).launch(branchListInput, new EftBranchListMapper(), new ServiceLauncher.SuccessCallback() {
                  @Override
                  public final void onSuccess(BaseOutputBean output) {
                     EFTBankCitySelectionOpeningPageInitializationParameters parameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
                     parameters.bankList = TransactionEFTToAccount.this.entryOutput.bankList;
                     parameters.cityList = TransactionEFTToAccount.this.entryOutput.cityList;
                     parameters.centerOfficeList = TransactionEFTToAccount.this.entryOutput.centerOfficeList;
                     EftBankMobileOutput selectedBank = (EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject();
                     if(selectedBank != null) {
                        parameters.selectedBankItem = ((EftBankMobileOutput)TransactionEFTToAccount.this.bankSelector.getDataObject()).itemValue;
                     }

                     EftCityMobileOutput selectedCity = (EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject();
                     if(selectedCity != null) {
                        parameters.selectedCityItem = ((EftCityMobileOutput)TransactionEFTToAccount.this.citySelector.getDataObject()).itemValue;
                     }

                     EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)TransactionEFTToAccount.this.branchSelector.getDataObject();
                     if(selectedBranch != null) {
                        parameters.selectedBranchItem = ((EftBranchMobileOutput)TransactionEFTToAccount.this.branchSelector.getDataObject()).itemValue;
                     }

                     // The branch page is opened for a result, with the request code registered
                     // for its route.
                     EftBranchListMobileOutput branchListOutput = (EftBranchListMobileOutput)output;
                     (new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this))).navigateToPage("cs//common/eft/branchselection", branchListOutput, parameters, NavigationTarget.findRequestCode("cs//common/eft/branchselection"));
                  }
               }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
               // Each missing selection gets its own error, so both errors can show at once.
               if(TransactionEFTToAccount.this.bankSelector.getDataObject() == null) {
                  TransactionEFTToAccount.this.bankSelector.showError(TransactionEFTToAccount.this.bankSelector.getErrorMessage());
               }

               if(TransactionEFTToAccount.this.citySelector.getDataObject() == null) {
                  TransactionEFTToAccount.this.citySelector.showError(TransactionEFTToAccount.this.citySelector.getErrorMessage());
               }
            }

         }
      });
      // Restores saved branch, city and bank choices when the list is non-empty and the saved
      // index is not -1; the index must lie inside its list. Each selector gets the display name,
      // selected state, index and data object, which onSubmit and the selection pages read later.
      if(this.entryOutput.branchList != null && this.entryOutput.branchList.size() > 0 && this.entryOutput.selectedBranchIndex != -1) {
         EftBranchMobileOutput branch = (EftBranchMobileOutput)this.entryOutput.branchList.get(this.entryOutput.selectedBranchIndex);
         this.branchSelector.setValueText(branch.branchName);
         this.branchSelector.setSelected(true);
         this.branchSelector.setSelectedIndex(this.entryOutput.selectedBranchIndex);
         this.branchSelector.setDataObject(branch);
      }

      if(this.entryOutput.cityList != null && this.entryOutput.cityList.size() > 0 && this.entryOutput.selectedCityIndex != -1) {
         EftCityMobileOutput city = (EftCityMobileOutput)this.entryOutput.cityList.get(this.entryOutput.selectedCityIndex);
         this.citySelector.setValueText(city.cityName);
         this.citySelector.setSelected(true);
         this.citySelector.setSelectedIndex(this.entryOutput.selectedCityIndex);
         this.citySelector.setDataObject(city);
      }

      if(this.entryOutput.bankList != null && this.entryOutput.bankList.size() > 0 && this.entryOutput.selectedBankIndex != -1) {
         EftBankMobileOutput bank = (EftBankMobileOutput)this.entryOutput.bankList.get(this.entryOutput.selectedBankIndex);
         this.bankSelector.setValueText(bank.bankName);
         this.bankSelector.setSelected(true);
         this.bankSelector.setSelectedIndex(this.entryOutput.selectedBankIndex);
         this.bankSelector.setDataObject(bank);
      }

      this.recipientAccountInputView = (RecipientsAccounEFTInputView)this.rootView.findViewById(R.id.recipientsAccountInputView);
      this.recipientAccountInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
      // Account numbers are capped at 19 characters.
      this.recipientAccountInputView.setMaxLength(19);
      value = this.entryOutput.transactionAccountNumber;
      if(value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         this.recipientAccountInputView.setText(this.entryOutput.transactionAccountNumber);
      }

      this.receiverNameInputView = (EFTReceiverNameSurnameInputView)this.rootView.findViewById(R.id.recipientsNameSurnameInputView);
      // Recipient names capitalise each word; next moves to the tax or identity number field.
      this.receiverNameInputView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
      this.receiverNameInputView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
      this.receiverNameInputView.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
      value = this.entryOutput.recipientNameSurname;
      if(value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         this.receiverNameInputView.setText(this.entryOutput.recipientNameSurname);
      }

      this.taxNoInputView = (EFTTaxNoTCKNInputView)this.rootView.findViewById(R.id.recipientsTaxOrIDNumber);
      this.taxNoInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
      value = this.entryOutput.recipientTaxOrTckn;
      if(value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         this.taxNoInputView.setText(this.entryOutput.recipientTaxOrTckn);
      }

      this.descriptionInputView = (DescriptionMessageInputView)this.rootView.findViewById(R.id.descriptionInputView);
      // Descriptions are capped at 43 characters.
      this.descriptionInputView.setMaxLength(43);
      this.descriptionInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
      value = this.entryOutput.explanationText;
      if(value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
         empty = false;
      } else {
         empty = true;
      }

      if(!empty) {
         this.descriptionInputView.setText(this.entryOutput.explanationText);
      }

      this.rentTypePicker = (CheckBoxPickerView)this.rootView.findViewById(R.id.rentPaymentPickerView);
      final List<RentTypeMobileOutput> rentTypeList = this.entryOutput.rentTypeList;
      // The rent type dialog lists the server's rent types; a pick sets the picker's label and
      // data object, which onSubmit and the fee request read, and clears focus. Items that are not
      // RentTypeMobileOutput are ignored.
      final ComboPickerDialog rentTypeAdapter = new ComboPickerDialog(this, rentTypeList);
      rentTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
         @Override
         public final void onItemSelected(int position, Object item) {
            if(item instanceof RentTypeMobileOutput) {
               RentTypeMobileOutput rentType = (RentTypeMobileOutput)item;
               TransactionEFTToAccount.this.rentTypePicker.setLabelText(rentType.explanation);
               TransactionEFTToAccount.this.rentTypePicker.setDataObject(rentType);
               TransactionEFTToAccount.this.rootView.clearFocus();
            }

         }
      });
      rentTypeAdapter.markSelected = false;
      this.rentTypePicker.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The dialog is not shown once the activity is stopped.
            if(TransactionEFTToAccount.this.activityStatus != ActivityStatus.STOPPED) {
               rentTypeAdapter.show();
            }

         }
      });
      // Only checking opens the dialog; unchecking does nothing here, but onSubmit and the fee
      // request ignore the chosen type while the box is unchecked.
      this.rentPickerListener = new CheckBoxPickerView.OnCheckChangedListener() {
         @Override
         public final void onChecked(boolean checked) {
            if(checked && TransactionEFTToAccount.this.activityStatus != ActivityStatus.STOPPED) {
               rentTypeAdapter.show();
            }

         }
      };
      value = this.entryOutput.transactionRentType;
      if(value != null && !value.equalsIgnoreCase("") && !value.trim().equalsIgnoreCase("")) {
         empty = false;
      } else {
         empty = true;
      }

      // Restores a saved rent type by code: "01", "02" and "03" select entries 0, 1 and 2 of
      // rentTypeList, check the box and set rentTypeSelected. For example, "02" labels the picker
      // with rentTypeList.get(1).explanation and checks it with the listener detached, so the
      // dialog does not open. The list must hold at least as many entries as the index used. For
      // "01" this method has not attached the listener yet.
      if(!empty) {
         String rentType = this.entryOutput.transactionRentType;
         List<RentTypeMobileOutput> rentTypes = this.entryOutput.rentTypeList;
         if(!rentType.equals("99")) {
            this.rentTypePicker.setChecked(false);
            if(rentType.equals("01")) {
               this.rentTypePicker.setLabelText(rentTypes.get(0).explanation);
               this.rentTypePicker.setDataObject(rentTypes.get(0));
               this.rentTypePicker.setChecked(true);
               this.rentTypeSelected = true;
            }

            if(rentType.equals("02")) {
               this.rentTypePicker.setLabelText(rentTypes.get(1).explanation);
               this.rentTypePicker.setDataObject(rentTypes.get(1));
               this.rentTypePicker.setOnCheckChangedListener(null);
               this.rentTypePicker.setChecked(true);
               this.rentTypePicker.setOnCheckChangedListener(this.rentPickerListener);
               this.rentTypeSelected = true;
            }

            if(rentType.equals("03")) {
               this.rentTypePicker.setLabelText(rentTypes.get(2).explanation);
               this.rentTypePicker.setDataObject(rentTypes.get(2));
               this.rentTypePicker.setOnCheckChangedListener(null);
               this.rentTypePicker.setChecked(true);
               this.rentTypePicker.setOnCheckChangedListener(this.rentPickerListener);
               this.rentTypeSelected = true;
            }
         }

         // Any other non-empty code, "99" included, leaves the box unchecked.
         if(!this.rentTypeSelected) {
            this.rentTypeSelected = false;
            this.rentTypePicker.setChecked(false);
         }
      }

      // The listener is attached only after the restore, so checking during prefill does not show
      // the dialog.
      this.rentTypePicker.setOnCheckChangedListener(this.rentPickerListener);
      this.fastTransferInputView = (QuickMoneyTransferDescriptionInputView)this.rootView.findViewById(R.id.fastTransferInputView);
      this.fastTransferInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
      this.outsideCheckBox = (CheckBoxErrorView)this.rootView.findViewById(R.id.fastTransferOutsideCheckBox);
      this.insideCheckBox = (CheckBoxErrorView)this.rootView.findViewById(R.id.fastTransferInsideCheckBox);
      // Both boxes report to onCheckedChanged(CompoundButton, boolean) on this activity.
      this.outsideCheckBox.setOnCheckedChangeListener(this);
      this.insideCheckBox.setOnCheckedChangeListener(this);
      // onSubmit sets recordFlag only while this box is checked, so hiding it removes the save
      // option when the entry output says the process cannot be recorded.
      if(!this.entryOutput.canBeRecordedProcess) {
         this.outsideCheckBox.setVisibility(View.GONE);
      }

      this.confirmCheckBox = (CheckBoxErrorView)this.rootView.findViewById(R.id.confirmCheckBox);
      this.confirmCheckBox.setInfoText(this.getResources().getString(2131101425));
      this.sendTypeRadioView = (RadioButtonView)this.rootView.findViewById(R.id.radioButtonView);
      this.sendTypeRadioView.setOnCheckChangedListener(this);
      // The send type options come from buildSendTypeItems, and changes arrive in
      // onCheckedChanged(RadioGroup, int).
      this.sendTypeRadioView.setDataObject(this.buildSendTypeItems());
      this.expireDateSelector = (SelectorView)this.rootView.findViewById(R.id.date_picker);
      selectorView = this.expireDateSelector;
      selectorValidator = new EqualToValidator(this.expireDateSelector.getDefaultValueText(), this.getResources().getString(2131099840));
      if(selectorView.validators == null) {
         selectorView.validators = new ArrayList<>();
      }
      selectorView.validators.add(selectorValidator);
      this.cvcInputView = (CvcInputView)this.rootView.findViewById(R.id.cvc_input_view);
      this.processingFeeOpener = (PageOpenerView)this.rootView.findViewById(R.id.processing_fee);
      this.expireDateView = (PrefilledSimpleView)this.rootView.findViewById(R.id.moneyTransferCCDateExp);
      // The help icon opens an info dialog; any failure to show it is swallowed.
      ImageView helpIcon = (ImageView)this.expireDateSelector.findViewById(R.id.helpIconImageView);
      helpIcon.setVisibility(View.VISIBLE);
      helpIcon.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            GTDialog dialog = GTDialog.newInstance(TransactionEFTToAccount.this.getResources().getString(2131101809), TransactionEFTToAccount.this.getResources().getString(2131102495), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
            TransactionEFTToAccount activity = TransactionEFTToAccount.this;

            try {
               dialog.show(activity.getSupportFragmentManager(), "EXPIRE_DATE_HELP_DIALOG");
            } catch (Throwable e) {
               ;
            }
         }
      });
      // Clears focus, then shows the dialog built by the card security callback in onEvent, so it
      // relies on that callback having run.
      this.expireDateSelector.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            BaseTransactionActivity.clearFocusOnlyComponents(TransactionEFTToAccount.this.findViewById(R.id.contentLayout));
            TransactionEFTToAccount.this.expireDatePickerDialog.show(TransactionEFTToAccount.this.getSupportFragmentManager(), "cashAdvanceDatePickerPopup");
         }
      });
      this.processingFeeOpener.setOnPageOpenerClicked(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Asks the fee service and, on success, keeps the result in processingFeeOutput and
            // opens the fee page with a list model built from its fee entries and a
            // MoneyTransferFeeAdapter.
            MoneyTransferProcessingFeeMobileInput feeInput = new MoneyTransferProcessingFeeMobileInput();
            // Fees are asked for transfer type "EH", and a rent type is added only while its box
            // is checked and a type is chosen.
            feeInput.transferType = "EH";
            if(TransactionEFTToAccount.this.rentTypePicker.checkBox.isChecked() && TransactionEFTToAccount.this.rentTypePicker.getDataObject() != null) {
               feeInput.rentType = ((RentTypeMobileOutput)TransactionEFTToAccount.this.rentTypePicker.getDataObject()).itemValue;
            }

            (new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this))).launch(feeInput, new MoneyTransferProcessingFeeTask(), new ServiceLauncher.SuccessCallback() {
               @Override
               public final void onSuccess(BaseOutputBean output) {
                  TransactionEFTToAccount.this.processingFeeOutput = (MoneyTransferProcessingFeeMobileOutput)output;
                  BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, null, TransactionEFTToAccount.this.processingFeeOutput.processingFees, null);
                  BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), model);
                  (new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this))).navigateToPage("cs//moneytransfer/moneytransfers/processingfee", args, null, NavigationTarget.findRequestCode("cs//moneytransfer/moneytransfers/processingfee"));
               }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
         }
      });
      return this.rootView;
   }

   /**
    * The empty state follows the entry output's hasNoAvailableAccount flag; corporate and other
    * users get different message resources, and only the non-corporate model turns on
    * showAddAccount.
    */
   @Override
   public final EmptyStateModel getContentConfig() {
      if(SessionManager.getInstance().currentUserInfo.corporate) {
         return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131102816, 2130838232, true);
      } else {
         EmptyStateModel model = new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
         model.showAddAccount = true;
         return model;
      }
   }

   /**
    * Builds the entry request from the form and sends it, after the base onSubmit runs. Account
    * senders send the account value; card senders send the card value, three security code parts
    * and the expiry month and year. Recipient fields depend on sendType, then name, tax or
    * identity number, date, amount and optional extras follow.
    */
   @Override
   protected final void onSubmit() {
      super.onSubmit();
      EftToAccountEntryMobileInput input = new EftToAccountEntryMobileInput();
      String[] securityCodes;
      if(this.senderAccountSelector.getDataObject() != null) {
         if(this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            input.account = ((TransAccountMobileOutput)this.senderAccountSelector.getDataObject()).itemValue;
         } else if(this.senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
            input.debitCreditCard = ((TransCardMobileOutput)this.senderAccountSelector.getDataObject()).itemValue;
            // The security code view value is split on "-" and its first three parts are sent, so
            // the value must hold at least three parts.
            securityCodes = this.cvcInputView.getValue().split("-");
            input.guvenlikKodu1 = securityCodes[0];
            input.guvenlikKodu2 = securityCodes[1];
            input.guvenlikKodu3 = securityCodes[2];
            // Month and year come from the card security lists at the indexes stored by the expiry
            // dialog, both as displayValue, even though the selector shows the year's displayName.
            String expireMonth = ((OutputMobileData)this.cardSecurityOutput.expireDateSelectionMonthList.get(this.selectedExpireMonthIndex)).displayValue;
            input.krediKartSktAy = expireMonth;
            String expireYear = ((OutputMobileData)this.cardSecurityOutput.expireDateSelectionYearList.get(this.selectedExpireYearIndex)).displayValue;
            input.krediKartSktYil = expireYear;
         }
      }

      input.sendType = this.sendType;
      // "H" needs the bank, city and branch data objects to be set, since their item values are
      // read without checks; "I" sends only the IBAN.
      if(this.sendType == "H") {
         input.accountNum = this.recipientAccountInputView.getValue();
         input.eftBank = ((EftBankMobileOutput)this.bankSelector.getDataObject()).itemValue;
         input.eftCity = ((EftCityMobileOutput)this.citySelector.getDataObject()).itemValue;
         input.eftBranch = ((EftBranchMobileOutput)this.branchSelector.getDataObject()).itemValue;
      } else if(this.sendType == "I") {
         input.iban = this.ibanInputView.getValue();
      }

      input.receiverNameSurname = this.receiverNameInputView.getValue();
      input.taxOrTckn = this.taxNoInputView.getValue();
      input.processDate = this.processDatePicker.getValue();
      input.amount = this.amountView.getAmount();
      // explanation is left unset when the description view returns null.
      if(this.descriptionInputView.getValue() != null) {
         input.explanation = this.descriptionInputView.getValue();
      }

      // A rent type is sent only while its box is checked and a type is chosen, together with the
      // flag "E".
      if(this.rentTypePicker.checkBox.isChecked() && this.rentTypePicker.getDataObject() != null) {
         input.rentTypeFlag = "E";
         input.rentType = ((RentTypeMobileOutput)this.rentTypePicker.getDataObject()).itemValue;
      }

      // Saving is requested with flag "E" and the name from the fast transfer field only while the
      // outer box is checked.
      if(this.outsideCheckBox.checkBox.isChecked()) {
         input.recordFlag = "E";
         input.recordName = this.fastTransferInputView.getValue();
      }

      // manifestoFlag is always "E". The request uses the transaction confirm error handling,
      // unlike the other service calls here, which use the default.
      input.manifestoFlag = "E";
      (new AccountDetailNavigator(new WeakReference(this))).launch(input, new EftToAccountConfirmResultMapper(), new ServiceLauncher.SuccessCallback() {
         @Override
         public final void onSuccess(BaseOutputBean output) {
            EftToAccountConfirmMobileOutput confirmOutput = (EftToAccountConfirmMobileOutput)output;
            // When the confirm result asks for a commission, the commission account page opens
            // instead of the confirm page. A card sender is always given the currency "TL"
            // there.
            if(!confirmOutput.showCommission) {
               (new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this))).openTransactionConfirm(RowTypeConstants.eftToAccount, confirmOutput);
            } else {
               // Both stay empty when no sender is chosen.
               String accountValue = "";
               String currency = "";
               if(TransactionEFTToAccount.this.senderAccountSelector.getDataObject() != null) {
                  if(TransactionEFTToAccount.this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                     accountValue = ((TransAccountMobileOutput)TransactionEFTToAccount.this.senderAccountSelector.getDataObject()).itemValue;
                     currency = ((TransAccountMobileOutput)TransactionEFTToAccount.this.senderAccountSelector.getDataObject()).currency;
                  } else if(TransactionEFTToAccount.this.senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
                     accountValue = ((TransCardMobileOutput)TransactionEFTToAccount.this.senderAccountSelector.getDataObject()).itemValue;
                     currency = "TL";
                  }
               }

               // The commission page gets the row type, the base class's singleAccountCreditUsed,
               // the amount, the sender value and currency, plus the commission amount and
               // accounts from the confirm result.
               CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(RowTypeConstants.eftToAccount, TransactionEFTToAccount.this.singleAccountCreditUsed, TransactionEFTToAccount.this.amountView.getAmount(), accountValue, currency);
               info.commissionAmount = confirmOutput.commAmount;
               info.commissionAccounts = confirmOutput.commissionAccounts;
               (new AccountDetailNavigator(new WeakReference(TransactionEFTToAccount.this))).navigateToPage("cs//common/commission", info, null, NavigationTarget.findRequestCode("cs//common/commission"));
            }

         }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
   }

   /**
    * Copies the server's send type options into combo items. When the entry output or its list is
    * null, two default items are built instead: the first, selected, takes
    * ActionCodeTable.secondCode as its value and the second takes firstCode.
    */
   private ArrayList<ComboItem> buildSendTypeItems() {
      ArrayList<ComboItem> items = new ArrayList<>();
      if(this.entryOutput != null && this.entryOutput.sendTypeRadioButtonList != null) {
         for(ComboOutputData data : this.entryOutput.sendTypeRadioButtonList) {
            ComboItem item = new ComboItem();
            item.setDisplayName(data.displayName);
            item.setDisplayValue(data.displayValue);
            item.setSelectedItem(data.selectedItem);
            items.add(item);
         }
      } else {
         ComboItem accountItem = new ComboItem();
         accountItem.setDisplayName(this.getResources().getString(2131102846));
         accountItem.setDisplayValue(ActionCodeTable.secondCode);
         accountItem.setSelectedItem(true);
         items.add(accountItem);
         ComboItem ibanItem = new ComboItem();
         ibanItem.setDisplayName(this.getResources().getString(2131102847));
         ibanItem.setDisplayValue(ActionCodeTable.firstCode);
         items.add(ibanItem);
      }

      return items;
   }

   /**
    * Switches the form between send types by the checked button's tag, "radio0" for account fields
    * with the confirm box and "radio1" for IBAN; the tag must be a String. After setting sendType
    * it validates the date again and reruns the picker's after-validate listener when one is set,
    * because that listener's answer depends on sendType. For example, with a later date chosen,
    * switching to "radio1" hides the date error and switching back shows it again.
    */
   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      View checkedView = group.findViewById(checkedId);
      if(((String)checkedView.getTag()).equalsIgnoreCase("radio0")) {
         this.ibanInputView.setVisibility(View.GONE);
         this.recipientAccountInputView.setVisibility(View.VISIBLE);
         this.bankSelector.setVisibility(View.VISIBLE);
         this.citySelector.setVisibility(View.VISIBLE);
         this.branchSelector.setVisibility(View.VISIBLE);
         this.confirmCheckBox.setVisibility(View.VISIBLE);
         this.sendType = "H";
         this.processDatePicker.validate();
         if(this.processDatePicker.afterValidateListener != null) {
            this.processDatePicker.afterValidateListener.onAfterValidate();
            return;
         }
      } else if(((String)checkedView.getTag()).equalsIgnoreCase("radio1")) {
         this.ibanInputView.setVisibility(View.VISIBLE);
         this.recipientAccountInputView.setVisibility(View.GONE);
         this.bankSelector.setVisibility(View.GONE);
         this.citySelector.setVisibility(View.GONE);
         this.branchSelector.setVisibility(View.GONE);
         this.confirmCheckBox.setVisibility(View.GONE);
         this.sendType = "I";
         this.processDatePicker.validate();
         if(this.processDatePicker.afterValidateListener != null) {
            this.processDatePicker.afterValidateListener.onAfterValidate();
            return;
         }
      }

   }

   /**
    * Identifies which box changed by comparing hash codes with the inner check boxes of the two
    * views. Checking the outer box hides it and shows the checked inner box and an emptied name
    * field; unchecking the inner box hides it and the field and shows the outer box unchecked.
    * Every call ends by hiding the soft keyboard for the name field, with any failure swallowed.
    */
   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      if(button.hashCode() == this.outsideCheckBox.checkBox.hashCode()) {
         if(isChecked) {
            this.outsideCheckBox.setVisibility(View.GONE);
            this.insideCheckBox.setVisibility(View.VISIBLE);
            this.fastTransferInputView.setVisibility(View.VISIBLE);
            this.insideCheckBox.setChecked(true);
            this.fastTransferInputView.clearText();
            // Focus is requested while the field is briefly not focusable, and focusability is
            // restored afterwards.
            this.fastTransferInputView.setFocusable(false);
            this.fastTransferInputView.setFocusableInTouchMode(false);
            this.fastTransferInputView.requestFocus();
            this.fastTransferInputView.setFocusable(true);
            this.fastTransferInputView.setFocusableInTouchMode(true);
         }
      } else if(button.hashCode() == this.insideCheckBox.checkBox.hashCode() && !isChecked) {
         this.insideCheckBox.setVisibility(View.GONE);
         this.outsideCheckBox.setChecked(false);
         this.fastTransferInputView.setVisibility(View.GONE);
         this.outsideCheckBox.setVisibility(View.VISIBLE);
      }

      EditText editText = this.fastTransferInputView.getEditText();

      // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
      try {
         ((InputMethodManager)this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
      } catch (Throwable e) {
         ;
      }

   }

   /**
    * Chooses the amount limit mode by comparing the picked date with the server processDate, both
    * parsed as "dd/MM/yyyy" in the preferred language, falling back to "tr". A later date turns on
    * over-time mode with only the limit output set; the same or an earlier date turns it off and
    * also passes the picker, today's date and the usable limit. For example, server day D and
    * picked day D+1 give over-time mode.
    */
   final void updateAmountLimit() {
      String language = PreferenceStore2.getString3(this, "languagePref");
      SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale(TextUtils.isEmpty(language) ? "tr" : language));
      boolean afterToday = false;

      try {
         Date today = format.parse(this.entryOutput.processDate);
         afterToday = format.parse(this.processDatePicker.getValue()).after(today);
      } catch (ParseException e) {
         // unparsable dates are treated as today
      }

      if(!afterToday) {
         this.amountView.setEFTOverTime(false);
         this.amountView.setLimitMobileOutput(this.entryOutput.limitOutput);
         this.amountView.setDatePickerView(this.processDatePicker);
         this.amountView.setToday(this.entryOutput.processDate);
         BigDecimal usableLimit = this.entryOutput.limitOutput.usableLimit;
         this.amountView.setUsableLimit(usableLimit);
      } else {
         this.amountView.setEFTOverTime(true);
         this.amountView.setLimitMobileOutput(this.entryOutput.limitOutput);
      }
   }

   /**
    * The "ADD" header button opens current account opening, after the base class has handled the
    * tag.
    */
   @Override
   protected final void onHeaderButtonClicked(String buttonTag) {
      super.onHeaderButtonClicked(buttonTag);
      if("ADD".equals(buttonTag)) {
         (new AccountDetailNavigator(new WeakReference(this))).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
      }

   }

   @Override
   public final int getBackgroundResId() {
      return 0;
   }

   @Override
   public final int getBackgroundColor() {
      return -855310;
   }

   /**
    * Reacts to a sender pick. An account uses its available balance and currency with type 3 and
    * hides the card fields. A card uses currency "TL", shown with its divider, type 6 and the
    * card's available limit, then requests security data for the card. Focus is cleared in every
    * case, and a null item changes nothing else.
    */
   @Override
   public final void onEvent(AccountSelectorView selectorView, Object selectedItem, int position, Object extra, List<Integer> indexes) {
      if(selectedItem != null) {
         if(selectedItem instanceof TransAccountMobileOutput) {
            TransAccountMobileOutput account = (TransAccountMobileOutput)selectedItem;
            this.amountView.setAvBalance(account.availableBalance);
            this.amountView.setCurrency(account.currency);
            this.amountView.setTransactionType(3);
            // Limits are refreshed before the amount is re-checked, and a zero amount is not
            // re-checked.
            this.updateAmountLimit();
            if(BigDecimal.ZERO.compareTo(this.amountView.getAmount()) != 0) {
               this.amountView.validate();
            }

            this.setCardFieldsHidden(true);
         } else if(selectedItem instanceof TransCardMobileOutput) {
            this.amountView.setCurrency("TL");
            AmountView cardAmountView = this.amountView;
            cardAmountView.currencyView.setVisibility(View.VISIBLE);
            ImageView currencyDivider = (ImageView)cardAmountView.findViewById(R.id.currency_divider);
            if(currencyDivider != null) {
               currencyDivider.setVisibility(View.VISIBLE);
            }

            // Today and the date picker are set before updateAmountLimit, which sets them again
            // when the picked date is not later.
            this.amountView.setToday(this.entryOutput.processDate);
            this.amountView.setDatePickerView(this.processDatePicker);
            this.amountView.setTransactionType(6);
            this.amountView.setAvBalance(((TransCardMobileOutput)selectedItem).cardAvailableLimit);
            this.updateAmountLimit();
            MoneyTransferCardSecurityMobileInput securityInput = new MoneyTransferCardSecurityMobileInput();
            // The card value is read from the selector rather than from selectedItem, so the
            // selector must already hold the card.
            securityInput.card = ((TransCardMobileOutput)this.senderAccountSelector.getDataObject()).itemValue;
            (new AccountDetailNavigator(new WeakReference(this))).launch(securityInput, new MoneyTransferCardSecurityTask(), new ServiceLauncher.SuccessCallback() {
               @Override
               public final void onSuccess(BaseOutputBean output) {
                  // On success the card fields are shown and the date is locked to the server date
                  // by setCardFieldsHidden(false).
                  TransactionEFTToAccount.this.cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput)output;
                  TransactionEFTToAccount.this.setCardFieldsHidden(false);
                  int securityPos1 = TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
                  int securityPos2 = TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
                  // the active input is the one position not named by the two requested security positions
                  int activeInput = -1;
                  // Any other pair, such as equal positions, leaves -1.
                  if(securityPos1 == 1 && securityPos2 == 2) {
                     activeInput = 3;
                  } else if(securityPos1 == 2 && securityPos2 == 3) {
                     activeInput = 1;
                  } else if(securityPos1 == 1 && securityPos2 == 3) {
                     activeInput = 2;
                  }

                  // The help message depends on cvcCodeType: "4CSC" and "CVC2" each format their
                  // own resource text with the two security positions, and any other type gives an
                  // empty message.
                  TransactionEFTToAccount.this.cvcInputView.setActiveInput(activeInput);
                  ((ImageView)TransactionEFTToAccount.this.cvcInputView.findViewById(R.id.helpIconImageView)).setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View view) {
                        String message = "";
                        if(TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC")) {
                           message = String.format(TransactionEFTToAccount.this.getResources().getString(2131102493), new Object[]{String.valueOf(TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)});
                        } else if(TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2")) {
                           message = String.format(TransactionEFTToAccount.this.getResources().getString(2131102494), new Object[]{String.valueOf(TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(TransactionEFTToAccount.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)});
                        }

                        GTDialog dialog = GTDialog.newInstance(TransactionEFTToAccount.this.getResources().getString(2131101809), message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                        TransactionEFTToAccount activity = TransactionEFTToAccount.this;

                        try {
                           dialog.show(activity.getSupportFragmentManager(), "CASH_ADV_HELP_DIALOG");
                        } catch (Throwable e) {
                           ;
                        }
                     }
                  });
                  Calendar calendar = SessionManager.getInstance().getCalendar();
                  // The lists are kept so the set listener can look entries up; the dialog starts
                  // at the session calendar's current month, field 2 being Calendar.MONTH.
                  TransactionEFTToAccount.this.expireMonthList = (ArrayList)TransactionEFTToAccount.this.cardSecurityOutput.expireDateSelectionMonthList;
                  TransactionEFTToAccount.this.expireYearList = (ArrayList)TransactionEFTToAccount.this.cardSecurityOutput.expireDateSelectionYearList;
                  TransactionEFTToAccount.this.expireDatePickerDialog = MonthYearPickerDialog.newInstance(TransactionEFTToAccount.this.cardSecurityOutput.expireDateSelectionMonthList, TransactionEFTToAccount.this.cardSecurityOutput.expireDateSelectionYearList, calendar.get(2), TransactionEFTToAccount.this.getResources().getString(2131101808));
                  // The dialog gets the session calendar only when a session with a current user
                  // exists.
                  TransactionEFTToAccount.this.expireDatePickerDialog.calendar = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null;
                  TransactionEFTToAccount.this.expireDatePickerDialog.listener = new MonthYearPickerDialog.OnMonthYearSetListener() {
                     @Override
                     public final void onMonthYearSet(int monthIndex, int yearIndex) {
                        // The selector shows the month's displayValue and the year's displayName
                        // joined by " / ", and the indexes are kept for onSubmit.
                        TransactionEFTToAccount.this.expireDateSelector.setValueText(((OutputMobileData)TransactionEFTToAccount.this.expireMonthList.get(monthIndex)).displayValue + " / " + ((OutputMobileData)TransactionEFTToAccount.this.expireYearList.get(yearIndex)).displayName);
                        TransactionEFTToAccount.this.selectedExpireMonthIndex = monthIndex;
                        TransactionEFTToAccount.this.selectedExpireYearIndex = yearIndex;
                     }
                  };
               }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
         }
      }

      this.rootView.clearFocus();
   }

   /**
    * Only successful results are handled. Code 96 brings bank, city and branch: a missing city or
    * branch resets that selector, while a missing bank keeps the old one. Code 95 brings city and
    * branch and resets only a missing branch. Code 94 brings only a branch and keeps the old one
    * when it is absent. Each path clears focus, and data must be non-null for these codes.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(resultCode == RESULT_OK) {
         if(requestCode == 96) {
            Bundle extras = data.getExtras();
            EftBankMobileOutput bank = (EftBankMobileOutput)extras.getParcelable("BANK_ITEM");
            EftCityMobileOutput city = (EftCityMobileOutput)extras.getParcelable("CITY_ITEM");
            EftBranchMobileOutput branch = (EftBranchMobileOutput)extras.getParcelable("BRANCH_ITEM");
            if(bank != null) {
               this.bankSelector.setDataObject(bank);
               SelectorView selector = this.bankSelector;
               // The bank name is trimmed; city and branch names are shown as given.
               String bankName = bank.bankName.trim();
               selector.setValueText(bankName);
            }

            if(city != null) {
               this.citySelector.setDataObject(city);
               SelectorView selector = this.citySelector;
               String cityName = city.cityName;
               selector.setValueText(cityName);
            } else {
               this.citySelector.reset();
            }

            if(branch != null) {
               this.branchSelector.setDataObject(branch);
               SelectorView selector = this.branchSelector;
               String branchName = branch.branchName;
               selector.setValueText(branchName);
            } else {
               this.branchSelector.reset();
            }

            ViewGroup root = this.rootView;
            root.clearFocus();
         }

         EftBranchMobileOutput selectedBranch;
         if(requestCode == 95) {
            Bundle extras = data.getExtras();
            EftCityMobileOutput city = (EftCityMobileOutput)extras.getParcelable("CITY_ITEM");
            selectedBranch = (EftBranchMobileOutput)extras.getParcelable("BRANCH_ITEM");
            if(city != null) {
               this.citySelector.setDataObject(city);
               SelectorView selector = this.citySelector;
               String cityName = city.cityName;
               selector.setValueText(cityName);
            }

            if(selectedBranch != null) {
               this.branchSelector.setDataObject(selectedBranch);
               SelectorView selector = this.branchSelector;
               String branchName = selectedBranch.branchName;
               selector.setValueText(branchName);
            } else {
               this.branchSelector.reset();
            }

            ViewGroup root = this.rootView;
            root.clearFocus();
         }

         if(requestCode == 94) {
            Bundle extras = data.getExtras();
            EftBranchMobileOutput branch = (EftBranchMobileOutput)extras.getParcelable("BRANCH_ITEM");
            if(branch != null) {
               this.branchSelector.setDataObject(branch);
               SelectorView selector = this.branchSelector;
               String branchName = branch.branchName;
               selector.setValueText(branchName);
            }

            ViewGroup root = this.rootView;
            root.clearFocus();
         }
      }

   }

   @Override
   public final IntValued getHowToType() {
      return HowToType.HowToTypeEFT;
   }

   /**
    * Gives the base class the account, amount, picked date and server date only for an account
    * sender; a card or no sender gives null.
    */
   @Override
   public final SingleAccountInfo getSingleAccountInfo() {
      SingleAccountInfo accountInfo;
      if(this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
         TransAccountMobileOutput account = (TransAccountMobileOutput)this.senderAccountSelector.getDataObject();
         BigDecimal amount = this.amountView.getAmount();
         String selectedDate = this.processDatePicker.getValue();
         String processDate = this.entryOutput.processDate;
         accountInfo = new SingleAccountInfo(account, amount, selectedDate, false, processDate, true);
      } else {
         accountInfo = null;
      }

      return accountInfo;
   }

   /**
    * Toggles the card-only fields. Hiding re-enables the date input; showing disables it and
    * resets the date to the server processDate, so the user cannot move a card transfer's date
    * here. The hide path checks each view for null, while the show path expects them all to be
    * built.
    */
   private void setCardFieldsHidden(boolean hidden) {
      if(hidden) {
         if(this.expireDateSelector != null) {
            this.expireDateSelector.setVisibility(View.GONE);
         }

         if(this.cvcInputView != null) {
            this.cvcInputView.setVisibility(View.GONE);
         }

         // Re-enabling the date input undoes the lock that a card sender set.
         if(this.processDatePicker != null) {
            this.processDatePicker.setInputEnabled(true);
         }

         if(this.processingFeeOpener != null) {
            this.processingFeeOpener.setVisibility(View.GONE);
         }

         if(this.expireDateView != null) {
            this.expireDateView.setVisibility(View.GONE);
         }
      } else {
         this.expireDateSelector.setVisibility(View.VISIBLE);
         this.cvcInputView.setVisibility(View.VISIBLE);
         this.processingFeeOpener.setVisibility(View.VISIBLE);
         this.processDatePicker.setInputEnabled(false);
         DatePickerView datePicker = this.processDatePicker;
         String processDate = this.entryOutput.processDate;
         datePicker.setText(processDate);
         this.expireDateView.setVisibility(View.VISIBLE);
      }
   }
}
