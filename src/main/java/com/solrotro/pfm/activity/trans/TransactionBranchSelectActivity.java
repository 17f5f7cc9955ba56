/*
 * Shows branches as tick-marked rows and hands the chosen branch back to the calling screen
 * through SessionStore. applySavedData ticks the branch chosen earlier by matching item values,
 * then builds the list arguments with a row factory that binds each branch name. A row tap reads
 * the item held in SessionStore under CardSelectionKeys.SELECTED_ITEM after the base handler runs,
 * and if it is a branch, stores it under "BRANCH_ITEM", sets RESULT_OK and finishes. The back key
 * and back press both go through onAdditionalInfoClicked.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransactionBranchCAPageOutput;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput;

import java.util.ArrayList;

import app.core.CardSelectionKeys;
import app.core.CorporateRowItem;
import app.core.SessionStore;

public class TransactionBranchSelectActivity extends RecyclerViewListActivity {

	/**
	 * Set only by a row tap, so it stays null until one happens; onAdditionalInfoClicked uses it
	 * to decide whether to report a result.
	 */
	private Object branchItem;
	
	/**
	 * Item value of the branch chosen earlier, taken from the saved page output; null leaves the
	 * ticks in the output bean unchanged.
	 */
	private String selectedBranchValue = null;

    private final static class BranchRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

        /**
         * Every row uses the same tick layout whatever the view type.
         */
        @Override
        public final int getItemLayoutId(final int viewType) {
            return R.layout.corporate_row_view_plain_with_tick;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
            return new BranchRowViewHolder(view, adapterDelegate, onItemClickListener);
        }
    }
    
    private final static class BranchRowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

        public ArrayList<BaseRecyclerViewAdapter.LabelValueTextViewModel> labelViews;
        
        public View rowView;

        public BranchRowViewHolder(final View view, final BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener tapInterface) {
            super(view, adapterDelegate, tapInterface);
            
            // The plain text view is hidden, because the branch name is shown through the label
            // models instead.
            final GBTextView listView = (GBTextView) view.findViewById(R.id.listTextView);
            listView.setVisibility(View.GONE);
            
            this.rowView = ((CorporateRowView)view).getRowControl(CorporateRowView.RowType.PLAIN_WITH_TICK);
            
            // A single row id gives one label/value model per row.
            this.labelViews = CorporateRowView.resolveLabelValueModels(view, ((CorporateRowView) view).createRowIdList(1));
        }

        @Override
        public final void bindData(final Context context, final Object obj, final int position, boolean isSelected, final BaseRecyclerViewAdapter.ViewHolder holder) {
            final GarantiBranchesListMobileOutput branchListItem = (GarantiBranchesListMobileOutput) obj;

            final ArrayList<CorporateRowItem> list = new ArrayList<>();
            
            // Empty label with the branch name as the value.
            list.add(new CorporateRowItem("", branchListItem.branchName));
            
            // The tick follows the isSelected flag passed in by the adapter.
            CorporateRowView.setRowSelection(this.rowView, isSelected);
            CorporateRowView.applyDataToModels(labelViews, list);
        }
    }

	
	@Override
	public final void applySavedData(final BaseOutputBean outputBean, final BaseOutputBean savedInstanceState) {
		GarantiBranchesListMobileModelOutput branchListModelOutput = (GarantiBranchesListMobileModelOutput) outputBean;

		final TransactionBranchCAPageOutput tempOutput = (TransactionBranchCAPageOutput) savedInstanceState;
		this.selectedBranchValue = tempOutput.selectedBranchItemValue;

		if (this.selectedBranchValue != null) {
			// Each item whose itemValue equals the saved value is ticked and all others are
			// cleared. With values A, B, C and B saved, only B ends up ticked.
			for (int index = 0; index < branchListModelOutput.branchList.size(); ++index) {
				if (!branchListModelOutput.branchList.get(index).itemValue.equals(this.selectedBranchValue)) {
					branchListModelOutput.branchList.get(index).setSelected(false);
				}
				else {
					branchListModelOutput.branchList.get(index).setSelected(true);
				}
			}
		}
		// Paging state is passed through so the adapter knows whether more branches can be loaded.
		final BaseRecyclerViewAdapter.ListContainerModel listData = new BaseRecyclerViewAdapter.ListContainerModel(branchListModelOutput.hasMoreBranch, branchListModelOutput.currentOffsetBranch,
				branchListModelOutput.branchList, null);

		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new BranchRowFactory(), listData);

	}

	@Override
	protected final void onBundleReady(Bundle bundle) {
		super.onBundleReady(bundle);
		// This screen gets no close button.
		addCloseButton = false;
	}

	@Override
	public final void onItemClick(final View view, final int viewId, final int itemId, final int position) {
		super.onItemClick(view, viewId, itemId, position);
		
		// Read after super.onItemClick so the item that the tap just stored is the one picked up.
		branchItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		
        if (branchItem instanceof GarantiBranchesListMobileOutput) {
            // The launching intent is sent back as the result, and the branch itself travels
            // through SessionStore.
            final Intent returnValues = getIntent();
            SessionStore.put("BRANCH_ITEM", branchItem);
            setResult(RESULT_OK, returnValues);
            finish();
        } 	
	}

	@Override
	public final void clearSelections() {
		super.clearSelections();
	}

    private void onAdditionalInfoClicked() {
		// With no tapped branch, the screen finishes without setting a result.
		if (branchItem != null) {
			// The result is handed back through the session store; the intent stays empty.
			final Intent returnValues = new Intent();
			SessionStore.put("BRANCH_ITEM", branchItem);
			// Marks that the screen was left by back and not by a tap; onItemClick never sets this
			// key.
			SessionStore.put("BRANCH_SELECT_CANCELED", true);
			setResult(RESULT_OK, returnValues);
		}
		finish();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onAdditionalInfoClicked();
			// Returning true consumes the back key, so super.onKeyDown does not handle it as well.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		onAdditionalInfoClicked();

		super.onBackPressed();
	}
}
