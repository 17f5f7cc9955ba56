/*
 * Shows one switch row for the ecological status, which is stored in kvkkActiveOutput, plus a
 * button that opens onboarding or the ecological dashboard. Flipping the switch logs analytics and
 * opens a confirm dialog. Continue calls the entry service, whose answer either shows an
 * onboarding fragment or sends the status update at once. Cancel or any other result calls
 * refresh, which puts the switch back to the stored status. The stored status changes only in the
 * update service's success callbacks. The companion functions take the activity as an argument, so
 * the small action classes can call them.
 */
package com.solrotro.mobilebanking.loginandengagement.profile

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.dynamic.Cancelable
import com.solrotro.android.dialog.dynamic.DialogItem
import com.solrotro.android.dialog.dynamic.DialogModel
import com.solrotro.android.dialog.dynamic.DynamicDialog
import com.solrotro.android.dialog.dynamic.Icon
import com.solrotro.android.dialog.dynamic.Message
import com.solrotro.android.dialog.dynamic.NegativeButton
import com.solrotro.android.dialog.dynamic.PrimaryButton
import com.solrotro.android.dialog.dynamic.Title
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.financialhealth.model.EcologicalEntryOutput
import com.solrotro.mobilebanking.financialhealth.ui.CarbonOffsetHealthStepSensorService
import com.solrotro.mobilebanking.financialhealth.ui.EcologicalOnboardingFragment
import com.solrotro.mobilebanking.loginandengagement.profile.data.model.KvkkActiveMobileOutput
import com.solrotro.mobilebanking.loginandengagement.profile.data.model.UpdateOnboardingStatusInput
import com.solrotro.model.ProfileRowType
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import java.util.Locale
import app.core.AccountDetailNavigator
import app.core.AnalyticsTracker
import app.core.BaseServiceRequest
import app.core.EmptyStateModel
import app.core.EcologicalEntryService
import app.core.SettingsRow
import app.core.SettingsRowViewProvider
import app.core.UpdateOnboardingStatusService
import com.solrotro.android.dialog.dynamic.ButtonResult
import com.solrotro.android.dialog.dynamic.DialogResult
import com.solrotro.android.dialog.dynamic.DialogResultListener

class EcologicalToggleActivity : RecyclerViewListActivity() {

    /**
     * Set just before each onboarding fragment is shown, from both buttonClicked and
     * onEntryServiceResult.
     */
    var onboardingFragment: EcologicalOnboardingFragment? = null
    /**
     * The stored status. It starts as a fresh output until applySavedData replaces it. The toggle
     * functions flip it, and it sets the switch's checked state and the flag sent to the update
     * service.
     */
    private var kvkkActiveOutput : KvkkActiveMobileOutput = KvkkActiveMobileOutput()
    /**
     * Stays true until the first createContentView. It decides whether to build listArgs or to
     * reuse the adapter that already exists.
     */
    private var isFirstLoad : Boolean = true
    /**
     * Kept as a field so that refresh can set the row's checked state without building the list
     * again.
     */
    private val settingsRow = SettingsRow()

    /**
     * Returns null, so no empty-state configuration is supplied.
     */
    override fun getContentConfig(): EmptyStateModel? {
        return null
    }

    override fun applySavedData(output: BaseOutputBean?, secondOutput: BaseOutputBean?) {
        // A null or a value of any other type fails at this cast. secondOutput is ignored.
        kvkkActiveOutput = output as KvkkActiveMobileOutput
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_ecological_toggle, null)
        rootView = view as ViewGroup

        val entries = ArrayList<Any?>()
        settingsRow.rowType = ProfileRowType.SWITCH_ROW
        settingsRow.title = getString(R.string.ecological_status_viewing)
        // The switch starts from the stored status, not from the user's last tap.
        settingsRow.checked = kvkkActiveOutput.kvkkActive
        settingsRow.onText= getString(R.string.ecological_status_viewing_explanation)
        settingsRow.description= getString(R.string.ecological_status_viewing_explanation)
        // The listener never changes kvkkActiveOutput, so the tapped position is only visual until
        // the server accepts the update. It logs the page with an open or close suffix, shows the
        // matching dialog, then logs the confirm page.
        settingsRow.switchListener = SettingsRow.SwitchListener { checked ->
            AnalyticsTracker.trackScreen(
                this, getString(R.string.page_name_ecological_status_approvals) + " : " +
                (if (checked) getString(R.string.ecological_status_view_open) else getString(R.string.ecological_status_view_close))
            )
            if(checked){
                showConfirmDialog(getString(R.string.ecological_status_open_confirm_title), getString(
                    R.string.ecological_status_open_confirm_explanation), R.drawable.info_gray_icon)
            }else{
                showConfirmDialog(getString(R.string.ecological_status_close_confirm_title), getString(
                    R.string.ecological_status_close_confirm_explanation), R.drawable.dcs_icon_info_orange)
            }
            AnalyticsTracker.trackScreen(this, if (checked) getString(R.string.page_name_ecological_status_open_confirm) else getString(R.string.page_name_ecological_status_close_confirm))
        }
        entries.add(settingsRow)

        val listContainerModel = BaseRecyclerViewAdapter.ListContainerModel(false,
            "0",
            entries,
            null
        )
        // Later builds reuse the adapter made on the first build and swap its items. This relies
        // on initViews having already attached an adapter.
        if (!isFirstLoad) {
            val baseRecyclerViewAdapter =
                recyclerView.adapter as BaseRecyclerViewAdapter?
            baseRecyclerViewAdapter!!.items = listContainerModel.list as ArrayList<Any?>
        } else {
            isFirstLoad = false
            // On the first build the provider and list model go into listArgs. This is done before
            // initViews is called below.
            listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                SettingsRowViewProvider(this),
                listContainerModel
            )
        }
        initViews(rootView)

        // The layout's button runs buttonClicked, which branches on the stored status.
        rootView.findViewById<GBButton>(R.id.application_permissions_list_settings_button).setOnClickListener { buttonClicked(this) }

        // Redraws the row, including when a later build swapped in new items.
        recyclerView.adapter!!.notifyDataSetChanged()
        return rootView
    }

    /**
     * Does nothing when no fragment manager is available, so neither the dialog nor the services
     * run.
     */
    private fun showConfirmDialog(title: String?, message: String?, icon: Int){
        val fragmentManager = obtainFragmentManager()
        if (fragmentManager != null) {
            val builder = DialogModel.Builder()
            // A null title or message falls back to the same string resource for both.
            builder.title = Title(title ?: getString(R.string.ticket_cancellation_ok_page_title))
            builder.message = Message(message ?: getString(
                R.string.ticket_cancellation_ok_page_title))
            builder.icon = Icon(icon)
            builder.cancelable = Cancelable(true, true, false)
            // filterNotNull turns the array into a List of the two buttons.
            builder.dialogItems = arrayOf<DialogItem?>(
                PrimaryButton(0, R.string.continue_text),
                NegativeButton(R.string.pb_cancel)
            ).filterNotNull()
            val dialogModel = builder.build()
            val dialog = DynamicDialog.newInstance(dialogModel)
            dialog.listener = object : DialogResultListener {
                override fun onResult(dynamicDialog: DynamicDialog, event: DialogResult) {
                    // The negative button and any result that is not a button both call refresh,
                    // because the status was not changed. This sends the switch back to its stored
                    // position.
                    if (event is ButtonResult) {
                        // Button id 0 is the continue button
                        if (event.dialogButton.id == 0) {
                            // Continue runs the entry service, and its answer is handled in
                            // onEntryServiceResult.
                            AccountDetailNavigator(WeakReference(this@EcologicalToggleActivity)).launch(
                                BaseGsonInput() as BaseInputBean,
                                EcologicalEntryService() as BaseServiceRequest,
                                ServiceLauncher.SuccessCallback { bean ->
                                    onEntryServiceResult(this@EcologicalToggleActivity, bean)
                                },
                                null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                            )
                        } else {
                            refresh(this@EcologicalToggleActivity)
                        }
                    } else {
                        refresh(this@EcologicalToggleActivity)
                    }
                    // The dialog is dismissed after every result, whichever branch ran.
                    dialog.dismiss()
                }
            }
            dialog.showDialog(fragmentManager)
        }
    }

    companion object {

        @JvmStatic
        fun toggleStatusAndStopStepService(activity: EcologicalToggleActivity) {
            // Flips the status, and stops the step sensor service only when the new value is
            // inactive. For example, true becomes false and the service is stopped, while false
            // becomes true and it keeps running.
            val output = activity.kvkkActiveOutput
            output.kvkkActive = !output.kvkkActive
            if (!activity.kvkkActiveOutput.kvkkActive) {
                activity.stopService(Intent(activity.baseContext, CarbonOffsetHealthStepSensorService::class.java))
            }
        }

        @JvmStatic
        fun toggleStatus(activity: EcologicalToggleActivity) {
            // Flips the status and leaves the step sensor service alone.
            val output = activity.kvkkActiveOutput
            output.kvkkActive = !output.kvkkActive
        }

        @JvmStatic
        fun buttonClicked(activity: EcologicalToggleActivity) {
            // When the status is inactive, the entry service is called and onboarding is shown.
            // When it is active, the method falls through to the dashboard link.
            if (!activity.kvkkActiveOutput.kvkkActive) {
                AccountDetailNavigator(WeakReference(activity)).launch(
                    BaseGsonInput() as BaseInputBean,
                    EcologicalEntryService() as BaseServiceRequest,
                    ServiceLauncher.SuccessCallback { bean ->
                        if (bean is EcologicalEntryOutput) {
                            // Onboarding is shown here whatever showOnboarding says. Accept sends
                            // the update and opens the dashboard, and the other action calls
                            // refresh. An answer of any other type does nothing.
                            val onboardingInfo = bean.onboardingInfo
                            val reference = WeakReference<BaseActivity>(activity)
                            val fragment = EcologicalOnboardingFragment(
                                onboardingInfo,
                                reference,
                                { submitStatusUpdateAndOpenDashboard(activity) },
                                { refresh(activity) }
                            )
                            activity.onboardingFragment = fragment
                            // Throws if the activity has no fragment manager when the answer
                            // arrives.
                            val fragmentManager = activity.obtainFragmentManager()!!
                            fragment.show(fragmentManager, activity.onboardingFragment!!.tag)
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
                return
            }
            // An active status goes straight to the ecological dashboard.
            NavigationUtils.openDeepLink("cs//hub/financialhealthdashboardtabbed/ecological", activity, false)
        }

        /**
         * The entry service's answer after the confirm dialog's continue: with onboarding to show,
         * its consent dialog decides (accept sends the status update, anything else puts the switch
         * back); without, the status update is sent at once.
         */
        @JvmStatic
        fun onEntryServiceResult(activity: EcologicalToggleActivity, bean: BaseOutputBean?) {
            // The analytics event is logged before branching, so it is sent in both cases.
            trackConfirmAction(activity)
            // An answer that is not an EcologicalEntryOutput is handled like one with no
            // onboarding.
            if (bean is EcologicalEntryOutput && bean.showOnboarding) {
                val fragment = EcologicalOnboardingFragment(
                    bean.onboardingInfo,
                    WeakReference<BaseActivity>(activity),
                    EcologicalToggleActivityItemAction(activity),
                    EcologicalToggleActivityReceiveAction(activity)
                )
                activity.onboardingFragment = fragment
                fragment.show(activity.obtainFragmentManager(), fragment.tag)
            } else {
                submitStatusUpdate(activity)
            }
        }

        @JvmStatic
        fun trackConfirmAction(activity: EcologicalToggleActivity) {
            // Lowercasing with Locale.ROOT keeps the logged action text the same whatever the
            // device language is.
            val actionText = activity.getString(R.string.continue_text).lowercase(Locale.ROOT)
            var pageName = activity.getString(R.string.page_name_ecological_status_close_confirm)
            // The page is chosen from the status before any change. If the status is inactive, the
            // user is turning it on, so the open-confirm page is logged.
            if (!activity.kvkkActiveOutput.kvkkActive) {
                pageName = activity.getString(R.string.page_name_ecological_status_open_confirm)
            }
            AnalyticsTracker.trackScreen(activity, "$pageName : $actionText")
        }

        @JvmStatic
        fun refresh(activity: EcologicalToggleActivity) {
            // Copies the stored status into the row and redraws it. Without an adapter there is
            // nothing to redraw.
            activity.settingsRow.checked = activity.kvkkActiveOutput.kvkkActive
            activity.recyclerView.adapter?.notifyDataSetChanged()
        }

        // Requests the opposite of the current status
        @JvmStatic
        fun submitStatusUpdate(activity: EcologicalToggleActivity) {
            val input = UpdateOnboardingStatusInput()
            if (activity.kvkkActiveOutput.kvkkActive) {
                input.flag = "N"
            } else {
                input.flag = "Y"
            }
            AccountDetailNavigator(WeakReference(activity)).launch(
                input as BaseInputBean,
                UpdateOnboardingStatusService() as BaseServiceRequest,
                // The server took the new status: the stored one flips with it.
                ServiceLauncher.SuccessCallback { toggleStatusAndStopStepService(activity); refresh(activity) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }

        @JvmStatic
        fun submitStatusUpdateAndOpenDashboard(activity: EcologicalToggleActivity) {
            // Sends the same flag as submitStatusUpdate. However, success here flips the status
            // with toggleStatus, which never stops the step sensor service.
            val input = UpdateOnboardingStatusInput()
            if (activity.kvkkActiveOutput.kvkkActive) {
                input.flag = "N"
            } else {
                input.flag = "Y"
            }
            AccountDetailNavigator(WeakReference(activity)).launch(
                input as BaseInputBean,
                UpdateOnboardingStatusService() as BaseServiceRequest,
                ServiceLauncher.SuccessCallback { toggleStatus(activity); refresh(activity) },
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
            // The dashboard opens straight after the request is launched, not in its success
            // callback.
            NavigationUtils.openDeepLink("cs//hub/financialhealthdashboardtabbed/ecological", activity, false)
        }
    }
}
