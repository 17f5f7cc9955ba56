/*
 * Shows the payment details of one card in a single fragment. applySavedData takes the card from
 * the page initialization parameters and the card detail from the saved data, and both must be set
 * before the layout is built. onLayoutReady may show a message dialog for eligible cards.
 * createContentView hands both values to the fragment and places it in the container, and the
 * fragment's listener callback navigates to the payment info entry page.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.fragments.CardPaymentInfoFragment;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;

import app.core.IntValued;
import core.NavigationTarget;
import app.core.ScreenUtils;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

public class CardPaymentInfoActivity extends BaseTransactionActivity implements CardPaymentInfoFragment.CardPaymentInfoListener {
   public static String cardType = "CREDIT_CARD";
   private TransCardMobileOutput selectedCard;
   private CardDetailMobileOutput cardDetail;
   /**
    * Created together with the activity; createContentView fills its fields before committing it.
    */
   private CardPaymentInfoFragment paymentInfoFragment = new CardPaymentInfoFragment();
   private ViewGroup container;

   @Override
   public final IntValued getHowToType() {
      return HowToType.HowToTypeCreditCardDebtPayment;
   }

   @Override
   public final void initFromBundle(Bundle arguments) {
      this.needChangeKey = true;
      ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(2131427333));
      super.initFromBundle(arguments);
   }

   @Override
   protected final void onLayoutReady(Bundle savedInstanceState) {
      super.onLayoutReady(savedInstanceState);
      // The dialog appears only when all five checks pass: not restricted mode, not a corporate
      // user, not a virtual card, a main-or-additional flag other than "E", and not a Poseidon
      // card.
      if(!GBApplication.isRestrictedMode() && !SessionManager.getInstance().currentUserInfo.corporate && !this.selectedCard.cardVirtualOrNot && !this.selectedCard.mainOrAdditionalCardFlag.equals("E") && !this.selectedCard.isPoseidonCard) {
         this.createMessageDialog(this.getResources().getString(2131100639));
      }

   }

   @Override
   public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      // The item's id is the long-pressed view's id; the view is cast to TextView, so only text
      // views should register for this menu.
      menu.add(0, v.getId(), 0, this.getResources().getString(2131105675));
      // The long-pressed text is copied to the clipboard as soon as the menu opens.
      TextView textView = (TextView)v;
      ((ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE)).setText(textView.getText());
   }

   @Override
   public final void applySavedData(BaseOutputBean savedData, BaseOutputBean outputBean) {
      // outputBean must be a CardOperationsPageInitializationParameters and savedData a
      // CardDetailMobileOutput, or the casts fail.
      this.selectedCard = ((CardOperationsPageInitializationParameters)outputBean).selectedCard;
      this.cardDetail = (CardDetailMobileOutput)savedData;
   }

   @Override
   public final View createContentView() {
      this.container = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      this.paymentInfoFragment.transCardOutput = this.selectedCard;
      this.paymentInfoFragment.cardDetailOutput = this.cardDetail;
      // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
      // the cost of the change not being kept in that saved state.
      transaction.replace(R.id.fragment_container, this.paymentInfoFragment).commitAllowingStateLoss();
      return this.container;
   }

   @Override
   public final void onCardDetailsSelected(TransCardMobileOutput item1, CardDetailMobileOutput outputBean) {
      // The same route string is used both as the target page and to look up its request code, so
      // the two stay matched.
      CardOperationsPageInitializationParameters initObj = new CardOperationsPageInitializationParameters(item1);
      (new AccountDetailNavigator(new WeakReference<>(this))).navigateToPage("cs//crds/paymentInfo/entry", outputBean, initObj, NavigationTarget.findRequestCode("cs//crds/paymentInfo/entry"));
   }
}
