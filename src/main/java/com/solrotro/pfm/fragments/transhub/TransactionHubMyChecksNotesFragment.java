/*
 * Supplies a transaction-hub sub-menu of cheque and note operations and acts on the item the user
 * picks. The static write factory stores the initialization parameters in the fragment arguments.
 * read builds the item list, and write matches the chosen item's MediaBrowserCompat$ItemReceiver
 * against the same string resource ids to decide what to do. Most branches wrap the host
 * BaseActivity in a WeakReference inside a setAlignmentMode and pass it a route string, sometimes
 * with an input and an output bean; one branch sends an SSO request through a dynamic proxy
 * instead. RemoteActionCompatParcelizer records the hub route and the page title under fixed keys
 * through setExitTransition.read.
 */
package com.solrotro.pfm.fragments.transhub;

import android.os.Bundle;
import android.view.View;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyChecksEnrtyPageOutput;
import com.solrotro.android.common.pageinitializationparameters.SelfNotePaymentPageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.SelfNotePaymentListMobileInput;
import com.solrotro.pfm.services.ssoredirect.SsoRedirectService;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import o.pack;
import o.performStop;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;
import o.setExitTransition;

public class TransactionHubMyChecksNotesFragment extends TransactionHubBaseFragment {

    /**
     * The parameters go into the argument Bundle under the key "HubViewInitializationParameters",
     * and Android keeps fragment arguments when it recreates the fragment.
     */
    public static TransactionHubMyChecksNotesFragment write(TransactionHubViewInitializationParameters initializationParameters) {
        TransactionHubMyChecksNotesFragment fragment = new TransactionHubMyChecksNotesFragment();

        Bundle args = new Bundle();
        args.putParcelable("HubViewInitializationParameters", initializationParameters);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so this false value replaces anything the base class wrote
        // to the inherited MediaBrowserCompat$MediaItem field.
        MediaBrowserCompat$MediaItem = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final ArrayList<RemoteActionCompatParcelizer> read() {
        // Items are appended in a fixed order, and each gets its own third constructor argument,
        // from 46 to 51. For a corporate user the list has six entries, with the cheque-book item
        // (51) fourth, after 48 and before 49. Otherwise it has five.
        ArrayList<RemoteActionCompatParcelizer> list = new ArrayList<>();
        list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cn_daily_info, 0, 46));
        list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cn_payment_cheques, 0, 47));
        list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cn_cheques_for_collection_and_quarantee, 0, 48));

        // Cheque book entry is only offered to corporate users
        if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
            list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cn_cheque_book, 0, 51));
        }

        list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_cn_notes, 0, 49));
        list.add(new RemoteActionCompatParcelizer(R.string.ic_operation_corporate_debt_cn_notes, 0, 50));

        return list;
    }

    @Override
    public final void write(RemoteActionCompatParcelizer menuItem) {
        // The item is compared with each string resource id used in read, and an item that matches
        // none of them does nothing. Every branch casts getActivity() to BaseActivity, so the host
        // must be a BaseActivity or the cast throws ClassCastException.
        if (R.string.ic_operation_corporate_cn_daily_info == menuItem.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode navigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
            navigationHelper.IconCompatParcelizer("cs//acandpr/mychecksnotes/summaryinfo");
        } else if (R.string.ic_operation_corporate_cn_payment_cheques == menuItem.MediaBrowserCompat$ItemReceiver) {
            ChecksEntryMobileInput checksEntryMobileInput = new ChecksEntryMobileInput();
            // The request input and the page output both carry checkType "K", so the paymentchecks
            // route gets the same type in both beans.
            checksEntryMobileInput.checkType = "K";

            MyChecksEnrtyPageOutput myChecksEntryPageOutput = new MyChecksEnrtyPageOutput();
            myChecksEntryPageOutput.checkType = "K";

            setAlignmentMode checksNavigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity()));

            // This read overload takes the route plus an input and an output bean, whereas
            // IconCompatParcelizer takes the route alone.
            checksNavigationHelper.read("cs//acandpr/mychecksnotes/paymentchecks", (BaseInputBean) checksEntryMobileInput, (BaseOutputBean) myChecksEntryPageOutput);
        } else if (R.string.ic_operation_corporate_cn_cheques_for_collection_and_quarantee == menuItem.MediaBrowserCompat$ItemReceiver) {
            // This branch does not navigate. It builds a SsoRedirectService proxy whose calls are
            // handled by a setCallbackParameters bound to this activity, calls callSearchChecksSSO
            // with an empty BaseGsonInput, and registers a setClickTimeServerInSeconds callback on
            // the result.
            BaseActivity baseActivity = (BaseActivity) this.getActivity();

            ((SsoRedirectService) Proxy.newProxyInstance(SsoRedirectService.class.getClassLoader(), new Class[]{SsoRedirectService.class}, new setCallbackParameters(baseActivity)))
                    .callSearchChecksSSO(new BaseGsonInput())
                    .RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                        @Override
                        public final void MediaBrowserCompat$CustomActionResultReceiver(Object response) {
                            // The response is not used here
                        }
                    });
        } else if (R.string.ic_operation_corporate_cn_notes == menuItem.MediaBrowserCompat$ItemReceiver) {
            setAlignmentMode navigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity()));
            navigationHelper.IconCompatParcelizer("cs//acandpr/mypnotes/entry");
        } else if (R.string.ic_operation_corporate_debt_cn_notes == menuItem.MediaBrowserCompat$ItemReceiver) {
            SelfNotePaymentListMobileInput selfNotePaymentListMobileInput = new SelfNotePaymentListMobileInput();
            // Only fromAccountsAndProducts is set on the input, and the page output is passed
            // freshly constructed with no fields assigned.
            selfNotePaymentListMobileInput.fromAccountsAndProducts = true;

            SelfNotePaymentPageOutput selfNotePaymentPageOutput = new SelfNotePaymentPageOutput();

            setAlignmentMode navigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) this.getActivity()));

            navigationHelper.read("cs//acandpr/selfnotepaymentlist/entry", selfNotePaymentListMobileInput, selfNotePaymentPageOutput);
        } else if (R.string.ic_operation_corporate_cn_cheque_book == menuItem.MediaBrowserCompat$ItemReceiver) {
            // This branch can fire only for an item that read added under the corporate condition.
            // String resource ids are distinct, so the order of the else-if branches does not
            // change which one matches.
            setAlignmentMode navigationHelper = new setAlignmentMode(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
            navigationHelper.IconCompatParcelizer("cs//acandpr/mychecksnotes/checkbook/list");
        }
    }

    @Override
    public final void RemoteActionCompatParcelizer() {
        // Each call writes both keys: a pack built for the hub route "cs//transactionhubview"
        // under "SUB_MENU_ITEM", and the inherited onReceiveResult.customPageTitle under
        // "SUB_MENU_TITLE".
        pack menuItemModel = new pack("cs//transactionhubview");

        setExitTransition.read("SUB_MENU_ITEM", menuItemModel);
        setExitTransition.read("SUB_MENU_TITLE", onReceiveResult.customPageTitle);
    }

    @Override
    public final String IconCompatParcelizer() {
        return "TransactionHubMyChecksNotesFragment";
    }
}
