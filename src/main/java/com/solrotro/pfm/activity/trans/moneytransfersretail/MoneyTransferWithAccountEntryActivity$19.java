/*
 * Handles the city field click by opening the common city selection page, but only after a bank is
 * chosen. With no bank, it calls b_ on the bank selector with its getFlags() value and stops.
 * Otherwise it fills the same selection bean the bank and branch handlers build, with all three
 * lists and any chosen items, and navigates to the city route.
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

final class MoneyTransferWithAccountEntryActivity$19
	implements android.view.View.OnClickListener {

	MoneyTransferWithAccountEntryActivity$19(MoneyTransferWithAccountEntryActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		AppConnectInternal.collectButtonClickEvent(view);
		// A bank has to be chosen before a city can be selected
		if(activity.bankSelector.A_() == null) {
			// Returning here means no navigation happens until the bank selector's A_() is
			// non-null.
			activity.bankSelector.b_(activity.bankSelector.getFlags());
			return;
		} else {
			EFTBankCitySelectionOpeningPageInitializationParameters inputBean = new EFTBankCitySelectionOpeningPageInitializationParameters();
			// The full bank, city and center-office lists are passed, not only the chosen bank,
			// matching the bean the bank and branch pages receive.
			inputBean.bankList = activity.pageOutput.bankList;
			inputBean.cityList = activity.pageOutput.cityList;
			inputBean.centerOfficeList = activity.pageOutput.centerOfficeList;
			if(activity.bankSelector.A_() != null)
				inputBean.selectedBankItem = ((EftBankMobileOutput) activity.bankSelector.A_()).itemValue;
			if(activity.citySelector.A_() != null)
				inputBean.selectedCityItem = ((EftCityMobileOutput) activity.citySelector.A_()).itemValue;
			if(activity.branchSelector.A_() != null)
				inputBean.selectedBranchItem = ((EftBranchMobileOutput) activity.branchSelector.A_()).itemValue;
			MoneyTransferWithAccountEntryActivity txnActivity = activity;
			ServiceNavigator serviceNavigator = new ServiceNavigator(new WeakReference<>(txnActivity));
			// Only the boolean argument depends on whether PageRegistry finds the route; the path
			// passed is the same.
			if(PageRegistry.findPage("cs//common/eft/cityselection") != null)
				serviceNavigator.navigate("cs//common/eft/cityselection", inputBean, true);
			else
				serviceNavigator.navigate("cs//common/eft/cityselection", inputBean, false);
			return;
		}
	}

	final MoneyTransferWithAccountEntryActivity activity;
}
