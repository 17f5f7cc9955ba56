/*
 * Confirms the pension promotion application. onSave calls the confirm service and, on success,
 * turns its transaction output into a custom OK page. That page carries the message, tracking
 * code, rating-popup flag and page name, plus a single button that opens application tracking.
 * getRequestUrl returns the promotionok path, and getRequestBody returns null.
 */
package com.solrotro.pfm.activity.pension;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.PensionApplicationTrackingPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

import app.core.PensionPromotionConfirmRequest;
import app.core.AdjustTracker;

public class PensionPromotionApplicationConfirmActivity extends AbstractTransactionConfirmActivity {

	@Override
	public final String getRequestUrl() {
		return "cs//acandpr/pensionoperations/promotionok";
	}

	@Override
	public final String getRequestBody() {
		return null;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final void onSave()
	{
		// The confirm request is sent with an empty input and no separate error callback, so
		// failures go through the default error handling.
		new ServiceLauncher(new WeakReference(this)).launch(new
		        BaseGsonInput(), new PensionPromotionConfirmRequest(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean baseOutputBean) {
				CustomOkPageOutput pageOutput = new CustomOkPageOutput();
				// The service result is treated as a generic transaction OK output, and its fields
				// are copied into the OK page one by one.
				BaseTransactionOKMobileOutput output = (BaseTransactionOKMobileOutput) baseOutputBean;
				pageOutput.message = output.message;
				pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;
				pageOutput.trackingCode = output.trackingCode;
				// The same tracking code shown on the OK page is also reported as an AdjustTracker
				// event.
				AdjustTracker.trackEvent(output.trackingCode);
				pageOutput.rateThisAppPopupCanBeShown = output.rateThisAppPopupCanBeShown;
				pageOutput.pageName = output.pageName;
				pageOutput.sdmOkMobileOutput = output.sdmOkMobileOutput;
				CustomOkButton customOkButton = new CustomOkButton();
				customOkButton.title = PensionPromotionApplicationConfirmActivity.this
				        .getString(R.string.pension_operation_application_tracking_button_text);
				customOkButton.enabled = true;
				// The button flags the tracking page output as reached from the OK page, then
				// launches or navigates to application tracking.
				customOkButton.clickListener = new View.OnClickListener() {
					@Override
					public final void onClick(View view) {
						AppConnectInternal.collectButtonClickEvent(view);
						PensionApplicationTrackingPageOutput pensionApplicationTracking = new PensionApplicationTrackingPageOutput();
						pensionApplicationTracking.isFromOkPage = true;
						(new AccountDetailNavigator(new WeakReference(PensionPromotionApplicationConfirmActivity.this))).launchServiceOrNavigate("cs//acandpr/pensionoperations/applicationtracking", pensionApplicationTracking, true);
					}
				};
				// The OK page gets a fixed single-button list, and the navigation that follows
				// uses the request code NavigationTarget finds for the same promotionok path.
				pageOutput.customOkButtonList = Arrays.asList(customOkButton);
				(new AccountDetailNavigator(new WeakReference(PensionPromotionApplicationConfirmActivity.this))).navigateToPage("cs//acandpr/pensionoperations/promotionok", (BaseOutputBean) null, pageOutput, NavigationTarget.findRequestCode("cs//acandpr/pensionoperations/promotionok"));
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public final IntValued getSubtitle()
	{
		// The subtitle reuses the promotion how-to type, the same value the entry and document
		// screens return.
		return HowToType.HOW_TO_TYPE_PENSION_PROMOTION_APPLICATION;
	}
}
