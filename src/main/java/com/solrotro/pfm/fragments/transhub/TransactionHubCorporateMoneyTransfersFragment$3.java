/*
 * Listener set on the fragment's last-transfers view; it handles three events from that view: a
 * tracking callback, a row being swiped open, and a request to delete a row. It works directly on
 * the fragment's package-level fields openSwipeLayout and listHubOutput, and calls its
 * bindLastTransfers. A delete sends the row's transaction reference to the server and hands the
 * same list and position to a success receiver, which removes the row and rebinds.
 */
package com.solrotro.pfm.fragments.transhub;

import com.daimajia.swipe.SwipeLayout;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.MoneyTransfersLastProcessListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferRecentlyListRemoveItemMobileInput;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import o.BannerDraggingLayout$OnDismissListener;
import o.onCapabilitiesChanged;

final class TransactionHubCorporateMoneyTransfersFragment$3 implements MoneyTransfersLastProcessListView.write {
    final TransactionHubCorporateMoneyTransfersFragment fragment;

    TransactionHubCorporateMoneyTransfersFragment$3(final TransactionHubCorporateMoneyTransfersFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Runs the fragment's own sub-menu setup first. It then reports a tracking event whose PROCESS
     * value is the last-transfers title, tagged with the money-transfers page name.
     */
    public final void RemoteActionCompatParcelizer() {
        this.fragment.RemoteActionCompatParcelizer();
        final Map<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put(Value.Evar.PROCESS.getName(), this.fragment.getResources().getString(R.string.money_transfer_list_last_transfers));
        BannerDraggingLayout$OnDismissListener.IconCompatParcelizer((BaseActivity) this.fragment.getActivity(), this.fragment.getResources().getString(R.string.page_name_money_transfers), hashMap);
    }

    public final void write(final SwipeLayout swipeLayout) {
        // Keeps at most one row swiped open. A different, previously open layout is closed with
        // read before the new one is remembered; swiping the same layout again skips the close.
        if (this.fragment.openSwipeLayout != null && this.fragment.openSwipeLayout != swipeLayout) {
            this.fragment.openSwipeLayout.read();
        }
        this.fragment.openSwipeLayout = swipeLayout;
    }

    public final void read(final int position) {
        final List<MoneyTransfersListHubEntryListItem> lastTransferList = this.fragment.listHubOutput.getLastTransferList();
        final MoneyTransferRecentlyListRemoveItemMobileInput moneyTransferRecentlyListRemoveItemMobileInput = new MoneyTransferRecentlyListRemoveItemMobileInput();
        // position indexes the list held in listHubOutput. The same list object and index go to
        // the success receiver, which removes that entry once the server answers.
        moneyTransferRecentlyListRemoveItemMobileInput.instanceId = lastTransferList.get(position).getTrxRef();
        new ServiceLauncher(new WeakReference<BaseActivity>((BaseActivity) this.fragment.getContext())).MediaBrowserCompat$CustomActionResultReceiver(moneyTransferRecentlyListRemoveItemMobileInput, new onCapabilitiesChanged(),
                new TransactionHubCorporateMoneyTransfersFragment$3$1(this, lastTransferList, position),
                new TransactionHubCorporateMoneyTransfersFragment$3$2(this),
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
