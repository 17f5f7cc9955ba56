/*
 * Builds the income tab of a dashboard. onCreateView inflates the layout once and caches its
 * views, and loadProductFilter runs when the fragment becomes visible, either through
 * setUserVisibleHint or through onActivityCreated. It requests the product filter with type 1 and
 * fills the drop-down from the reply. write() appends one module view for each id in the "INCOME"
 * widget list. Picking a drop-down entry scrolls back to the top and hands the chosen product from
 * productFilter to each deleteMessage child returned by read().
 */
package com.solrotro.widget.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.dashboard.ProductFilterMobileInput;
import com.solrotro.output.dashboard.DashboardProductFilterModelOutput;
import com.solrotro.output.dashboard.DashboardProductFilterOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragment.base.BaseSmeFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import o.deleteMessage;
import o.onGenericMotionEvent;
import o.performStop;
import o.removeOldEventCounts;
import o.setAlignmentMode;

public class DashboardIncomeMoneyFragment extends BaseSmeFragment {
	/**
	 * Non-null once onCreateView has run; later calls return this same root instead of inflating
	 * again.
	 */
	private ViewGroup	        rootView;
	private LinearLayout	    contentLayout;
	private DropDown	        productFilterDropDown;
	public NestedScrollView	    scrollView;
	/**
	 * Stays null until a successful reply arrives; loadProductFilter returns early once it is set,
	 * so each instance keeps the first result.
	 */
	DashboardProductFilterModelOutput productFilter;

	/**
	 * Sets no arguments; setUserVisibleHint creates the bundle when none exists.
	 */
	public static DashboardIncomeMoneyFragment newInstance() {
		DashboardIncomeMoneyFragment fragment = new DashboardIncomeMoneyFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_dashboard_income_money, null);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
			productFilterDropDown = (DropDown) rootView.findViewById(R.id.product_filter);
			scrollView = (NestedScrollView) rootView.findViewById(R.id.income_money_scrollview);
			// The listener is attached before any data is loaded; setData in the reply callback
			// fills the entries later.
			productFilterDropDown.setOnItemSelectedListener(onItemSelectedListener);
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		removeOldEventCounts.RemoteActionCompatParcelizer("setUserVisibleHint: " + this.getClass().getName() + " Visibility:" + isVisibleToUser);

		// Writes the visibility flag into the existing arguments, or creates a new bundle holding
		// only that flag.
		if (getArguments() != null) {
			getArguments().putBoolean(DashboardOutGoingMoneyFragment.class.getName() + "ISVISIBLE", isVisibleToUser);
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean(DashboardOutGoingMoneyFragment.class.getName() + "ISVISIBLE", isVisibleToUser);
			setArguments(bundle);
		}

		// Loads only when the fragment is both visible and resumed. A hint that arrives earlier is
		// picked up by onActivityCreated through getUserVisibleHint.
		if (isVisibleToUser && isResumed()) {
			loadProductFilter();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Covers a fragment that was already marked visible before its activity was created.
		if (getUserVisibleHint()) {
			loadProductFilter();
		}
	}

	AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {

			// Scroll back to the top
			scrollView.post(new Runnable() {

				public void run() {
					// The deltas are the negated current offsets, so from scroll position (0, 400)
					// it scrolls by (0, -400) and ends at the origin.
					scrollView.RemoteActionCompatParcelizer(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), 250, false);
				}
			});

			// position indexes productFilter.productList directly; this works because the
			// drop-down entries were built from that list in the same order.
			for (int i = 0; i < read().size(); i++) {
				if (read().get(i) instanceof deleteMessage) {
					((deleteMessage) read().get(i)).write(productFilter.productList.get(position));
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	private void loadProductFilter() {

		// A failed request leaves productFilter null, so the next time the fragment becomes
		// visible the request is sent again.
		if (productFilter != null) {
			return;
		}

		ProductFilterMobileInput productFilterMobileInput = new ProductFilterMobileInput();
		// 1 selects the income filter; the outgoing fragment sends 2.
		productFilterMobileInput.selectedFilterType = 1;

		// The host context must be a BaseActivity; any other context throws ClassCastException
		// here.
		BaseActivity baseActivity = (BaseActivity) getContext();

		setAlignmentMode evenOutgoingMoneyFragment = new setAlignmentMode(new WeakReference(baseActivity));
		evenOutgoingMoneyFragment.RemoteActionCompatParcelizer(productFilterMobileInput, new onGenericMotionEvent(), new ServiceLauncher.ItemReceiver() {
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {

				// The reply must be a DashboardProductFilterModelOutput, or the cast throws.
				productFilter = (DashboardProductFilterModelOutput) baseOutputBean;

				List<ComboItem> comboItems = new ArrayList<ComboItem>();

				for (DashboardProductFilterOutput infoOutput : productFilter.productList) {
					ComboItem comboItem = new ComboItem();
					comboItem.setDisplayName(infoOutput.productName);
					comboItem.setDisplayValue(infoOutput.itemValue);
					// Carries over which product the reply marks as selected.
					comboItem.selectedItem = infoOutput.selectedItem;
					comboItems.add(comboItem);
				}

				productFilterDropDown.setData(comboItems);
			}
		}, new ServiceLauncher.write() {
			// Errors are ignored, and productFilter keeps its null value.
			@Override
			public void write(ErrorOutput errorOutput) {
			}
		});
	}

	@Override
	public final void write() {
		// A null list for "INCOME" would throw in the for-each below.
		List<String> items = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.smeDashboardWidgetList.get("INCOME");
		for (String moduleId : items) {

			// "FLTR", matched without regard to case, adds no module; it only reveals the
			// drop-down.
			if(moduleId.equalsIgnoreCase("FLTR")) {
				productFilterDropDown.setVisibility(View.VISIBLE);
				continue;
			}

			// Each other id becomes a view built by the inherited write(String,
			// DashboardSmeModuleEnum), appended in list order; calling write() again appends
			// duplicates.
			contentLayout.addView(write(moduleId, DashboardSmeModuleEnum.INCOME_MONEY));
		}
	}

	@Override
	public final NestedScrollView IconCompatParcelizer() {
		return scrollView;
	}
}
