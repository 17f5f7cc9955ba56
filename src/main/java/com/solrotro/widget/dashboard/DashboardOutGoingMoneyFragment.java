/*
 * Builds the outgoing-money tab of a dashboard. The layout is inflated once and its views are kept
 * in fields. When the tab becomes visible, loadProductFilter sends a product filter request with
 * type 2 and turns the reply into drop-down entries. write() adds one module view for each id in
 * the "OUTGOING" widget list, and shows the drop-down when "FLTR" is among them. Selecting an
 * entry scrolls the content to the top and forwards the product at that position to every
 * deleteMessage child in read().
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

public class DashboardOutGoingMoneyFragment extends BaseSmeFragment {
	/**
	 * Cached root; while it is set, onCreateView skips inflating and view lookup.
	 */
	private ViewGroup	        rootView;
	private LinearLayout	    contentLayout;
	private DropDown	        productFilterDropDown;
	/**
	 * Written only by the reply callback; it doubles as the flag that stops repeat requests and as
	 * the source list for selection lookups.
	 */
	private DashboardProductFilterModelOutput productFilter;
	public NestedScrollView	    scrollView;

	public static DashboardOutGoingMoneyFragment newInstance() {
		DashboardOutGoingMoneyFragment fragment = new DashboardOutGoingMoneyFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = (ViewGroup) inflater.inflate(R.layout.fragment_content_dashboard_outgoing_money, null);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.contentLayout);
			productFilterDropDown = (DropDown) rootView.findViewById(R.id.product_filter);
			scrollView = (NestedScrollView) rootView.findViewById(R.id.outgoing_money_scrollview);
			// The drop-down starts empty; its items arrive through setData once the request
			// succeeds.
			productFilterDropDown.setOnItemSelectedListener(onItemSelectedListener);
		}
		return rootView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		removeOldEventCounts.RemoteActionCompatParcelizer("setUserVisibleHint: " + this.getClass().getName() + " Visibility:" + isVisibleToUser);

		// Reuses the existing arguments bundle when there is one; otherwise a new bundle is
		// created and set.
		if (getArguments() != null) {
			getArguments().putBoolean(DashboardOutGoingMoneyFragment.class.getName() + "ISVISIBLE", isVisibleToUser);
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean(DashboardOutGoingMoneyFragment.class.getName() + "ISVISIBLE", isVisibleToUser);
			setArguments(bundle);
		}

		// Both conditions are needed: a hint that arrives before resume is handled in
		// onActivityCreated instead.
		if (isVisibleToUser && isResumed()) {
			loadProductFilter();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Handles the case where the visibility hint was set before the activity existed.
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
					// Scrolling by minus the current offsets lands on (0, 0); for example, from
					// (0, 250) the call scrolls by (0, -250).
					scrollView.RemoteActionCompatParcelizer(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), 250, false);
				}
			});

			// The drop-down rows mirror productList index for index, so position maps straight to
			// a product; read() is fetched again on every check.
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

		// Only the first successful reply is kept; a failure leaves the field null, so the request
		// is repeated when the tab is shown again.
		if (productFilter != null) {
			return;
		}

		ProductFilterMobileInput productFilterMobileInput = new ProductFilterMobileInput();
		// 2 marks the outgoing request, where the income fragment sends 1.
		productFilterMobileInput.selectedFilterType = 2;

		// Throws ClassCastException if the fragment is not hosted by a BaseActivity.
		BaseActivity baseActivity = (BaseActivity) getContext();
		// The callback writes to the private fields through this captured reference.
		final DashboardOutGoingMoneyFragment outgoingMoneyFragment = this;
		// Only a weak reference to the activity is handed to the request object.
		setAlignmentMode evenOutgoingMoneyFragment = new setAlignmentMode(new WeakReference(baseActivity));
		evenOutgoingMoneyFragment.RemoteActionCompatParcelizer(productFilterMobileInput, new onGenericMotionEvent(), new ServiceLauncher.ItemReceiver() {

			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
				// Casting fails if the reply is any other BaseOutputBean subtype.
				outgoingMoneyFragment.productFilter = (DashboardProductFilterModelOutput) baseOutputBean;

				List<ComboItem> comboItems = new ArrayList<ComboItem>();

				for (DashboardProductFilterOutput infoOutput : outgoingMoneyFragment.productFilter.productList) {
					ComboItem comboItem = new ComboItem();
					comboItem.setDisplayName(infoOutput.productName);
					comboItem.setDisplayValue(infoOutput.itemValue);
					// Keeps the reply's own choice of which product starts selected.
					comboItem.selectedItem = infoOutput.selectedItem;
					comboItems.add(comboItem);
				}

				// Replaces the drop-down content with one entry per product.
				outgoingMoneyFragment.productFilterDropDown.setData(comboItems);
			}
		}, new ServiceLauncher.write() {
			// Failures are swallowed silently; nothing is shown and productFilter stays null.
			@Override
			public void write(ErrorOutput errorOutput) {
			}
		});
	}

	@Override
	public final void write() {
		// A null list for "OUTGOING" would throw in the loop below.
		List<String> items = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.smeDashboardWidgetList.get("OUTGOING");
		for (String moduleId : items) {

			// "FLTR" in any letter case only makes the drop-down visible and adds no module view.
			if(moduleId.equalsIgnoreCase("FLTR")) {
				productFilterDropDown.setVisibility(View.VISIBLE);
				continue;
			}

			// Other ids are appended in list order as views from the inherited write(String,
			// DashboardSmeModuleEnum); a second call adds them again.
			contentLayout.addView(write(moduleId, DashboardSmeModuleEnum.OUTGOING_MONEY));
		}
	}

	@Override
	public final NestedScrollView IconCompatParcelizer() {
		return scrollView;
	}

}
