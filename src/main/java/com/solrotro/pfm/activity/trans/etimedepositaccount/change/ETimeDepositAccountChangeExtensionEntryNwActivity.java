/*
 * Drives the extension entry step of the change flow on top of the inherited extension screen.
 * applySavedData keeps the extension output, and createContentView reads its identityHeaderCombo,
 * so the output must arrive before the view is built. onSubmit gathers the selections from
 * inherited getters into a confirm input and opens the extension confirm page. getCustomTitle also
 * updates the last tracked screen. Tracking sends the type header and selected type as one list
 * entry.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.change;

import app.core.IntValued;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseExtensionNwActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeConfirmMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeExtensionMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AnalyticsTracker;
import app.core.AccountDetailNavigator;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;
import java.util.Collections;
import java.util.List;

public class ETimeDepositAccountChangeExtensionEntryNwActivity extends ETimeDepositAccountBaseExtensionNwActivity {
   /**
    * Assigned only in createContentView; it is null until the view is built.
    */
   protected IdentityHeaderView identityHeaderView;
   private ETimeDepositAccountChangeExtensionMobileOutput mobileOutput;

   public final IntValued getHowToType() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_EXTENSION_CHANGE;
   }

   /**
    * The instanceof guard keeps mobileOutput unchanged for other output types, so it stays null if
    * no extension output arrives.
    */
   public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean requestMetadata) {
      super.applySavedData(baseOutputBean, requestMetadata);
      if (baseOutputBean instanceof ETimeDepositAccountChangeExtensionMobileOutput) {
         this.mobileOutput = (ETimeDepositAccountChangeExtensionMobileOutput) baseOutputBean;
      }
   }

   /**
    * Each call sets the last tracked screen as a side effect. The title is the extension page
    * name, one space, then the entry-pages suffix string.
    */
   public final String getCustomTitle() {
      AnalyticsTracker.lastTrackedScreen = getString(R.string.page_name_e_time_deposit_account_change_extension);
      return getString(R.string.page_name_e_time_deposit_account_change_extension) + " "
         + getResources().getString(R.string.page_name_entry_pages_omniture);
   }

   /**
    * Every field comes from the inherited screen's current selections; frequency uses its display
    * value and not an item value.
    */
   protected final void onSubmit() {
      ETimeDepositAccountChangeConfirmMobileInput input = new ETimeDepositAccountChangeConfirmMobileInput();
      input.extensionTag = getSelectedTypeValue();
      input.mainAccountItemValue = getMainAccountItemValue();
      input.secondaryAccountItemValue = getSecondaryAccountItemValue();
      input.frequencyItemValue = getFrequencyDisplayValue();
      input.amount = getSelectedAmount();

      new AccountDetailNavigator(new WeakReference<>(this))
         .launchConfirmPage("cs//appl/etimedepositopen/extensionconfirm", null, input,
            null, null, null, true);
   }

   /**
    * The list entry pairs the type header, lowered by TurkishLetters.toLatinLowerCase, with the
    * selected type text. Unlike the single value set on the accounts screen, the pair's string
    * form goes into builder.values. fullKey is the page name followed directly by the key.
    */
   public final List<TrackingPage> getTrackingPages() {
      TrackingPage trackingPage = new TrackingPage("cs//appl/etimedepositopen/extensionok");

      TrackingParameter.Builder builder = new TrackingParameter.Builder();
      builder.key = Value.Custom.LIST_3.getName();
      builder.values.add(new TrackingParameter.Entry(
         TurkishLetters.toLatinLowerCase(this.typesView.getHeaderText()),
         this.typesView.getSelectedText()).toString());

      TrackingParameter r = new TrackingParameter(builder);
      r.fullKey = trackingPage.pageName + r.key;
      trackingPage.parameters.add(r);

      return Collections.singletonList(trackingPage);
   }

   /**
    * The header goes first so it sits on top; it is filled from mobileOutput only after both views
    * are attached.
    */
   public final View createContentView() {
      LinearLayout linearLayout = new LinearLayout(this);
      linearLayout.setOrientation(LinearLayout.VERTICAL);

      this.identityHeaderView = new IdentityHeaderView(this);
      linearLayout.addView(this.identityHeaderView, new LinearLayout.LayoutParams(-1, -2));
      linearLayout.addView(super.createContentView(), new LinearLayout.LayoutParams(-1, -1));

      this.identityHeaderView.createTopView(this.mobileOutput.identityHeaderCombo);

      return linearLayout;
   }
}
