/*
 * Receives a branch list from a service call and opens the common branch selection page with it.
 * It builds the same selection parameter bean as the bank and city handlers, with the page
 * output's bank, city and center-office lists and the itemValue of every item already chosen. It
 * passes both the branch list and that bean to the branch route.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.lang.ref.WeakReference;

import o.ServiceNavigator;

final class MoneyTransferWithAccountEntryActivity$8
	implements ServiceLauncher.ItemReceiver {

	MoneyTransferWithAccountEntryActivity$8(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
		EFTBankCitySelectionOpeningPageInitializationParameters inputBean = new EFTBankCitySelectionOpeningPageInitializationParameters();
		inputBean.bankList = activity.pageOutput.bankList;
		inputBean.cityList = activity.pageOutput.cityList;
		inputBean.centerOfficeList = activity.pageOutput.centerOfficeList;
		// The null checks let the bean go out with only some choices set. A selector holding
		// another type would fail its cast.
		if(activity.bankSelector.A_() != null)
			inputBean.selectedBankItem = ((EftBankMobileOutput) activity.bankSelector.A_()).itemValue;
		if(activity.citySelector.A_() != null)
			inputBean.selectedCityItem = ((EftCityMobileOutput) activity.citySelector.A_()).itemValue;
		if(activity.branchSelector.A_() != null)
			inputBean.selectedBranchItem = ((EftBranchMobileOutput) activity.branchSelector.A_()).itemValue;
		// The received output must be an EftBranchListMobileOutput, or the cast throws before any
		// navigation happens.
		new ServiceNavigator(new WeakReference<>(activity)).navigate("cs//common/eft/branchselection", (EftBranchListMobileOutput)baseOutputBean, inputBean);
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
