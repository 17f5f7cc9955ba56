/*
 * Lists branch appointments from saved server output in a recycler view and opens an appointment's
 * detail when a row is tapped. applySavedData keeps the output in listOutput and builds the list
 * arguments with AppointmentRowFactory, whose view holder fills each row from one
 * BranchAppointmentListItemMobileOutput. getContentConfig derives the empty state from the same
 * listOutput, and onItemClick indexes into its appointmentList, so both depend on applySavedData
 * having run. requiresSession returns true.
 */
package com.solrotro.pfm.activity.publicpage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.branchoperations.BranchAppointmentListItemMobileOutput;
import com.solrotro.pfm.output.branchoperations.BranchAppointmentListModelMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.core.DateFormatter;
import app.core.EmptyStateModel;
import app.core.PreferenceStore2;
import app.core.ScreenUtils;
import app.core.AccountDetailNavigator;

public class AppointmentListActivity extends RecyclerViewListActivity {

	/**
	 * Stays null until applySavedData runs; onItemClick and getContentConfig both check it for
	 * null.
	 */
	BranchAppointmentListModelMobileOutput listOutput = null;

	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	public void initFromBundle(Bundle extras) {
		// Orientation and needChangeKey are set before the super call, so they are already in
		// place when the base class initialises.
		ScreenUtils.setScreenOrientation(this, this.getResources().getInteger(2131427333));
		needChangeKey = true;
		super.initFromBundle(extras);
	}

	@Override
	public void applySavedData(BaseOutputBean savedState, BaseOutputBean savedArgs) {
			// Does not call super. The cast assumes the saved state is a
			// BranchAppointmentListModelMobileOutput.
			listOutput = (BranchAppointmentListModelMobileOutput) savedState;
			// The appointment list itself becomes the adapter's data, together with the arguments
			// false, "0" and null.
			BaseRecyclerViewAdapter. ListContainerModel listModel = new BaseRecyclerViewAdapter. ListContainerModel(false, "0", listOutput.appointmentList, null);
			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AppointmentRowFactory(), listModel);
	}

	@Override
	public void onItemClick(View view, int position, int type, int section) {
		if (listOutput != null && listOutput.appointmentList != null) {
			// The click position is used directly as the index into appointmentList, so rows and
			// list entries must stay in the same order.
			BranchAppointmentListItemMobileOutput appointmentOutput = listOutput.appointmentList.get(position);
			AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
			 // The tapped item is sent to the detail path with false as the last argument.
			 launcher.launchServiceOrNavigate("cs//public/appointmentdetail", appointmentOutput, false);
		}
	}
	
	
	@Override
	public View createContentView() {
		// A new LinearLayout serves as the root. The layout is inflated into it, and initViews
		// sets up the list views before the root is returned.
		rootView = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_branch_appointmentlist, rootView);
		initViews(rootView);
		return rootView;
	}


	@Override
	public EmptyStateModel getContentConfig() {
		boolean noContent = false;
		// A null output, a null list and an empty list all count as no content.
		if (listOutput == null || listOutput.appointmentList == null || listOutput.appointmentList.size() == 0) {
			noContent = true;
		}
		return new EmptyStateModel(noContent, 2131100327, 2130838248, false);
	}
	
	
	public final class AppointmentRowFactory extends BaseRecyclerViewAdapter.AdapterDelegate {

		@Override
		public int getItemLayoutId(int rowType) {
			// Every row type uses the same layout; rowType is ignored.
			return R.layout.row_type_branch_appointment;
		}

		@Override
		public BaseRecyclerViewAdapter.ViewHolder createHolder(final View orphan, BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
			return new AppointmentViewHolder(orphan, delegate, listener);
		}

		private final class AppointmentViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
			
			private GBTextView branchNameView;
			private GBTextView statusView;
			private GBTextView servicePointView;
			private GBTextView timeIntervalView;
			private GBTextView dayView;
			private GBTextView monthView;
			private GBTextView yearView;
			private TextView appointmentDayByNumView;

			public AppointmentViewHolder(final View view,final BaseRecyclerViewAdapter.AdapterDelegate delegate, final BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
				super(view, delegate, listener);
				
				// Each view is looked up once per holder and reused every time bindData rebinds
				// it.
				appointmentDayByNumView = (TextView) view.findViewById(R.id.appointment_day_bynum);
				yearView = (GBTextView) view.findViewById(R.id.appointment_year);
				monthView = (GBTextView) view.findViewById(R.id.appointment_mnth);
				dayView = (GBTextView) view.findViewById(R.id.appointment_day);
				branchNameView = (GBTextView) view.findViewById(R.id.appntmnt_branch_name);
				statusView = (GBTextView) view.findViewById(R.id.appntmnt_status);
				servicePointView = (GBTextView) view.findViewById(R.id.appntmnt_service_point_value);
				timeIntervalView = (GBTextView) view.findViewById(R.id.appntmnt_time_interval_value);
		
			}

			@Override
			public void bindData(Context origin, Object data, int itemIndex, boolean isFirstItem, BaseRecyclerViewAdapter.ViewHolder holder) {
				BranchAppointmentListItemMobileOutput appItem = (BranchAppointmentListItemMobileOutput) data;
				// statusColor values 0 to 3 each set a fixed fill on the day badge's
				// GradientDrawable. Any other value leaves the background's current color, which
				// for a recycled holder is the color from the row it showed before.
				if (appItem.statusColor == 0){
					((GradientDrawable)appointmentDayByNumView.getBackground()).setColor(0xff929292);
				}
				else if (appItem.statusColor == 1) {
					((GradientDrawable)appointmentDayByNumView.getBackground()).setColor(0xff5bac25);
				}
				else if (appItem.statusColor == 2) {
					((GradientDrawable)appointmentDayByNumView.getBackground()).setColor(0xffe79218);
				}
				else if (appItem.statusColor == 3) {
					((GradientDrawable)appointmentDayByNumView.getBackground()).setColor(0xffcc0000);
				}
				branchNameView.setText(appItem.branchName);
				statusView.setText(appItem.status);
				servicePointView.setText(appItem.ticketType);
				timeIntervalView.setText(appItem.appointmentTimeInterval);
				appointmentDayByNumView.setText(appItem.appointmentDayByNum);
				// The language preference picks the locale for uppercasing, falling back to "tr"
				// when empty. This matters because uppercasing is locale-aware: "i" becomes "İ"
				// under tr but "I" under en.
				String langMonth = PreferenceStore2.getString3(AppointmentListActivity.this.getBaseContext(), "languagePref");
				if(TextUtils.isEmpty(langMonth)) {
					langMonth = "tr";
				}
				// appointmentMonthByNum must be a numeric string; Integer.parseInt throws
				// NumberFormatException for anything else, such as "".
				monthView.setText(DateFormatter.getMonthName(Integer.parseInt(appItem.appointmentMonthByNum),AppointmentListActivity.this).toUpperCase(new Locale (langMonth)));
				yearView.setText(appItem.appointmentYear);
				// The same preference is read again for the day name, with the same "tr" fallback.
				String langText = PreferenceStore2.getString3(AppointmentListActivity.this.getBaseContext(), "languagePref");
				if(TextUtils.isEmpty(langText)) {
					langText = "tr";
				}
				dayView.setText(appItem.appointmentDayByText.toUpperCase(new Locale (langText)));
			}

		}

	}

}
