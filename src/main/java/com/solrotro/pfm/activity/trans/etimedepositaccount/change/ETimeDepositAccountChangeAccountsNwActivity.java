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
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import o.R$dimen;
import o.RateLimitingRule;
import o.TouchAttributes;
import app.core.AccountDetailNavigator;

/**
 * Account-selection screen of the deposit account change flow; it keeps the last change-accounts
 * response for building the layout.
 */
public class ETimeDepositAccountChangeAccountsNwActivity extends ETimeDepositAccountBaseAccountsActivity {
   private ETimeDepositAccountChangeAccountsMobileOutput mobileOutput;

   public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean requestMetadata) {
      super.applySavedData(baseOutputBean, requestMetadata);
      // Responses of any other type leave the stored output unchanged, so an earlier
      // change-accounts response stays in use.
      if (baseOutputBean instanceof ETimeDepositAccountChangeAccountsMobileOutput) {
         this.mobileOutput = (ETimeDepositAccountChangeAccountsMobileOutput) baseOutputBean;
      }
   }

   public final IntValued getHowToType() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_CHANGE;
   }

   /**
    * The page name is set before the request goes out; the selected account amounts are posted to
    * the extension endpoint. The activity is held through a WeakReference, so the request does not
    * by itself keep it reachable.
    */
   public final void setSessionToken2Bundle() {
      RateLimitingRule.IconCompatParcelizer = getString(R.string.page_name_e_time_deposit_account_change_entry);

      ETimeDepositAccountChangeExtensionMobileInput input = new ETimeDepositAccountChangeExtensionMobileInput();
      input.selectedAccountsAmounts = getData();

      new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//investments/etimedepositaccount/change/extension", (BaseInputBean) input, (BaseOutputBean) null);
   }

   /**
    * Tags the ok endpoint, which is the same path ETimeDepositAccountChangeConfirmActivity
    * returns, so both must change together.
    */
   public final List<R$dimen> H_() {
      R$dimen eventAggregator = new R$dimen("cs//investments/etimedepositaccount/change/ok");

      o.R.RemoteActionCompatParcelizer remoteActionCompatParcelizer = new o.R.RemoteActionCompatParcelizer((byte)0);
      remoteActionCompatParcelizer.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName();
      remoteActionCompatParcelizer.MediaBrowserCompat$ItemReceiver = fromMediaItem.z_();

      o.R r = new o.R(remoteActionCompatParcelizer, (byte)0);
      r.onReceiveResult = eventAggregator.IconCompatParcelizer + r.RemoteActionCompatParcelizer;
      eventAggregator.RemoteActionCompatParcelizer.add(r);

      // The returned list is immutable; callers cannot add further entries.
      return Collections.singletonList(eventAggregator);
   }

   public final int MediaSessionCompat$Token() {
      return R.string.e_time_deposit_account_change_higher_than_requested;
   }

   public final int equals() {
      return R.string.amount_to_be_taken_header_text;
   }

   public final int fromBundle() {
      return R.string.e_time_deposit_account_change_lower_than_requested;
   }

   public final View createContentView() {
      LinearLayout linearLayout = new LinearLayout(this);
      linearLayout.setOrientation(LinearLayout.VERTICAL);

      IdentityHeaderView identityHeaderView = new IdentityHeaderView(this);
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header spans the width at its own height,
      // and the content below fills the rest.
      linearLayout.addView(identityHeaderView, new LinearLayout.LayoutParams(-1, -2));
      linearLayout.addView(super.createContentView(), new LinearLayout.LayoutParams(-1, -1));

      // mobileOutput must already be set by read, or this throws NullPointerException.
      TouchAttributes.read(identityHeaderView, this.mobileOutput.identityHeaderCombo);

      return linearLayout;
   }

   public final boolean ComponentActivity$5() {
      return true;
   }

   public final boolean ComponentActivity$4() {
      return false;
   }
}
