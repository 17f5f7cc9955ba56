/*
 * Builds and dispatches the operations list for one debit card, read from
 * onReceiveResult.atmCardOutput. Two entries are dynamic. Each needs its DynamicTransactionHubType
 * enabled on the setProductDescription instance and a matching flag on the card, takes its title
 * and new-badge state from that instance, and carries its own action instead of a string resource.
 * The other entries depend on virtualDebitCard and the corporate flag, and write() turns their
 * string resources into service screens opened through setAlignmentMode or RateLimitingContainer.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.enums.DynamicTransactionHubType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardCancelNwEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardChangeInfoEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardMainAccountTransactionMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mycards.changepin.CardChangePasswordMobileInput;
import com.solrotro.pfm.output.ark.TransactionHubArkParameterListMobileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import o.CartAttributes;
import o.EventAttributeValueLengthRule;
import o.RateLimitingContainer;
import o.performStop;
import o.setAlignmentMode;
import o.setProductDescription;

public class TransactionHubDebitCardOperationsFragment extends TransactionHubBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate so this value is the one that stays.
        MediaBrowserCompat$MediaItem = false;
    }

    public static TransactionHubDebitCardOperationsFragment write(
            TransactionHubViewInitializationParameters initializationParameters) {
        final TransactionHubDebitCardOperationsFragment fragment = new TransactionHubDebitCardOperationsFragment();
        final Bundle args = new Bundle();
        // Same arguments key as the other hub factories in these files.
        args.putParcelable("HubViewInitializationParameters", initializationParameters);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        final ArrayList<RemoteActionCompatParcelizer> items = new ArrayList<>();

        // When read() returns null, a new setProductDescription is handed to
        // RemoteActionCompatParcelizer before read() is dereferenced; the same guard is repeated
        // before every later use.
        if (setProductDescription.read() == null)
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        if (setProductDescription.read().IconCompatParcelizer(DynamicTransactionHubType.MASTERPASS_OPERATIONS)) {
            // Both the hub type check and the card's showMasterpassOperationsButton must pass for
            // the Masterpass entry.
            if (onReceiveResult.atmCardOutput.showMasterpassOperationsButton) {
                if (setProductDescription.read() == null)
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                final TransactionHubArkParameterListMobileItem hubItem = setProductDescription.read()
                        .RemoteActionCompatParcelizer(DynamicTransactionHubType.MASTERPASS_OPERATIONS);
                // The lambda calls getActivity() when the entry is run, not when the list is
                // built.
                items.add(new RemoteActionCompatParcelizer(
                        hubItem.getButtonTitle(),
                        hubItem.isButtonNewBadgeVisible(),
                        () -> EventAttributeValueLengthRule.read(onReceiveResult.atmCardOutput.itemValue, false, (BaseActivity) getActivity())));
            }
        }
        // Change PIN is added for every card, virtual or not.
        items.add(new RemoteActionCompatParcelizer(R.string.activity_title_card_change_pin, 0, 97));

        // Virtual cards skip add/remove account, main account and cancel. Example: a virtual card
        // of a non-corporate customer with both dynamic entries off yields only change PIN; a
        // non-virtual corporate card with both dynamic entries on yields seven entries.
        if (!onReceiveResult.atmCardOutput.virtualDebitCard) {
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_card_add_remove_account, 0, 98));
            items.add(new RemoteActionCompatParcelizer(R.string.activity_title_main_account_operations, 0, 90));
            items.add(new RemoteActionCompatParcelizer(R.string.button_title_debit_card_cancel_nw, 0, 134));
        }
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate)
            items.add(new RemoteActionCompatParcelizer(R.string.button_name_debit_info_change, 0, 139));

        if (setProductDescription.read() == null)
            setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
        if (setProductDescription.read().IconCompatParcelizer(DynamicTransactionHubType.DIGITAL_SLIP_CONSENT)) {
            if (onReceiveResult.atmCardOutput.showDigitalSlipConsentButton) {
                if (setProductDescription.read() == null)
                    setProductDescription.RemoteActionCompatParcelizer(new setProductDescription());
                final TransactionHubArkParameterListMobileItem hubItem = setProductDescription.read()
                        .RemoteActionCompatParcelizer(DynamicTransactionHubType.DIGITAL_SLIP_CONSENT);
                // The Digital Slip action is a CartAttributes built around this fragment.
                items.add(new RemoteActionCompatParcelizer(
                        hubItem.getButtonTitle(),
                        hubItem.isButtonNewBadgeVisible(),
                        new CartAttributes(this)));
            }
        }
        return items;
    }

    @Override
    public final void write(RemoteActionCompatParcelizer item) {

        // Change PIN, add/remove account and main account form one else-if chain; cancel and info
        // change are separate ifs after it. Each compares against a different string resource, so
        // a tap runs at most one branch.
        if (R.string.activity_title_card_change_pin == item.MediaBrowserCompat$ItemReceiver) {
            final CardChangePasswordMobileInput input = new CardChangePasswordMobileInput();
            // The input carries only the card's itemValue, while the page parameters wrap the
            // whole atmCardOutput.
            input.selectedPCard = onReceiveResult.atmCardOutput.itemValue;
            final DebitCardOperationsPageInitializationParameters parameters = new DebitCardOperationsPageInitializationParameters(onReceiveResult.atmCardOutput);
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity()))
                    .read("cs//crds/operations/dbtchangepin/entry", (BaseInputBean) input, (BaseOutputBean) parameters);
        } else if (R.string.activity_title_card_add_remove_account == item.MediaBrowserCompat$ItemReceiver) {
            // Add/remove account hands the whole card output to RateLimitingContainer with false
            // instead of a service path.
            RateLimitingContainer.read(onReceiveResult.atmCardOutput, new WeakReference<>((BaseActivity) getActivity()), false);
        } else if (R.string.activity_title_main_account_operations == item.MediaBrowserCompat$ItemReceiver) {
            final DebitCardMainAccountTransactionMobileInput input = new DebitCardMainAccountTransactionMobileInput();
            input.card = onReceiveResult.atmCardOutput.itemValue;
            final DebitCardOperationsPageInitializationParameters parameters = new DebitCardOperationsPageInitializationParameters(onReceiveResult.atmCardOutput);
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity()))
                    .read("cs//crds/operations/mainaccount/accntentry", (BaseInputBean) input, (BaseOutputBean) parameters);
        }
        if (R.string.button_title_debit_card_cancel_nw == item.MediaBrowserCompat$ItemReceiver) {
            final DebitCardCancelNwEntryMobileInput input = new DebitCardCancelNwEntryMobileInput();
            input.cardItem = onReceiveResult.atmCardOutput.itemValue;
            // Unlike the first branches, cancel passes atmCardOutput itself as the third argument
            // instead of a DebitCardOperationsPageInitializationParameters.
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity()))
                .read("cs//crds/operations/dbtcardcancelnwentry", input, onReceiveResult.atmCardOutput);
        }
        if (R.string.button_name_debit_info_change == item.MediaBrowserCompat$ItemReceiver) {
            final DebitCardChangeInfoEntryMobileInput input = new DebitCardChangeInfoEntryMobileInput();
            input.card = onReceiveResult.atmCardOutput.itemValue;
            // The matching entry is added in read() only for corporate customers.
            new setAlignmentMode(new WeakReference<>((BaseActivity) getActivity()))
                .read("cs//crds/operations/commercialdbtchangeinfo", input, onReceiveResult.atmCardOutput);
        }
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubDebitCardOperationsFragment";
    }
}
