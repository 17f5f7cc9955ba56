/*
 * Supplies rows, paging and tap handling for an account list shown in one of three view types
 * chosen by the container. Each row holder reads the container's viewType once to fix its column
 * count, its background and how a tap is resolved. bindData turns a list of name/value pairs into
 * styled row items. When another page arrives, mapModelWithList merges its offset, hasMore flag
 * and accounts into the container, and buildRequest builds the follow-up request from the returned
 * offset.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.AccountListFragment;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.output.accountlist.AccountListMobileOutputContainer;
import com.solrotro.pfm.output.accountlist.AccountsListViewContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.ComboOutputListData;

import java.util.ArrayList;

public final class AccountListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate {
    /**
     * Receives the account a user taps; handed to every row holder created here.
     */
    private AccountListFragment.AccountSelectionListener listener;
    /**
     * Shared with every row holder: holds the view type and the account lists that tap handling
     * reads, and is updated in place as pages are merged.
     */
    AccountListMobileOutputContainer container;

    public AccountListAdapter(AccountListFragment.AccountSelectionListener selectionListener, AccountListMobileOutputContainer response) {
        listener = selectionListener;
        container = response;
    }


    @Override
    public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View row, BaseRecyclerViewAdapter.AdapterDelegate delegate, int layoutId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
        // The parameter listener is the base adapter's item-click listener, while this.listener is
        // the account selection listener passed to the row.
        return new AccountRowHolder(row, delegate, listener, this.listener);
    }

    @Override
    public final ListItemFactory getLayoutForType(int viewType) {
        // Every view type gets a DefaultListItemFactory and the same row layout below.
        return new DefaultListItemFactory();
    }

    @Override
    public final int getItemLayoutId(int type) {
        return R.layout.corporate_row_view_plain_with_arrow;
    }


    @Override
    public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean orModel, BaseRecyclerViewAdapter.ListContainerModel target, int currentOffset, ArrayList<Object> list, int sorter) {
        // Handles only an AccountsListViewContainer whose transAccountListModelOutput is non-null;
        // any other response returns null. The incoming target is replaced by a fresh model.
        if(orModel != null && orModel instanceof AccountsListViewContainer){
            AccountsListViewContainer outputModel = (AccountsListViewContainer) orModel;
            TransAccountMobileModelOutput body = outputModel.transAccountListModelOutput;
            if(body != null){
                target = new BaseRecyclerViewAdapter.ListContainerModel();
                target.currentOffset = body.currentOffset;
                target.hasMore = body.hasMore;
                // The offset, hasMore flag and accounts are also written into the container's list
                // output, whose flat account list list-view taps index by position. For example,
                // with 20 stored accounts and a page of 10, the container holds 30 and a list-view
                // tap at position 25 reads the 26th.
                TransAccountMobileModelOutput hostBody = container.listViewMobileOutput.transAccountListModelOutput;
                hostBody.currentOffset = body.currentOffset;
                hostBody.hasMore = body.hasMore;
                if(body.transAccounts != null && !body.transAccounts.isEmpty()){
                    hostBody.transAccounts.addAll(body.transAccounts);
                    // target.list is set only when the page brings accounts; an empty page still
                    // returns the new offset and hasMore flag.
                    target.list = outputModel.transAccountLabelValueList;
                }
                return target;
            }
        }
        return null;
    }

    @Override
    public final BaseGsonInput buildRequest(String currentOffset, String sorter) {
        AccountListMobileInput payload = new AccountListMobileInput();
        // Paging requests are marked as not the first request and carry only the offset returned
        // by the previous page.
        payload.firstRequest = false;
        payload.currentOffset = currentOffset;

        return payload;
    }

    final class AccountRowHolder extends BaseRecyclerViewAdapter.ViewHolder {
        private ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;
        /**
         * At most one flag is set, from container.viewType; if the type matches none, all stay
         * false and the row is treated like the non-list types.
         */
        private boolean primaryType;
        private boolean secondaryType;
        private boolean tertiaryType;

        public AccountRowHolder(View row, BaseRecyclerViewAdapter.AdapterDelegate delegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener, final AccountListFragment.AccountSelectionListener selectionListener) {
            super(row, delegate, listener);
            GBTextView listTextView = (GBTextView) row.findViewById(R.id.listTextView);
            listTextView.setVisibility(View.GONE);
            // container.viewType must be non-null, since equals is called on it.
            if(container.viewType.equals(AccountListFragment.expandableViewType)){
                primaryType = true;
            }
            else if(container.viewType.equals(AccountListFragment.listViewType)){
                secondaryType = true;
            }
            else if(container.viewType.equals(AccountListFragment.summaryViewType)){
                tertiaryType = true;
            }

            // List-view rows resolve four label/value columns; every other type resolves three.
            int viewSize = 3;
            if(secondaryType){
                viewSize = 4;
            }
            labelViews = CorporateRowView.resolveLabelValueModels(row, ((CorporateRowView) row).createRowIdList(viewSize));
            if(primaryType){
                CorporateRowView cRow = (CorporateRowView) row;
                cRow.setBackgroundResource(R.drawable.btn_tab_mid_selected_updated);
            }

            // In the list view the tap position indexes the flat account list; otherwise
            // groupPosition picks an account group and position picks the account inside it.
            clickListener = new OnItemClickListener(){
                @Override
                public void onItemClick(View view, int type, int groupPosition, int position) {
                    TransAccountMobileOutput selected = null;
                    if(!secondaryType){
                        selected = (TransAccountMobileOutput) container.groupViewMobileOutput.accountGroups.get(groupPosition).transAccounts.get(position);
                    }
                    else{
                        selected = container.listViewMobileOutput.transAccountListModelOutput.transAccounts.get(position);
                    }
                    selectionListener.onAccountSelected(selected);
                }
            };
        }

        @Override
        public void bindData(Context context, Object data, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder v) {
            ComboOutputListData comboOutputListData = null;
            // Null or any other type returns at once, leaving the row's views as they were.
            if(data != null && data instanceof ComboOutputListData){
                comboOutputListData = (ComboOutputListData) data;
            }
            else{
                return;
            }

            ArrayList<CorporateRowItem> labelValueList = new ArrayList<CorporateRowItem>();
            // For example, three pairs give a title item, one plain item and a last item with one
            // colour argument; a single pair gives only the title item.
            for(int i=0 ; i < comboOutputListData.comboList.size() ; i++){
                ComboOutputData comboOutputData = comboOutputListData.comboList.get(i);
                CorporateRowItem row;
                // Same styling as the corporate rows: the first item is a title with two labels and two colour
                // arguments, the last gets one colour argument, and the rest get none.
                if(i == 0){
                    row = new CorporateRowItem(comboOutputData.displayName, comboOutputData.displayValue, -14606047, -1);
                    row.titleWithTwoLabel = true;
                    labelValueList.add(row);
                }else if(i == comboOutputListData.comboList.size() - 1){
                    row = new CorporateRowItem(comboOutputData.displayName, comboOutputData.displayValue, -14606047);
                    labelValueList.add(row);
                }else{
                    row = new CorporateRowItem(comboOutputData.displayName, comboOutputData.displayValue);
                    labelValueList.add(row);
                }
            }
            // Fills the label views resolved in the constructor with these items.
            CorporateRowView.applyDataToModels(labelViews, labelValueList);
        }
    }
}
