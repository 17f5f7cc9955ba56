/*
 * Shows a fixed two-row appointments submenu and opens the chosen action. applySavedData ignores
 * the server output and always builds the same two text-only rows, in the order that onItemClick
 * assumes: position 0 starts making an appointment and position 1 opens the appointment list. Rows
 * use the operations row layout with the icon view hidden.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.CustomerSegmentNavigator;
import app.core.AccountDetailNavigator;

public class BranchOperationsSubHubActivity extends RecyclerViewListActivity {

	/**
	 * Rebuilt on each applySavedData call; its order must match the cases in onItemClick.
	 */
	private ArrayList<SubHubItem> items = null;

	@Override
	public final void onBundleReady(Bundle bundle) {		
		logonRequired = false;		
	}

	private final class SubHubItem {
		String title;
		Drawable icon;

		public SubHubItem(int strResId) {
			if (strResId > 0) {
				title = getResources().getString(strResId);
			} else {
				title = null;
			}

			// The icon is always null here, which makes bindData hide the icon view for every row.
			icon = null;

		}

	}

	@Override
	public final void onItemClick(View v, int position, int actionId, int columnNo) {
		// Any position other than 0 or 1 is ignored.
		switch (position) {
		case 0:
			// randevu olustur - aksiyona giris
			CustomerSegmentNavigator.openMakingAppointment(this, new WeakReference<>(this));
			break;
		case 1:
			// randevu listesine git
			new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//public/appointmentlist", null, true);
			break;
		
		}
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}

	private final class SubHubItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public SubHubItemViewHolder(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int actionId) {
			super(layoutView, adapterDelegate, onItemClickListener, actionId);
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder parent) {
			SubHubItem hubItem = (SubHubItem) data;

			final ImageView iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
			final GBTextView nameTextView = (GBTextView) itemView.findViewById(R.id.nameTextView);

			// Setting GONE instead of just clearing the image also removes the view's space in the
			// row; since icon is always null here, every row ends up with the view gone.
			if (hubItem.icon != null)
				iconImageView.setImageDrawable(hubItem.icon);
			else
				iconImageView.setVisibility(View.GONE);

			nameTextView.setText(hubItem.title);
		}
	}

	private final class SubHubItemFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int actionId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new SubHubItemViewHolder(layoutView, adapterDelegate, onItemClickListener, actionId);
		}

		@Override
		public final int getItemLayoutId(int itemViewType) {
			return R.layout.row_type_operations;
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean savedData) {
		items = new ArrayList<SubHubItem>();

		items.add(new SubHubItem(R.string.branch_operations_subhub_title_customer_create_appointment));
		items.add(new SubHubItem(R.string.branch_operations_subhub_title_customer_show_if_appointments_exist));		

		// Packs the two rows and SubHubItemFactory into listArgs, as the hub page does.
		BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SubHubItemFactory(), listContainer);
	}

}
