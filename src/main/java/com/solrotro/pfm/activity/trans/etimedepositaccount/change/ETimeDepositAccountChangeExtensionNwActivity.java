/*
 * Drives the extension step of the change flow and also lets the user rename the account.
 * createContentView inflates an extra layout with a name field into the inherited content. The
 * field is prefilled from the saved output's accountName, shows the type label, allows up to 20
 * characters and checks them with an alphanumeric validator. onSubmit sends the inherited
 * selections plus the entered name to the change confirm page. mobileOutput must be set through
 * applySavedData before the view is built, since createContentView reads it.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.change;

import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.etimedepositaccount.ETimeDepositAccountBaseExtensionNwActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.change.ETimeDepositAccountChangeConfirmMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeExtensionMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AlphanumericValidator;
import app.core.AccountDetailNavigator;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import o.TurkishLetters;
import java.util.Collections;
import java.util.List;

public class ETimeDepositAccountChangeExtensionNwActivity extends ETimeDepositAccountBaseExtensionNwActivity {
   /**
    * Created in createContentView; onSubmit reads it, so submitting before the view exists throws
    * a NullPointerException.
    */
   private SimpleInputView accountNameInput;
   protected IdentityHeaderView identityHeaderView;
   /**
    * Read for accountName and identityHeaderCombo when the view is built; it stays null unless a
    * matching output reached applySavedData.
    */
   private ETimeDepositAccountChangeExtensionMobileOutput mobileOutput;

   public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean requestMetadata) {
      super.applySavedData(baseOutputBean, requestMetadata);
      if (baseOutputBean instanceof ETimeDepositAccountChangeExtensionMobileOutput) {
         this.mobileOutput = (ETimeDepositAccountChangeExtensionMobileOutput) baseOutputBean;
      }
   }

   /**
    * Returns the plain change type, not the extension-change type.
    */
   public final IntValued getHowToType() {
      return HowToType.HOW_TO_TYPE_E_TIME_DEPOSIT_ACCOUNT_CHANGE;
   }

   public final View createContentView() {
      LinearLayout linearLayout = new LinearLayout(this);
      linearLayout.setOrientation(LinearLayout.VERTICAL);

      this.identityHeaderView = new IdentityHeaderView(this);

      // super.createContentView must return a ViewGroup that holds a LinearLayout with id contentLayout;
      // otherwise the casts or the inflate fail.
      View contentView = (ViewGroup) super.createContentView();
      LinearLayout contentLayout = (LinearLayout) contentView.findViewById(R.id.contentLayout);

      // With attachToRoot true, the inflated layout is appended as the last child of
      // contentLayout, below the inherited fields.
      LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_account_change_extension_additional_content, contentLayout, true);

      // The lookup is scoped to contentLayout, where the inflated input now lives.
      this.accountNameInput = (SimpleInputView) contentLayout.findViewById(R.id.account_name_input);
      ((TextView)this.typesView.findViewById(R.id.radioLabelTextView)).setVisibility(View.VISIBLE);
      // The radio label was made visible just above; this prefills the name from the saved output
      // and shows the field.
      this.accountNameInput.setText(this.mobileOutput.accountName);
      this.accountNameInput.setVisibility(View.VISIBLE);
      // Caps input at 20 characters; the validator's error message is the
      // numeric-and-alphanumeric-only text.
      this.accountNameInput.setMaxLength(20);
      this.accountNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));

      // The header is added before the modified content so it sits on top, with the same
      // MATCH_PARENT/WRAP_CONTENT params as the other screens.
      linearLayout.addView(this.identityHeaderView, new LinearLayout.LayoutParams(-1, -2));
      linearLayout.addView(contentView, new LinearLayout.LayoutParams(-1, -1));

      this.identityHeaderView.createTopView(this.mobileOutput.identityHeaderCombo);

      return linearLayout;
   }

   /**
    * Builds the same inputs as the extension entry screen plus the account name, and posts them to
    * the change confirm URL rather than the extension one.
    */
   protected final void onSubmit() {
      ETimeDepositAccountChangeConfirmMobileInput input = new ETimeDepositAccountChangeConfirmMobileInput();
      input.extensionTag = getSelectedTypeValue();
      input.mainAccountItemValue = getMainAccountItemValue();
      input.secondaryAccountItemValue = getSecondaryAccountItemValue();
      input.frequencyItemValue = getFrequencyDisplayValue();
      input.amount = getSelectedAmount();
      // accountNameInput exists only after createContentView, so this must run after the layout is built.
      input.accountName = this.accountNameInput.getValue();

      new AccountDetailNavigator(new WeakReference<>(this))
         .launchConfirmPage("cs//investments/etimedepositaccount/change/confirm", null, input,
            null, null, null, true);
   }

   /**
    * Matches the entry screen's tracking, with the header lowered through
    * TurkishLetters.toLatinLowerCase and paired with the selected type. Here the page is the
    * change-ok URL, and fullKey is that URL followed directly by the key.
    */
   public final List<TrackingPage> getTrackingPages() {
      TrackingPage trackingPage = new TrackingPage("cs//investments/etimedepositaccount/change/ok");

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

}
