/*
 * Shows the user's money transfer and investment limits as two titled sections, and sends a tapped
 * limit either to the change-limit flow or to a video call offer. applySavedData builds the
 * sections from the latest MyLimitsMobileOutput and stores them, with an adapter holder, in the
 * inherited listArgs. createContentView then inflates the layout and sets up the recycler view.
 * The holder's click callback calls openLimitChange, which decides by limit type code whether the
 * limit may be changed here; if not, it asks VideoGarantiInfoService whether a call can be placed
 * now.
 */
package com.solrotro.pfm.activity.settings.limits

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.changelimit.data.model.input.ChangeLimitsMobileInput
import com.solrotro.mobilebanking.changelimit.data.pageinitialization.ChangeLimitPageInitialization
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity
import com.solrotro.pfm.constants.HowToType
import com.solrotro.pfm.enums.DynamicTransactionHubType
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.common.LimitInfoMobileOutput
import com.solrotro.pfm.output.settings.limits.MyLimitsMobileOutput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput

import java.lang.ref.WeakReference

import app.core.AccountDetailNavigator
import app.core.DynamicTransactionHubManager
import app.core.IntValued
import app.core.LogVideoCallLinkService
import app.core.MyLimitsAdapterHolder
import app.core.PreferenceStore2
import app.core.SessionManager
import app.core.VideoGarantiInfoService

class MyLimitsActivity : SectionedSelectionListActivity() {

    /**
     * Holds the last limits response. A response of another type leaves the earlier value, or
     * null, in place.
     */
    private var myLimitsOutput: MyLimitsMobileOutput? = null

    override fun getHowToType(): IntValued {
        return HowToType.HOW_TO_TYPE_MY_LIMITS
    }

    override fun applySavedData(
        serviceMethodResponseBean: BaseOutputBean?,
        serviceMethodRequestBean: BaseOutputBean?
    ) {
        if (serviceMethodResponseBean is MyLimitsMobileOutput) {
            myLimitsOutput = serviceMethodResponseBean
        }
        val listContainerList = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        // Both lists must be present to build the two real sections. If either is null, one
        // section with an empty list and an empty title is shown instead. The last argument flags
        // an empty section: three transfer limits and zero investment limits give false for the
        // first section and true for the second.
        if (myLimitsOutput?.moneyTransferLimitList != null && myLimitsOutput?.investmentLimitList != null) {
            listContainerList.add(
                BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "0",
                    myLimitsOutput?.moneyTransferLimitList,
                    resources.getString(R.string.money_transfer_limit_list_title),
                    null,
                    myLimitsOutput?.moneyTransferLimitList?.size == 0
                )
            )
            listContainerList.add(
                BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "0",
                    myLimitsOutput?.investmentLimitList,
                    resources.getString(R.string.investment_limit_list_title),
                    null,
                    myLimitsOutput?.investmentLimitList?.size == 0
                )
            )
        } else {
            listContainerList.add(
                BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "0",
                    ArrayList<LimitInfoMobileOutput>(),
                    ""
                )
            )
        }
        // Without a stored language preference, Turkish is assumed
        val preferencesName = PreferenceStore2.customPreferenceName
        val preferences = if (preferencesName == null) {
            getSharedPreferences("com.solrotro.preferences", 0)
        } else {
            getSharedPreferences(preferencesName, 0)
        }
        val language = preferences.getString("languagePref", null)
        // The holder gets true when the stored language is missing, empty or any case of "tr" (for
        // example "TR"), and false for a value such as "en". Its click callback passes the tapped
        // limit to openLimitChange.
        val myLimitsAdapterHolder = MyLimitsAdapterHolder(
            (if (TextUtils.isEmpty(language)) "tr" else language)
                .equals("tr", ignoreCase = true)
        ) { limitInfoMobileOutput ->
            openLimitChange(this@MyLimitsActivity, limitInfoMobileOutput)
        }

        // Assigning listArgs is how the sections and holder reach the inherited list.
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(myLimitsAdapterHolder, listContainerList)
    }

    override fun createContentView(): View {
        // The layout is inflated into the new rootView before setupRecyclerView receives it, so
        // its child views already exist at that point.
        rootView = LinearLayout(this)
        LinearLayout.inflate(this, R.layout.activity_content_my_limits, rootView)
        setupRecyclerView(rootView)
        return rootView
    }

    /**
     * Decides whether the tapped limit may be changed in the app and starts the matching flow.
     * Every allowed case also requires changeLimitActive on the limit itself.
     */
    private fun openLimitChange(
        context: MyLimitsActivity,
        limitInfoMobileOutput: LimitInfoMobileOutput
    ) {
        // Codes are compared exactly and case-sensitively. A code outside the three groups ends in
        // false, which leads to the video call branch.
        val isLimitChangeEnabled =
        if (limitInfoMobileOutput.limitTypeCode == "ARB" ||
            limitInfoMobileOutput.limitTypeCode == "DVZ" ) {
            // The hub manager instance is created on first use, so it is set just before the !!
            // below reads it.
            if (DynamicTransactionHubManager.instance == null) {
                DynamicTransactionHubManager.instance = DynamicTransactionHubManager()
            }
            val premiumType = DynamicTransactionHubManager.instance!!
            premiumType.isAllowed(DynamicTransactionHubType.EXCHANGE_GOLD_LIMIT) && limitInfoMobileOutput.changeLimitActive
        } else if (limitInfoMobileOutput.limitTypeCode == "EFT" ||
            limitInfoMobileOutput.limitTypeCode == "HVL"
        ) {
            // The session check comes first, so getInstance is reached only when a session exists.
            // The user's limitChangeParam must also be set.
            !SessionManager.isSessionEmpty() && SessionManager.getInstance().currentUserInfo.limitChangeParam && limitInfoMobileOutput.changeLimitActive
        } else if (limitInfoMobileOutput.limitTypeCode == "FON" ||
            limitInfoMobileOutput.limitTypeCode == "HAZ" ||
            limitInfoMobileOutput.limitTypeCode == "REPO" ||
            limitInfoMobileOutput.limitTypeCode == "HIS" ||
            limitInfoMobileOutput.limitTypeCode == "EUR"
        ) {
            if (DynamicTransactionHubManager.instance == null) {
                DynamicTransactionHubManager.instance = DynamicTransactionHubManager()
            }
            val premiumType = DynamicTransactionHubManager.instance!!
            premiumType.isAllowed(DynamicTransactionHubType.INVESTMENTS_PRODUCTS_LIMIT) && limitInfoMobileOutput.changeLimitActive
        } else {
            false
        }
        if (isLimitChangeEnabled) {
            // The request carries only the type code, while the page initialization carries the
            // whole tapped limit to the next screen.
            AccountDetailNavigator(
                WeakReference(context)
            ).launchServiceAndFinish(
                "cs//profile/loginandsecuritysettings/changelimit",
                ChangeLimitsMobileInput(
                    limitInfoMobileOutput.limitTypeCode
                ), ChangeLimitPageInitialization(
                    limitInfoMobileOutput
                )
            )
        } else {
            // The limit cannot be changed here, so a video call is offered instead
            AccountDetailNavigator(
                WeakReference(context)
            ).launch(
                null,
                VideoGarantiInfoService(),
                { serviceMethodOutputBean ->
                    val videoGarantiInfoMobileOutput =
                        serviceMethodOutputBean as VideoGarantiInfoMobileOutput
                    // Inside working hours the call attempt is logged and the video confirm screen
                    // opens, with the info response passed along. Outside them, only a dialog with
                    // the server's message is shown.
                    if (videoGarantiInfoMobileOutput.workingHour) {
                        val serviceLauncher = ServiceLauncher(
                            WeakReference(context)
                        )
                        val inputBean: BaseInputBean = LogVideoCallLinkMobileInput()
                            .apply {
                                transactionType = 7
                            }
                        // The log request has an empty success callback and is not awaited, so
                        // navigation to the confirm screen goes ahead whatever its result.
                        serviceLauncher.launch(
                            inputBean,
                            LogVideoCallLinkService(),
                            { },
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                        AccountDetailNavigator(
                            WeakReference(context)
                        ).launchServiceOrNavigate(
                            "cs//videocall/confirm",
                            videoGarantiInfoMobileOutput,
                            false
                        )
                    } else {
                        val showWarningDialog = context.showInfoDialog(
                            context.resources.getString(R.string.video_garanti_call_popup_title),
                            videoGarantiInfoMobileOutput.popupMessageFromServer
                        )
                        // The warning image flag is set only when the dialog already has an
                        // arguments bundle; with none, the ?. call skips it.
                        showWarningDialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                        // The button only dismisses the dialog; no navigation follows.
                        showWarningDialog.buttonListener = GTDialog.ButtonListener {
                            showWarningDialog.dismiss()
                        }

                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }
}
