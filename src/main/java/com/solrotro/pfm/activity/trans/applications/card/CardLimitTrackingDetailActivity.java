/*
 * Shows one card limit application as four rows: request date, last status date, request channel,
 * and the status message of the first application step. A row is hidden when its text is null or
 * blank. onLayoutReady reads rootView, set by createContentView, and the two beans stored by
 * applySavedData. It fills the rows only when both beans are present. It also registers a header
 * button, and onHeaderButtonClicked answers that button by starting a new application through
 * CardLimitNavigator.
 */
package com.solrotro.pfm.activity.trans.applications.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.limit.CardApplicationStatusListItemMobileOutput;
import com.solrotro.pfm.output.limit.CardLimitApplicationStatusDetailMobileOutput;

import app.core.CardLimitNavigator;

public class CardLimitTrackingDetailActivity extends BaseAppStepActivity {

	/**
	 * Set by createContentView. onLayoutReady finds every row inside it, but only when both beans
	 * are non-null.
	 */
	private ViewGroup rootView;
	/**
	 * Source of the request date, last status date and request channel rows.
	 */
	private CardApplicationStatusListItemMobileOutput listItem;

	/**
	 * Source of the status row, which shows only the message of the first entry in
	 * applicationSteps.
	 */
	private CardLimitApplicationStatusDetailMobileOutput detail;

	/**
	 * Each bean is kept only if it has the expected type. Otherwise its field stays null and
	 * onLayoutReady leaves every row as inflated.
	 */
	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean1, BaseOutputBean baseOutputBean2) {
		if (baseOutputBean1 instanceof CardLimitApplicationStatusDetailMobileOutput) {
			detail = (CardLimitApplicationStatusDetailMobileOutput) baseOutputBean1;
		}
		if (baseOutputBean2 instanceof CardApplicationStatusListItemMobileOutput) {
			listItem = (CardApplicationStatusListItemMobileOutput) baseOutputBean2;
		}
	}

	@Override
	public final View createContentView() {
		// Inflated with no parent, so attaching the view is left to the base class that receives
		// the returned view.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_card_limit_tracking_detail, null);
		return rootView;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// The key must equal the string tested in onHeaderButtonClicked, or the header button
		// does nothing.
		BaseActivity.HeaderButton item = new BaseActivity.HeaderButton();
		item.tag = "CARD_LIMIT_TRACKING_HUB_MENU_ITEM";
		item.iconResId = R.drawable.ic_header_add;
		headerButtons.put("CARD_LIMIT_TRACKING_HUB_MENU_ITEM", item);

		// If either bean is missing, none of the four rows is touched and each keeps its
		// visibility and text from the layout.
		if (detail != null && listItem != null) {
			final ViewGroup applicationDateContainer = (ViewGroup) rootView.findViewById(R.id.applicationDateContainer);
			final ViewGroup updatingDateContainer = (ViewGroup) rootView.findViewById(R.id.lastUpdatingDateContainer);
			final ViewGroup applicationChannelContainer = (ViewGroup) rootView.findViewById(R.id.applicationChannelContainer);
			final ViewGroup statusContainer = (ViewGroup) rootView.findViewById(R.id.statusContainer);
			
			final TextView applicationDate = (TextView) rootView.findViewById(R.id.applicationDate);
			final TextView updatingDate = (TextView) rootView.findViewById(R.id.lastUpdatingDate);
			final TextView applicationChannel = (TextView) rootView.findViewById(R.id.applicationChannel);
			final TextView status = (TextView) rootView.findViewById(R.id.status);
			
			
			// The same rule holds for each row. Text that is null, empty or only spaces hides the
			// row. Any other text is shown trimmed, so "  x " is shown as "x".
			final boolean showApplicationTime = !(listItem.requestDate == null || listItem.requestDate.trim().equals(""));
			applicationDateContainer.setVisibility(showApplicationTime ? View.VISIBLE : View.GONE);
			// A hidden row has its text cleared to null rather than left as it was.
			applicationDate.setText(showApplicationTime ? listItem.requestDate.trim() : null);
			
			final boolean showUpdatingTime = !(listItem.lastStatusDate == null || listItem.lastStatusDate.trim().equals(""));
			updatingDateContainer.setVisibility(showUpdatingTime ? View.VISIBLE : View.GONE);
			updatingDate.setText(showUpdatingTime ? listItem.lastStatusDate.trim() : null);
			
			final boolean showApplication = !(listItem.requestChannel == null || listItem.requestChannel.trim().equals(""));
			applicationChannelContainer.setVisibility(showApplication ? View.VISIBLE : View.GONE);
			applicationChannel.setText(showApplication ? listItem.requestChannel.trim() : null);
			
			// The checks run in order, so get(0) is reached only after the list is known to be
			// non-null and non-empty.
			final boolean showNewStatus = !(detail.applicationSteps == null || detail.applicationSteps.isEmpty() || detail.applicationSteps.get(0).messageText == null || detail.applicationSteps.get(0).messageText.trim().equals(""));
			statusContainer.setVisibility(showNewStatus ? View.VISIBLE : View.GONE);
			status.setText(showNewStatus ? detail.applicationSteps.get(0).messageText.trim() : null);
		}
	}

	@Override
	public final void onHeaderButtonClicked(String string) {
		super.onHeaderButtonClicked(string);
		// The base class handles the click first; only the key registered in onLayoutReady starts a
		// new application.
		if ("CARD_LIMIT_TRACKING_HUB_MENU_ITEM".equals(string)) {
			CardLimitNavigator.startApplication(this);
		}
	}
	
	
}
