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
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import o.R$dimen;
import o.RateLimitingRule;
import o.TouchAttributes;
import app.core.AccountDetailNavigator;
import o.setDelayStart;

/**
 * Extension entry screen without an account name field; it uses the extension-change how-to type
 * and the appl/etimedepositopen endpoints.
 */
public class ETimeDepositAccountChangeExtensionEntryNwActivity extends ETimeDepositAccountBaseExtensionNwActivity {
   protected IdentityHeaderView identityHeaderView;
   private ETimeDepositAccountChangeExtensionMobileOutput mobileOutput;

   public final IntValued getHowToType() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_EXTENSION_CHANGE;
   }

   public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean requestMetadata) {
      super.applySavedData(baseOutputBean, requestMetadata);
      // Only an extension-change response replaces the stored output; other types keep the
      // previous one.
      if (baseOutputBean instanceof ETimeDepositAccountChangeExtensionMobileOutput) {
         this.mobileOutput = (ETimeDepositAccountChangeExtensionMobileOutput) baseOutputBean;
      }
   }

   /**
    * Besides returning the tracking name, this sets the page name as a side effect. Result: page
    * name, one space, then the entry-page suffix.
    */
   public final String getCustomTitle() {
      RateLimitingRule.IconCompatParcelizer = getString(R.string.page_name_e_time_deposit_account_change_extension);
      return getString(R.string.page_name_e_time_deposit_account_change_extension) + " "
         + getResources().getString(R.string.page_name_entry_pages_omniture);
   }

   /**
    * The confirm input is filled from the base class getters, with no account name. It goes to the
    * appl/etimedepositopen extensionconfirm path, not the investments change/confirm path.
    */
   public final void getMediaId() {
      ETimeDepositAccountChangeConfirmMobileInput input = new ETimeDepositAccountChangeConfirmMobileInput();
      input.extensionTag = fromBundle();
      input.mainAccountItemValue = setSessionToken2Bundle();
      input.secondaryAccountItemValue = ComponentActivity$5();
      input.frequencyItemValue = equals();
      input.amount = MediaSessionCompat$Token();

      new AccountDetailNavigator(new WeakReference<>(this))
         .IconCompatParcelizer("cs//appl/etimedepositopen/extensionconfirm", null, input,
            null, null, null, true);
   }

   /**
    * This path must stay equal to the endpoint of
    * ETimeDepositAccountChangeExtensionConfirmActivity.
    */
   public final List<R$dimen> H_() {
      R$dimen eventAggregator = new R$dimen("cs//appl/etimedepositopen/extensionok");

      o.R.RemoteActionCompatParcelizer remoteActionCompatParcelizer = new o.R.RemoteActionCompatParcelizer((byte)0);
      remoteActionCompatParcelizer.RemoteActionCompatParcelizer = Value.Custom.LIST_3.getName();
      remoteActionCompatParcelizer.write.add(new o.R.IconCompatParcelizer(
         setDelayStart.IconCompatParcelizer(this.fromMediaItem.fromMediaItem),
         this.fromMediaItem.z_()).toString());

      o.R r = new o.R(remoteActionCompatParcelizer, (byte)0);
      r.onReceiveResult = eventAggregator.IconCompatParcelizer + r.RemoteActionCompatParcelizer;
      eventAggregator.RemoteActionCompatParcelizer.add(r);

      return Collections.singletonList(eventAggregator);
   }

   public final View createContentView() {
      LinearLayout linearLayout = new LinearLayout(this);
      linearLayout.setOrientation(LinearLayout.VERTICAL);

      this.identityHeaderView = new IdentityHeaderView(this);
      linearLayout.addView(this.identityHeaderView, new LinearLayout.LayoutParams(-1, -2));
      linearLayout.addView(super.createContentView(), new LinearLayout.LayoutParams(-1, -1));

      // Throws NullPointerException if no extension-change response has reached read yet.
      TouchAttributes.read(this.identityHeaderView, this.mobileOutput.identityHeaderCombo);

      return linearLayout;
   }
}
