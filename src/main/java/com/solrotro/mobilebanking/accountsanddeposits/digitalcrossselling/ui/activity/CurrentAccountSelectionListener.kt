/*
 * When the service call behind this listener succeeds, it reads the branch and currency picked in
 * the activity's two selectors. It packs them into a current-account bean, hands the bean to
 * SelectionTargetUpdater, and returns it as the activity's result before closing.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.os.Parcelable
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingCurrentAccountBean
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileOutput
import com.solrotro.pfm.output.common.CurrencyMobileOutput
import shared.SelectionTargetUpdater

class CurrentAccountSelectionListener(private val activity: DigitalCrossSellingCurrentAccountActivity) : ServiceLauncher.SuccessListener {
    override fun onSuccess(baseOutputBean: BaseOutputBean?) {
        val toSelectedBranchBean = activity.binding.branchSelector.getSelectedItem() as GarantiBranchesListMobileOutput
        val toSelectedCurrencyBean = activity.binding.currencySelector.getSelectedItem() as CurrencyMobileOutput
        // The currency text joins name and code with a slash, so name Euro and code EUR give
        // "Euro/EUR". Both casts above assume each selector holds an item of that type, and a
        // different type throws.
        val organizedData = DigitalCrossSellingCurrentAccountBean(toSelectedBranchBean.branchName, "" + toSelectedCurrencyBean.currencyName + '/' + toSelectedCurrencyBean.currencyCode)
        SelectionTargetUpdater.update(activity.selectionTarget, organizedData)
        activity.intent.putExtra("dcsCurrentAccount", (organizedData as Parcelable))
        activity.setResult(-1, activity.intent)
        activity.finish()
    }
}
