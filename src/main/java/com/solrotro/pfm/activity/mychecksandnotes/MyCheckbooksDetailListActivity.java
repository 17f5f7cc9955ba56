/*
 * Shows the checkbook detail entries of a saved container as a recycler list, one two-slot row per
 * entry: the leaf number alone, then the labelled leaf explanation. applySavedData builds the list
 * model and row factory from the container. getContentConfig reports an empty state when there is
 * nothing to show.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.LabelValueTextViewModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.corporate.CorporateRowView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbookAppDisplayDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.CheckbooksMobileContainerOutput;

import java.util.ArrayList;

import app.core.CorporateRowItem;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.SessionManager;

public class MyCheckbooksDetailListActivity extends RecyclerViewListActivity {
    private CheckbooksMobileContainerOutput checkbooksContainer;
    
	@Override
	public final void applySavedData(BaseOutputBean continueObject,
			BaseOutputBean backObject) {
		// The continue bean must be a CheckbooksMobileContainerOutput. Its checkbookDetailList
		// becomes the list's items and is passed, with the row factory, into the inherited
		// listArgs.
		this.checkbooksContainer = (CheckbooksMobileContainerOutput)continueObject;
		
		ListContainerModel model = new ListContainerModel(false, "",
				checkbooksContainer.checkbookDetailList, null);
		listArgs = new RecyclerViewListCustomArgs(new RowViewFactory(), model);
	}
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCheckbooks;
	}
	
	@Override
	public final EmptyStateModel getContentConfig() {
		
		// Empty when the container is missing or its detail list is null or has no entries. For a
		// list of 3 entries, isEmpty is false.
		boolean isEmpty = 
				checkbooksContainer == null || (
				 (checkbooksContainer.checkbookDetailList == null || checkbooksContainer.checkbookDetailList.size() == 0));

		if(SessionManager.getInstance().currentUserInfo.corporate){
			return new EmptyStateModel(isEmpty,
					2131103060,
					2130838249,
					false);
		}else{
			return new EmptyStateModel(isEmpty,
					2131103060,
					2130838249,
					false);
		}
	}
	
	@Override
	public final void clearSelections() {
		super.clearSelections();

	}

	/**
	 * Returns the plain corporate row layout for every view type and wraps each inflated row in a
	 * CheckbookRowHolder.
	 */
	private final class RowViewFactory extends AdapterDelegate {

		private RowViewFactory() {

		}

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.corporate_row_view_plain;
		}

		@Override
		public final ViewHolder createHolder(View itemView, AdapterDelegate itemDelegate,
				OnItemClickListener onItemClickListener) {
			return new CheckbookRowHolder(itemView, itemDelegate, onItemClickListener);
		}
	}

	private final class CheckbookRowHolder extends ViewHolder {
		public ArrayList<LabelValueTextViewModel> labelValues;

		public CheckbookRowHolder(final View itemView, final AdapterDelegate itemDelegate,
				final OnItemClickListener onItemClickListener) {
			super(itemView, itemDelegate, onItemClickListener);

			((TextView) itemView.findViewById(R.id.listTextView)).setVisibility(View.GONE);
			// Two label/value slots are resolved once per holder and reused on each bind. The item
			// view must be a CorporateRowView for this cast to succeed.
			this.labelValues = CorporateRowView.resolveLabelValueModels(itemView,
					((CorporateRowView) itemView).createRowIdList(2));
		}

		@Override
		public final void bindData(Context ctx, Object object, int position, boolean isSelected,
				ViewHolder viewHolder) {

			// Each item must be a CheckbookAppDisplayDetailMobileOutput with a non-null
			// leafNumber, since toString is called on it.
			final CheckbookAppDisplayDetailMobileOutput listItem = (CheckbookAppDisplayDetailMobileOutput) object;

			ArrayList<CorporateRowItem> rowValues = new ArrayList<CorporateRowItem>();
			rowValues.add( new CorporateRowItem("", listItem.leafNumber.toString()) );
			
			rowValues.add( new CorporateRowItem( MyCheckbooksDetailListActivity.this.getString(2131102915), listItem.leafExplanation) );
			
			// Values fill the slots in list order: the first slot gets the unlabelled leaf number
			// and the second the labelled explanation.
			CorporateRowView.applyDataToModels(this.labelValues, rowValues);
	
		}

	}

}
