/*
 * Lists saved quick money-transfer records in two sections, money transfers then EFT, and lets the
 * user search them or open one. applySavedData turns the entry output into the two section
 * containers, and createContentView records whether both sections are fully loaded. Search text
 * goes through scheduleSearch, which waits two seconds before RecordSearchRunnable either filters
 * the adapter locally or asks the service and rebinds both sections. A row click either finishes
 * with a result, when the page was opened for one, or fetches the record through openBranchFinder
 * and navigates to its detail page.
 */
package com.solrotro.pfm.activity.trans;

import app.core.RecordedMoneyTransferContainerBinding;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransfersSearchInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerInput;
import com.solrotro.pfm.output.moneytransfers.RecordedMoneyTransferMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransfersRecordSearchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.RecordedMoneyTransferContainerOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.QuickMoneyTransfersRecordSearchMobileMapping;
import app.core.RecordedMoneyTransferAdapter;
import core.NavigationTarget;
import app.core.SectionedAdapter;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class TransactionQuickMoneyTransferRecordListActivity extends SectionedSelectionListActivity implements SearchEditText.SearchViewKeyboardListener {
    private ArrayList<RecordedMoneyTransferMobileOutput> eftRecords;
    private boolean returnsResult;
    QuickMoneyTransferEntryMobileOutput entryOutput;
    private SearchView searchView;
    private boolean allLoaded;
    private boolean hasSearchText;
    private String moneyTransferOffset;
    private ArrayList<RecordedMoneyTransferMobileOutput> moneyTransferRecords;
    private String eftOffset;
    private String processType;
    private String recordSearch;
    Handler handler;
    private RecordSearchRunnable searchRunnable;
    RecordedMoneyTransferContainerOutput selectedRecordOutput;
    RecordedMoneyTransferContainerInput recordInput;
    private boolean hasMoreMoneyTransfers;
    private boolean hasMoreEft;
    private String pendingSearch;
    private String[] sectionTitles;

    /**
     * Sets empty processType and search text, one Handler bound to the constructing thread's
     * looper, one reusable search runnable, and two title slots filled in createContentView.
     */
    public TransactionQuickMoneyTransferRecordListActivity() {
        this.processType = "";
        this.recordSearch = "";
        this.handler = new Handler();
        this.searchRunnable = new RecordSearchRunnable();
        this.selectedRecordOutput = null;
        this.recordInput = new RecordedMoneyTransferContainerInput();
        this.hasMoreMoneyTransfers = false;
        this.hasMoreEft = false;
        this.pendingSearch = null;
        this.sectionTitles = new String[2];
    }

    /**
     * The first bean must be the entry output; the second is read only when it is page parameters,
     * so null or another type leaves returnsResult false. Money transfers come first and EFT
     * second, the same order the search callback rebuilds.
     */
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.entryOutput = (QuickMoneyTransferEntryMobileOutput) baseOutputBean;
        if (baseOutputBean2 != null && baseOutputBean2 instanceof QuickMoneyTransferPageInitializationParameters) {
            this.returnsResult = ((QuickMoneyTransferPageInitializationParameters) baseOutputBean2).openWithActivityResult;
        }
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(this.entryOutput.hasMoreMT, this.entryOutput.currentOffsetMT, this.entryOutput.moneyTransferList, this.getResources().getString(2131104637), null);
        final BaseRecyclerViewAdapter.ListContainerModel listContainerModel2 = new BaseRecyclerViewAdapter.ListContainerModel(this.entryOutput.hasMoreEFT, this.entryOutput.currentOffsetEFT, this.entryOutput.eftList, "EFT", null);
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
        list.add(listContainerModel);
        list.add(listContainerModel2);
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordedMoneyTransferAdapter(), list);
    }

    /**
     * needChangeKey is set before delegating, so the superclass initialisation already runs with
     * it true.
     */
    @Override
    public final void initFromBundle(final Bundle bundle) {
        this.needChangeKey = true;
        super.initFromBundle(bundle);
    }

    /**
     * A null list counts as empty. The empty state is switched on only when both sections are
     * empty, with its text chosen by the corporate flag; a null money-transfer list and three EFT
     * records give 0 and 3, so the non-empty model is returned.
     */
    @Override
    public final EmptyStateModel getContentConfig() {
        int n;
        if (null != this.entryOutput.moneyTransferList) {
            n = this.entryOutput.moneyTransferList.size();
        }
        else {
            n = 0;
        }
        int n2;
        if (null != this.entryOutput.eftList) {
            n2 = this.entryOutput.eftList.size();
        }
        else {
            n2 = 0;
        }
        if (n == 0 && n2 == 0) {
            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                return new EmptyStateModel(true, 2131104627, 2130838232, false);
            }
            return new EmptyStateModel(true, 2131104626, 2130838232, false);
        }
        return new EmptyStateModel(false, 2131104626, 2130838232, false);
    }

    @Override
    public final IntValued getHowToType() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return HowToType.HowToTypeCorporateQuickMTTransactions;
        }
        return HowToType.HowToTypeQuickMoneyTransfer;
    }

    /**
     * HELP is removed for every user. Non-corporate users get the toolbar menu cleared and, unless
     * the page returns a result, an ADD button; all edits happen before super.onLayoutReady.
     */
    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        this.headerButtons.remove("HELP");
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            this.clearToolbarMenu();
            if (!this.returnsResult) {
                final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
                headerButton.tag = "ADD";
                headerButton.iconResId = 2130837978;
                this.headerButtons.put("ADD", headerButton);
            }
        }
        super.onLayoutReady(bundle);
    }

    /**
     * Needs entryOutput from applySavedData; the entry's lists, offsets and hasMore flags are
     * copied into fields and the search state is reset.
     */
    @Override
    public final View createContentView() {
        this.rootView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.transaction_record_selection_content_layout, null);
        this.setupRecyclerView(this.rootView);
        this.moneyTransferRecords = this.entryOutput.moneyTransferList;
        this.eftRecords = this.entryOutput.eftList;
        this.processType = "";
        this.recordSearch = "";
        this.hasMoreMoneyTransfers = this.entryOutput.hasMoreMT;
        this.moneyTransferOffset = this.entryOutput.currentOffsetMT;
        this.hasMoreEft = this.entryOutput.hasMoreEFT;
        this.eftOffset = this.entryOutput.currentOffsetEFT;
        // With every record already loaded, searches filter locally.
        if (!this.entryOutput.hasMoreMT && !this.entryOutput.hasMoreEFT) {
            // This is the only assignment to allLoaded, so once both sections are complete
            // RecordSearchRunnable never calls the service.
            this.allLoaded = true;
        }
        this.sectionTitles[0] = this.getResources().getString(2131104637);
        this.sectionTitles[1] = "EFT";
        // Registers this activity as the keyboard listener, so edits and confirmation reach
        // scheduleSearch.
        this.searchView = (SearchView) this.rootView.findViewById(R.id.qmt_record_search_view);
        if (this.recordSearch != null && !this.recordSearch.trim().equals("")) {
            this.searchView.searchEditText.setText(this.recordSearch);
            this.hasSearchText = true;
        }
        this.searchView.setiSearchViewListener(this);
        if (this.allLoaded && this.hasSearchText) {
            this.filterList(this.recordSearch);
        }
        return this.rootView;
    }

    /**
     * When opened for a result, the inherited itemCount goes back under SELECTOR_VIEW_ID_TAG in a
     * fresh intent with RESULT_OK, and the SessionStore keys are left untouched. Otherwise the
     * item, index and container keys are all removed and selections cleared, so no stale selection
     * survives, before the record's item value and transfer type fill recordInput for
     * openBranchFinder.
     */
    @Override
    public final void onItemClick(final View view, final int n, final int n2, final int n3) {
        super.onItemClick(view, n, n2, n3);
        if (this.returnsResult) {
            final Bundle extras = new Bundle();
            extras.putInt(CardSelectionKeys.SELECTOR_VIEW_ID_TAG, this.itemCount);
            final Intent intent = new Intent();
            intent.putExtras(extras);
            this.setResult(RESULT_OK, intent);
            this.finish();
            return;
        }
        final Object selectedItem = SessionStore.remove(CardSelectionKeys.SELECTED_ITEM);
        SessionStore.remove(CardSelectionKeys.SELECTED_INDEX);
        SessionStore.remove(CardSelectionKeys.SELECTED_CONTAINER);
        this.clearSelections();
        final RecordedMoneyTransferMobileOutput recordedMoneyTransferMobileOutput = (RecordedMoneyTransferMobileOutput) selectedItem;
        this.recordInput.recordItemValue = recordedMoneyTransferMobileOutput.itemValue;
        this.recordInput.transferType = recordedMoneyTransferMobileOutput.transferType;
        this.openBranchFinder();
    }

    /**
     * Only the ADD tag has its own behaviour here, launching the new-record entry route; other
     * tags get only the superclass handling.
     */
    @Override
    protected final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        if ("ADD".equals(s)) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//mntr/qmt/newrecord/entry", null, true);
        }
    }

    /**
     * Synchronized on the activity. Sends recordInput, filled by onItemClick, to the service; the
     * reply is kept in selectedRecordOutput, given a processType label (one string for transfer
     * type "E", another for any other) and passed to the detail page with that route's request
     * code. A null reply opens nothing.
     */
    private synchronized void openBranchFinder() {
        new AccountDetailNavigator(new WeakReference<>(this)).launch(this.recordInput, new RecordedMoneyTransferContainerBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                TransactionQuickMoneyTransferRecordListActivity.this.selectedRecordOutput = (RecordedMoneyTransferContainerOutput) baseOutputBean;
                if (TransactionQuickMoneyTransferRecordListActivity.this.selectedRecordOutput != null) {
                    if (TransactionQuickMoneyTransferRecordListActivity.this.selectedRecordOutput.transferType.equals("E")) {
                        TransactionQuickMoneyTransferRecordListActivity.this.selectedRecordOutput.processType = TransactionQuickMoneyTransferRecordListActivity.this.getString(2131104642);
                    }
                    else {
                        TransactionQuickMoneyTransferRecordListActivity.this.selectedRecordOutput.processType = TransactionQuickMoneyTransferRecordListActivity.this.getString(2131104643);
                    }
                    final TransactionQuickMoneyTransferRecordListActivity activity = TransactionQuickMoneyTransferRecordListActivity.this;
                    new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//mntr/qmt/recordlist/detail", TransactionQuickMoneyTransferRecordListActivity.this.selectedRecordOutput, null, NavigationTarget.findRequestCode("cs//mntr/qmt/recordlist/detail"));
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Marks the result cancelled on the activity behind the current content view before the
     * superclass back handling runs.
     */
    @Override
    public void onBackPressed() {
        ((Activity) this.getCurrentContentView().getContext()).setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Each call cancels the pending run and posts a new one 2000 ms later, so only the text left
     * after a two-second pause is searched: typing "ab" then "abc" within two seconds runs once
     * with "abc". There is no minimum length, so empty text is searched too.
     */
    private void scheduleSearch(final String recordSearch) {
        this.recordSearch = recordSearch;
        this.handler.removeCallbacks(this.searchRunnable);
        this.searchRunnable.query = recordSearch;
        this.handler.postDelayed(this.searchRunnable, 2000L);
    }

    /**
     * Assumes the RecyclerView adapter is a SectionedAdapter; filtering is skipped when it has no
     * base adapter or that adapter offers no Filter.
     */
    private void filterList(final String s) {
        if (((SectionedAdapter) this.recyclerView.getAdapter()).baseAdapter != null && ((SectionedAdapter) this.recyclerView.getAdapter()).baseAdapter.getFilter() != null) {
            ((SectionedAdapter) this.recyclerView.getAdapter()).baseAdapter.getFilter().filter(s);
        }
    }

    /**
     * Cancels any pending search so it cannot fire after the page is gone, since the runnable
     * touches searchView and starts a service call.
     */
    @Override
    protected final void onPageDestroy() {
        this.handler.removeCallbacks(this.searchRunnable);
        super.onPageDestroy();
    }

    /**
     * Confirming waits the same two seconds as typing instead of searching at once.
     */
    @Override
    public final void onSearchConfirmed() {
        this.scheduleSearch(this.searchView.searchEditText.getText().toString());
    }

    @Override
    public final void onTouched(final View view, final MotionEvent motionEvent) {
    }

    @Override
    public final void onTextBeforeChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    /**
     * Every edit, including deleting all text, schedules a search.
     */
    @Override
    public final void onTextAfterChanged(final Editable editable) {
        this.scheduleSearch(editable.toString());
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onBackPressed2() {
    }

    private final class RecordSearchRunnable implements Runnable
    {
        /**
         * Overwritten by scheduleSearch before each post, so the single instance runs with the
         * latest text.
         */
        String query;

        /**
         * Focus leaves the search box first. With allLoaded the query only filters the current
         * adapter; otherwise the service gets processType and the query, and the reply replaces
         * both sections, rebuilt in the same order and with the same titles as applySavedData.
         */
        @Override
        public final void run() {
            TransactionQuickMoneyTransferRecordListActivity.this.searchView.clearFocus();
            if (TransactionQuickMoneyTransferRecordListActivity.this.allLoaded) {
                TransactionQuickMoneyTransferRecordListActivity.this.filterList(this.query);
                return;
            }
            final QuickMoneyTransfersSearchInput quickMoneyTransfersSearchInput = new QuickMoneyTransfersSearchInput();
            quickMoneyTransfersSearchInput.processType = TransactionQuickMoneyTransferRecordListActivity.this.processType;
            quickMoneyTransfersSearchInput.recordSearch = this.query;
            new AccountDetailNavigator(new WeakReference<>(TransactionQuickMoneyTransferRecordListActivity.this)).launch(quickMoneyTransfersSearchInput, new QuickMoneyTransfersRecordSearchMobileMapping(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final QuickMoneyTransfersRecordSearchMobileOutput quickMoneyTransfersRecordSearchMobileOutput = (QuickMoneyTransfersRecordSearchMobileOutput) baseOutputBean;
                    final BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(quickMoneyTransfersRecordSearchMobileOutput.hasMoreMT, quickMoneyTransfersRecordSearchMobileOutput.currentOffsetMT, quickMoneyTransfersRecordSearchMobileOutput.moneyTransferList, TransactionQuickMoneyTransferRecordListActivity.this.getResources().getString(2131104637), null);
                    final BaseRecyclerViewAdapter.ListContainerModel listContainerModel2 = new BaseRecyclerViewAdapter.ListContainerModel(quickMoneyTransfersRecordSearchMobileOutput.hasMoreEFT, quickMoneyTransfersRecordSearchMobileOutput.currentOffsetEFT, quickMoneyTransfersRecordSearchMobileOutput.eftList, "EFT", null);
                    final ArrayList<BaseRecyclerViewAdapter.ListContainerModel> list = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
                    list.add(listContainerModel);
                    list.add(listContainerModel2);
                    TransactionQuickMoneyTransferRecordListActivity.this.bindList(TransactionQuickMoneyTransferRecordListActivity.this.rootView, new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecordedMoneyTransferAdapter(), list), true);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }
}
