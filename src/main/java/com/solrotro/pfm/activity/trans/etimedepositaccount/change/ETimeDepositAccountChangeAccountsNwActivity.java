/*
 * Drives the account-selection step of changing an e-time deposit by filling in the
 * change-specific pieces of the inherited accounts screen. applySavedData keeps the server output
 * when it is the change-accounts type. createContentView later reads that output's
 * identityHeaderCombo to draw a header above the inherited content, so applySavedData must receive
 * such an output before the view is built. Once validation passes, the selected account amounts go
 * into an extension input, and the navigator launches the extension service and finishes this
 * screen. Tracking reports the collection type the user selected.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.change;

import app.core.IntValued;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseAccountsActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeExtensionMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeAccountsMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.AccountDetailNavigator;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import java.util.Collections;
import java.util.List;

public class ETimeDepositAccountChangeAccountsNwActivity extends ETimeDepositAccountBaseAccountsActivity {
   /**
    * Set only by applySavedData; it stays null if no change-accounts output arrived, and
    * createContentView would then throw a NullPointerException.
    */
   private ETimeDepositAccountChangeAccountsMobileOutput mobileOutput;

   /**
    * The base class applies its state first; the instanceof check skips other output types instead
    * of failing the cast.
    */
   public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean requestMetadata) {
      super.applySavedData(baseOutputBean, requestMetadata);
      if (baseOutputBean instanceof ETimeDepositAccountChangeAccountsMobileOutput) {
         this.mobileOutput = (ETimeDepositAccountChangeAccountsMobileOutput) baseOutputBean;
      }
   }

   public final IntValued getHowToType() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_CHANGE;
   }

   /**
    * Records the entry page name as the last tracked screen, then passes getData() to the
    * extension service. Passing null for the output bean leaves the navigator nothing to prefill.
    */
   protected final void onValidationPassed() {
      AnalyticsTracker.lastTrackedScreen = getString(R.string.page_name_e_time_deposit_account_change_entry);

      ETimeDepositAccountChangeExtensionMobileInput input = new ETimeDepositAccountChangeExtensionMobileInput();
      input.selectedAccountsAmounts = getData();

      // The weak reference lets the navigator refer to this activity without keeping it alive.
      new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/extension", (BaseInputBean) input, (BaseOutputBean) null);
   }

   /**
    * Builds exactly one page holding one parameter whose value is whatever collectionTypeView
    * shows at call time. fullKey is the page name followed directly by the key, so page name P and
    * key K give "PK".
    */
   public final List<TrackingPage> getTrackingPages() {
      TrackingPage trackingPage = new TrackingPage("cs//investments/etimedepositaccount/change/ok");

      TrackingParameter.Builder builder = new TrackingParameter.Builder();
      builder.key = Value.Evar.TYPOLOGY.getName();
      builder.value = collectionTypeView.getSelectedText();

      TrackingParameter r = new TrackingParameter(builder);
      r.fullKey = trackingPage.pageName + r.key;
      trackingPage.parameters.add(r);

      return Collections.singletonList(trackingPage);
   }

   /**
    * Returns the resource ids for the over-range and under-range messages and the total-amount
    * label; the inherited screen decides how they are used.
    */
   protected final int getRangeMaxTextResId() {
      return R.string.e_time_deposit_account_change_higher_than_requested;
   }

   protected final int getTotalAmountLabelResId() {
      return R.string.amount_to_be_taken_header_text;
   }

   public final int getRangeMinTextResId() {
      return R.string.e_time_deposit_account_change_lower_than_requested;
   }

   /**
    * Header and content are added with widths of -1 (MATCH_PARENT); the header gets height -2
    * (WRAP_CONTENT) and sits above the content, which takes height -1. The header is filled only
    * after both views are attached.
    */
   public final View createContentView() {
      LinearLayout linearLayout = new LinearLayout(this);
      linearLayout.setOrientation(LinearLayout.VERTICAL);

      IdentityHeaderView identityHeaderView = new IdentityHeaderView(this);
      linearLayout.addView(identityHeaderView, new LinearLayout.LayoutParams(-1, -2));
      linearLayout.addView(super.createContentView(), new LinearLayout.LayoutParams(-1, -1));

      identityHeaderView.createTopView(this.mobileOutput.identityHeaderCombo);

      return linearLayout;
   }

   /**
    * These flags tell the base screen to validate the chosen account and to show no account
    * warning.
    */
   protected final boolean shouldValidateAccount() {
      return true;
   }

   protected final boolean isAccountWarningEnabled() {
      return false;
   }
}
