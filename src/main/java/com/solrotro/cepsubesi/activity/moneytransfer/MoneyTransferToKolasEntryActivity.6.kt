package com.solrotro.cepsubesi.activity.moneytransfer

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.solrotro.android.beans.CommonNoDataInfo
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.android.widget.MoneyTransferAmountView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.fragments.transhub.MoneyTransferToKolasTrasferTypeEnum
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithIbanMobileOutput
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput
import java.lang.ref.WeakReference
import common.ActionHandler
import common.DialogDismissListener
import common.NoDataClickListener
import common.Navigator
import common.NoDataState
import common.PreferenceNames
import common.PrepaidError
import common.RequiredConditionError
import common.ResponseParameters
import app.core.SessionManager
import common.VideoCallConstants
import common.VideoCallServiceRequest
import common.ViewUtils

class MoneyTransferToKolasEntryActivity: BaseTransactionEntryActivity(), ActionHandler,
    MoneyTransferAmountView.OnValueChangeListener, MoneyTransferAmountView.OnErrorListener  {

    private var accountSelectorView: AccountSelectorView? = null
    private var moneyTransferOutput: MoneyTransferWithIbanMobileOutput? = null
    private var shouldShowError: Boolean? = null
    private var transferTypeName: String? = null
    private var moneyTransfersListItem: MoneyTransfersListHubEntryListItem? = null
    private var transactionType: Int = 0

    /**
     * Does nothing until shouldShowError has been set. Once it is set, old errors are always
     * cleared, then the selector is refreshed and data reloaded, whether or not new errors are
     * shown.
     */
    private fun updateErrorView() {
        if ((shouldShowError) != null) {
            accountSelectorView?.clearError()
            // Both errors are attached together, and only when the selector has content and the
            // flag is true. A false flag leaves the selector with no errors.
            if (!(ViewUtils.isEmpty(accountSelectorView)) && (shouldShowError) == true) {
                accountSelectorView?.showError(
                    RequiredConditionError(
                        resources
                            .getString(R.string.money_transfer_list_base_required_condition)
                    )
                )

                accountSelectorView?.showError(
                    PrepaidError(
                        resources
                            .getString(R.string.ptuxnew_non_prepaid)
                    )
                )
            }
            accountSelectorView?.refresh()
            getData()
        }
    }

    /**
     * A null session or login info yields false rather than null.
     */
    override fun isVideoGarantiActive(): Boolean? {
        return SessionManager.getInstance() != null && SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance()
            .loginInfo.videoGarantiActive
    }

    override fun isLimitChangeRequired(): Boolean? {
        // Logged-out sessions and users without limitChangeParam never get the limit-change route,
        // whatever the language.
        if (SessionManager.isSessionEmpty() || !SessionManager.getInstance().currentUserInfo.limitChangeParam) {
            return false
        }
        val context = this as Context
        val preferencesName = PreferenceNames.preferencesName
        // With no configured preferences name, the language is read from the
        // "com.solrotro.preferences" file instead.
        val language = (if (preferencesName == null) context.getSharedPreferences("com.solrotro.preferences", 0)
            else context.getSharedPreferences(preferencesName, 0)).getString("languagePref", null)
        // No stored language counts as Turkish
        return (if (TextUtils.isEmpty(language)) "tr" else language) == "tr"
    }

    override fun onActionClicked() {
        // The limit-change route takes precedence, and video call is only tried when it is not
        // required. Nothing happens when neither applies.
        if ((isLimitChangeRequired()) == true) {
            Navigator(WeakReference(this)).navigateTo(
                "cs//profile/loginandsecuritysettings/transactionlimitsettings",
                null, true
            )
        } else if (this.isVideoGarantiActive() == true) {
            // Captured for use inside the response callback below.
            var activity = this
            Navigator(WeakReference(this)).navigate(
                null,
                ResponseParameters(),
                { bean ->
                    val output = bean as VideoGarantiInfoMobileOutput
                    if (output.workingHour) {
                        val serviceLauncher =
                            ServiceLauncher(WeakReference(activity))
                        val logVideoCallLinkInput =
                            LogVideoCallLinkMobileInput()

                        logVideoCallLinkInput.transactionType =
                            activity.transactionType
                        // The call-link log request is only started, not awaited. The confirm
                        // screen is opened right after it.
                        serviceLauncher.navigate(
                            logVideoCallLinkInput,
                            VideoCallServiceRequest(),
                            VideoCallConstants.videoCallType,
                            null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                        )
                        Navigator(WeakReference(activity)).navigateTo(
                            "cs//videocall/confirm",
                            output, false
                        )
                    } else {
                        // Outside working hours the server's message is shown instead of starting the call
                        val dialog: GTDialog = activity.showInfoDialog(
                            activity.resources.getString(R.string.video_garanti_call_popup_title),
                            output.popupMessageFromServer,
                            null
                        )
                        // When the dialog has no arguments bundle, the warning image flag is not
                        // set.
                        dialog.arguments?.putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true)
                        dialog.buttonClickListener = DialogDismissListener(dialog)
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    override fun getNoDataState(): NoDataState {
        // True when either MT or EFT accounts are unavailable. The EFT flag is read only when MT
        // accounts are available.
        var z = false
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // moneyTransferOutput and both flags must be loaded before this is called, because the
            // !! throws otherwise.
            val result =
                moneyTransferOutput?.hasNoAvailableMtAccount!!
            if(result == false){
                if(moneyTransferOutput?.hasNoAvailableEftAccount!!){
                    z = true
                }
            }else{
                z = true
            }
            return NoDataState(z, R.string.money_transfer_no_data_msg, R.drawable.no_data_accounts, true)
        } else {
            val result =
                moneyTransferOutput?.hasNoAvailableMtAccount!!
            if(result == false){
                if(moneyTransferOutput?.hasNoAvailableEftAccount!!){
                    z = true
                }
            }else{
                z = true
            }
            // Retail users get a browsable state with an open-new-account button. Corporate users
            // get neither, matching getNoDataAction.
            var noDataState = NoDataState(
                z,
                getString(R.string.account_opening_no_data_msg),
                R.drawable.no_data_accounts,
                true
            )
            noDataState.isBrowsable = true
            noDataState.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT
            return noDataState
        }
    }

    /**
     * Null for corporate users, so their no-data state has no click action.
     */
    override fun getNoDataAction(): View.OnClickListener? {
        if (!SessionManager.getInstance().currentUserInfo.corporate) {
            return NoDataClickListener(this)
        } else {
            return null
        }
    }

    override fun getPageTitle(): String {
        // Opening from a list item overrides any transfer type title.
        if (moneyTransfersListItem != null){
            return resources.getString(R.string.ptux_page_name_last_money_transfers)
        }
        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.PHONE_NUMBER.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_cep_telefonu)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.IDENTITY_NUMBER.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_tckn)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.EMAIL.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_eposta)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.TAX_NUMBER.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_vkn)
        }

        else if(transferTypeName != null && transferTypeName == MoneyTransferToKolasTrasferTypeEnum.PASSPORT.toString()){
            return resources.getString(R.string.page_name_kolay_adrese_transfer_pasaport)
        }

        else{
            return resources.getString(R.string.kolas_mt_page_title)
        } }
}
