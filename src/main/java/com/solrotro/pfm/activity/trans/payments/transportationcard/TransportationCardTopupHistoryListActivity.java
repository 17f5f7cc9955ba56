/*
 * Shows the top-up history records returned by the list service as rows of a RecyclerView.
 * applySavedData wraps the output's historyItemList in a list container with
 * TopupHistoryRowAdapter and stores both in listArgs. The RecyclerViewListActivity base uses
 * listArgs once createContentView calls initViews. The screen's empty state follows the output's
 * hasNoAvailableRecord flag. Each row is bound by TopupHistoryViewHolder, which copies the item's
 * text fields and picks a status icon from its status code.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ActivityTracker;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupHistoryContainerMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupHistoryListItemMobileOutput;


/**
 * Takes list output (item list) and shows the data to user
 */
public class TransportationCardTopupHistoryListActivity extends RecyclerViewListActivity
{
	TransportationCardTopupHistoryContainerMobileOutput containerOutput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP_HISTORY;
	}

	@Override
	public void applySavedData(BaseOutputBean containerOut, BaseOutputBean rDSOutput) {
		// Must run before createContentView: initViews consumes the listArgs built here, and
		// getContentConfig reads containerOutput.
		this.containerOutput = (TransportationCardTopupHistoryContainerMobileOutput) containerOut;
		
		BaseRecyclerViewAdapter.ListContainerModel ls = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", containerOutput.historyItemList, "");
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TopupHistoryRowAdapter(), ls);
	}

	@Override
	public View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_topup_history_list, null);
		super.initViews(rootView);
		return rootView;
	}

	@Override
	public EmptyStateModel getContentConfig() {
		// The service's no-record flag decides whether the empty-state message and image replace
		// the list.
		return new EmptyStateModel(this.containerOutput.hasNoAvailableRecord, R.string.no_record_exists_msg, R.drawable.no_data_accounts);
	}

	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}

	/**
	 * An adapter which will convert provided Objects to RecyclerView rows.
	 * It is used by BaseRecyclerViewAdapter
	 */
	static final class TopupHistoryRowAdapter extends BaseRecyclerViewAdapter.AdapterDelegate
	{
		/**
		 * Returns row type integer to utilize view row recycling callbacks
		 *      of RecyclerView.Adapter
		 */
		@Override
		public int getViewTypeFor(int groupPosition, Object studentItem) {
			// Every row returns the same type 0, so all rows share one layout and one recycling
			// pool.
			return 0;
		}

		@Override
		public int getItemLayoutId(int rowType) {
			return R.layout.row_type_transportation_card_topup_history_list_item;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(View pooledView,
				BaseRecyclerViewAdapter.AdapterDelegate Listener,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener longClickListener) {
			// The delegate and click listener are handed to the base holder as received.
			return new TopupHistoryViewHolder(pooledView, Listener, longClickListener);
		}

		static final class TopupHistoryViewHolder extends BaseRecyclerViewAdapter.ViewHolder
		{
			// references to onscreen elements
			TextView statusText;
			TextView dateText;
			TextView typeText;
			TextView channelText;
			TextView amountText;
			ImageView statusImage;

			private TopupHistoryViewHolder(View view,
					BaseRecyclerViewAdapter.AdapterDelegate Listener,
					BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener longClickListener) {
				super(view, Listener, longClickListener);

				// Views are looked up once per inflated row and reused on every bind of that
				// recycled row.
				statusText = (TextView) (TextView) AppConnectInternal.findViewById(view, R.id.statusTextView);
				dateText = (TextView) (TextView) AppConnectInternal.findViewById(view, R.id.topupDateTextView);
				typeText = (TextView) (TextView) AppConnectInternal.findViewById(view, R.id.topupTypeTextView);
				channelText = (TextView) (TextView) AppConnectInternal.findViewById(view, R.id.topupChannelTextView);
				amountText = (TextView) (TextView) AppConnectInternal.findViewById(view, R.id.topupAmountTextView);
				statusImage = (ImageView) AppConnectInternal.findViewById(view, R.id.statusImageView);
				// Rows are made non-clickable, so tapping a history entry does nothing.
				view.setClickable(false);
			}

			@Override
			public void bindData(Context context, Object listItemObj, int groupPosition, boolean isExpanded, BaseRecyclerViewAdapter.ViewHolder holder){
				// Items are cast without a check, so the list must hold only
				// TransportationCardTopupHistoryListItemMobileOutput objects. Text fields are
				// shown exactly as received, with no formatting.
				TransportationCardTopupHistoryListItemMobileOutput validItem = (TransportationCardTopupHistoryListItemMobileOutput) listItemObj;
				statusText.setText(validItem.statusText);
				dateText.setText(validItem.topupDate);
				typeText.setText(validItem.topupType);
				channelText.setText(validItem.topupChannel);
				amountText.setText(validItem.topupAmount);

				// Visibility is reset on every bind because a recycled row may still be INVISIBLE
				// from an earlier item. For example, status P shows the gray ok icon and N shows
				// the failed icon. Any other code, such as an empty string, hides the icon but
				// keeps its space in the layout.
				statusImage.setVisibility(View.VISIBLE);
				if(validItem.statusType.equals("P"))
					statusImage.setImageResource(R.drawable.icon_cashflow_ok_gray);
				else if(validItem.statusType.equals("N"))
					statusImage.setImageResource(R.drawable.icon_cashflow_failed);
				else
					statusImage.setVisibility(View.INVISIBLE);
			}
		}
		
		/**
		 * Returns the item shown as the row when there is no data.
		 */
		@Override
		public EmptyStateModel getFallbackLayoutSpec() {
			// The argument order differs from getContentConfig: drawable first, then message, then
			// a fixed false flag.
			return new EmptyStateModel(R.drawable.no_data_accounts, R.string.no_record_exists_msg, false);
		}	
	}
}
