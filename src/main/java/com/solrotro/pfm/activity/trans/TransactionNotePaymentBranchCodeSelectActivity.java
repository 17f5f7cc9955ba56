/*
 * Lets the user pick a branch from a paged list and returns the chosen code to the calling screen.
 * applySavedData takes the initial branch page and the preselected code. createContentView then
 * marks the matching row and registers for search text. Each query of three or more characters is
 * debounced through a Handler into SearchRunnable, whose service result replaces the list via
 * setBranchList. BranchListAdapter supplies rows, local filtering and next-page requests, and
 * BranchViewHolder draws each row with its code zero-padded; a row click returns the padded code
 * and branch type with RESULT_OK and finishes.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransactionnotePaymentBranchCodeSelectPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.moneytransfers.BranchListMobileInput;
import com.solrotro.pfm.output.moneytransfers.BranchListMobileModelOutput;
import com.solrotro.pfm.output.moneytransfers.BranchMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.BranchSelectExtras;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.ListItemFactory;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

public class TransactionNotePaymentBranchCodeSelectActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Keys under which onItemClick puts the padded branch code and the branch type in the result
     * intent; the caller reads the result with these same keys.
     */
    public static String EXTRA_BRANCH_CODE = "branchCode";
    public static String EXTRA_BRANCH_TYPE = "branchType";
    /**
     * Static, so the value last set by applySavedData is shared by every instance of this
     * activity; createContentView compares it with each row's itemValue.
     */
    static String selectedBranchCode = null;
    /**
     * currentOutput points at the same initial page as branchOutput; search results given to
     * setBranchList never replace it, so emptying the box brings the initial page back.
     */
    BranchListMobileModelOutput branchOutput;
    BranchListMobileModelOutput currentOutput;
    /**
     * The no-argument Handler posts to the looper of the thread that builds the activity; the one
     * SearchRunnable is reposted for every query.
     */
    Handler handler = new Handler();
    private SearchRunnable searchRunnable = new SearchRunnable();

    /**
     * Must run before createContentView, which reads branchOutput.branchList. The beans are cast
     * to the branch list and the page parameters, so other types throw ClassCastException.
     */
    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.branchOutput = (BranchListMobileModelOutput) baseOutputBean;
        this.currentOutput = this.branchOutput;
        selectedBranchCode = ((TransactionnotePaymentBranchCodeSelectPageInitializationParameters) baseOutputBean2).branchCode;
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(this.branchOutput.hasMore, this.branchOutput.currentOffset, this.branchOutput.branchList, null));
    }

    // Left-pads one- and two-digit branch codes with zeros to three digits.
    private static String padBranchCode(String string2) {
        // Only lengths 1 and 2 are padded: "7" becomes "007" and "42" becomes "042", while "123",
        // "1234" and the empty string come back unchanged. Rows, the local filter and the returned
        // extra all use this, so they agree.
        if (string2.length() == 1) {
            string2 = "00" + string2;
        } else if (string2.length() == 2) {
            string2 = "0" + string2;
        }
        return string2;
    }

    /**
     * The selected row is read from SessionStore after the superclass handler has run; when that
     * lookup yields null the activity stays open without a result. Otherwise the extras go on the
     * intent that started this activity.
     */
    @Override
    public final void onItemClick(View view, int n, int n2, int n3) {
        super.onItemClick(view, n, n2, n3);
        BranchMobileOutput branchMobileOutput = (BranchMobileOutput) SessionStore.remove(CardSelectionKeys.SELECTED_ITEM);
        if (branchMobileOutput != null) {
            Intent intent = this.getIntent();
            Bundle bundle = new Bundle();
            // A code whose text is "5" is returned as "005".
            String string2 = padBranchCode(branchMobileOutput.code.toString());
            bundle.putString(EXTRA_BRANCH_CODE, string2);
            bundle.putString(EXTRA_BRANCH_TYPE, branchMobileOutput.type);
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Depends on branchOutput from applySavedData. With a preselected code, every row is set
     * selected or not by its itemValue, so only matching rows get the check image; with no code
     * the flags are left as they came.
     */
    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_branch_selection_content_layout, null);
        if (selectedBranchCode != null && !selectedBranchCode.equals("")) {
            for (int i = 0; i < this.branchOutput.branchList.size(); ++i) {
                if (this.branchOutput.branchList.get(i).itemValue.equals(selectedBranchCode)) {
                    this.branchOutput.branchList.get(i).setSelected(true);
                    continue;
                }
                this.branchOutput.branchList.get(i).setSelected(false);
            }
        }
        this.initViews(this.rootView);
        // Registers this activity as the keyboard listener, whose onTextAfterChanged drives
        // searching.
        SearchView searchView = (SearchView) this.rootView.findViewById(R.id.search_input_edit_text);
        searchView.searchEditText.setHint(this.getResources().getString(2131102803));
        searchView.setiSearchViewListener(this);
        return this.rootView;
    }

    /**
     * Builds a new adapter and container from the given page; used for search results and for
     * restoring currentOutput.
     */
    public final void setBranchList(BranchListMobileModelOutput branchListMobileModelOutput) {
        this.setupList(this.rootView, new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchListAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(branchListMobileModelOutput.hasMore, branchListMobileModelOutput.currentOffset, branchListMobileModelOutput.branchList, null)));
    }

    /**
     * One or two characters cancel a pending search but leave the list alone: after results for
     * "123", deleting back to "12" still shows them until the box is empty.
     */
    @Override
    public final void onTextAfterChanged(Editable editable) {
        String string2 = editable.toString();
        // Fewer than three characters are too short to start a search; empty text shows the
        // original list again.
        if (string2.length() <= 2) {
            this.handler.removeCallbacks(this.searchRunnable);
            if (string2.length() == 0) {
                this.setBranchList(this.currentOutput);
            }
            return;
        }
        // Dropping the pending run before reposting means only the text left after a 200 ms pause
        // is searched. For example, typing "123" quickly sends one request for "123".
        this.handler.removeCallbacks(this.searchRunnable);
        this.searchRunnable.query = string2;
        this.handler.postDelayed(this.searchRunnable, 200L);
    }

    /**
     * This and the following callbacks do nothing; searches start only from onTextAfterChanged.
     */
    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onTouched(View view, MotionEvent motionEvent) {
    }

    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onBackPressed2() {
    }

    /**
     * A new instance is created every time the list is rebuilt.
     */
    private final class BranchListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate implements Filterable {
        private BranchListAdapter() {
        }

        @Override
        public final int getItemLayoutId(int n) {
            return R.layout.row_type_branch_list;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new BranchViewHolder(view, adapterDelegate, onItemClickListener);
        }

        /**
         * Rebuilds filteredList on each call, keeping rows whose zero-padded code contains the
         * query; names are not matched. For "04", codes 4, 40 and 104 match as "004", "040" and
         * "104". The same container is mutated and returned.
         */
        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel listContainerModel, CharSequence charSequence) {
            listContainerModel.filteredList = new ArrayList<>();
            int i = 0;
            while (i < listContainerModel.list.size()) {
                if (TransactionNotePaymentBranchCodeSelectActivity.padBranchCode(((BranchMobileOutput) listContainerModel.list.get(i)).code.toString()).contains(charSequence)) {
                    listContainerModel.filteredList.add((BranchMobileOutput) listContainerModel.list.get(i));
                }
                ++i;
            }
            return listContainerModel;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(2131102801, 2130838232, false);
        }

        /**
         * Next-page request: firstRequest is false and the offset comes from the first argument,
         * whereas SearchRunnable sends a first request carrying the query.
         */
        @Override
        public final BaseGsonInput buildRequest(String string2, String string3) {
            BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
            branchListMobileInput.firstRequest = false;
            branchListMobileInput.currentOffset = string2;
            return branchListMobileInput;
        }

        @Override
        public final ListItemFactory getLayoutForType(int n) {
            return new BranchSelectExtras();
        }

        /**
         * Appends the page to the existing list rather than replacing it, then copies that page's
         * offset and hasMore into the container.
         */
        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean baseOutputBean, BaseRecyclerViewAdapter.ListContainerModel listContainerModel) {
            listContainerModel.list.addAll(((BranchListMobileModelOutput) baseOutputBean).branchList);
            listContainerModel.currentOffset = ((BranchListMobileModelOutput) baseOutputBean).currentOffset;
            listContainerModel.hasMore = ((BranchListMobileModelOutput) baseOutputBean).hasMore;
            return listContainerModel;
        }
    }

    /**
     * Selected rows show the check image; others hide it as INVISIBLE, which keeps its space so
     * rows stay aligned.
     */
    private final class BranchViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public BranchViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            super(view, adapterDelegate, onItemClickListener);
        }

        @Override
        public final void bindData(Context context, Object object, int n, boolean bl, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            BranchMobileOutput branchMobileOutput = (BranchMobileOutput) object;
            TextView codeView = (TextView) this.itemView.findViewById(R.id.branch_code);
            TextView textView = (TextView) this.itemView.findViewById(R.id.branch_name);
            ImageView imageView = (ImageView) this.itemView.findViewById(R.id.branch_selected_image);
            if (branchMobileOutput.selected) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
            String code = TransactionNotePaymentBranchCodeSelectActivity.padBranchCode(branchMobileOutput.code.toString());
            codeView.setVisibility(View.VISIBLE);
            codeView.setText(code);
            textView.setText(branchMobileOutput.name);
        }
    }

    /**
     * onTextAfterChanged overwrites query before each repost, so a run always sends the latest
     * text.
     */
    private final class SearchRunnable implements Runnable {
        String query;

        private SearchRunnable() {
        }

        @Override
        public final void run() {
            // The navigator holds the activity only through a WeakReference; on success the
            // results replace the list while currentOutput keeps the initial page.
            BranchListMobileInput branchListMobileInput = new BranchListMobileInput();
            branchListMobileInput.firstRequest = true;
            branchListMobileInput.searchValue = this.query;
            new AccountDetailNavigator(new WeakReference<>(TransactionNotePaymentBranchCodeSelectActivity.this)).launch(branchListMobileInput, new BranchSelectExtras(), new ServiceLauncher.SuccessCallback() {

                @Override
                public final void onSuccess(BaseOutputBean baseOutputBean) {
                    BranchListMobileModelOutput branchListMobileModelOutput = (BranchListMobileModelOutput) baseOutputBean;
                    TransactionNotePaymentBranchCodeSelectActivity.this.setBranchList(branchListMobileModelOutput);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

}
