/*
 * Shows a searchable list of sending payment items and a period dropdown, then routes taps and the
 * header ADD button to other services. applySavedData must run before createContentView, because
 * that method reads listOutput.periodType and listArgs, and most handlers read
 * pageOutput.isEftPage. Typing is debounced through QueryRunnable on the shared handler, so the
 * adapter's filter runs only after a 2000 ms pause. Picking a dropdown item calls the list service
 * again, merges the returned items into listOutput and rebuilds the list. Item clicks and ADD each
 * launch a service whose path depends on isEftPage.
 */
package com.solrotro.pfm.activity.trans.spo;

import app.core.MoneyTransfersSpoListRequest;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.IntValued;
import app.core.SessionStore;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.spo.MoneyTransfersSpoFilterListMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.MoneyTransfersSpoListDetailMobileInput;
import com.solrotro.pfm.input.moneytransfers.spo.order.SpoOrderEntry1MobileInput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransferSpoListPageOutput;
import com.solrotro.pfm.output.moneytransfers.spo.MoneyTransfersSpoListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.SendingPaymentListMobileItem;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;
import com.solrotro.pfm.view.SearchViewWithComboLayout;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.CardSelectionKeys;
import o.getOldestItemIds;

public class SpoListActivity extends RecyclerViewListActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks this activity active in the tracker; onDestroy reverses this before calling super.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    /**
     * Supplies the item list and the dropdown's periodType; assigned in applySavedData and
     * rewritten by each dropdown query.
     */
    MoneyTransfersSpoListMobileOutput listOutput;
    /**
     * Its isEftPage is read without a null check in the title, dropdown, ADD and item-click paths,
     * so it must be set before any of them run.
     */
    MoneyTransferSpoListPageOutput pageOutput;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, and every debounce
     * and width-restore post goes through it.
     */
    Handler handler = new Handler();
    /**
     * Holds the last posted width-restore task, so it can be removed before a new one is posted
     * and at most one stays queued.
     */
    Runnable pendingFilter;
    QueryRunnable queryRunnable = new QueryRunnable();
    private SearchViewWithComboLayout searchView;

    final class QueryRunnable implements Runnable {
        /**
         * Written by onTextChanged just before the runnable is rescheduled, so run sees the latest
         * text.
         */
        String queryText = null;

        private QueryRunnable() {
        }

        public final void run() {
            searchView.searchView.clearFocus();
            String str = this.queryText;
            // Filters only when the text is empty or longer than two characters: "" clears the
            // filter, "ab" is ignored and "abc" filters. The adapter and its filter must also be
            // non-null.
            if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()) != null && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter() != null && str != null && (str.length() == 0 || str.length() > 2)) {
                ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(str);
                // Cancels any queued restore and posts a fresh one, so searchView.restoreFillWidth
                // runs once on a later loop pass after filter is called.
                handler.removeCallbacks(pendingFilter);
                pendingFilter = new Runnable() {
                    public final void run() {
                        searchView.restoreFillWidth();
                    }
                };
                handler.post(pendingFilter);
            }
        }
    }

    SearchViewWithComboLayout.OnSearchViewListener searchListener = new SearchViewWithComboLayout.OnSearchViewListener() {
        public final void onItemSelected2(int index) {
            String displayValue = searchView.dropDown.getSelectedItem().getDisplayValue();
            MoneyTransfersSpoFilterListMobileInput mobileInput = new MoneyTransfersSpoFilterListMobileInput();
            // The service input's hiddenType is "E" on the EFT page and "H" otherwise, with the
            // dropdown's display value sent alongside.
            if (pageOutput.isEftPage) {
                mobileInput.hiddenType = "E";
            } else {
                mobileInput.hiddenType = "H";
            }
            mobileInput.displayValue = displayValue;
            // The lock is the anonymous listener instance, not the activity.
            synchronized (this) {
                new AccountDetailNavigator(new WeakReference<>(SpoListActivity.this)).launch(mobileInput, new MoneyTransfersSpoListRequest(), new ServiceLauncher.SuccessCallback() {
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                       MoneyTransfersSpoListMobileOutput response = (MoneyTransfersSpoListMobileOutput) baseOutputBean;
                       // Adopts the response model when none is held. Otherwise only itemList is
                       // replaced, so the held model's other fields survive. A null response model
                       // sets itemList to null.
                       if (listOutput.sendingPaymentListMobileModel == null) {
                           listOutput.sendingPaymentListMobileModel = response.sendingPaymentListMobileModel;
                       } else {
                           listOutput.sendingPaymentListMobileModel.itemList = response.sendingPaymentListMobileModel != null ? response.sendingPaymentListMobileModel.itemList : null;
                       }
                       // fromBundle is re-evaluated after the merge, so an empty or null itemList
                       // gives a container with a null list.
                       BaseRecyclerViewAdapter.ListContainerModel listContainerModel =  fromBundle() ? new BaseRecyclerViewAdapter.ListContainerModel(false, "0", listOutput.sendingPaymentListMobileModel.itemList, null) : new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
                        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new getOldestItemIds(), listContainerModel);
                        SpoListActivity.this.setupList(rootView, listArgs);
                        // Reapplies the current search text to the rebuilt list. Because length
                        // must exceed 2, empty text is not reapplied here, unlike in
                        // QueryRunnable.
                        String str = searchView.searchView.searchEditText.getText().toString();
                        if (str != null && str.length() > 2 && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()) != null && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter() != null && (str.length() == 0 || str.length() > 2)) {
                            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).getFilter().filter(str);
                            handler.removeCallbacks(pendingFilter);
                            pendingFilter = new Runnable() {
                                public final void run() {
                                    searchView.restoreFillWidth();
                                }
                            };
                            handler.post(pendingFilter);
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }

        public final void onTextChanged(String str) {
            // Filter the list only after typing pauses
            handler.removeCallbacks(queryRunnable);
            queryRunnable.queryText = str;
            handler.postDelayed(queryRunnable, 2000);
        }

        public final void onSearchAction() {
        }

        public final void onTouched() {
        }
    };

    /**
     * createContentView needs both outputs and listArgs set here; it reads listOutput.periodType
     * directly.
     */
    public final void applySavedData(BaseOutputBean listBean, BaseOutputBean pageBean) {
        // Casts assume the saved beans have these exact types; a mismatch throws
        // ClassCastException.
        this.listOutput = (MoneyTransfersSpoListMobileOutput) listBean;
        this.pageOutput = (MoneyTransferSpoListPageOutput) pageBean;
        // Items are passed only when fromBundle holds; otherwise the list is built with a null
        // item list.
        BaseRecyclerViewAdapter.ListContainerModel model = this.fromBundle() ? new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.listOutput.sendingPaymentListMobileModel.itemList, null) : new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new getOldestItemIds(), model);
    }

    public final String getDefaultTitle() {
        // Picks one of four strings: EFT or not, crossed with the primary layout or the ptuxnew
        // variant.
        return this.pageOutput.isEftPage ? this.getString(SessionManager.getInstance().isPrimaryLayout() ? R.string.spo_entry_eft : R.string.ptuxnew_spo_entry_eft) : this.getString(SessionManager.getInstance().isPrimaryLayout() ? R.string.spo_entry : R.string.ptuxnew_spo_entry);
    }

    public final boolean fromBundle() {
        // True only when listOutput, its model and itemList are all non-null and the list has at
        // least one element.
        return this.listOutput != null && this.listOutput.sendingPaymentListMobileModel != null && this.listOutput.sendingPaymentListMobileModel.itemList != null && !this.listOutput.sendingPaymentListMobileModel.itemList.isEmpty();
    }

    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, "", 0, false);
    }

    public final void onLayoutReady(Bundle bundle) {
        // The map swaps HELP for ADD before super.onLayoutReady runs, so that call already sees
        // the new buttons.
        this.headerButtons.remove("HELP");
        BaseActivity.HeaderButton addButton = new BaseActivity.HeaderButton();
        addButton.tag = "ADD";
        addButton.iconResId = R.drawable.ic_header_add;
        this.headerButtons.put("ADD", addButton);
        super.onLayoutReady(bundle);
    }

    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    public final View createContentView() {
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_spo_record_list, rootView);
        this.initViews(rootView);
        // setupList runs with the listArgs built in applySavedData, before the search view is
        // looked up.
        this.setupList(rootView, this.listArgs);
        this.searchView = (SearchViewWithComboLayout) this.rootView.findViewById(R.id.searchFilterContainerView);
        this.searchView.searchView.searchEditText.setHint(getResources().getString(R.string.search_hint));
        this.searchView.setOnSearchViewListener(this.searchListener);
        SearchViewWithComboLayout layout = this.searchView;
        List<ComboItem> periodType = this.listOutput.periodType;
        this.getResources().getString(R.string.please_choose);
        this.getResources().getString(R.string.company_selection_sort_option_name_1);
        layout.dropDown.setData(periodType);
        // Limits search input to 25 characters.
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(25)};
        this.searchView.searchView.searchEditText.setFilters(filters);
        return this.rootView;
    }

    public final void onHeaderButtonClicked(String action) {
        super.onHeaderButtonClicked(action);
        // ADD builds order-entry inputs carrying isEftPage and launches the EFT or non-EFT entry
        // service through launchServiceAndFinish.
        if ("ADD".equals(action)) {
            SpoOrderEntry1MobileInput params = new SpoOrderEntry1MobileInput();
            params.forEft = pageOutput.isEftPage;

            SpoOrderEntry1PageOutput out = new SpoOrderEntry1PageOutput();
            out.isEftPage = pageOutput.isEftPage;
            if (pageOutput.isEftPage ) {
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/spo/eftorderentry1", params, out);
            } else {
                new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//mntr/spo/orderentry1", params, out);
            }

        }
    }

    public final void onPageResume() {
        // Acts only when the search layout holds focus. Focus is cleared from both the text field
        // and the dropdown, and then the dropdown is shown.
        if (this.searchView != null && this.searchView.hasFocus()) {
            this.searchView.searchView.clearFocus();
            this.searchView.dropDown.clearFocus();
            this.searchView.showDropDown();
        }
    }

    @Override
    public void onBackPressed() {
        ((Activity)this.getCurrentContentView().getContext()).setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public final void onPageDestroy() {
        // Removes a queued query so its run, which touches searchView and recyclerView, does not
        // fire after the page is destroyed.
        this.handler.removeCallbacks(this.queryRunnable);
        super.onPageDestroy();
    }

    @Override
    public void onStop() {

        // searchView is assigned only in createContentView, so it can still be null here.
        if(this.searchView != null)
        this.searchView.cancelAnimations();

        super.onStop();
    }

    @Override
    public final void onItemClick(View view, int position, int arg2, int arg3) {
        super.onItemClick(view, position, arg2, arg3);
        // The selected item comes from SessionStore, read after super.onItemClick, rather than
        // from position. It is cast to SendingPaymentListMobileItem.
        Object selected = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        this.clearContentFocus();
        SendingPaymentListMobileItem item = (SendingPaymentListMobileItem) selected;


            MoneyTransfersSpoListDetailMobileInput params = new MoneyTransfersSpoListDetailMobileInput();
            params.orderSeqNum = item.orderSeqNum;

            MoneyTransferSpoListPageOutput out = new MoneyTransferSpoListPageOutput();
                out.isEftPage = pageOutput.isEftPage;
                out.sendingPaymentListMobileItemValue = item.itemValue;
                // An activeInd of "H", in any case, hides the detail buttons; null or any other
                // value shows them.
                if(item.activeInd != null && item.activeInd.equalsIgnoreCase("H")){
                    out.buttonsVisible = false;
                }else{
                    out.buttonsVisible = true;
                }

                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SpoListActivity.this));
                // hasEft and the detail service path both follow isEftPage.
                if (pageOutput.isEftPage) {
                    params.hasEft = true;
                    launcher.launchServiceAndFinish("cs//mntr/spo/spoeftlistdetailsmoneytransfer", params, out);
                } else {
                    params.hasEft = false;
                    launcher.launchServiceAndFinish("cs//mntr/spo/spolistdetailsmoneytransfer", params, out);
                }


    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

}
