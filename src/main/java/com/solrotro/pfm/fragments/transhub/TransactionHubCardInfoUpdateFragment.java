/*
 * Builds the list of card operation rows for a card settings screen and acts when one of them is
 * tapped. read() decides which rows appear from flags on the shared transCardOutput and
 * cardDetailOutput and from setProductDescription. It also adds a temporary-closure switch row
 * whose change opens a confirmation dialog handled by TransactionHubCardInfoUpdateFragment$1.
 * write(button) matches the tapped row's string resource id and starts the matching card flow with
 * the current card's itemValue. cardTemporaryClosureOutput and cardTemporaryOpen are shared with
 * the dialog callback, which updates them after a closure request returns.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.cepsubesi.R;
import com.solrotro.model.CardDetailRowType;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.CardEextreExistMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardStatementPreferencesEntryInput;
import com.solrotro.pfm.input.accountsandproducts.RewardTransferEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.cardpaymentinfo.CardPaymentInfoMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mycards.changepin.CardChangePasswordMobileInput;
import com.solrotro.pfm.input.mycards.DebitCardAddRemoveAccountEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.carddetail.CardDetailNewMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration.CardTemporaryClosureMobileOutput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.RateLimitingContainer$9;
import o.copyFrom;
import o.getRateLimitingHandler;
import o.getSuperAttributeHandler;
import o.onEvent;
import o.performDestroy;
import o.performStop;
import o.setAlignmentMode;
import o.setProductDescription;

public class TransactionHubCardInfoUpdateFragment extends TransactionHubBaseFragment {
    /**
     * Last response of a temporary closure request, written by the dialog callback; stays null
     * until one succeeds.
     */
    CardTemporaryClosureMobileOutput cardTemporaryClosureOutput;

    /**
     * Whether the card is open. It is reset from transCardOutput each time read() builds the rows
     * and set to the switch's new state after a closure request succeeds; the switch listener
     * compares against it to tell a real change from a repeated one.
     */
    boolean cardTemporaryOpen = true;

    /**
     * Creates the fragment with the parameters stored in its argument Bundle under the key
     * HubViewInitializationParameters, which Android keeps when the fragment is re-created.
     */
    public static TransactionHubCardInfoUpdateFragment IconCompatParcelizer(TransactionHubViewInitializationParameters viewInitializationParameters) {
        TransactionHubCardInfoUpdateFragment fragment = new TransactionHubCardInfoUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("HubViewInitializationParameters", viewInitializationParameters);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaBrowserCompat$MediaItem = false;
        // Passes the card settings page name to performDestroy; onStop passes the same name
        // through another call, so both should change together if the name changes.
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().read(this, getString(R.string.page_name_card_settings));
    }


    @Override
    public void onStop() {
        super.onStop();
        performDestroy.MediaBrowserCompat$CustomActionResultReceiver().MediaBrowserCompat$CustomActionResultReceiver(this, getString(R.string.page_name_card_settings));
    }

    @Override
    public final String IconCompatParcelizer() {
        // Returns the simple class name, which is the same for every instance.
        return TransactionHubCardInfoUpdateFragment.class.getSimpleName();
    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        ArrayList<RemoteActionCompatParcelizer> buttonRows = new ArrayList<>();
        TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
        CardDetailNewMobileOutput cardDetailOutput = onReceiveResult.cardDetailOutput;

        if (transCardOutput.showRewardTransferButton) {
            RemoteActionCompatParcelizer rewardTransfer = new RemoteActionCompatParcelizer(R.string.card_operation_reward_transfer_label, 0, 54);
            buttonRows.add(rewardTransfer);
        }

        // setProductDescription.read() is given a new instance when it returns null; this check is
        // repeated before every read() call in this method.
        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        setProductDescription productDescription = setProductDescription.read();
        // The Masterpass row needs both the setProductDescription entry for MASTERPASS_OPERATIONS
        // and the card flag. Its title and new badge come from that entry, and a
        // getRateLimitingHandler built with the card output is attached instead of a resource id.
        if (productDescription.IconCompatParcelizer(DynamicTransactionHubType.MASTERPASS_OPERATIONS)) {
            if (transCardOutput.showMasterpassOperationsButton) {
                if (setProductDescription.read() == null) {
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                }
                setProductDescription productDescription2 = setProductDescription.read();
                TransactionHubArkParameterListMobileItem transHubOutputItem = productDescription2.RemoteActionCompatParcelizer(DynamicTransactionHubType.MASTERPASS_OPERATIONS);
                String btnTitle = transHubOutputItem.getButtonTitle();
                buttonRows.add(new RemoteActionCompatParcelizer(btnTitle, transHubOutputItem.isButtonNewBadgeVisible(), new getRateLimitingHandler(this, transCardOutput)));
            }
        }

        if (transCardOutput.showCardPinChangeButton) {
            RemoteActionCompatParcelizer cardPinButton = new RemoteActionCompatParcelizer(R.string.card_operation_card_pin, 0, 55);
            buttonRows.add(cardPinButton);
        }

        if (transCardOutput.showAddRemoveAccountButton) {
            buttonRows.add(new RemoteActionCompatParcelizer(R.string.card_operation_account_add_remove, 0, 56));
        }

        // At most one of the two statement rows appears. When the digital statement is visible,
        // the statement preference row is added; otherwise the e-extre row needs the corporate
        // value from performStop.write() and the card flag.
        if (cardDetailOutput.isDigitalStatementIsVisible()) {
            RemoteActionCompatParcelizer digitalStatement = new RemoteActionCompatParcelizer(R.string.activity_title_card_statement_preference, 0, 310);
            buttonRows.add(digitalStatement);
        } else if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            if (transCardOutput.showEextreDefinitionButton) {
                RemoteActionCompatParcelizer eExtre = new RemoteActionCompatParcelizer(R.string.card_operation_e_ekstre, 0, 57);
                buttonRows.add(eExtre);
            }
        }

        // Exactly one payment row is always added, with its label chosen by the limit flag; both
        // labels lead to the same payment info flow in write(button).
        if (transCardOutput.showLimitIncreaseButton) {
            RemoteActionCompatParcelizer limitPaymentInfo = new RemoteActionCompatParcelizer(R.string.card_operation_limit_payment_info, 0, 58);
            buttonRows.add(limitPaymentInfo);
        } else {
            RemoteActionCompatParcelizer cardPaymentInfo = new RemoteActionCompatParcelizer(R.string.card_operation_payment_info, 0, 58);
            buttonRows.add(cardPaymentInfo);
        }

        if (setProductDescription.read() == null) {
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        }
        setProductDescription productDescription3 = setProductDescription.read();
        // Digital slip consent follows the Masterpass pattern, with getSuperAttributeHandler
        // attached in place of a resource id.
        if (productDescription3.IconCompatParcelizer(DynamicTransactionHubType.DIGITAL_SLIP_CONSENT)) {
            if (transCardOutput.showDigitalSlipConsentButton) {
                if (setProductDescription.read() == null) {
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                }
                setProductDescription productDescription4 = setProductDescription.read();
                TransactionHubArkParameterListMobileItem transHubOutputItem2 = productDescription4.RemoteActionCompatParcelizer(DynamicTransactionHubType.DIGITAL_SLIP_CONSENT);
                String btnTitle = transHubOutputItem2.getButtonTitle();
                buttonRows.add(new RemoteActionCompatParcelizer(btnTitle, transHubOutputItem2.isButtonNewBadgeVisible(), new getSuperAttributeHandler(this)));
            }
        }

        // Re-synced from the card data every time the rows are built, even when the switch row is
        // left out below.
        cardTemporaryOpen = !transCardOutput.cardTemporaryClosed;

        String cardTemporaryClosureSwitchTextOff = getResources().getString(R.string.card_temporary_close_switch_off_text);
        String cardTemporaryClosureSwitchTextOn = getResources().getString(R.string.card_temporary_close_switch_on_text);
        String cardTemporaryClosureSwitchRowTitle = getResources().getString(R.string.card_temporary_close_switch_row_title);
        // Built with both switch texts, the row title and the current open state; the row text set
        // next is picked by that same state.
        RemoteActionCompatParcelizer cardTemporaryClosureSwitchRow = new RemoteActionCompatParcelizer(CardDetailRowType.SwitchRow, cardTemporaryClosureSwitchTextOff, cardTemporaryClosureSwitchTextOn, cardTemporaryClosureSwitchRowTitle, cardTemporaryOpen);

        if (cardTemporaryOpen) {
            cardTemporaryClosureSwitchRow.describeContents = getResources().getString(R.string.card_temporary_close_switch_on_row_text);
        } else {
            cardTemporaryClosureSwitchRow.describeContents = getResources().getString(R.string.card_temporary_close_switch_off_row_text);
        }

        // Asks for confirmation before the card is temporarily closed or reopened
        cardTemporaryClosureSwitchRow.isPlayable = new onEvent() {
            @Override
            public final void IconCompatParcelizer(final boolean isOn, final GBSwitchCompat switchCompat, final TextView switchText, final TextView rowText) {
                if (cardTemporaryOpen != isOn) {
                    String popupText;
                    // Example: with the card open (cardTemporaryOpen true) and the switch moved
                    // off, isOn is false and the off popup text is shown.
                    if (isOn) {
                        popupText = getResources().getString(R.string.card_temporary_close_switch_on_popup_text);
                    } else {
                        popupText = getResources().getString(R.string.card_temporary_close_switch_off_popup_text);
                    }

                    final GTDialog gtDialog = GTDialog.IconCompatParcelizer(getResources().getString(R.string.warning), popupText, GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
                            getResources().getString(R.string.yes), getResources().getString(R.string.no));
                    // The dialog's answer is handled by TransactionHubCardInfoUpdateFragment$1,
                    // which receives the new state and the views to update or revert.
                    gtDialog.IconCompatParcelizer = new TransactionHubCardInfoUpdateFragment$1(TransactionHubCardInfoUpdateFragment.this, isOn, rowText, switchText, switchCompat);
                    // The dialog is shown only while the activity is not STOPPED and is still
                    // attached; when it is not shown, nothing here sets the switch back.
                    if (((BaseActivity) getActivity()).getMediaUri != ActivityStatus.STOPPED) {
                        FragmentActivity fa = getActivity();
                        if (fa != null) {
                            gtDialog.show(fa.describeContents(), "CARD_TEMPORARY_CLOSURE_DIALOG");
                        }
                    }
                }
            }
        };

        // The switch row goes last and is added only for cards marked as temporarily closable.
        if (cardDetailOutput.cardTemporaryClosable) {
            buttonRows.add(cardTemporaryClosureSwitchRow);
        }
        return buttonRows;
    }

    /**
     * Called from the dialog callback after a successful request. Example: isOn true sets the on
     * row text and the off switch text, and isOn false swaps both, matching the row text read()
     * picks at build time.
     */
    static void updateSwitchTexts(TransactionHubCardInfoUpdateFragment fragment, boolean isOn, TextView rowText, TextView switchText) {
        if (isOn) {
            rowText.setText(fragment.getResources().getString(R.string.card_temporary_close_switch_on_row_text));
            switchText.setText(fragment.getResources().getString(R.string.card_temporary_close_switch_off_text));
        } else {
            rowText.setText(fragment.getResources().getString(R.string.card_temporary_close_switch_off_row_text));
            switchText.setText(fragment.getResources().getString(R.string.card_temporary_close_switch_on_text));
        }
    }

    @Override
    public final void write(RemoteActionCompatParcelizer button) {
        if (R.string.card_operation_reward_transfer_label == button.MediaBrowserCompat$ItemReceiver) {
            TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
            WeakReference<BaseActivity> weakRef = new WeakReference<>((BaseActivity) getActivity());
            RewardTransferEntryMobileInput input = new RewardTransferEntryMobileInput();
            input.selectedKCard = transCardOutput.itemValue;
            CardOperationsPageInitializationParameters screenParams = new CardOperationsPageInitializationParameters(transCardOutput);
            // Most branches pass the route string, the input and
            // CardOperationsPageInitializationParameters built from the card to
            // setAlignmentMode.read.
            new setAlignmentMode(weakRef).read("cs//crds/rewardTransfer/entry", (BaseInputBean) input, (BaseOutputBean) screenParams);
        } else if (R.string.card_operation_card_pin == button.MediaBrowserCompat$ItemReceiver) {
            TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
            WeakReference<BaseActivity> weakRef = new WeakReference<>((BaseActivity) getActivity());
            CardChangePasswordMobileInput input = new CardChangePasswordMobileInput();
            input.selectedKCard = transCardOutput.itemValue;
            CardOperationsPageInitializationParameters screenParams = new CardOperationsPageInitializationParameters(transCardOutput);
            new setAlignmentMode(weakRef).read("cs//crds/operations/changepin/entry", (BaseInputBean) input, (BaseOutputBean) screenParams);
        } else if (R.string.card_operation_account_add_remove == button.MediaBrowserCompat$ItemReceiver) {
            TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
            WeakReference<BaseActivity> weakRef = new WeakReference<>((BaseActivity) getActivity());
            DebitCardAddRemoveAccountEntryMobileInput input = new DebitCardAddRemoveAccountEntryMobileInput();
            input.card = transCardOutput.itemValue;
            CardOperationsPageInitializationParameters screenParams = new CardOperationsPageInitializationParameters(transCardOutput);
            new setAlignmentMode(weakRef).read("cs//crds/operations/addremoveaccount/entry", (BaseInputBean) input, (BaseOutputBean) screenParams);
        } else if (R.string.card_operation_e_ekstre == button.MediaBrowserCompat$ItemReceiver) {
            TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
            WeakReference<BaseActivity> weakRef = new WeakReference<>((BaseActivity) getActivity());
            CardEextreExistMobileInput input = new CardEextreExistMobileInput();
            input.card = transCardOutput.itemValue;
            // The e-extre row runs a ServiceLauncher call instead of a route.
            // RateLimitingContainer$9 receives the card output and the activity reference, and
            // null is passed where the other calls in this code pass an error callback.
            new ServiceLauncher(weakRef).MediaBrowserCompat$CustomActionResultReceiver(input, new copyFrom(),
                    new RateLimitingContainer$9(transCardOutput, weakRef), null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else if (R.string.activity_title_card_statement_preference == button.MediaBrowserCompat$ItemReceiver) {
            TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
            WeakReference<BaseActivity> weakRef = new WeakReference<>((BaseActivity) getActivity());
            CardStatementPreferencesEntryInput input = new CardStatementPreferencesEntryInput();
            input.setCard(transCardOutput.itemValue);
            // This route receives only the input, with no screen parameters.
            new setAlignmentMode(weakRef).read("cs//crds/cardstatementpreferences/entry", (BaseInputBean) input, (BaseOutputBean) null);
        } else if (R.string.card_operation_payment_info == button.MediaBrowserCompat$ItemReceiver || R.string.card_operation_limit_payment_info == button.MediaBrowserCompat$ItemReceiver) {
            TransCardMobileOutput transCardOutput = onReceiveResult.transCardOutput;
            WeakReference<BaseActivity> weakRef = new WeakReference<>((BaseActivity) getActivity());
            CardPaymentInfoMobileInput input = new CardPaymentInfoMobileInput();
            input.card = transCardOutput.itemValue;
            CardOperationsPageInitializationParameters screenParams = new CardOperationsPageInitializationParameters(transCardOutput);
            new setAlignmentMode(weakRef).read("cs//crds/paymentInfo/info", (BaseInputBean) input, (BaseOutputBean) screenParams);
        }
    }
}
