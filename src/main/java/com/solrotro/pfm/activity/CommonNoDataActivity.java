/*
 * Shows a generic no-data screen whose title, message and image come from the page parameters,
 * with defaults when none are given. When a caller page is passed and the current user is not
 * corporate, the message is replaced and an ADD header button is added. Tapping that button opens
 * the account opening page and passes the caller page on to it.
 */
package com.solrotro.pfm.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CommonNodataViewPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

/*
 * Common NoData view for generic usage
 */

public class CommonNoDataActivity extends BaseAppStepActivity {

	/*
	 * NoData page title
	 */
	private String pageTitle;
	/*
	 * NoData page message
	 */
	private String noDataMessage;

	/*
	 * NoData image resource
	 */
	private int imageResource;

	/*
	 * Caller page, passed on to the account opening page.
	 */
	private String whereFrom;
	/**
	 * Copied from whereFrom in createContentView and later handed to the account opening page.
	 */
	private String sourcePage = null;

	private boolean hideImage = false;

	@Override
	public void applySavedData(BaseOutputBean initialData, BaseOutputBean customArgs) {
		// Defaults are set first; when parameters exist, their title, message and image replace
		// the defaults, even if those fields are null.
		CommonNodataViewPageInitializationParameters pageParams = (CommonNodataViewPageInitializationParameters) customArgs;
		pageTitle = "";
		noDataMessage = getResources().getString(2131103040);
		imageResource = 2130838232;
		hideImage = false;

		if (pageParams != null) {
			pageTitle = pageParams.noDataPageTitle;
			noDataMessage = pageParams.noDataMessage;
			imageResource = pageParams.noDataImageResource;
			whereFrom = pageParams.whereFrom;
		}
	}

	@Override
	public String getDefaultTitle() {
		return pageTitle;
	}

	@Override
	public View createContentView() {
		LinearLayout view = new LinearLayout(this);
		View.inflate(this, R.layout.no_data_content, view);

		ImageView noDataImageView = (ImageView) view.findViewById(R.id.noDataImageView);
		TextView noDataTextView = (TextView) view.findViewById(R.id.noDataTextView);

		if (!hideImage) {
			noDataImageView.setImageResource(imageResource);
		}
		else {
			noDataImageView.setVisibility(View.GONE);
		}

		noDataTextView.setText(noDataMessage);

		// The caller-page branch runs only when the parameters supplied whereFrom.
		if (whereFrom != null) {
			sourcePage = whereFrom;

			// Corporate users keep the normal message and get no ADD button.
			if (!SessionManager.getInstance().currentUserInfo.corporate) {
				noDataTextView.setText(getResources().getString(2131099838));

				BaseActivity.HeaderButton addheaderButton = new BaseActivity.HeaderButton();
				addheaderButton.tag = "ADD";
				addheaderButton.iconResId = 2130837978;
				// The header button is registered under the same ADD tag that
				// onHeaderButtonClicked checks.
				this.headerButtons.put("ADD", addheaderButton);
			}

		}
		return view;
	}

	@Override
	public int getBackgroundResId() {
		return 2130837609;
	}

	@Override
	protected void onHeaderButtonClicked(String tag) {
		super.onHeaderButtonClicked(tag);
		// The base handler runs first, then ADD opens account opening with the source page and the
		// inquiry flag set, using the request code looked up for the same page key.
		if ("ADD".equals(tag)) {
			/** Go to account opening page */
			CurrentAccountOpenPageInitializationParameters pageParameter = new CurrentAccountOpenPageInitializationParameters();
			pageParameter.whereFrom = sourcePage;
			pageParameter.isFromInQuiry = true;
			new AccountDetailNavigator(new WeakReference<Activity>(this)).navigateToPage(
					"cs//appl/currentAccountopen/entryfromheader", null, pageParameter,
					NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
		}
	}

}
