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
import com.solrotro.pfm.activity.component.RecyclerViewListActivity
import com.solrotro.pfm.utils.NavigationUtils
import java.lang.ref.WeakReference
import java.util.Locale
import support.AnalyticsTracker
import support.ButtonClickedEvent
import support.DynamicDialogEvent
import support.DynamicDialogListener
import support.EcologicalButtonClickListener
import support.EcologicalEntryResultHandler
import support.EcologicalEntryService
import support.FileValidationRule
import support.OnboardingStatusCallback
import support.OnboardingStatusNavigationCallback
import support.PageConfig
import support.ProfileRowViewFactory
import support.ServiceEndpoint
import support.ServiceRequest
import support.SettingsRow
import support.UpdateOnboardingStatusService

class EcologicalToggleActivity : RecyclerViewListActivity() {

    var onboardingFragment: EcologicalOnboardingFragment? = null
    private var kvkkActiveOutput : KvkkActiveMobileOutput = KvkkActiveMobileOutput()
    private var isFirstLoad : Boolean = true
    private val settingsRow = SettingsRow()

    override fun getPageConfig(): PageConfig? {
        return null
    }

    override fun handleServiceOutput(output: BaseOutputBean?, secondOutput: BaseOutputBean?) {
        // Every companion method reads this status, and the switch is built from it, so it must be
        // stored before the content view is built.
        kvkkActiveOutput = output as KvkkActiveMobileOutput
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_ecological_toggle, null)
        contentLayout = view as ViewGroup

        val entries = ArrayList<Any?>()
        settingsRow.rowType = ProfileRowType.SWITCH_ROW
        settingsRow.title = getString(R.string.ecological_status_viewing)
        // The switch only mirrors the stored status. Tapping it does not change the status; only
        // refresh() puts it back in line.
        settingsRow.isChecked = kvkkActiveOutput.kvkkActive
        settingsRow.subtitle= getString(R.string.ecological_status_viewing_explanation)
        settingsRow.description= getString(R.string.ecological_status_viewing_explanation)
        // The status is not flipped here. The dialog decides: continue calls the entry service,
        // and anything else calls refresh(), which resets the switch to the stored status.
        settingsRow.onToggle = { checked ->
            AnalyticsTracker.tracker().trackEvent(
                getString(R.string.page_name_ecological_status_approvals),
                if (checked) getString(R.string.ecological_status_view_open) else getString(R.string.ecological_status_view_close)
            )
            if(checked){
                showConfirmDialog(getString(R.string.ecological_status_open_confirm_title), getString(
                    R.string.ecological_status_open_confirm_explanation), R.drawable.info_gray_icon)
            }else{
                showConfirmDialog(getString(R.string.ecological_status_close_confirm_title), getString(
                    R.string.ecological_status_close_confirm_explanation), R.drawable.dcs_icon_info_orange)
            }
            AnalyticsTracker.tracker().trackPage(this, if (checked) getString(R.string.page_name_ecological_status_open_confirm) else getString(R.string.page_name_ecological_status_close_confirm))
        }
        entries.add(settingsRow)

        val listContainerModel = BaseRecyclerViewAdapter.ListContainerModel(false,
            "0",
            entries,
            null
        )
        // Later builds reuse the adapter made on the first build and swap its items. This relies
        // on setupRecyclerView having already attached an adapter.
        if (!isFirstLoad) {
            val baseRecyclerViewAdapter =
                recyclerView.adapter as BaseRecyclerViewAdapter?
            baseRecyclerViewAdapter!!.items = listContainerModel.list as ArrayList<Any?>
        } else {
            // The flag is cleared before the list args are set, so every later rebuild takes the
            // branch above.
            isFirstLoad = false
            listCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs<Any, Any?>(
                ProfileRowViewFactory(this) as BaseRecyclerViewAdapter.ViewHolderFactory,
                listContainerModel
            )
        }
        setupRecyclerView(contentLayout)

        contentLayout.findViewById<GBButton>(R.id.application_permissions_list_settings_button).setOnClickListener(EcologicalButtonClickListener(this))

        // The rebuilt list must be redrawn after its items are replaced.
        recyclerView.adapter!!.notifyDataSetChanged()
        return contentLayout
    }

    private fun showConfirmDialog(title: String?, message: String?, icon: Int){
        val fragmentManager = obtainFragmentManager()
        // Without a fragment manager no dialog is shown, and the stored status stays unchanged.
        if (fragmentManager != null) {
            val builder = DialogModel.Builder()
            // A null title or message falls back to a fixed string, so the dialog never gets empty
            // text.
            builder.title = Title(title ?: getString(R.string.ticket_cancellation_ok_page_title))
            builder.message = Message(message ?: getString(
                R.string.ticket_cancellation_ok_page_title))
            builder.icon = Icon(icon)
            builder.cancelable = Cancelable(true, true, false)
            builder.dialogItems = arrayOf<DialogItem?>(
                PrimaryButton(0, R.string.continue_text),
                NegativeButton(R.string.pb_cancel)
            ).filterNotNull()
            val dialogModel = builder.build()
            val dialog = DynamicDialog(dialogModel)
            dialog.listener = object : DynamicDialogListener {
                override fun onDynamicDialogEvent(dynamicDialog: DynamicDialog, event: DynamicDialogEvent) {
                    if (event is ButtonClickedEvent) {
                        // Button id 0 is the continue button
                        if (event.button.id == 0) {
                            // Continue does not change the status here.
                            // EcologicalEntryResultHandler receives the entry service result.
                            ServiceRequest(WeakReference(this@EcologicalToggleActivity)).execute(
                                BaseGsonInput() as BaseInputBean,
                                EcologicalEntryService() as ServiceEndpoint,
                                EcologicalEntryResultHandler(
                                    this@EcologicalToggleActivity
                                ),
                                null,
                                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                            )
                        } else {
                            // Cancel puts the switch back to the stored status, undoing the tap.
                            refresh(this@EcologicalToggleActivity)
                        }
                    } else {
                        // Other dialog events also reset the switch.
                        refresh(this@EcologicalToggleActivity)
                    }
                    // The dialog is dismissed after every event, whichever branch ran.
                    dialog.dismiss()
                }
            }
            dialog.showDialog(fragmentManager)
        }
    }

    companion object {

        @JvmStatic
        fun toggleStatusAndStopStepService(activity: EcologicalToggleActivity) {
            val output = activity.kvkkActiveOutput
            output.kvkkActive = !output.kvkkActive
            if (!activity.kvkkActiveOutput.kvkkActive) {
                activity.stopService(Intent(activity.baseContext, CarbonOffsetHealthStepSensorService::class.java))
            }
        }

        @JvmStatic
        fun toggleStatus(activity: EcologicalToggleActivity) {
            val output = activity.kvkkActiveOutput
            output.kvkkActive = !output.kvkkActive
        }

        @JvmStatic
        fun buttonClicked(activity: EcologicalToggleActivity) {
            if (!activity.kvkkActiveOutput.kvkkActive) {
                ServiceRequest(WeakReference(activity)).execute(
                    BaseGsonInput() as BaseInputBean,
                    EcologicalEntryService() as ServiceEndpoint,
                    { bean ->
                        if (bean is EcologicalEntryOutput) {
                            val onboardingInfo = bean.onboardingInfo
                            val reference = WeakReference(activity)
                            val fragment = EcologicalOnboardingFragment(
                                onboardingInfo,
                                reference,
                                { submitStatusUpdateAndOpenDashboard(activity) },
                                { refresh(activity) }
                            )
                            activity.onboardingFragment = fragment
                            // Throws if no fragment manager is available when the result arrives.
                            val fragmentManager = activity.obtainFragmentManager()!!
                            fragment.show(fragmentManager, activity.onboardingFragment!!.tag)
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                )
                return
            }
            NavigationUtils.openDeepLink("cs//hub/financialhealthdashboardtabbed/ecological", activity)
        }

        @JvmStatic
        fun trackConfirmAction(activity: EcologicalToggleActivity) {
            // Locale.ROOT keeps the event label the same on every device language, for example
            // under Turkish casing rules.
            val actionText = activity.getString(R.string.continue_text).lowercase(Locale.ROOT)
            // Confirming while active means closing, so the close page name is the default.
            var pageName = activity.getString(R.string.page_name_ecological_status_close_confirm)
            if (!activity.kvkkActiveOutput.kvkkActive) {
                pageName = activity.getString(R.string.page_name_ecological_status_open_confirm)
            }
            AnalyticsTracker.tracker().trackEvent(pageName, FileValidationRule.concatenate(pageName, actionText))
        }

        @JvmStatic
        fun refresh(activity: EcologicalToggleActivity) {
            activity.settingsRow.isChecked = activity.kvkkActiveOutput.kvkkActive
            activity.recyclerView.adapter?.notifyDataSetChanged()
        }

        // Requests the opposite of the current status
        @JvmStatic
        fun submitStatusUpdate(activity: EcologicalToggleActivity) {
            val input = UpdateOnboardingStatusInput()
            // Active sends "N" and inactive sends "Y". The stored status is not changed here.
            if (activity.kvkkActiveOutput.kvkkActive) {
                input.flag = "N"
            } else {
                input.flag = "Y"
            }
            ServiceRequest(WeakReference(activity)).execute(
                input as BaseInputBean,
                UpdateOnboardingStatusService() as ServiceEndpoint,
                OnboardingStatusCallback(activity),
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }

        @JvmStatic
        fun submitStatusUpdateAndOpenDashboard(activity: EcologicalToggleActivity) {
            val input = UpdateOnboardingStatusInput()
            if (activity.kvkkActiveOutput.kvkkActive) {
                input.flag = "N"
            } else {
                input.flag = "Y"
            }
            ServiceRequest(WeakReference(activity)).execute(
                input as BaseInputBean,
                UpdateOnboardingStatusService() as ServiceEndpoint,
                OnboardingStatusNavigationCallback(activity),
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
            // The deep link opens right away, without waiting for the status update response.
            NavigationUtils.openDeepLink("cs//hub/financialhealthdashboardtabbed/ecological", activity)
        }
    }
}
