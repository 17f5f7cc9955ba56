/*
 * Hosts a bill payment screen that swaps between two fragments, one for paying a bill by firm and
 * contract parts and one for paying a recorded bill, chosen through a two-option radio group. The
 * recordedBillPaymentOptionSelected flag picks the fragment shown at start. It also routes
 * onSubmit, showConfirmPageError, getSingleAccountInfo and account selector events to the matching
 * fragment. onActivityResult feeds picker results back into the fragments, taking them from intent
 * extras or SessionStore. onSubmit builds the service input for the fragment's current part and
 * launches it through AccountDetailNavigator with callbacks owned by that fragment. The show
 * methods and every dispatch use the fragment fields, so applySavedData must have filled them
 * before onLayoutReady runs.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.RecordedBillPaymentPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.MultiRowSelectorView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentConfirmMobileInput;
import com.solrotro.pfm.input.payments.billpayment.FirmInvoiceInfoMobileInput;
import com.solrotro.pfm.input.payments.billpayment.RecordedBillPaymentConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.CurrencyAmountMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartContractValueMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceAmountTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfoProvider;
import app.core.CardSelectionKeys;
import app.core.NumberFormatter;
import app.core.BillPaymentConfirmEntry;
import app.core.ContractPartsEntry;
import app.core.SessionStore;
import app.core.FirmInvoiceInfoResponseType;
import app.core.IntValued;
import app.core.RecordedBillPaymentConfirmAltMapper;
import app.core.AccountDetailNavigator;

public class MergedBillPaymentTransactionActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {
   /**
    * Root view inflated in createContentView; onLayoutReady finds the fragment container and the
    * radio view inside it, so createContentView has to run first.
    */
   ViewGroup contentView31;
   private BillPaymentFragment billPaymentFragment;
   private RecordedBillPaymentFragment recordedBillPaymentFragment;
   LinearLayout containerFragment;
   /**
    * Set only from saved page parameters and never changed here; showRecordedBillPaymentFragment
    * passes it to the recorded fragment as DETAIL_PAGE_WITH_INVOICE_KEY.
    */
   private boolean recordedBillPaymentInvoiceOptionSelected;
   /**
    * True while the recorded option is chosen. The radio listener updates it after switching
    * fragments, and onSubmit, showConfirmPageError and getSingleAccountInfo pick their fragment
    * from it.
    */
   boolean recordedBillPaymentOptionSelected;
   RadioButtonView paymentTypeRadio;
   /**
    * SessionStore key for the selected invoice of the recorded payment; public, static and not
    * final, so other code can read it or reassign it.
    */
   public static String RECORDED_BILL_PAYMENT_SELECTED_INVOICE_KEY = "RECORDED_BILL_PAYMENT_SELECTED_INVOICE";
   /**
    * This key is prefixed with the class name so it stays distinct from other SessionStore keys.
    */
   public static String selectedBillTagForRecordedPay = MergedBillPaymentTransactionActivity.class.getName() + "SELECTED_BILL_TAG_FOR_RECORDED_PAY";

   /**
    * Reports the bill payment how-to type to the base transaction activity.
    */
   @Override
   public final IntValued getHowToType() {
      return HowToType.HowToTypeBillPayment;
   }

   @Override
   public final void applySavedData(BaseOutputBean savedData, BaseOutputBean tempSavedData) {
      // Only recorded bill page parameters restore the flags; any other or missing saved data
      // leaves both false, so the plain bill payment option is shown.
      if (tempSavedData != null && tempSavedData instanceof RecordedBillPaymentPageInitializationParameters) {
         RecordedBillPaymentPageInitializationParameters pageInitParams = (RecordedBillPaymentPageInitializationParameters)tempSavedData;
         this.recordedBillPaymentOptionSelected = pageInitParams.recordedBillPaymentOptionSelected;
         this.recordedBillPaymentInvoiceOptionSelected = pageInitParams.recordedBillPaymentInvoiceOptionSelected;
      }

      // Both fragments are created once here and reused on every switch, which means the show
      // methods re-add the same instances. onLayoutReady takes over the ones that the fragment
      // manager restores.
      this.billPaymentFragment = new BillPaymentFragment();
      this.recordedBillPaymentFragment = new RecordedBillPaymentFragment();
   }

   @Override
   public final View createContentView() {
      // Inflated with no parent, so the root's own layout parameters are not resolved against a
      // container; the base class receives the returned view.
      this.contentView31 = (ViewGroup)this.getLayoutInflater().inflate(R.layout.activity_content_merged_bill_payment, null);
      return this.contentView31;
   }

   @Override
   protected final void onLayoutReady(Bundle savedInstanceState) {
      super.onLayoutReady(savedInstanceState);
      // applySavedData runs before super.onCreate restores the fragments, so the restored
      // instances, which hold the tags, are taken over here.
      Fragment restoredBill = this.getSupportFragmentManager().findFragmentByTag(BillPaymentFragment.TAG);
      // The instanceof test also covers a null lookup result, in which case the instance built in
      // applySavedData is kept.
      if (restoredBill instanceof BillPaymentFragment) {
         this.billPaymentFragment = (BillPaymentFragment)restoredBill;
      }
      // Same takeover for the recorded fragment, matched by its own tag.
      Fragment restoredRecorded = this.getSupportFragmentManager().findFragmentByTag(RecordedBillPaymentFragment.TAG);
      if (restoredRecorded instanceof RecordedBillPaymentFragment) {
         this.recordedBillPaymentFragment = (RecordedBillPaymentFragment)restoredRecorded;
      }
      this.containerFragment = (LinearLayout)this.contentView31.findViewById(R.id.container_fragment);
      this.containerFragment.setTag(R.id.has_validatable_components, true);
      this.paymentTypeRadio = (RadioButtonView)this.contentView31.findViewById(R.id.paymentTypeRadioOption);
      RadioButtonView paymentTypeRadioView = this.paymentTypeRadio;
      // Builds the two radio options; the listener and the findViewWithTag lookups below identify
      // the buttons by tags equal to these display values, so "radio0" and "radio1" must stay in
      // step everywhere.
      ArrayList<ComboItem> radioValues = new ArrayList<>();
      ComboItem billPaymentOption = new ComboItem();
      // Labels come from string resources referenced by numeric id.
      billPaymentOption.setDisplayName(this.getResources().getString(2131100405));
      billPaymentOption.setDisplayValue("radio0");
      radioValues.add(billPaymentOption);
      ComboItem recordedBillPaymentOption = new ComboItem();
      recordedBillPaymentOption.setDisplayName(this.getResources().getString(2131100406));
      recordedBillPaymentOption.setDisplayValue("radio1");
      radioValues.add(recordedBillPaymentOption);
      // Preselects the option matching the restored flag, so a restored recorded-payment page
      // opens on the second option.
      if (!this.recordedBillPaymentOptionSelected) {
         billPaymentOption.setSelectedItem(true);
      } else {
         recordedBillPaymentOption.setSelectedItem(true);
      }

      paymentTypeRadioView.setDataObject(radioValues);
      // The listener shows the matching fragment and then updates the flag, so the show method
      // runs while the flag still holds its previous value.
      this.paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(RadioGroup group, int checkedId) {
            View checkedRadioButton = group.findViewById(checkedId);
            // Tags are cast to String and compared without regard to case; a tag matching neither
            // value changes no fragment and no flag, but focus is still cleared.
            if (((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio0")) {
               MergedBillPaymentTransactionActivity.this.showBillPaymentFragment();
               MergedBillPaymentTransactionActivity.this.recordedBillPaymentOptionSelected = false;
            } else if (((String)checkedRadioButton.getTag()).equalsIgnoreCase("radio1")) {
               MergedBillPaymentTransactionActivity.this.showRecordedBillPaymentFragment();
               MergedBillPaymentTransactionActivity.this.recordedBillPaymentOptionSelected = true;
            }

            // Clears focus-only components in the content layout after every option change,
            // whichever fragment ends up shown.
            BaseTransactionActivity.clearFocusOnlyComponents(MergedBillPaymentTransactionActivity.this.findViewById(R.id.contentLayout));
         }
      });
      // The radio is checked after the listener is registered, and the matching fragment is then
      // shown by an explicit call as well.
      RadioButton firstRadio;
      if (this.recordedBillPaymentOptionSelected) {
         firstRadio = (RadioButton)this.paymentTypeRadio.findViewWithTag("radio1");
         firstRadio.setChecked(true);
         this.showRecordedBillPaymentFragment();
      } else {
         firstRadio = (RadioButton)this.paymentTypeRadio.findViewWithTag("radio0");
         SessionStore.get(selectedBillTagForRecordedPay);
         SessionStore.get(RECORDED_BILL_PAYMENT_SELECTED_INVOICE_KEY);
         firstRadio.setChecked(true);
         this.showBillPaymentFragment();
      }

   }

   @Override
   protected final void onHeaderButtonClicked(String actionTag) {
      super.onHeaderButtonClicked(actionTag);
      // Each header action creates its own navigator around a weak reference to this activity, so
      // the navigator does not keep the activity reachable; tags other than these two only reach
      // the super call.
      AccountDetailNavigator transactionLauncher;
      AccountDetailNavigator transactionLauncherNewAccount;
      if ("ADD_NEW_BILL_CONTRACT".equals(actionTag)) {
         transactionLauncher = new AccountDetailNavigator(new WeakReference(this));
         // Opens the entry screen for adding a bill contract, with no initial data bean.
         transactionLauncher.launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", (BaseOutputBean)null);
      } else if ("ADD_ACCOUNT".equals(actionTag)) {
         transactionLauncherNewAccount = new AccountDetailNavigator(new WeakReference(this));
         // Opens the current account opening service, with no input.
         transactionLauncherNewAccount.launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
      }

   }

   /**
    * Removes the recorded fragment if present and adds the bill fragment only when none is
    * registered under its tag, so calling this while it is already shown only commits an empty
    * transaction. It needs containerFragment, which is set in onLayoutReady. Commits are
    * asynchronous, so the tag lookups see only transactions that have already executed.
    * commitAllowingStateLoss lets the switch commit even after state is saved, at the risk of the
    * change not surviving a restore.
    */
   final void showBillPaymentFragment() {
      FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
      Fragment other = this.getSupportFragmentManager().findFragmentByTag(RecordedBillPaymentFragment.TAG);
      if (other != null) {
         ft.remove(other);
      }

      if (this.getSupportFragmentManager().findFragmentByTag(BillPaymentFragment.TAG) == null) {
         ((View)this.containerFragment).setVisibility(View.VISIBLE);
         ft.add(R.id.container_fragment, this.billPaymentFragment, BillPaymentFragment.TAG);
      }

      ft.commitAllowingStateLoss();
   }

   /**
    * The arguments are replaced on every call while the fragment is not added, so the recorded
    * fragment gets the current values of both flags.
    */
   final void showRecordedBillPaymentFragment() {
      // Arguments are built on every call, but setArguments is not allowed on a fragment that is
      // already active, so they are applied only while it is not added.
      Bundle args = new Bundle();
      args.putBoolean(RecordedBillPaymentFragment.DETAIL_PAGE_KEY, this.recordedBillPaymentOptionSelected);
      args.putBoolean(RecordedBillPaymentFragment.DETAIL_PAGE_WITH_INVOICE_KEY, this.recordedBillPaymentInvoiceOptionSelected);
      if (!this.recordedBillPaymentFragment.isAdded()) {
         this.recordedBillPaymentFragment.setArguments(args);
      }
      FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
      Fragment other = this.getSupportFragmentManager().findFragmentByTag(BillPaymentFragment.TAG);
      if (other != null) {
         ft.remove(other);
      }

      if (this.getSupportFragmentManager().findFragmentByTag(RecordedBillPaymentFragment.TAG) == null) {
         ((View)this.containerFragment).setVisibility(View.VISIBLE);
         // Adds the same recorded fragment instance each time, under its tag, so later lookups by
         // tag find it.
         ft.add(R.id.container_fragment, this.recordedBillPaymentFragment, RecordedBillPaymentFragment.TAG);
      }

      ft.commitAllowingStateLoss();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // The super call runs first, so the base class sees every result, including cancelled ones.
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, so cancelled pickers are ignored. Request 115 reads the chosen
      // firm from the intent extras, while 118 and 119 read their result from SessionStore.
      if (-1 == resultCode) {
         Object dataObject;
         // A chosen firm resets the bill form: it fills the firm selector, hides the invoice and
         // contract type selectors, and drops the selected contract part and its input views. It
         // then requests invoice info for that firm, with the fragment's $2 and $3 callbacks
         // handling the reply.
         if (115 == requestCode) {
            BillPaymentFragment billPaymentFragment = this.billPaymentFragment;
            Parcelable selectedFirmParcelable = data.getExtras().getParcelable("selected_firm");
            if (selectedFirmParcelable != null && selectedFirmParcelable instanceof InvoiceFirmMobileOutput) {
               InvoiceFirmMobileOutput selectedFirm = (InvoiceFirmMobileOutput)selectedFirmParcelable;
               billPaymentFragment.firmSelector.setDataObject(selectedFirm);
               billPaymentFragment.firmSelector.setValueText(selectedFirm.nameText);
               billPaymentFragment.invoiceTypeSelector.setVisibility(View.GONE);
               billPaymentFragment.contractTypeSelector.setVisibility(View.GONE);
               billPaymentFragment.selectedContractPart = null;
               // Child views are removed only when there are any, so a firm change before any
               // contract part was built skips the removal.
               if (billPaymentFragment.contractPartsLayout.getChildCount() > 0) {
                  billPaymentFragment.contractPartsLayout.removeAllViews();
               }

               billPaymentFragment.resetForm();
               FirmInvoiceInfoMobileInput input = new FirmInvoiceInfoMobileInput();
               // The object read back is the firm just stored in the selector, so firmItemValue
               // ends up as that firm's itemValue.
               Object firmDataObject = billPaymentFragment.firmSelector.getDataObject();
               if (firmDataObject != null && firmDataObject instanceof InvoiceFirmMobileOutput) {
                  input.firmItemValue = ((InvoiceFirmMobileOutput)firmDataObject).itemValue;
               } else {
                  input.firmItemValue = null;
               }

               // The fragment's activity is this activity while it is attached; the cast relies on
               // it extending BaseTransactionActivity.
               BaseTransactionActivity invoiceActivity = (BaseTransactionActivity)billPaymentFragment.getActivity();
               AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(invoiceActivity));
               transactionLauncher.launch(input, new FirmInvoiceInfoResponseType(), new BillPaymentFragment$2(billPaymentFragment), new BillPaymentFragment$3(billPaymentFragment), ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
         } else if (120 == requestCode) {
            // Result 120 ignores the intent and passes null to onInvoiceSelected.
            this.billPaymentFragment.onInvoiceSelected((Object)null);
         } else {
            if (118 == requestCode) {
               RecordedBillPaymentFragment recordedBillPaymentFragment = this.recordedBillPaymentFragment;
               // The chosen recorded bill is read from SessionStore under "selected_bill_record";
               // a missing value or one of another type leaves the fragment untouched.
               dataObject = SessionStore.get("selected_bill_record");
               if (dataObject != null && dataObject instanceof RecordedBillMobileOutput) {
                  RecordedBillMobileOutput selectedBill = (RecordedBillMobileOutput)dataObject;
                  recordedBillPaymentFragment.recordedBillSelector.setDataObject(selectedBill);
                  String nickName = selectedBill.nameTxt;
                  String iban = selectedBill.contractIdFormatted;
                  // The selector text joins the bill's name and formatted contract id, so nameTxt
                  // "Home" with contractIdFormatted "12 34" shows "Home - 12 34".
                  recordedBillPaymentFragment.recordedBillSelector.setValueText(nickName + " - " + iban);
                  // For the manual payment code, the automatic payment input is pre-filled with
                  // the bill's nickNameTxt, but only when that input exists.
                  if (selectedBill.paymentType.equals(RecordedBillPaymentFragment.MANUAL_PAYMENT_CODE) && recordedBillPaymentFragment.automaticPaymentInput != null) {
                     recordedBillPaymentFragment.automaticPaymentInput.setText(selectedBill.nickNameTxt);
                  }

                  // Views are reset before the bill is selected, so the selection fills a cleared
                  // form rather than one holding the previous bill's state.
                  recordedBillPaymentFragment.resetViews();
                  recordedBillPaymentFragment.selectRecordedBill(selectedBill);
               }
            } else if (119 == requestCode) {
               RecordedBillPaymentFragment recordedBillPaymentFragment = this.recordedBillPaymentFragment;
               // The invoice chosen under request 119 is read from SessionStore under
               // CardSelectionKeys.SELECTED_ITEM and handed over only if it is an
               // InvoiceInfoMobileOutput.
               dataObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
               if (dataObject != null && dataObject instanceof InvoiceInfoMobileOutput) {
                  recordedBillPaymentFragment.selectInvoice((InvoiceInfoMobileOutput)dataObject);
               }
            }
         }
      }

   }

   @Override
   public final void onEvent(AccountSelectorView view, Object selectedAccount, int eventSource, Object oldAccount, List<Integer> validConstraints) {
      // Events are routed by comparing the source view with each fragment's account selector by
      // identity. The bill fragment gets the event with validConstraints replaced by null.
      if (this.billPaymentFragment != null && this.billPaymentFragment.accountSelector == view) {
         this.billPaymentFragment.onEvent(view, selectedAccount, eventSource, oldAccount, null);
      } else if (this.recordedBillPaymentFragment != null && this.recordedBillPaymentFragment.accountSelector == view) {
         RecordedBillPaymentFragment recordedBillPaymentFragment = this.recordedBillPaymentFragment;
         // The recorded fragment recalculates its amount only when both the new and the old
         // account are non-null, which skips the first selection and the clearing of the selector.
         if (selectedAccount != null && oldAccount != null && recordedBillPaymentFragment.accountSelector == view) {
            recordedBillPaymentFragment.updateAmountInformation(RecordedBillPaymentFragment.UpdateAmountInformationOperationType.ACCOUNT_CHANGED);
         }
      }

   }

   @Override
   protected final void onSubmit() {
      super.onSubmit();
      // Each fragment goes through two parts. For the bill fragment, part 1 looks up contract part
      // details and part 2 confirms the payment; for the recorded fragment, part 1 only resets and
      // part 2 confirms.
      if (!this.recordedBillPaymentOptionSelected) {
         BillPaymentFragment billPaymentFragment = this.billPaymentFragment;
         if (BillPaymentFragment.BillPaymentPart.PART_1 == billPaymentFragment.currentPart) {
            billPaymentFragment.resetForm();
            FirmInvoiceInfoMobileInput input = new FirmInvoiceInfoMobileInput();
            Object firm = billPaymentFragment.firmSelector.getDataObject();
            if (firm != null && firm instanceof InvoiceFirmMobileOutput) {
               input.firmItemValue = ((InvoiceFirmMobileOutput)firm).itemValue;
            } else {
               input.firmItemValue = null;
            }

            // Invoice type and contract type values come from the fragment's own helpers, whatever
            // the state of its selectors.
            input.invoiceItemValue = billPaymentFragment.getInvoiceTypeItemValue();
            input.contractTypeItemValue = billPaymentFragment.getContractTypeItemValue();
            List<String> contactPartValues = null;
            // With the contract parts layout visible, values come from child views whose tags
            // start with one of the two prefixes; untagged children or other tags are skipped.
            if (billPaymentFragment.contractPartsLayout != null && View.VISIBLE == billPaymentFragment.contractPartsLayout.getVisibility()) {
               contactPartValues = new ArrayList<>(5);

               for(int i = 0; i < billPaymentFragment.contractPartsLayout.getChildCount(); ++i) {
                  View contractPartInput = billPaymentFragment.contractPartsLayout.getChildAt(i);
                  String tag = (String)contractPartInput.getTag();
                  if (tag != null) {
                     View selectorBasedInput = null;
                     if (tag.startsWith("SimpleContractPart_")) {
                        selectorBasedInput = contractPartInput;
                     } else if (tag.startsWith("SelectorContractPart_")) {
                        selectorBasedInput = contractPartInput;
                     }

                     if (selectorBasedInput != null) {
                        if (selectorBasedInput instanceof SimpleInputView) {
                           // Text inputs contribute their raw value, which is added even when
                           // empty.
                           contactPartValues.add(((SimpleInputView)selectorBasedInput).getValue());
                        } else if (selectorBasedInput instanceof SelectorView) {
                           SelectorView selector = (SelectorView)selectorBasedInput;
                           // A selector's data object must be an
                           // InvoiceContractPartContractValueMobileOutput or null, otherwise this
                           // cast throws.
                           InvoiceContractPartContractValueMobileOutput out = (InvoiceContractPartContractValueMobileOutput)selector.getDataObject();
                           // An empty selector adds nothing, so later values move up a slot. For
                           // example, inputs a, an empty selector, then c give [a, c], so c
                           // becomes contractPart2.
                           if (out != null) {
                              String value = out.itemValue;
                              contactPartValues.add(value);
                           }
                        }
                     }
                  }
               }
            } else if (billPaymentFragment.selectedContractPart != null) {
               contactPartValues = new ArrayList<>(5);

               for (InvoiceContractPartContractValueMobileOutput cpmo : billPaymentFragment.selectedContractPart.contractValues) {
                  contactPartValues.add(cpmo.itemValue);
               }
            }

            // Only the first five values reach contractPart1 to contractPart5; a sixth is dropped,
            // and with fewer values the remaining fields keep whatever the new input object holds.
            // The 5 passed to the lists above is only their starting capacity.
            if (contactPartValues != null) {
               for(int j = 0; j < contactPartValues.size(); ++j) {
                  String value;
                  if (j == 0) {
                     value = contactPartValues.get(0);
                     input.contractPart1 = value;
                  } else if (j == 1) {
                     value = contactPartValues.get(1);
                     input.contractPart2 = value;
                  } else if (j == 2) {
                     value = contactPartValues.get(2);
                     input.contractPart3 = value;
                  } else if (j == 3) {
                     value = contactPartValues.get(3);
                     input.contractPart4 = value;
                  } else if (j == 4) {
                     value = contactPartValues.get(4);
                     input.contractPart5 = value;
                  }
               }
            }

            BaseTransactionActivity invoiceActivity = (BaseTransactionActivity)billPaymentFragment.getActivity();
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(invoiceActivity));
            // Launched with no failure callback; the fragment's $8 callback handles the response.
            transactionLauncher.launch(input, new ContractPartsEntry(), new BillPaymentFragment$8(billPaymentFragment), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
         } else if (BillPaymentFragment.BillPaymentPart.PART_2 == billPaymentFragment.currentPart && billPaymentFragment.validateAccountCurrency() && billPaymentFragment.validateAvailableBalance()) {
            BillPaymentConfirmMobileInput input = billPaymentFragment.buildConfirmInput();
            BaseTransactionActivity billPaymentActivity = (BaseTransactionActivity)billPaymentFragment.getActivity();
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(billPaymentActivity));
            // Confirm calls use the transaction-confirm error handling, unlike the default
            // handling of the lookup in part 1.
            transactionLauncher.launch(input, new BillPaymentConfirmEntry(), new BillPaymentFragment$14(billPaymentFragment), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
         }
      } else {
         RecordedBillPaymentFragment recordedBillPaymentFragment = this.recordedBillPaymentFragment;
         if (RecordedBillPaymentFragment.BillPaymentPart.PART_1 == recordedBillPaymentFragment.billPaymentPart) {
            recordedBillPaymentFragment.resetViews();
         } else if (RecordedBillPaymentFragment.BillPaymentPart.PART_2 == recordedBillPaymentFragment.billPaymentPart && recordedBillPaymentFragment.validateAmount()) {
            RecordedBillPaymentFragment recordedBillPaymentFragmentInst = recordedBillPaymentFragment;
            RecordedBillPaymentConfirmMobileInput input = new RecordedBillPaymentConfirmMobileInput();
            // Automatic payment data is sent only when its layout is visible and the box is
            // ticked; otherwise rumuz is null and the other flag value is sent.
            if (recordedBillPaymentFragmentInst.automaticPaymentLayout.getVisibility() == View.VISIBLE && recordedBillPaymentFragmentInst.automaticPaymentCheckBox.checkBox.isChecked()) {
               input.rumuz = recordedBillPaymentFragmentInst.automaticPaymentInput.getValue();
               input.addAutomaticContract = "E";
            } else {
               input.rumuz = null;
               input.addAutomaticContract = "H";
            }

            // At most one of the account and card item values is set. When nothing is selected, or
            // the selection is of another type, neither is touched.
            Object selectedAccount = recordedBillPaymentFragmentInst.accountSelector.getDataObject();
            if (selectedAccount != null) {
               if (selectedAccount instanceof TransAccountMobileOutput) {
                  input.accountItemValue = ((TransAccountMobileOutput)selectedAccount).itemValue;
                  input.cardItemValue = null;
               } else if (selectedAccount instanceof TransCardMobileOutput) {
                  input.accountItemValue = null;
                  input.cardItemValue = ((TransCardMobileOutput)selectedAccount).itemValue;
               }
            }

            // A hidden amount view sends zero rather than whatever it still holds.
            if (View.VISIBLE == recordedBillPaymentFragmentInst.amountView.getVisibility()) {
               input.amount = recordedBillPaymentFragmentInst.amountView.getAmount();
            } else {
               input.amount = BigDecimal.ZERO;
            }

            // While the invoice selector is visible it must hold an InvoiceInfoMobileOutput,
            // otherwise the cast or the field access throws.
            if (View.VISIBLE == recordedBillPaymentFragmentInst.invoiceSelector.getVisibility()) {
               input.invoiceItemValue = ((InvoiceInfoMobileOutput)recordedBillPaymentFragmentInst.invoiceSelector.getDataObject()).itemValue;
            } else {
               input.invoiceItemValue = null;
            }

            InvoiceAmountTypeMobileOutput amountType = recordedBillPaymentFragmentInst.getSelectedAmountType();
            if (amountType != null) {
               input.invoiceAmountTypeItemValue = amountType.itemValue;
            } else {
               input.invoiceAmountTypeItemValue = null;
            }

            // Unlike the amount type, the payment type is not set to null when nothing is
            // selected, so the field keeps the value from the new input.
            InvoicePaymentTypeMobileOutput paymentType = recordedBillPaymentFragmentInst.getSelectedPaymentType();
            if (paymentType != null) {
               input.invoicePaymentTypeItemValue = paymentType.itemValue;
            }

            BaseTransactionActivity recordedBillPaymentActivity = (BaseTransactionActivity)recordedBillPaymentFragment.getActivity();
            AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference(recordedBillPaymentActivity));
            // The fragment's $9 callback receives the confirm response, and confirm-style error
            // handling applies.
            transactionLauncher.launch(input, new RecordedBillPaymentConfirmAltMapper(), new RecordedBillPaymentFragment$9(recordedBillPaymentFragment), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
         }
      }

   }

   @Override
   protected final void showConfirmPageError() {
      super.showConfirmPageError();
      // After a confirm page error the active fragment goes back to part 1 with its form reset;
      // the recorded fragment also clears the chosen recorded bill.
      if (!this.recordedBillPaymentOptionSelected) {
         BillPaymentFragment billPaymentFragment = this.billPaymentFragment;
         billPaymentFragment.currentPart = BillPaymentFragment.BillPaymentPart.PART_1;
         billPaymentFragment.resetForm();
      } else {
         RecordedBillPaymentFragment recordedBillPaymentFragment = this.recordedBillPaymentFragment;
         recordedBillPaymentFragment.billPaymentPart = RecordedBillPaymentFragment.BillPaymentPart.PART_1;
         recordedBillPaymentFragment.recordedBillSelector.clear();
         recordedBillPaymentFragment.resetViews();
      }

   }

   @Override
   public final SingleAccountInfo getSingleAccountInfo() {
      Object accountSelected;
      BigDecimal accountAmount;
      // Both branches apply the same rule to their own fragment: an amount is required, and the
      // selection must be a plain account, not a card.
      if (!this.recordedBillPaymentOptionSelected) {
         BillPaymentFragment billPaymentFragment = this.billPaymentFragment;
         accountAmount = billPaymentFragment.getSelectedAmount();
         if (accountAmount != null || View.VISIBLE == billPaymentFragment.amountView.getVisibility()) {
            accountSelected = null;
            Object accountSelectedObj = billPaymentFragment.accountSelector.getDataObject();
            if (accountSelectedObj != null) {
               if (accountSelectedObj instanceof TransAccountMobileOutput) {
                  accountSelected = (TransAccountMobileOutput)accountSelectedObj;
               } else {
                  accountSelected = null;
               }
            }

            // Returns info only with both a selected account and a non-null amount; for example, a
            // card selection with an amount of 100 falls through to null.
            if (accountSelected != null && accountAmount != null) {
               return new SingleAccountInfo((TransAccountMobileOutput)accountSelected, accountAmount, null, false, null, false);
            }
         }
      } else {
         RecordedBillPaymentFragment recordedBillPaymentFragment = this.recordedBillPaymentFragment;
         accountAmount = recordedBillPaymentFragment.getSelectedAmount();
         if (accountAmount != null || View.VISIBLE == recordedBillPaymentFragment.amountView.getVisibility()) {
            accountSelected = null;
            Object accountSelectedObj = recordedBillPaymentFragment.accountSelector.getDataObject();
            if (accountSelectedObj != null) {
               if (accountSelectedObj instanceof TransAccountMobileOutput) {
                  accountSelected = (TransAccountMobileOutput)accountSelectedObj;
               } else {
                  accountSelected = null;
               }
            }

            if (accountSelected != null && accountAmount != null) {
               return new SingleAccountInfo((TransAccountMobileOutput)accountSelected, accountAmount, null, false, null, false);
            }
         }
      }

      // Null is also returned when no amount is known or the selector is empty.
      return null;
   }

   /**
    * Fills an invoice row in the selector view. Row 1 holds the invoice text as a large black
    * label with the due date as its value. Row 2 holds a resource label, and each amount goes into
    * row t + 2, so the first amount shares row 2 with that label and the second goes to row 3.
    */
   public final void populateInvoiceRow(InvoiceInfoMobileOutput invoice, MultiRowSelectorView inputView) {
      String invoiceDueText = invoice.invoiceText;
      inputView.setTextViewCustom(1, MultiRowSelectorView.MultiRowLabelTypeEnum.Label, invoiceDueText, MultiRowSelectorView.getBlackColor(), true, 18.0F);
      String invoiceDueWithLabel = invoice.dueDate;
      inputView.setTextViewCustom(1, MultiRowSelectorView.MultiRowLabelTypeEnum.Value, invoiceDueWithLabel, MultiRowSelectorView.secondaryTextColor, false, -1.0F);
      String invoiceAmount = this.getResources().getString(2131104719);
      inputView.setTextViewCustom(2, MultiRowSelectorView.MultiRowLabelTypeEnum.Label, invoiceAmount, MultiRowSelectorView.secondaryTextColor, false, -1.0F);
      // A null or empty amounts list leaves only the label rows filled.
      if (invoice.amounts != null && invoice.amounts.size() > 0) {
         List<CurrencyAmountMobileOutput> amounts = invoice.amounts;

         for(int t = 0; t < amounts.size(); ++t) {
            CurrencyAmountMobileOutput cmo = (CurrencyAmountMobileOutput)amounts.get(t);
            String amount = "";
            String currency = "";
            // A null entry or null amount leaves an empty amount string, and a null currency code
            // leaves an empty currency. A non-null code is trimmed of surrounding spaces.
            if (cmo != null && cmo.amount != null) {
               amount = NumberFormatter.format(cmo.amount, "###,###,###,###,##0.00");
            }

            if (cmo != null && cmo.currencyCode != null) {
               currency = cmo.currencyCode.trim();
            }

            int textColor = MultiRowSelectorView.secondaryTextColor;
            // Overdue invoices draw their amounts and currencies in a colour resource instead of
            // the secondary text colour; the label rows keep their colours.
            if (invoice.overDue) {
               textColor = ContextCompat.getColor(this.getApplicationContext(), 2131493111);
            }

            inputView.setTextViewCustom(t + 2, MultiRowSelectorView.MultiRowLabelTypeEnum.Value, amount, textColor, false, -1.0F);
            inputView.setTextViewCustom(t + 2, MultiRowSelectorView.MultiRowLabelTypeEnum.Currency, currency, textColor, false, -1.0F);
         }
      }

      // The plain value text is hidden in every case, so only the custom rows set above are shown.
      inputView.hideValueText();
   }
}
