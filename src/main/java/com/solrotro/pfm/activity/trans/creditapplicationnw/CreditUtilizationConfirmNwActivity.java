/*
 * Confirmation step for a credit utilization, built on the shared transaction-confirm base class,
 * which takes saved outputs through readOutputs unchanged. It supplies the title, the how-to type
 * and an in-app help screen opened through CreditApplicationNwHelper.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.utils.CreditApplicationNwHelper;

import common.HowToTypeBase;

public class CreditUtilizationConfirmNwActivity extends AbstractTransactionConfirmActivity {
	@Override
	public final void readOutputs(final BaseOutputBean baseOutputBean, final BaseOutputBean baseFinalOutputBean) {
		super.readOutputs(baseOutputBean, baseFinalOutputBean);
	}


	@Override
	public final String getActivityTitle() {
		return getResources().getString(R.string.activity_title_credit_utilization_Nw);
	}

	@Override
	public final HowToTypeBase getConfirmHowToType() {
		return HowToType.HOW_TO_TYPE_CREDIT_UTILIZATION_NW;
	}

	@Override
	public final void showHelp() {
		CreditApplicationNwHelper.openHelp(this);
	}

	/**
	 * Help goes through showHelp, so no URL or title is returned here.
	 */
	@Override
	public final String getHelpUrl() {
		return null;
	}

	@Override
	public final String getHelpTitle() {
		return null;
	}
}
