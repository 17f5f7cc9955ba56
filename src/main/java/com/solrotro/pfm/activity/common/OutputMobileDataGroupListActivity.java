/*
 * Shows groups of name/value rows as a sectioned list, with one section for each group that is
 * non-null and has rows, headed by the group label. applySavedData builds one list model per such
 * group and hands them to SectionedSelectionListActivity inside SectionedListActivityArgs. A row
 * factory is passed along, and its holders draw every row from a single layout. While binding, a
 * holder looks up its group through getSectionGroup, which skips the same groups, so section
 * numbers line up with the models. getHowToType reads from the same stored page output.
 */
package com.solrotro.pfm.activity.common;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.OutputMobileDataGroupListPageOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.ArrayList;
import java.util.List;

import app.core.IntValued;

public class OutputMobileDataGroupListActivity extends SectionedSelectionListActivity {
	private OutputMobileDataGroupListPageOutput pageOutput;

	// Returns the group shown as the given section, counting only non-null groups with rows.
	private OutputMobileDataGroup getSectionGroup(int section) {
		for (OutputMobileDataGroup group : pageOutput.outputMobileDataGroupList) {
			if (group != null && group.prefilledList.size() > 0 && section-- == 0) {
				return group;
			}
		}
		return null;
	}

	/**
	 * Supplies the holder class and one row layout for every view type.
	 */
	private final class OutputMobileDataRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		private OutputMobileDataRowFactory() {
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(
				View view, BaseRecyclerViewAdapter.AdapterDelegate delegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new OutputMobileDataViewHolder(view, delegate, listener);
		}
		
		@Override
		public int getItemLayoutId(int viewType) {
			return R.layout.row_type_output_mobile_data;
		}
	}
	
	private final class OutputMobileDataViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		TextView nameView;
		TextView valueView;
		LinearLayout rowLayout;
		LinearLayout labelContainer;

		public OutputMobileDataViewHolder(View view,
				BaseRecyclerViewAdapter.AdapterDelegate delegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
			super(view, delegate, itemClickListener);
			nameView = view.findViewById(R.id.nameText);
			valueView = view.findViewById(R.id.valueText);
			rowLayout = view.findViewById(R.id.table_row_output_mobile_data);
			labelContainer = view.findViewById(R.id.output_mobile_data_label_container);
			// Rows are display only, so the item view does not take clicks.
			view.setClickable(false);
		}

		@Override
		public void bindData(Context context, Object modelObject, int pos,
				boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
			// Any other model object leaves the holder's views as they were.
			if((modelObject != null) && (modelObject instanceof OutputMobileData)) {
				OutputMobileData outputMobileData = (OutputMobileData)modelObject;
				nameView.setText(outputMobileData.displayName);
				valueView.setText(outputMobileData.displayValue);
				// The group is the one shown as section clickGroup. Its prefilledList size
				// decides padding and borders.
				OutputMobileDataGroup outputMobileDataGroup = getSectionGroup(clickGroup);
				// Padding draws the group's frame. A single row gets top and bottom padding, the
				// first row top, the last row bottom, and middle rows none. For example, in a
				// three-row group position 0 gets top, 1 gets none and 2 gets bottom.
				if (outputMobileDataGroup.prefilledList.size()==1) {
					labelContainer.setPadding(0,(int)context.getResources().getDimension(R.dimen.account_statement_border_width),0,(int)context.getResources().getDimension(R.dimen.account_statement_border_width));
				}
				else if (position==0){
					labelContainer.setPadding(0,(int)context.getResources().getDimension(R.dimen.account_statement_border_width),0,0);
				}
				else if (position==outputMobileDataGroup.prefilledList.size()-1){
					labelContainer.setPadding(0,0,0,(int)context.getResources().getDimension(R.dimen.account_statement_border_width));
				}
				else
					labelContainer.setPadding(0,0,0,0);
				// The first row is black only when firstLineRegular is false; all other rows are
				// grey.
				if (position==0 && outputMobileDataGroup.firstLineRegular==false){
					nameView.setTextColor(Color.BLACK);
					valueView.setTextColor(Color.BLACK);
				}
				else {
					nameView.setTextColor(0xFF8E8E8E); // grey
					valueView.setTextColor(0xFF8E8E8E); // grey
				}
				// The last row of a group gets the bottom border drawable and the other rows a
				// plain white background. Each branch clears the other's background because a
				// holder may be rebound to a row of the other kind.
				if (position==outputMobileDataGroup.prefilledList.size()-1)
				{itemView.setBackgroundColor(Color.TRANSPARENT);
					itemView.setBackgroundResource(R.drawable.bottom_border_line_on_bottom);}
				else {itemView.setBackgroundResource(0);
					itemView.setBackgroundColor(Color.WHITE);}
			}
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean savedState, BaseOutputBean currentState) {
		// Only savedState is used and currentState is ignored. If it or its group list is null,
		// super is not called and no list is set up.
		pageOutput = (OutputMobileDataGroupListPageOutput)savedState;
		if(pageOutput != null && pageOutput.outputMobileDataGroupList != null) {
			ArrayList<BaseRecyclerViewAdapter.ListContainerModel> modelList = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
			int size = pageOutput.outputMobileDataGroupList.size();
			for(int i = 0 ; i < size ; i++) {
				 OutputMobileDataGroup outputMobileDataGroup = pageOutput.outputMobileDataGroupList.get(i);
				// Must skip exactly the groups getSectionGroup skips, so that section indexes
				// match during binding.
				if(outputMobileDataGroup == null || outputMobileDataGroup.prefilledList.size() <= 0) {
					continue;
				}
				// Each model passes the group's rows and its groupLabel; the remaining arguments
				// are fixed.
				modelList.add(new BaseRecyclerViewAdapter.ListContainerModel(
						false, "", outputMobileDataGroup.prefilledList, outputMobileDataGroup.groupLabel, ""));
			}

			BaseRecyclerViewAdapter.RecyclerViewListCustomArgs customArgs = 
					new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OutputMobileDataRowFactory(), modelList);
			BaseOutputBean wrappedSavedState = new BaseRecyclerViewAdapter.SectionedListActivityArgs(customArgs);
			// The wrapped arguments go in as the saved state, with no current state.
			super.applySavedData(wrappedSavedState, null);
		}
	}
	
	@Override
	public final IntValued getHowToType() {
		// Depends on applySavedData having set pageOutput. The raw howToType value is mapped
		// through HowToType.fromValue.
		return HowToType.fromValue(pageOutput.howToType);
	}
}
