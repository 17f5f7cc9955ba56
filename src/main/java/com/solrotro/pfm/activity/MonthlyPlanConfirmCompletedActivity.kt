/*
 * Completes the monthly planning confirmation. On save it runs the monthly planning OK service
 * with an empty input. Once that succeeds, it builds a success page whose single primary button
 * opens a cashflow dashboard. The request URL is both the endpoint string returned to the base
 * class and the key used to navigate to that success page.
 */
package com.solrotro.pfm.activity

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.IntValued
import app.core.MonthlyPlanningOkService
import app.core.SessionManager
import core.NavigationTarget

class MonthlyPlanConfirmCompletedActivity : AbstractTransactionConfirmActivity() {

    override fun getSubtitle(): IntValued {
        return HowToType.HOW_TO_TYPE_MONTHLY_PLANNING_ASSET_DEBT
    }

    override fun getRequestUrl(): String = "cs//dashboard/cashflow/monthly/plan/ok"

    override fun getRequestBody(): String? = null

    override fun onSave() {
        // The success callback passes this activity to showOkPage. The failure callback is null,
        // so errors are left to the launcher's default handling behaviour.
        ServiceLauncher(WeakReference(this)).launch(BaseGsonInput() as BaseInputBean, MonthlyPlanningOkService(), ServiceLauncher.SuccessCallback { showOkPage(this) }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {

        @JvmStatic
        fun showOkPage(monthlyPlanConfirmCompletedActivity: MonthlyPlanConfirmCompletedActivity) {
            val customOkPageOutput = CustomOkPageOutput()
            customOkPageOutput.pageTitle = monthlyPlanConfirmCompletedActivity.getResources().getString(R.string.page_name_update_asset_debt)
            customOkPageOutput.message = monthlyPlanConfirmCompletedActivity.getResources().getString(R.string.update_asset_debt_ok_message)
            customOkPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk

            val customOkButtonList = ArrayList<CustomOkButton>()
            val customOkButton = CustomOkButton()
            customOkButton.primary = true
            customOkButton.buttonType = CustomOkButton.CustomOkButtonType.CustomOkButtonTypeGoActivity
            customOkButton.title = monthlyPlanConfirmCompletedActivity.getResources().getString(R.string.activity_title_monthly_plan)
            val iconCompatParcelizer = CustomOkButton.ActivityAction()
            iconCompatParcelizer.input = null
            // Corporate users are sent to the cashflow page and all other users to the cashflownew
            // page. In both cases the button carries no input.
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                iconCompatParcelizer.url = "cs//dashboard/cashflow"
            } else {
                iconCompatParcelizer.url = "cs//dashboard/cashflownew"
            }
            customOkButton.activityAction = iconCompatParcelizer
            customOkButtonList.add(customOkButton)
            customOkPageOutput.customOkButtonList = customOkButtonList
            // The target page and the request code from NavigationTarget both come from
            // getRequestUrl, so changing that URL also changes where this success page is shown.
            AccountDetailNavigator(WeakReference(monthlyPlanConfirmCompletedActivity)).navigateToPage(monthlyPlanConfirmCompletedActivity.getRequestUrl(), null as BaseOutputBean?, customOkPageOutput as BaseOutputBean, NavigationTarget.findRequestCode(monthlyPlanConfirmCompletedActivity.getRequestUrl()))
        }
    }
}
