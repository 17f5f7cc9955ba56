/*
 * Handles the bank field click by opening the common bank selection page. It copies the bank, city
 * and center-office lists from the page output into a selection parameter bean. It then adds the
 * itemValue of each bank, city and branch already chosen and navigates with that bean.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;

import java.lang.ref.WeakReference;

import o.PageRegistry;
import o.ServiceNavigator;

final class MoneyTransferWithAccountEntryActivity$15
	implements android.view.View.OnClickListener {

	MoneyTransferWithAccountEntryActivity$15(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		EFTBankCitySelectionOpeningPageInitializationParameters inputBean = new EFTBankCitySelectionOpeningPageInitializationParameters();
		inputBean.bankList = activity.pageOutput.bankList;
		inputBean.cityList = activity.pageOutput.cityList;
		inputBean.centerOfficeList = activity.pageOutput.centerOfficeList;
		// Each selected item is read only when A_() is non-null, so fields not yet chosen stay
		// unset in the bean. The casts assume each selector holds its matching Eft output type.
		if(activity.bankSelector.A_() != null)
			inputBean.selectedBankItem = ((EftBankMobileOutput) activity.bankSelector.A_()).itemValue;
		if(activity.citySelector.A_() != null)
			inputBean.selectedCityItem = ((EftCityMobileOutput) activity.citySelector.A_()).itemValue;
		if(activity.branchSelector.A_() != null)
			inputBean.selectedBranchItem = ((EftBranchMobileOutput) activity.branchSelector.A_()).itemValue;
		MoneyTransferWithAccountEntryActivity txnActivity = activity;
		ServiceNavigator serviceNavigator = new ServiceNavigator(new WeakReference<>(txnActivity));
		// The route is the same either way, and only the third navigate argument changes: true
		// when PageRegistry has a definition for the route, false when findPage returns null.
		if(PageRegistry.findPage("cs//common/eft/bankselection") != null)
			serviceNavigator.navigate("cs//common/eft/bankselection", inputBean, true);
		else
			serviceNavigator.navigate("cs//common/eft/bankselection", inputBean, false);
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
