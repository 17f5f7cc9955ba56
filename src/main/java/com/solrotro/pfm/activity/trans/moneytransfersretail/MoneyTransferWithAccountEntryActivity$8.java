package com.solrotro.pfm.activity.trans.moneytransfersretail;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.lang.ref.WeakReference;


final class MoneyTransferWithAccountEntryActivity$8
	implements ServiceLauncher.SuccessCallback {

	MoneyTransferWithAccountEntryActivity$8(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	/**
	 * Receives the branch list for the chosen bank and city, then opens branch selection with it
	 * and the page's lists.
	 */
	public final void onSuccess(BaseOutputBean baseOutputBean) {
		EFTBankCitySelectionOpeningPageInitializationParameters inputBean = new EFTBankCitySelectionOpeningPageInitializationParameters();
		inputBean.bankList = activity.pageOutput.bankList;
		inputBean.cityList = activity.pageOutput.cityList;
		inputBean.centerOfficeList = activity.pageOutput.centerOfficeList;
		// Selections are read when the response arrives, not when it was requested, so any change
		// made in between is what gets sent.
		if(activity.bankSelector.getDataObject() != null)
			inputBean.selectedBankItem = ((EftBankMobileOutput) activity.bankSelector.getDataObject()).itemValue;
		if(activity.citySelector.getDataObject() != null)
			inputBean.selectedCityItem = ((EftCityMobileOutput) activity.citySelector.getDataObject()).itemValue;
		if(activity.branchSelector.getDataObject() != null)
			inputBean.selectedBranchItem = ((EftBranchMobileOutput) activity.branchSelector.getDataObject()).itemValue;
		// The cast requires the response to be EftBranchListMobileOutput. Any other type throws
		// ClassCastException.
		new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//common/eft/branchselection", (EftBranchListMobileOutput)baseOutputBean, inputBean, NavigationTarget.findRequestCode("cs//common/eft/branchselection"));
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
