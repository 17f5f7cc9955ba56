/*
 * Shows a searchable, paged list of branches and returns the tapped branch to the caller as an
 * activity result. The first page comes in through applySavedData, and createContentView builds
 * the search box, the empty-state view and the RecyclerView from it. Typing schedules a delayed
 * SearchRunnable that asks for a fresh first page, and scrolling to the last row calls
 * loadBranches for the next page. The fields branches, pagingState, loading and listGeneration are
 * shared by these paths. Responses reach onBranchListUpdated, onBranchListLoaded or
 * onNextPageLoaded, which put a new BranchAdapter over the same branches list, and fromPublic
 * picks the extras object that every request uses.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.BranchCodeListPageOutput;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.moneytransfers.BranchListMobileInput;
import com.solrotro.pfm.output.moneytransfers.BranchListMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.BranchSelectExtras;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.NoDataViews;
import app.core.BranchSelectPublicExtras;
import app.core.ReflectionLoader2;
import app.core.ScreenUtils;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Listens for its own search text and is also the row-click target. Rows forward clicks through
 * their view's context, so a row only reaches onItemClick when that context implements
 * OnItemClickListener.
 */
public class TransactionBranchCodeSelectActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {

    /**
     * Static, so one value is shared by all instances. onBranchListLoaded reads it to scroll to
     * the row whose itemValue matches, and skips scrolling when it is null or "".
     */
    static String selectedBranchCode = null;
    BranchListMobileModelOutput branchListOutput;
    SearchView searchView;

    LinearLayout contentLayout;
    LinearLayout noDataContainer;
    /**
     * The four public keys name the entries that onItemClick puts into the result bundle.
     */
    public static String branchCodeExtra = "branchCode";
    public static String branchTypeExtra = "branchType";
    public static String searchKeyExtra = "searchKey";
    public static String branchObjectExtra = "branchObject";

    /**
     * Text of the last search that was sent. SearchRunnable compares it, ignoring case, with the
     * latest typed text to skip repeat requests. Next-page requests pass it so they keep the shown
     * list's filter, and the search box is refilled with it whenever the content is rebuilt.
     */
    String lastSearchValue = "";
    /**
     * Set from BranchCodeListPageOutput in applySavedData. When true, every request uses
     * BranchSelectPublicExtras instead of BranchSelectExtras.
     */
    boolean fromPublic = false;

    /**
     * hasMore and currentOffset always come from the latest response. searchValue is the latest
     * typed text; next-page requests use lastSearchValue so paging keeps the shown list's filter.
     */
    private final class PagingState {

        boolean hasMore = false;
        String currentOffset = "";
        String searchValue = "";

    }

    /**
     * The one list behind every BranchAdapter built here. Its contents are replaced or appended to
     * rather than handed out anew, and onItemClick changes the selected flags of its elements in
     * place.
     */
    List<BranchMobileOutput> branches = new ArrayList<>();
    /**
     * Set by loadBranches and cleared in onNextPageLoaded or when a new list replaces the shown
     * one; it keeps scrolling from firing repeat page requests while one is in flight.
     */
    boolean loading = false;
    /**
     * Incremented whenever a new list replaces the shown one, so older page responses are ignored.
     */
    int listGeneration = 0;
    PagingState pagingState = new PagingState();


    @Override
    public final boolean requiresSession() {
        return true;
    }


    @Override
    public final EmptyStateModel getContentConfig() {


        // listEmpty is true when there is no saved output or its branchList has no rows, and that
        // drives the empty-state model.
        if (branchListOutput != null && branchListOutput.branchList.size() > 0) {
            this.listEmpty = false;
        } else {
            this.listEmpty = true;
        }
        EmptyStateModel model = new EmptyStateModel(this.listEmpty, R.string.no_branch_data, R.drawable.ic_empty_branch_list, false);
        return model;
    }


    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.transactionBranchCodeSelect_screen);
    }


    @Override
    public final void initFromBundle(Bundle bundle) {
        // needChangeKey is set and the orientation is fixed from an integer resource before the
        // superclass handles the bundle.
        this.needChangeKey = true;
        ScreenUtils.setScreenOrientation(this, getResources().getInteger(R.integer.screen_default));
        super.initFromBundle(bundle);
    }


    @Override
    public final void applySavedData(BaseOutputBean lastOutputBean, BaseOutputBean lastInputBean) {
        // The saved output must be a BranchListMobileModelOutput. createContentView reads
        // branchListOutput.branchList, so it depends on this method running first with a non-null
        // output.
        this.branchListOutput = (BranchListMobileModelOutput) lastOutputBean;
        //para transferi için gelen
        if (lastInputBean != null && lastInputBean instanceof QuickMoneyTransferPageInitializationParameters) {
            QuickMoneyTransferPageInitializationParameters initParam = (QuickMoneyTransferPageInitializationParameters) lastInputBean;
            // A null searchValue leaves lastSearchValue as "", so the search box starts empty.
            if (initParam != null && initParam.searchValue != null) {
                this.lastSearchValue = initParam.searchValue;
            }
        } else if (lastInputBean != null && lastInputBean instanceof BranchCodeListPageOutput) {
            this.fromPublic = ((BranchCodeListPageOutput) lastInputBean).isFromPublic;
        }

        // Drops paging state, rows and the in-flight flag left over from earlier, then seeds
        // hasMore and currentOffset from the saved output, so the first scroll to the end asks for
        // the page after the saved one.
        pagingState = new PagingState();
        branches = new ArrayList<>();
        loading = false;

        if (pagingState == null) {
            pagingState = new PagingState();
        }
        pagingState.hasMore = branchListOutput.hasMore;
        pagingState.currentOffset = branchListOutput.currentOffset;
    }


    @Override
    public final View createContentView() {

        // contentLayout has to exist before onAdditionalInfoClicked, which clears it and inflates
        // into it.
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Assigns searchView, noDataContainer and recyclerView, which the lines below use.
        onAdditionalInfoClicked();
        noDataContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (branches == null) {
            branches = new ArrayList<>();
        } else {
            branches.clear();
        }
        // Copies the saved rows into branches. The elements are the same objects as in
        // branchListOutput.branchList, so a selected flag set on one shows in the other.
        branches.addAll(branchListOutput.branchList);

        recyclerView.setAdapter(new BranchAdapter(this, branches, branchListOutput));

        // Scrolls to the first row already marked selected. With 10 rows and row 4 selected it
        // scrolls to 4; with none selected it stays at 0.
        int selectedIndex = 0;
        for (int i = 0; i < branches.size(); i++) {
            if (branches.get(i).isSelected()) {
                selectedIndex = i;
                break;
            }
        }
        recyclerView.scrollToPosition(selectedIndex);


        // Asks for the next page when the last visible row is the adapter's last row. With 20
        // rows, lastPossibleIndex is 19, and seeing row 19 triggers loadBranches unless hasMore is
        // false or a page request is already in flight.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                int lastPossibleIndex = TransactionBranchCodeSelectActivity.this.recyclerView.getAdapter().getItemCount() - 1;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentLastVisible = layoutManager.findLastVisibleItemPosition();

                // load the next page once the last row is reached
                if (currentLastVisible == lastPossibleIndex) {
                    if (pagingState != null && pagingState.hasMore && !loading) {
                        loadBranches(pagingState.currentOffset, lastSearchValue);
                    }
                }

            }

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        return contentLayout;
    }


    /**
     * Rebuilds the whole content. inflate with a root attaches the layout to contentLayout and
     * returns contentLayout, so the lookups below search it. onBranchListLoaded calls this too,
     * which gives a fresh search view, empty-state view and RecyclerView each time.
     */
    final View onAdditionalInfoClicked() {

        contentLayout.removeAllViews();
        View additionalInformationView = LayoutInflater.from(this).inflate(R.layout.transactions_branch_selection_content_layout, contentLayout);


        searchView = (SearchView) additionalInformationView.findViewById(R.id.search_input_edit_text);
        searchView.searchEditText.setHint(getResources().getString(R.string.transactionBranchCodeSelectSearch));
        searchView.searchEditText.setText(lastSearchValue);
        // Text and search events from this view come back to this activity.
        searchView.setiSearchViewListener(this);

        noDataContainer = (LinearLayout) additionalInformationView.findViewById(R.id.noDataContainer);
        // Clears earlier children so only one no-data message is ever shown.
        if (noDataContainer.getChildCount() > 0) {
            noDataContainer.removeAllViews();
        }
        View nodataMessageView = NoDataViews.createNoData(this, R.drawable.ic_empty_branch_list, R.string.no_branch_data);
        noDataContainer.addView(nodataMessageView);

        // Points the inherited recyclerView field at the RecyclerView in the new layout and gives
        // it its own LinearLayoutManager, which the paging listeners cast to.
        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Casts the adapter to BaseRecyclerViewAdapter, so an adapter has to be set before
                // the first scroll event arrives.
                int lastPossibleIndex = ((BaseRecyclerViewAdapter) TransactionBranchCodeSelectActivity.this.recyclerView.getAdapter()).getItemCount() - 1;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int currentLastVisible = layoutManager.findLastVisibleItemPosition();

                if (currentLastVisible == lastPossibleIndex) {

                    if (pagingState != null && pagingState.hasMore && !loading) {
                        loadBranches(pagingState.currentOffset, lastSearchValue);
                    }
                }

            }
        });

        return additionalInformationView;
    }


    /**
     * Confirm, touch, before-change and clear events do nothing here; searching is driven only by
     * onTextAfterChanged.
     */
    @Override
    public final void onSearchConfirmed() {

    }

    @Override
    public final void onTouched(View view, MotionEvent motionEvent) {

    }

    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Records the latest text and restarts a 2000 ms countdown on the single searchRunnable.
     * Typing "a", "n", "k" quickly cancels the first two posts, so one run happens 2 s after "k"
     * with searchKeyword "ank".
     */
    @Override
    public final void onTextAfterChanged(Editable editable) {
        String search = String.valueOf(editable);

        this.pagingState.searchValue = search;

        this.pagingState.searchValue = search;
        // debounce: search starts 2 seconds after the last keystroke
        handler.removeCallbacks(searchRunnable);
        searchRunnable.searchKeyword = search;
        handler.postDelayed(searchRunnable, 2000L);
    }

    @Override
    public final void onSearchCleared() {

    }

    @Override
    public final void onBackPressed2() {

    }

    /**
     * Static nested adapter that keeps the activity as its context and shares the activity's items
     * list by reference. Each row shows a padded code, a name and a selected mark.
     */
    public static final class BranchAdapter extends BaseRecyclerViewAdapter {

        private Context context;
        private int layoutId;
        private List<BranchMobileOutput> items;
        BranchListMobileModelOutput modelOutput;

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return createRowHolder(parent, type);
        }

        public BranchAdapter(TransactionBranchCodeSelectActivity activity, List<BranchMobileOutput> items, BranchListMobileModelOutput modelOutput) {
            this.context = activity;
            this.layoutId = R.layout.row_type_branch_list;
            this.items = items;
            this.modelOutput = modelOutput;
        }

        @Override
        public final int getItemCount() {
            // A null items list counts as zero rows.
            if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parent, int type) {
            // Inflates without attaching, because RecyclerView adds the row view itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false) ;
            // Forwards the click with both child indices set to 0 to whichever context implements
            // OnItemClickListener; here that is the activity's onItemClick.
            return new BranchViewHolder(v, new ViewHolder.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position, int childIndex, int subChildIndex) {
                    if (view.getContext() instanceof ViewHolder.OnItemClickListener) {
                        ((ViewHolder.OnItemClickListener) view.getContext()).onItemClick(view, position, 0, 0);
                    }
                }
            });
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder holder, int position) {
            // Binds one row. code.toString() needs a non-null code, and the code is padded to
            // three digits before it is shown.
            BranchViewHolder tvh = (BranchViewHolder) holder;
            BranchMobileOutput impersonalizedOutput = items.get(position);
            String procCode = padBranchCode(impersonalizedOutput.code.toString());

            tvh.codeText.setVisibility(View.VISIBLE);
            tvh.codeText.setText(procCode);

            tvh.nameText.setText(impersonalizedOutput.name);
            // Both branches set the visibility because holders are reused, and a mark left over
            // from a selected row would otherwise show on an unselected one.
            if (impersonalizedOutput.selected) {
                tvh.selectedImage.setVisibility(View.VISIBLE);
            } else {
                tvh.selectedImage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Holds the three row views, looked up once when the holder is created. It passes null as the
     * superclass's second argument and hands the click listener on.
     */
    private static final class BranchViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public GBTextView codeText;
        public GBTextView nameText;
        public ImageView selectedImage;

        public BranchViewHolder(View itemView, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super(itemView, null, listener);

            codeText= (GBTextView) itemView.findViewById(R.id.branch_code);
            nameText= (GBTextView) itemView.findViewById(R.id.branch_name);
            selectedImage = (ImageView) itemView.findViewById(R.id.branch_selected_image);
        }


    }

    /**
     * Handles the response to clearing the search. It rebuilds the content, counts a new list
     * generation, shows the rows even when there are none, and scrolls to selectedBranchCode when
     * that is set.
     */
    private void onBranchListLoaded(BaseOutputBean result) {


        this.onAdditionalInfoClicked();

        branchListOutput = (BranchListMobileModelOutput) result;
        // Makes older page responses stale. If loadBranches captured generation 3, this sets 4,
        // and its late response is dropped because 3 != 4.
        listGeneration++;
        // Clears the flag, since the dropped page response will never clear it.
        loading = false;
        if (pagingState == null) {
            pagingState = new PagingState();
        }
        pagingState.hasMore = branchListOutput.hasMore;
        pagingState.currentOffset = branchListOutput.currentOffset;

        noDataContainer.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (branches == null) {
            branches = new ArrayList<>();
        } else {
            branches.clear();
        }

        branches.addAll(branchListOutput.branchList);

        recyclerView.setAdapter(new BranchAdapter(this, branches, branchListOutput));

        // Scrolls to the first row whose itemValue equals selectedBranchCode, or to row 0 when
        // none matches.
        if ((selectedBranchCode != null) && (!selectedBranchCode.equals(""))) {
            int selectedIndex = 0;
            for (int i = 0; i < branches.size(); i++) {
                if (branches.get(i).itemValue.equals(selectedBranchCode)) {
                    selectedIndex = i;
                    break;
                }
            }
            recyclerView.scrollToPosition(selectedIndex);
        }
    }

    /**
     * Handles the response to a search of three or more characters. It keeps the current views,
     * counts a new list generation and updates paging. A null or empty result shows the no-data
     * container and hides the list; otherwise it replaces the rows and sets a new adapter.
     */
    private void onBranchListUpdated(BaseOutputBean result) {

        branchListOutput = (BranchListMobileModelOutput) result;
        listGeneration++;
        loading = false;

        if (pagingState == null) {
            pagingState = new PagingState();
        }
        pagingState.hasMore = branchListOutput.hasMore;
        pagingState.currentOffset = branchListOutput.currentOffset;

        if (branchListOutput.branchList == null || branchListOutput.branchList.size() == 0) {
            noDataContainer.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noDataContainer.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (branches == null) {
                branches = new ArrayList<>();
            } else {
                branches.clear();
            }
            branches.addAll(branchListOutput.branchList);
            recyclerView.setAdapter(new BranchAdapter(this, branches, branchListOutput));

        }
    }


    /**
     * Appends the next page. The rows go into branchListOutput.branchList and into branches, two
     * separate lists, so the output stored on selection holds every loaded page. hasMore and
     * currentOffset are updated even when the page has no list, and loading is cleared in both
     * cases.
     */
    private void onNextPageLoaded(BaseOutputBean result) {

        BranchListMobileModelOutput newResult = (BranchListMobileModelOutput) result;
        if (pagingState == null) {
            pagingState = new PagingState();
        }
        pagingState.hasMore = newResult.hasMore;
        pagingState.currentOffset = newResult.currentOffset;

        // Read before setAdapter, which resets the scroll position. With 20 rows and row 12 at the
        // top, a 20-row page gives 40 rows and the view goes back to row 12.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (newResult.branchList != null) {
            if (branches == null) {
                branches = new ArrayList<>();
            }
            branchListOutput.branchList.addAll(newResult.branchList);
            branches.addAll(newResult.branchList);
            recyclerView.setAdapter(new BranchAdapter(this, branches, branchListOutput));
            recyclerView.scrollToPosition(position);
        }
        loading = false;
    }


    /**
     * Requests the page at currentOffset. It marks loading, captures the current listGeneration,
     * and leaves input.searchValue unset for null or empty text. A success response is applied
     * only if no new list has replaced the shown one in the meantime.
     */
    private void loadBranches(String currentOffset, String searchValue) {
        loading = true;
        final int generation = listGeneration;
        BranchListMobileInput input = new BranchListMobileInput();

        if (searchValue != null && !searchValue.equals("")) {
            input.searchValue = searchValue;
        }
        input.firstRequest = false;
        input.currentOffset = currentOffset;

        // the tokenization helper is resolved by name at runtime
        TokenizationInfoInput tokenizationInfo;
        // Calls a static method, found by class and method name, that takes a Context. Any
        // Throwable's cause is rethrown unchecked through sneakyThrow.
        try {
            Object[] args = {this};
            tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                    .getMethod("\u02cb", Context.class).invoke(null, args);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        input.tokenizationInfo = tokenizationInfo;


        // fromPublic chooses BranchSelectPublicExtras over BranchSelectExtras; both paths hand the
        // result to onNextPageLoaded.
        if (!fromPublic) {
            new AccountDetailNavigator(new WeakReference(this)).launch(input, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean result) {
                    if (generation == listGeneration) {
                        onNextPageLoaded(result);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


        } else {
            new AccountDetailNavigator(new WeakReference(this)).launch(input, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback() {
                @Override
                public final void onSuccess(BaseOutputBean result) {
                    if (generation == listGeneration) {
                        onNextPageLoaded(result);
                    }
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

        }

    }


    // pads the branch code to three digits with leading zeros
    private static String padBranchCode(String branchCode) {
        String localCode = branchCode;
        // Pads to three characters: "7" becomes "007" and "42" becomes "042". Codes of length 3 or
        // more, such as "1234", are returned unchanged.
        if (localCode.length() == 1) {
            localCode = "00" + localCode;
        } else if (localCode.length() == 2) {
            localCode = "0" + localCode;
        }
        return localCode;
    }

    /**
     * A Handler made with no arguments is bound to the Looper of the thread that creates the
     * activity, so searchRunnable runs on that thread.
     */
    Handler handler = new Handler();

    /**
     * Runs one debounced search. If the keyword has 3 or more characters and lastSearchValue
     * differs, ignoring case, from the latest text, it sends a filtered first-page request. If the
     * keyword is empty and differs, it reloads the unfiltered list. One or two characters do
     * nothing; for example, typing "ANK" after "ank" was sent sends no request.
     */
    private final class SearchRunnable implements Runnable {
        String searchKeyword;

        @Override
        public final void run() {
            if (searchKeyword.length() >= 3) {

                if (!lastSearchValue.equalsIgnoreCase(pagingState.searchValue)) {
                    BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
                    branchListMobileInput.searchValue = searchKeyword;
                    // firstRequest true with no offset asks for the list from its start.
                    branchListMobileInput.firstRequest = true;
                    TokenizationInfoInput tokenizationInfo;
                    try {
                        Object[] args = {TransactionBranchCodeSelectActivity.this};
                        tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                                .getMethod("\u02cb", Context.class).invoke(null, args);
                    } catch (Throwable e) {
                        throw sneakyThrow(e.getCause());
                    }
                    branchListMobileInput.tokenizationInfo = tokenizationInfo;

                    if (!fromPublic) {
                        new AccountDetailNavigator(new WeakReference(TransactionBranchCodeSelectActivity.this)).launch(branchListMobileInput, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                onBranchListUpdated(result);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


                    } else {
                        new AccountDetailNavigator(new WeakReference(TransactionBranchCodeSelectActivity.this)).launch(branchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback() {
                            @Override
                            public final void onSuccess(BaseOutputBean result) {
                                onBranchListUpdated(result);
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                    }
                    // Updated when the request is sent, not when it returns, so later page
                    // requests use the new filter straight away.
                    lastSearchValue = searchKeyword;
                }
            } else if (searchKeyword.length() == 0 && !lastSearchValue.equalsIgnoreCase(pagingState.searchValue)) {
                BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
                branchListMobileInput.firstRequest = true;
                TokenizationInfoInput tokenizationInfo;
                try {
                    Object[] args = {TransactionBranchCodeSelectActivity.this};
                    tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
                            .getMethod("\u02cb", Context.class).invoke(null, args);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }
                branchListMobileInput.tokenizationInfo = tokenizationInfo;

                if (!fromPublic) {
                    new AccountDetailNavigator(new WeakReference(TransactionBranchCodeSelectActivity.this)).launch(branchListMobileInput, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean result) {
                            onBranchListLoaded(result);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);


                } else {
                    new AccountDetailNavigator(new WeakReference(TransactionBranchCodeSelectActivity.this)).launch(branchListMobileInput, new BranchSelectPublicExtras(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean result) {
                            onBranchListLoaded(result);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }

                lastSearchValue = "";
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks in onTextAfterChanged and onItemClick can cancel the
     * pending post.
     */
    private SearchRunnable searchRunnable = new SearchRunnable();


    /**
     * 0 means no background drawable; getBackgroundColor gives an opaque light grey in ARGB
     * instead.
     */
    @Override
    public final int getBackgroundResId() {
        return 0;
    }

    @Override
    public final int getBackgroundColor() {
        return 0xFFF2F2F2;
    }

    /**
     * Clears every selected flag, marks the tapped row and stores branchListOutput in
     * SessionStore. Because branches shares its element objects with branchListOutput.branchList,
     * the stored output shows the new selection. The result goes back on the launching intent with
     * the padded code, the type, the current search text and the branch itself.
     */
    @Override
    public final void onItemClick(View view, final int position, int i1, int i2) {

        for (int i = 0; i < branches.size(); i++) {
            branches.get(i).selected = false;
        }
        BranchMobileOutput branch = branches.get(position);

        Intent intent = this.getIntent();
        Bundle bundle = new Bundle();

        branch.selected = true;
        SessionStore.put(CardSelectionKeys.SELECTED_BRANCH_ITEM_ALT, branchListOutput);

        String initiationPageBranchCode = padBranchCode(branch.code.toString());
        String initiationPageBranchType = branch.type.toString();
        String initiationPageSearchValue = String.valueOf(searchView.searchEditText.getText());

        bundle.putString(branchCodeExtra, initiationPageBranchCode);
        bundle.putString(branchTypeExtra, initiationPageBranchType);
        bundle.putString(searchKeyExtra, initiationPageSearchValue);
        bundle.putParcelable(branchObjectExtra, branch);

        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        // Cancels a pending search so it cannot run and send a request after finish.
        handler.removeCallbacks(searchRunnable);
        finish();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure the cast to T does nothing at runtime, so the original throwable
        // is thrown as is. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler knows that branch ends, though the method never returns
        // normally.
        throw (T) thrown;
    }


}
