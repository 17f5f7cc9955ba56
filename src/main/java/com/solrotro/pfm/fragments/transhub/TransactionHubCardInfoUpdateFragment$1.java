/*
 * Handles the answer to the yes/no dialog shown when the user flips the card's temporary-closure
 * switch. On yes, it builds a CardTemporaryClosureMobileInput from the fragment's current card and
 * passes it to setAlignmentMode along with a result callback and an error callback. The result
 * callback stores the returned output in the fragment, swaps in its card data and updates the
 * switch texts. On no, or when the error callback runs, the switch is set back to its previous
 * position.
 */
package com.solrotro.pfm.fragments.transhub;

import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.pfm.activity.CardsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.carddetail.CardDetailActivity;
import com.solrotro.pfm.input.accountsandproducts.CardTemporaryClosureMobileInput;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryClosureMobileOutput;

import java.lang.ref.WeakReference;

import o.setAlignmentMode;
import o.setAutoMeasureEnabled;

final class TransactionHubCardInfoUpdateFragment$1 implements GTDialog.CustomActionResultReceiver {
    final TransactionHubCardInfoUpdateFragment fragment;
    /**
     * State the switch was moved to: true means the card should be open, false means temporarily
     * closed.
     */
    final boolean isOn;
    final TextView rowText;
    final TextView switchText;
    /**
     * Switch that is put back with setChecked(!isOn) when the change is cancelled or the request
     * fails.
     */
    final GBSwitchCompat switchCompat;

    TransactionHubCardInfoUpdateFragment$1(TransactionHubCardInfoUpdateFragment this$0,
                                           boolean isOn, TextView rowText,
                                           TextView switchText, GBSwitchCompat switchCompat) {
        this.fragment = this$0;
        this.isOn = isOn;
        this.rowText = rowText;
        this.switchText = switchText;
        this.switchCompat = switchCompat;
    }

    @Override
    public final void read(int which) {
        // -1: positive button, -2: negative button
        if (which == -1) {
            CardTemporaryClosureMobileInput cardTemporaryClosureMobileInput = new CardTemporaryClosureMobileInput();
            cardTemporaryClosureMobileInput.cardItemValue = fragment.onReceiveResult.transCardOutput.itemValue;
            // The switch shows the open state, so the flag is inverted: moving it on (isOn true)
            // sends closeCardParam false to reopen, and moving it off sends true to close.
            cardTemporaryClosureMobileInput.closeCardParam = !isOn;

            BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
            final WeakReference<BaseActivity> ref = new WeakReference<>(baseActivity);
            new setAlignmentMode(ref)
                    .MediaBrowserCompat$CustomActionResultReceiver(cardTemporaryClosureMobileInput, new setAutoMeasureEnabled(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void RemoteActionCompatParcelizer(BaseOutputBean result) {
                            // The callback can run after the fragment has left its activity; it
                            // then returns without touching fragment state or views.
                            if (fragment.getActivity() == null) {
                                return;
                            }

                            fragment.cardTemporaryClosureOutput = (CardTemporaryClosureMobileOutput) result;
                            // Replaces the shared card data with the card in the response, so
                            // later row actions and dialogs use the updated card.
                            fragment.onReceiveResult.transCardOutput = fragment.cardTemporaryClosureOutput.transOutput;

                            // Only changed after a result, so cardTemporaryOpen keeps the previous
                            // state until the request returns.
                            fragment.cardTemporaryOpen = isOn;
                            TransactionHubCardInfoUpdateFragment.updateSwitchTexts(fragment, isOn, rowText, switchText);

                            BaseActivity.write(CardsHubActivity.class);
                            BaseActivity.write(CardDetailActivity.class);
                        }
                    }, new ServiceLauncher.write() {
                        @Override
                        public final void write(ErrorOutput errorOut) {
                            // Same detached-fragment check as the result path; otherwise the
                            // switch goes back to its state before the tap.
                            if (fragment.getActivity() == null) {
                                return;
                            }
                            switchCompat.setChecked(!isOn);
                        }
                    }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (which == -2) {
            // Cancel undoes the user's flip; any other button code leaves the switch as it is.
            switchCompat.setChecked(!isOn);
        }
    }
}
