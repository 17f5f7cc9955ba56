package com.solrotro.pfm.utils;

import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationInquiryNwMobileOutput;
import com.solrotro.pfm.utils.standbycredit.CreditUtilizationButtonListType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of a credit utilization's result page after its documents are confirmed
 * (CreditApplicationNwHelper.onDocumentConfirmResult). Both pages end with the hidden sub-menu and
 * dashboard buttons of the helper's other result pages; the not accepted page first offers the
 * application tracking search, as CreditApplicationNwHelper.openUtilizationRejectPage does.
 */
final class CreditUtilizationButtonListBuilder {
	private final WeakReference<BaseActivity> activityRef;
	private final CreditUtilizationInquiryNwMobileOutput output;

	CreditUtilizationButtonListBuilder(WeakReference<BaseActivity> activityRef, CreditUtilizationInquiryNwMobileOutput output) {
		this.activityRef = activityRef;
		this.output = output;
	}

	List<CustomOkButton> build(CreditUtilizationButtonListType type) {
		List<CustomOkButton> buttonList = new ArrayList<>();
		BaseActivity activity = activityRef.get();
		if (activity == null) {
			return buttonList;
		}

		if (type == CreditUtilizationButtonListType.NOT_ACCEPTED) {
			CustomOkButton trackingButton = new CustomOkButton();
			trackingButton.title = activity.getResources()
					.getString(R.string.credit_utilization_loan_application_tracking);
			trackingButton.visible = true;
			trackingButton.clickListener = new CreditApplicationNwHelper$41(activity);
			buttonList.add(trackingButton);
		}

		CustomOkButton gotoMenuButton = new CustomOkButton();
		gotoMenuButton.visible = false;
		gotoMenuButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoSubMenu;
		buttonList.add(gotoMenuButton);

		CustomOkButton gotoDashboardButton = new CustomOkButton();
		gotoDashboardButton.title = activity.getResources().getString(R.string.page_name_dashboard);
		gotoDashboardButton.visible = false;
		gotoDashboardButton.enabled = true;
		buttonList.add(gotoDashboardButton);

		return buttonList;
	}
}
