/*
 * Shows the public branch-operations hub as a list of rows with a title and an icon, and sends
 * each tap to another service. applySavedData casts the server output to segment info, keeps it in
 * segmentInfo and builds the row list. It adds the appointment row first only when the appointment
 * system is active. onItemClick reads the same flag to choose which switch maps positions to
 * actions, so the row order and both switches must change together. The direct-channels row gets
 * tokenization info through a reflective static call before it launches its service.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.FindGarantiPageOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.application.TokenizationInfoInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsListInput;
import com.solrotro.pfm.output.branchoperations.CustomerSegmentInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ReflectionLoader2;
import app.core.AccountDetailNavigator;

public class BranchOperationsHubActivity extends RecyclerViewListActivity {

	/**
	 * Rebuilt on every applySavedData call; its order decides which action each click position
	 * triggers.
	 */
	private ArrayList<HubItem> items = null;
	/**
	 * Set in applySavedData and read by onItemClick, so applySavedData must have run before any
	 * tap is handled.
	 */
	private CustomerSegmentInfoMobileOutput segmentInfo = null;

	@Override
	public final void onBundleReady(Bundle bundle) {
		// Clears the base class's logon flag for this page, while requiresSession below still
		// returns true.
		logonRequired = false;
	}

	private final class HubItem {
		String title;
		Drawable icon;

		/**
		 * A resource id of zero or below leaves the matching field null instead of loading a
		 * resource; when both ids are above zero, title holds the resolved string and icon holds
		 * the drawable.
		 */
		public HubItem(int strResId, int drawableId) {
			if (strResId > 0) {
				title = getResources().getString(strResId);
			} else {
				title = null;
			}

			if (drawableId > 0) {
				icon = getResources().getDrawable(drawableId);
			} else {
				icon = null;
			}
		}

	}

	@Override
	public final void onItemClick(View v, int position, int actionId, int columnNo) {
		// With the flag on, applySavedData put the appointment row at index 0, so every other row
		// sits one index higher. For example, the ATM finder is position 3 here and position 2 in
		// the else branch. A position outside the cases does nothing.
		if (segmentInfo.isAppointmentSystemActive) {
			switch (position) {
			case 0:
				// randevulu hat
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//public/branchoperationssubhub", null, false);
				break;
			case 1:
				// bireysel islem
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//public/ticketoperationssubhub", segmentInfo, false);
				break;
			case 2:
				// direkten direkt kanallar
				BranchOperationsListInput branchOperationsListInput = new BranchOperationsListInput();
				TokenizationInfoInput tokenizationInfo;
				try {
					// the tokenization utility is resolved by name at runtime
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, new Object[] { this });
				} catch (Throwable e) {
					// Method.invoke wraps an exception thrown by the target in
					// InvocationTargetException, so the cause is rethrown unchecked in place of
					// the wrapper.
					throw BranchOperationsHubActivity.<RuntimeException>sneakyThrow(e.getCause());
				}
				branchOperationsListInput.tokenizationInfo = tokenizationInfo;

				// Unlike the other rows, this one goes through launchServiceAndFinish, passing the
				// built input and no page parameters.
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//public/branchoperations", branchOperationsListInput, null);
				break;
			case 3:
				// atm bul
				FindGarantiPageOutput atmListOutput = new FindGarantiPageOutput();
				// needDensity is the only field set on the page output before it is handed to the
				// ATM finder service.
				atmListOutput.needDensity = "Y";
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//atmFinder", atmListOutput, false);
				break;
			}
		} else {
			// randevu sistemine dahil degil
			switch (position) {
			case 0:
				// bireysel islemler
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//public/ticketoperationssubhub", segmentInfo, false);
				break;
			case 1:
				//direkten direkte kanallar
				BranchOperationsListInput branchOperationsListInput = new BranchOperationsListInput();
				TokenizationInfoInput tokenizationInfo;
				try {
					// the tokenization utility is resolved by name at runtime
					tokenizationInfo = (TokenizationInfoInput) ReflectionLoader2.loadClass("com.solrotro.pfm.utils.GTTokenizationActivationUtils")
							.getMethod("\u02cb", Context.class).invoke(null, new Object[] { this });
				} catch (Throwable e) {
					throw BranchOperationsHubActivity.<RuntimeException>sneakyThrow(e.getCause());
				}
				branchOperationsListInput.tokenizationInfo = tokenizationInfo;
				
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//public/branchoperations", branchOperationsListInput, null);
				break;
			case 2:
				// atm bul
				FindGarantiPageOutput atmListOutput = new FindGarantiPageOutput();
				atmListOutput.needDensity = "Y";
				new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//atmFinder", atmListOutput, false);
				break;

			}
		}
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generics are erased, so the cast to T is unchecked and the original throwable is thrown
		// unchanged, checked or not. The RuntimeException return type only lets callers write
		// throw, so the compiler treats the catch block as ending there.
		throw (T) thrown;
	}

	private final class HubItemViewHolder extends BaseRecyclerViewAdapter.ViewHolder {

		public HubItemViewHolder(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener, int actionId) {
			super(layoutView, adapterDelegate, onItemClickListener, actionId);
		}

		@Override
		public final void bindData(Context context, Object data, int position, boolean isSelected, BaseRecyclerViewAdapter.ViewHolder parent) {
			HubItem hubItem = (HubItem) data;

			// Both views are looked up on every bind instead of being cached in the holder; a null
			// icon or title is passed straight to the views.
			final ImageView iconImageView = (ImageView) itemView.findViewById(R.id.iconImageView);
			final GBTextView nameTextView = (GBTextView) itemView.findViewById(R.id.nameTextView);

			iconImageView.setImageDrawable(hubItem.icon);
			nameTextView.setText(hubItem.title);
		}
	}

	/**
	 * Supplies HubItemViewHolder instances and the row_type_operations layout for every view type.
	 */
	private final class HubItemFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View layoutView, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, int actionId, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener onItemClickListener) {
			return new HubItemViewHolder(layoutView, adapterDelegate, onItemClickListener, actionId);
		}

		@Override
		public final int getItemLayoutId(int itemViewType) {
			return R.layout.row_type_operations;
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean savedData) {
		segmentInfo = (CustomerSegmentInfoMobileOutput) output;
		items = new ArrayList<HubItem>();

		if (segmentInfo.isAppointmentSystemActive) {
			items.add(new HubItem(R.string.branch_operations_hub_title_appointment, R.drawable.icon_branchoperations_appointment));
		}

		items.add(new HubItem(R.string.branch_operations_hub_title_individual_operations, R.drawable.icon_branchoperations_individual));
		items.add(new HubItem(R.string.branch_operations_hub_title_direct_to_direct_channels_operations, R.drawable.icon_branchoperations_directtodirectchannels));
		items.add(new HubItem(R.string.branch_operations_hub_title_find_atm, R.drawable.icon_branchoperations_findatm));

		// Packs the rows and HubItemFactory into listArgs, the list arguments field of the base
		// activity.
		BaseRecyclerViewAdapter.ListContainerModel listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, null);
		listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new HubItemFactory(), listContainer);
	}

}
