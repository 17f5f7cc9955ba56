/*
 * Confirm step for a regular gold saving rule. The base confirm activity reads the request URL, a
 * null body and the save-extra subtitle from the overrides. onSave runs RegularGoldSavingOkService
 * with an empty BaseGsonInput. On success it copies the returned fields into a CustomOkPageOutput
 * with one smart transactions button. It then navigates to the OK page, using a request code
 * looked up from the same URL. navigateToSda is a static entry that opens the sda root in personal
 * login mode.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.regulargoldsaving

import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.common.beans.CustomOkButton
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.input.search.URLNavigationInput
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils

import java.lang.ref.WeakReference
import java.util.Arrays

import app.core.AccountDetailNavigator
import app.core.IntValued
import app.core.RegularGoldSavingOkService
import common.SmartTransactionsButtonListener
import core.NavigationTarget

class RegularGoldSavingConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getRequestUrl(): String {
        return "cs//sda/rules/regulargoldsaving/ok"
    }

    /**
     * No body is sent; onSave builds its own empty BaseGsonInput instead.
     */
    override fun getRequestBody(): String? {
        return null
    }

    override fun getSubtitle(): IntValued? {
        return HowToType.HOW_TO_TYPE_SAVE_EXTRA
    }

    override fun onSave() {
        // The alias is needed because inside the apply blocks below `this` is the
        // CustomOkPageOutput or the CustomOkButton, not the activity.
        val activity = this
        // Failures fall to ErrorHandlingBehaviourDefault; only the success callback is written
        // here.
        ServiceLauncher(WeakReference(activity))
                .launch(BaseGsonInput(), RegularGoldSavingOkService(), ServiceLauncher.SuccessCallback { baseOutput ->
                    val output = CustomOkPageOutput().apply {
                        // Any other output type throws ClassCastException. After this cast,
                        // baseOutput is smart-cast, so the lines below read its fields without
                        // casting again.
                        message = (baseOutput as BaseTransactionOKMobileOutput).message
                        customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                        trackingCode = baseOutput.trackingCode
                        rateThisAppPopupCanBeShown = baseOutput.rateThisAppPopupCanBeShown
                        pageName = baseOutput.pageName
                        sdmOkMobileOutput = baseOutput.sdmOkMobileOutput
                        // Arrays.asList yields a fixed-size list holding exactly one button.
                        customOkButtonList = Arrays.asList(
                                CustomOkButton().apply {
                                    title = activity.resources.getString(R.string.smart_transactions)
                                    enabled = true
                                    // The listener wraps the activity alias, not the button that
                                    // encloses it.
                                    clickListener = SmartTransactionsButtonListener(activity)
                                }
                        )

                    }
                    // This URL repeats the literal in getRequestUrl; change both together.
                    AccountDetailNavigator(WeakReference(activity)).navigateToPage("cs//sda/rules/regulargoldsaving/ok", null, output, NavigationTarget.findRequestCode("cs//sda/rules/regulargoldsaving/ok"))
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {
        @JvmStatic
        fun navigateToSda(activity: RegularGoldSavingConfirmActivity) {
            // Passes the cs//sda URL with PERSONAL login mode and the default navigation type.
            NavigationUtils.navigate("cs//sda", activity, LoginLauncher.LoginOpenMode.PERSONAL,
                    NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false)
        }
    }
}
