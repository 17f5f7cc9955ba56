/*
 * Shows the account aggregation consents in tabs, one fragment for data received and one for data
 * given, and lets the user cancel a consent. Data arrives first through applySavedData and later
 * through loadAccounts; both store it in output and push it into outputLiveData. The fragments
 * then see the change after the current fragment is re-attached. cancelConsent picks a cancel
 * service by the consent's category id and reads the shared companion consentType to choose the
 * dialog text. Success dialogs reload the list and failure dialogs finish the activity, while a
 * successful PSD2 cancel sends the back button to the transaction hub.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.arch.lifecycle.MutableLiveData
import android.support.v4.app.FragmentManager
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.dynamic.Cancelable
import com.solrotro.android.dialog.dynamic.DialogModel
import com.solrotro.android.dialog.dynamic.DynamicDialog
import com.solrotro.android.dialog.dynamic.Icon
import com.solrotro.android.dialog.dynamic.Message
import com.solrotro.android.dialog.dynamic.PrimaryButton
import com.solrotro.android.dialog.dynamic.Title
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentCancelInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentCancelOkInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentCancelOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationConsentOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationInput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.AccountAggregationOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.DirectiveCancelOutput
import com.solrotro.mobilebanking.corporate.accountaggregation.data.initialization.ConsentPageInitialization
import com.solrotro.pfm.activity.TransactionsHubActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.fragments.base.BasePFMFragment
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters
import com.solrotro.pfm.input.transactionhowto.TransactionHelpTextMobileInput
import app.core.AccountAggregationConsentCancelService
import app.core.AccountAggregationDirectiveCancelService
import app.core.AccountAggregationListService
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import com.solrotro.android.dialog.dynamic.DialogResult
import com.solrotro.android.dialog.dynamic.DialogResultListener
import java.lang.ref.WeakReference

class AccountAggregationActivity : BaseAppStepActivity() {
    companion object {
        /**
         * Public and read by cancelConsent when a cancel succeeds. With 0 or 1 it shows the
         * receive or give text. Any other value shows no success dialog, sends an empty direction
         * in the PSD2 request and triggers no reload.
         */
        var consentType: Int = 0
        /**
         * The PSD2 success branch compares consentType with these two fixed values, while the AA
         * branch compares it with the literals 0 and 1.
         */
        var consumerConsentType: Int = 0
            private set
        var providerConsentType: Int = 1
            private set
    }

    /**
     * Both fragments are made once with the activity and reused, so switching tabs swaps the same
     * instances rather than creating new ones.
     */
    private val consumerFragment = AccountAggregationConsumerFragment()
    private val providerFragment = AccountAggregationProviderFragment()

    /**
     * Lets onResume tell the first resume, whose data already came from applySavedData, from later
     * returns to this screen.
     */
    private var isFirstResume = true

    /**
     * Null when the initialization bean is another type; then back behaves normally and setting
     * blockOnBackPressed after a cancel has no effect.
     */
    var consentPageInitialization: ConsentPageInitialization? = null

    /**
     * Both casts use as?, so a bean of an unexpected type leaves the field null instead of
     * throwing.
     */
    override fun applySavedData(outputBean: BaseOutputBean?, initializationBean: BaseOutputBean?) {
        super.applySavedData(outputBean, initializationBean)
        output = outputBean as? AccountAggregationOutput
        // Observers of outputLiveData receive the same object that is kept in output.
        outputLiveData?.value = output
        consentPageInitialization = initializationBean as? ConsentPageInitialization
    }


    override fun onBackPressed() {
        // After a cancellation, back leads to the product transaction hub
        if (consentPageInitialization?.blockOnBackPressed == true) {
            val navigation = AccountDetailNavigator(WeakReference(this))
            // CLEAR_TOP removes any activities stacked above an existing hub instance, so back
            // from the hub does not return to this screen.
            navigation.intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            navigation.launchServiceOrNavigate(
                "cs//transactionhubview",
                TransactionHubViewInitializationParameters().apply {
                    parentHubItemKey = 37
                    hubType =
                        TransactionsHubActivity.HubType.TransactionHubTypeApplications
                }, false
            )
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume is skipped because the initial data arrives through applySavedData.
        // Every later resume, such as returning from another screen, reloads the active accounts.
        if (!isFirstResume) {
            loadAccounts()

        }
        // Cleared after the check, so only the very first resume skips the reload.
        isFirstResume = false
    }

    var output: AccountAggregationOutput? = null
    /**
     * Written by applySavedData and by each successful loadAccounts response.
     */
    var outputLiveData: MutableLiveData<AccountAggregationOutput?>? = MutableLiveData()
    override fun createContentView(): View {
        val rootView =
            LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null) as ViewGroup
        // Tabs are built only here from the output known at creation, so a null output shows just
        // the receive tab, and a later reload that changes tabVisible does not rebuild them.
        if(output?.tabVisible == true){
            // Tab order must match onTabChanged, where position 0 is the consumer fragment and
            // position 1 the provider fragment.
            addTextTab(getString(R.string.Profile_Setting_Receive_Info))
            addTextTab(getString(R.string.Profile_Setting_Give_Info))
            setTabLayoutVisible(true)
        }
        else{
            addTextTab(getString(R.string.Profile_Setting_Receive_Info))
            setTabLayoutVisible(false)
        }

        // currentFragment starts as the consumer fragment, matching the first tab.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, currentFragment).commit()
        return rootView
    }


    override fun onHeaderButtonClicked(tag: String?) {
        // The tag is the one registered in initFromBundle; other tags are ignored.
        if (tag == "HELP") {
            val input = TransactionHelpTextMobileInput()
            input.howToID = 430
            val navigation = AccountDetailNavigator(WeakReference(this))
            // SINGLE_TOP reuses the how-to page if it is already on top instead of stacking a
            // second copy.
            navigation.intentFlags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            navigation.launchPage("cs//transaction/transactionHowTo", input, null)
        }
    }

    fun isHelpEnabled(): Boolean = true

    /**
     * Positions other than 0 and 1 change neither the shown fragment nor currentFragment and log
     * no event.
     */
    override fun onTabChanged(tabLabel: String?, tabPosition: Int) {
        super.onTabChanged(tabLabel, tabPosition)
        // currentFragment is updated with each swap so loadAccounts later refreshes the fragment
        // the user is viewing.
        when (tabPosition) {
            0 -> {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, consumerFragment).commit()
                currentFragment = consumerFragment
                AnalyticsTracker.trackEvent(
                    tabLabel,
                    getString(R.string.page_name_account_aggregation_list_get_info)
                )
            }
            1 -> {
                supportFragmentManager.beginTransaction().replace(R.id.fragment_container, providerFragment).commit()
                currentFragment = providerFragment
                AnalyticsTracker.trackEvent(
                    tabLabel,
                    getString(R.string.page_name_account_aggregation_list_give_info)
                )
            }
        }
    }

    /**
     * Requests only accounts with status ACTIVE and leaves the other request fields blank. A
     * response of another type sets output to null, and observers get that null.
     */
    private fun loadAccounts() {
        // Every call to this method, whether from onResume, a success dialog or onActivityResult,
        // sends the same request.
        val clientRequest = AccountAggregationInput("", "", "", "", "ACTIVE", "")
        ServiceLauncher(WeakReference(this)).launch(
            clientRequest,
            AccountAggregationListService(),
            { outputBean ->
                output = outputBean as? AccountAggregationOutput
                outputLiveData?.value = output
                // Re-attach the current fragment so it refreshes with the new data
                supportFragmentManager.beginTransaction().apply {
                    // show and attach make sure the fragment is visible and attached, even if it
                    // was hidden or detached while the request ran.
                    show(currentFragment)
                    attach(currentFragment)
                }.commitAllowingStateLoss()
            },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Only the categories AA and PSD2 are handled; any other or null category, or a null output,
     * sends no request and shows nothing.
     */
    fun cancelConsent(output: AccountAggregationConsentOutput?) {
        if (output?.consentDetail?.categoryId == "AA") {
            // AA consents are cancelled by provider and bank number, each turned into text, or
            // left null when missing.
            ServiceLauncher(WeakReference(this)).launch(
                AccountAggregationConsentCancelInput(
                    output.consentDetail?.providerInfoOutput?.providerNum?.toString(),
                    output.consentDetail?.providerInfoOutput?.bankNum?.toString()
                ),
                AccountAggregationConsentCancelService(),
                { outputBean ->
                    val consentCancelOutput = outputBean as? AccountAggregationConsentCancelOutput
                    // Success means the return code, converted to an int, equals 1. Any other
                    // code, or a response of another type, shows the failure dialog, which closes
                    // the activity when dismissed.
                    if (consentCancelOutput?.resultModel?.returnCode?.toInt() == 1) {
                        when (consentType) {
                            0 -> {
                                showDialog(
                                    getString(R.string.Profile_Settings_Cancellation_Text),
                                    getString(
                                        R.string.Profile_Settings_Cancellation_Data_Retrieved_Other_Bank,
                                        output.consentDataList?.firstOrNull()?.label
                                    ),
                                    R.drawable.ic_dialog_success,
                                    { loadAccounts() }
                                )
                            }

                            1 -> {
                                showDialog(
                                    getString(R.string.Profile_Settings_Cancellation_Text),
                                    getString(
                                        R.string.Profile_Settings_Cancellation_Data_Transmission_Text,
                                        output.consentDataList?.firstOrNull()?.label
                                    ),
                                    R.drawable.ic_dialog_success,
                                    { loadAccounts() }
                                )
                            }
                        }
                    } else {
                        showDialog(
                            getString(R.string.Profile_Settings_Other_Bank_Cancel_Fail),
                            getString(R.string.Profile_Settings_Other_Bank_Cancel_Fail_Text),
                            R.drawable.ic_dialog_fail,
                            { finish() }
                        )
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        } else if ((output?.consentDetail?.categoryId == "PSD2")) {
            // For example, consentType 1 sends CONSENT_WITH_USER_HHS, 0 sends
            // CONSENT_WITH_USER_YOS, and any other value sends an empty string.
            val directionShort = when (consentType) {
                1 -> "CONSENT_WITH_USER_HHS"
                0 -> "CONSENT_WITH_USER_YOS"
                else -> ""
            }
            ServiceLauncher(WeakReference(this)).launch(
                AccountAggregationConsentCancelOkInput(output?.consentDetail?.consentId.toString(), directionShort),
                AccountAggregationDirectiveCancelService(),
                { outputBean ->
                    val consentCancelOutput = outputBean as? DirectiveCancelOutput
                    // Success here is the statusSuccessful flag, not a return code as in the AA
                    // branch.
                    if (consentCancelOutput?.statusSuccessful == true) {
                        if (consentType == consumerConsentType) {
                            showDialog(
                                getString(R.string.Profile_Settings_Cancellation_Text),
                                getString(
                                    R.string.Profile_Settings_Cancellation_Data_Retrieved_Other_Bank,
                                    output.consentDataList?.firstOrNull()?.label
                                ),
                                R.drawable.ic_dialog_success,
                                { loadAccounts() }
                            )
                        } else if (consentType == providerConsentType) {
                            showDialog(
                                getString(R.string.Profile_Settings_Cancellation_Text),
                                getString(
                                    R.string.Profile_Settings_Cancellation_Data_Transmission_Text,
                                    output.consentDataList?.firstOrNull()?.label
                                ),
                                R.drawable.ic_dialog_success,
                                { loadAccounts() }
                            )
                        }
                        // Set on every PSD2 success, even when consentType matches neither value.
                        // From then on, back goes to the transaction hub instead of the previous
                        // screen.
                        consentPageInitialization?.blockOnBackPressed = true
                    } else {
                        showDialog(
                            getString(R.string.Profile_Settings_Other_Bank_Cancel_Fail),
                            getString(R.string.Profile_Settings_Other_Bank_Cancel_Fail_Text),
                            R.drawable.ic_dialog_fail,
                            { finish() }
                        )
                    }
                },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    /**
     * A null title or message falls back to the same string resource. The dialog has a single OK
     * button.
     */
    fun showDialog(title: String?, message: String?, icon: Int, onDismiss: (() -> Unit)?) {
        val fragmentManager: FragmentManager? = supportFragmentManager
        if (fragmentManager != null) {
            val dialogModel = DialogModel.Builder()
                .title(Title(title ?: getString(R.string.ticket_cancellation_ok_page_title)))
                .message(Message(message ?: getString(R.string.ticket_cancellation_ok_page_title)))
                .icon(Icon(icon))
                .cancelable(Cancelable(true, true, false))
                .items(PrimaryButton(0, R.string.Profile_Settings_Ok))
                .build()

            val dialog = DynamicDialog.newInstance(dialogModel)
            dialog.listener = object : DialogResultListener {
                override fun onResult(dynamicDialog: DynamicDialog, event: DialogResult) {
                    // Any result from the dialog dismisses it first and then runs onDismiss, which
                    // the callers use to reload the list or finish the activity.
                    dialog.dismiss()
                    onDismiss?.invoke()
                }
            }
            dialog.showDialog(fragmentManager)
        }
    }

    /**
     * Tracks the fragment currently shown so loadAccounts can re-attach it after new data arrives.
     */
    private var currentFragment: BasePFMFragment = consumerFragment

    override fun initFromBundle(savedInstanceState: Bundle?) {
        super.initFromBundle(savedInstanceState)
        val helpItem = BaseActivity.HeaderButton()
        helpItem.tag = "HELP"
        helpItem.iconResId = R.drawable.ic_header_help
        // The map key must match the tag checked in onHeaderButtonClicked.
        headerButtons["HELP"] = helpItem
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result code reloads the accounts; every other code is left to the base class.
        if (resultCode == 1035) {
            loadAccounts()
        }
    }
}
