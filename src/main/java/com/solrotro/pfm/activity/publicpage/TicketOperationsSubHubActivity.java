/*
 * Shows a two-row hub for branch tickets: take a new ticket or continue with an existing one. It
 * also tries to get one location fix to send with a new-ticket request. applySavedData builds the
 * rows and keeps the customer segment info from the argument. The location listener is created on
 * layout ready, paused and resumed with the page, and released on destroy or after the first
 * update. A row click builds a ticket input with tokenization info and an operation code, then
 * launches the matching service and finishes this activity.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DisplayTicketPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.maps.locationlistener.LocationListenerImpl;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketInput;
import com.solrotro.pfm.output.branchoperations.CustomerSegmentInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ReflectionLoader2;
import app.core.AccountDetailNavigator;

public class TicketOperationsSubHubActivity extends RecyclerViewListActivity implements LocationListenerImpl.LocationUpdateListener {

	private LocationListenerImpl locationListener;
	/**
	 * Remains null until the first update arrives; a null value means the ticket request goes out
	 * without coordinates.
	 */
	private Location lastLocation;
	private ArrayList<HubItem> hubItems = null;
	private CustomerSegmentInfoMobileOutput segmentInfo = null;

	@Override
	public void applySavedData(BaseOutputBean outputBundle, BaseOutputBean argument) {

		// Insertion order fixes the click positions: 0 is take ticket and 1 is continue with
		// ticket, matching the switch in onItemClick.
		ArrayList<HubItem> localHubItems = new ArrayList<HubItem>();
		localHubItems.add(new HubItem(R.string.ticket_operations_hub_take_ticket));
		localHubItems.add(new HubItem(R.string.ticket_operations_hub_continue_with_ticket));
		hubItems = localHubItems;

		CustomerSegmentInfoMobileOutput segmentInfoFromArgs = (CustomerSegmentInfoMobileOutput) argument;
		// Position 0 later dereferences this, so the argument must be a non-null
		// CustomerSegmentInfoMobileOutput.
		this.segmentInfo = segmentInfoFromArgs;

		BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", hubItems, null);

		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new HubViewHolderFactory(), containerModel);
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		if (this.locationListener != null) {
			this.locationListener.resumeUpdates();
		}
	}

	@Override
	public void onBundleReady(Bundle savedInstanceState) {
		logonRequired = false;
	}

	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// Created here with the values 30000 and 500.0, not in onBundleReady, and only after the
		// superclass has finished its layout work.
		this.locationListener = new LocationListenerImpl(this, 30000L, 500.0F);
	}

	@Override
	protected void onPagePause() {
		if (this.locationListener != null) {
			// Updates stop while the page is paused and restart in onPageResume, as long as the
			// listener exists.
			this.locationListener.removeUpdates();
		}
		super.onPagePause();
	}

	@Override
	protected void onPageDestroy() {
		if (this.locationListener != null) {
			this.locationListener.release();
		}
		super.onPageDestroy();
	}

	@Override
	public void onLocationUpdated(Location location) {
		// One fix is enough: the listener is stopped and released on the first update, and the
		// latest location is kept for the take-ticket request.
		lastLocation = location;
		if (this.locationListener != null) {
			this.locationListener.removeUpdates();
			this.locationListener.release();
		}
	}

	@Override
	public FragmentActivity getContextForLocationListener2() {
		return this;
	}

	@Override
	public boolean requiresSession() {
		return true;
	}

	// Rethrows a throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// List item helper class
	private final class HubItem {

		String title;
		Drawable icon;

		public HubItem(int titleId) {
			// Only a positive resource id is resolved; zero or less gives a null title.
			title = (titleId > 0) ? getResources().getString(titleId) : null;
			icon = null;
		}
	}

	// ViewHolder and its factory

	private final class HubViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public HubViewHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionListener, int layoutResourceId) {
			super(itemView, adapter, selectionListener, layoutResourceId);
		}

		@Override
		public void bindData(Context context, Object data, final int index, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
			final HubItem operationInfo = (HubItem) data;

			ImageView iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
			GBTextView nameTextView = (GBTextView) itemView.findViewById(R.id.nameTextView);
			// Every HubItem is built with a null icon, so the icon view is hidden on each row as
			// the list stands.
			if (operationInfo.icon != null) {
				iconImageView.setImageDrawable(operationInfo.icon);
			} else {
				iconImageView.setVisibility(View.GONE);
			}
			nameTextView.setText(operationInfo.title);
		}
	}

	private final class HubViewHolderFactory extends BaseRecyclerViewAdapter.AdapterDelegate {
		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolderAt(View convertView, BaseRecyclerViewAdapter.AdapterDelegate adapter, int layoutResourceId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionListener) {
			return new HubViewHolder(convertView, adapter, selectionListener, layoutResourceId);
		}

		@Override
		public int getItemLayoutId(int itemType) {
			// Every item type uses the same row layout.
			return R.layout.row_type_operations;
		}
	}

	@Override
	public void
			onItemClick(View itemView, int position, int childPosition, int tag) {

		// Cases follow the row order built in applySavedData; any other position does nothing.
		switch (position) {
			case 0: {
				final BranchOperationsTakeTicketInput argument = new BranchOperationsTakeTicketInput();
				TokenizationInfoInput tokenizationInfo;
				try {
					// Same reflective static call as on other pages, with the invoked method's own
					// exception rethrown.
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, TicketOperationsSubHubActivity.this);
				} catch (Throwable e) {
					throw rethrow(e.getCause());
				}
				argument.tokenizationInfo = tokenizationInfo;

				// Copies the appointment-system flag from the segment info passed in.
				argument.isInSegment = segmentInfo.isAppointmentSystemActive;

				if (lastLocation != null) {
					argument.locationEnabled = true;
					// Coordinates are sent as decimal strings, for example 41.0 becomes "41.0";
					// with no fix both are empty and locationEnabled is false.
					argument.latitude = Double.toString(lastLocation.getLatitude());
					argument.longitude = Double.toString(lastLocation.getLongitude());
				} else {
					argument.locationEnabled = false;
					argument.latitude = "";
					argument.longitude = "";
				}

				argument.opType = "G";
				AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(TicketOperationsSubHubActivity.this));
				// No initialization bundle is passed for a new ticket, unlike position 1.
				transactionLauncher.launchServiceAndFinish("cs//public//taketicketentry", argument, (BaseOutputBean) null);
			}
				break;
			case 1: {
				final BranchOperationsTakeTicketInput argument = new BranchOperationsTakeTicketInput();
				// Here the op type is set first because it is copied into the display-page
				// parameters below.
				argument.opType = "D";
				TokenizationInfoInput tokenizationInfo;
				try {
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, TicketOperationsSubHubActivity.this);
				} catch (Throwable e) {
					throw rethrow(e.getCause());
				}
				argument.tokenizationInfo = tokenizationInfo;
				// The next page gets the same op type in its own parameters as well as in the
				// service input.
				final DisplayTicketPageInitializationParameters initializationBundle = new DisplayTicketPageInitializationParameters();
				initializationBundle.opType = argument.opType;
				final AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(TicketOperationsSubHubActivity.this));
				transactionLauncher.launchServiceAndFinish("cs//public//displayticket", argument, initializationBundle);
			}
				break;
			default:
				break;
		}
	}

}
