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

import common.HowToTypeInterface
import common.Launcher
import common.RegularGoldSavingOkRequest
import common.SdaNavigationRequest
import common.SmartTransactionsButtonListener

class RegularGoldSavingConfirmActivity : AbstractTransactionConfirmActivity() {
    override fun getOkPageUrl(): String {
        return "cs//sda/rules/regulargoldsaving/ok"
    }

    override fun getConfirmServiceUrl(): String? {
        // No URL; callConfirmService below sends the confirm request itself.
        return null
    }

    override fun getHowToType(): HowToTypeInterface? {
        return HowToType.HOW_TO_TYPE_SAVE_EXTRA
    }

    override fun callConfirmService() {
        val activity = this
        // The activity is held through a WeakReference, so the pending call does not keep it
        // alive. There is no error callback, so failures get the default handling.
        ServiceLauncher(WeakReference(activity))
                .callService(BaseGsonInput(), RegularGoldSavingOkRequest(), { baseOutput ->
                    val output = CustomOkPageOutput().apply {
                        // Any other output type throws ClassCastException here. After the cast,
                        // the later lines read baseOutput as BaseTransactionOKMobileOutput without
                        // casting again.
                        message = (baseOutput as BaseTransactionOKMobileOutput).message
                        customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk
                        trackingCode = baseOutput.trackingCode
                        rateThisAppPopupCanBeShown = baseOutput.rateThisAppPopupCanBeShown
                        pageName = baseOutput.pageName
                        sdmOkMobileOutput = baseOutput.sdmOkMobileOutput
                        // The only button on the OK page, and it opens smart transactions.
                        customOkButtonList = Arrays.asList(
                                CustomOkButton().apply {
                                    buttonText = activity.resources.getString(R.string.smart_transactions)
                                    enabled = true
                                    clickListener = SmartTransactionsButtonListener(activity)
                                }
                        )

                    }
                    // This URL repeats the literal in getOkPageUrl; change both together.
                    Launcher(WeakReference(activity)).navigateWithOutput("cs//sda/rules/regulargoldsaving/ok", null, output)
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    companion object {
        @JvmStatic
        fun navigateToSda(activity: RegularGoldSavingConfirmActivity) {
            // Opens the sda page in personal login mode with an empty navigation input.
            NavigationUtils.navigate("cs//sda", activity, LoginLauncher.LoginOpenMode.PERSONAL,
                    NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false, URLNavigationInput(),
                    SdaNavigationRequest(), false)
        }
    }
}
