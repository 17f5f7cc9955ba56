/*
 * Shows the e-commerce personal finance credit screen from a CreditsECommerceMobileOutput and
 * sends the user's radio choice to one of two services. createContentView reads the output that
 * applySavedData stored, so that call has to come first. On continue, a valid form's selected
 * displayValue picks the path: "D", "M" or "T" go through submit to StandbyCreditApplyService, and
 * "C" goes to LoanCalculatingConfirmService. Each success callback casts the result and navigates
 * to a fixed route with it. onCreate and onDestroy mark the activity active and inactive in
 * ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.credits.ecommerce;

import app.core.LoanCalculatingConfirmService;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.credits.ecommerce.ECommerceLoanTransactionPreferenceMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.credits.ecommerce.CreditsECommerceMobileOutput;
import com.solrotro.pfm.output.credits.ecommerce.ECommerceLoanCalculatingConfirmOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ActivityTracker;
import app.core.IntValued;
import app.core.StandbyCreditApplyService;
import app.core.AccountDetailNavigator;

public class ECommerceCreditApplicationPersonalFinanceActivity extends BaseTransactionActivity {

   private ViewGroup contentView;
   private CreditsECommerceMobileOutput output;
   private PrefilledLabelListView shoppingCreditInfoList;
   RadioButtonView creditOptions;
   private GBButton continueButton, exitButton;



   @Override
   public final void initFromBundle(Bundle bundle) {
      // Cleared before calling the base implementation, so the value is already set when
      // super.initFromBundle runs.
      this.restoreFromBundle = false;
      super.initFromBundle(bundle);
   }

   @Override
   public final void applySavedData(BaseOutputBean inputBean, BaseOutputBean outputBean) {
      super.applySavedData(inputBean, outputBean);
      // Any output type other than CreditsECommerceMobileOutput throws ClassCastException here,
      // and createContentView dereferences this field.
      this.output = (CreditsECommerceMobileOutput)outputBean;
   }

   @Override
   public final View createContentView() {
      this.contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_credit_calculation_personal_finance, null);

      PrefilledSimpleView prefilledSimpleViewExplanation = (PrefilledSimpleView)this.contentView.findViewById(R.id.prefilledSimpleViewExplanation);
      this.shoppingCreditInfoList = (PrefilledLabelListView)this.contentView.findViewById(R.id.prefilledLabelListViewShoppingCreditInfoList);
      this.creditOptions = (RadioButtonView)this.contentView.findViewById(R.id.radioButtonViewCreditOptions);
      PrefilledSimpleView prefilledSimpleViewMinimumExplanation = (PrefilledSimpleView)this.contentView.findViewById(R.id.prefilledSimpleViewMinimumCreditExplanation);
      this.continueButton = (GBButton)this.contentView.findViewById(R.id.continueButton);
      this.exitButton = (GBButton)this.contentView.findViewById(R.id.exitButton);
      this.shoppingCreditInfoList.setSingleLine(false);
      prefilledSimpleViewExplanation.setValueText(R.string.credits_e_commerce_general_purpose_loan_explanation_text);

      // Exactly two items are built from radioOptions entries 0 and 1; fewer than two entries
      // throws IndexOutOfBoundsException and extra entries are ignored. Item positions match
      // radioOptions positions, which is why the disabled checks below can use indexes 0 and 1
      // directly.
      ArrayList<ComboItem> items = new ArrayList<ComboItem>();
      ComboItem comboItem = new ComboItem();
      comboItem.setDisplayName(this.output.radioOptions.get(0).displayName);
      comboItem.setDisplayValue(output.radioOptions.get(0).displayValue);
      items.add(comboItem);
      comboItem = new ComboItem();
      comboItem.setDisplayName(this.output.radioOptions.get(1).displayName);
      comboItem.setDisplayValue(output.radioOptions.get(1).displayValue);
      items.add(comboItem);
      this.creditOptions.setDataObject(items);

      this.creditOptions.required = true;
      
      if (this.output.radioOptions.get(0).disabled)
         this.creditOptions.setRadioButtonEnabled(0, false);

      if (this.output.radioOptions.get(1).disabled)
         this.creditOptions.setRadioButtonEnabled(1, false);

      fillCreditInfoList();

      // When the flag is false the minimum-amount explanation is left as the layout defines it and
      // no text is set.
      if (this.output.showMinimumECommerceLoanApplicationLimit) {
         prefilledSimpleViewMinimumExplanation.setVisibility(View.VISIBLE);
         prefilledSimpleViewMinimumExplanation.setValueText(this.output.minCreditAmountApplicationExplanationText);
      }

      continueButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {

            AppConnectInternal.collectButtonClickEvent(v);
            if (validateForm()) {
               // With no selection the preference stays empty, matches neither branch, and the
               // click does nothing further.
               String transactionPreference = "";
               if (creditOptions.getSelectedIndex() >= 0)
                  transactionPreference = creditOptions.items.get(creditOptions.getSelectedIndex()).displayValue;

               // "D", "M" and "T" continue to the standby credit application, "C" to the loan calculation
               if (transactionPreference.equals("D") || transactionPreference.equals("M") ||
                     transactionPreference.equals("T")) {
                  // submit reads the selection again from creditOptions rather than receiving
                  // transactionPreference.
                  submit(ECommerceCreditApplicationPersonalFinanceActivity.this);
               } else if (transactionPreference.equals("C")) {

                  ECommerceLoanTransactionPreferenceMobileInput finalInput = new ECommerceLoanTransactionPreferenceMobileInput();
                  finalInput.transactionPreference = transactionPreference;
                  // The input carries "C" to LoanCalculatingConfirmService. The activity is held
                  // through a WeakReference, and the null argument and default error behaviour
                  // leave failures to the navigator. On success the output is cast to
                  // ECommerceLoanCalculatingConfirmOutput, which throws if the service returns
                  // another type.
                  new AccountDetailNavigator(new WeakReference(ECommerceCreditApplicationPersonalFinanceActivity.this)).launch(finalInput, new LoanCalculatingConfirmService(), new ServiceLauncher.SuccessCallback() {
                     @Override
                     public final void onSuccess(BaseOutputBean baseOutputBean) {
                        ECommerceLoanCalculatingConfirmOutput loanCalculatingConfirmOutput = (ECommerceLoanCalculatingConfirmOutput)baseOutputBean;
                        new AccountDetailNavigator(new WeakReference(ECommerceCreditApplicationPersonalFinanceActivity.this)).launchServiceOrNavigate("cs//appl/ecommerce/loancalculatingconfirm", loanCalculatingConfirmOutput, false);
                     }
                  }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

               }

            }

         }

      });

      this.exitButton.setOnClickListener(new View.OnClickListener() {

         @Override
         public void onClick(View v) {

            AppConnectInternal.collectButtonClickEvent(v);
            // Exit ends the transaction without calling either service.
            closeTransaction();
         }
      });

      return this.contentView;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Paired with the reset in onDestroy, so the tracker sees this activity as active only
      // between creation and destruction.
      ActivityTracker.INSTANCE.setActive(this, true);
   }

   /**
    * Copies every prefilledLabelList entry as a name/value ComboItem in order; an empty list adds
    * nothing to the view.
    */
   private void fillCreditInfoList() {

      ArrayList<ComboItem> contentList = new ArrayList<ComboItem>();
      for (ComboOutputData comboOutputData : this.output.prefilledLabelList) {
         contentList.add(new ComboItem(comboOutputData.displayName, comboOutputData.displayValue));
      }
      this.shoppingCreditInfoList.addItems(contentList);
   }

   // Back navigation is disabled on this screen
   @Override
   public void onBackPressed() {}

   @Override
   public void onDestroy() {
      // The tracker is cleared before the base class tears the activity down.
      ActivityTracker.INSTANCE.setActive(this, false);
      super.onDestroy();
   }

   @Override
   public final IntValued getHowToType() {
      return HowToType.HOW_TO_TYPE_E_COMMERCE_PERSONAL_FINANCE;
   }

   @Override
   protected final boolean isSubmitButtonHidden() { return true; }

   @Override
   protected final boolean isBackNavigationBlocked() {
      // Reports no blocking to the base class, while the empty onBackPressed override still
      // ignores the back key.
      return false;
   }

   /**
    * The selected option's displayValue becomes transactionPreference, so choosing an option whose
    * value is "D" sends "D" to StandbyCreditApplyService. No selection sends an empty string, but
    * the continue handler only calls this for "D", "M" or "T". On success the output is cast to
    * StandbyCreditApply1NwMobileOutput and passed to the step-one route.
    */
   static void submit(final ECommerceCreditApplicationPersonalFinanceActivity activity) {
      ECommerceLoanTransactionPreferenceMobileInput input = new ECommerceLoanTransactionPreferenceMobileInput();
      String transactionPreference = "";

      if (activity.creditOptions.getSelectedIndex() >= 0)
          transactionPreference = activity.creditOptions.items.get(activity.creditOptions.getSelectedIndex()).displayValue;

      input.transactionPreference = transactionPreference;
      new AccountDetailNavigator(new WeakReference(activity)).launch(input, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback() {
         @Override
         public final void onSuccess(BaseOutputBean baseOutputBean) {
            StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput)baseOutputBean;
            new AccountDetailNavigator(new WeakReference(activity)).launchServiceOrNavigate("cs//appl/ecommerce/standbycreditapplication/step1", output, false);
         }
      }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
   }
}
