/*
 * Shows a confirmation screen for a spending plan built from receipt data: a formatted total, a
 * list of receipt categories, an info icon and a save button. applySavedData stores the passed
 * arguments, and createContentView then builds every view from them, so the two must run in that
 * order. saveSpendingPlan turns each category into a limit alert, disables the button and launches
 * one service request. onSpendingPlanSaved sets a session refresh flag, passes a cached detail
 * back to a shared store, shows a centred toast and, 200 ms later, navigates with clear-top flags.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.receipt

import app.core.AccountDetailNavigator
import app.core.SessionStore
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.input.spendings.SpendingsUpdateAlertInput
import com.solrotro.input.spendings.SpendingsUpdateReceiptAlertInput
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.financialhealth.FinancialHealthReceiptDetailInput
import com.solrotro.pfm.output.dty.DTYDetailOutput
import com.solrotro.pfm.output.financialhealth.FinancialHealthReceiptDetailCustomArgs

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import o.Errors
import o.`VideoJNI$Results`
import o.`WorkerFactory$1`
import o.externalCameraConfigEnableSynchronousAnalysisNative
import o.isParameterFalse
import o.PageAnalytics
import o.resultsDestroyNative
import o.resultsGetAutocaptureStatusNative
import o.resultsGetPrefaceNative
import app.core.NumberFormatter as setAdRevenuePlacement

class FinancialHealthReceiptConfirmActivity : BaseTransactionActivity() {

    private lateinit var content: View
    private lateinit var categoryListView: RecyclerView
    private lateinit var infoIcon: ImageView
    private lateinit var primaryButton: GBButton
    private lateinit var totalSpendingAmount: GBTextView
    private lateinit var infoMessage: GBTextView
    /**
     * Set only in applySavedData; createContentView and saveSpendingPlan both read it, and either
     * throws if it is still uninitialised.
     */
    private lateinit var financialHealthReceiptDetailCustomArgs: FinancialHealthReceiptDetailCustomArgs

    /**
     * Always returns true.
     */
    fun l_(): Boolean = true

    override fun applySavedData(input: BaseOutputBean?, output: BaseOutputBean?) {
        // Assumes the output bean is always FinancialHealthReceiptDetailCustomArgs; any other type
        // throws ClassCastException. createContentView reads this lateinit field, so applySavedData must run before
        // it.
        financialHealthReceiptDetailCustomArgs = output as FinancialHealthReceiptDetailCustomArgs
    }

    override fun createContentView(): View {
        // A null parent is passed, so the layout's root is inflated without a parent's layout
        // params.
        content = layoutInflater.inflate(R.layout.activity_content_financial_health_receipt_confirm, null) as ViewGroup
        categoryListView = content.findViewById(R.id.recyclerView)
        categoryListView.layoutManager = LinearLayoutManager(this)
        infoIcon = content.findViewById(R.id.infoIcon)
        primaryButton = content.findViewById(R.id.primaryButton)
        totalSpendingAmount = content.findViewById(R.id.totalSpendingAmount)
        infoMessage = content.findViewById(R.id.infoMessage)

        // The string resource is parsed as HTML, so markup inside it shows as styled text.
        infoMessage.text = Html.fromHtml(getString(R.string.financial_health_receipt_confirm_info_message))

        // The pattern groups integer digits in threes and keeps exactly two decimals, so under the
        // usual DecimalFormat reading 1234.5 becomes "1,234.50". A space and the currency string
        // are then appended.
        totalSpendingAmount.text =
            setAdRevenuePlacement.format(
                financialHealthReceiptDetailCustomArgs.dtyDetailPageOutput.financialHealthReceiptMobileOutput.spendingTotalAmount,
                "###,###,###,###,##0.00"
            ) + " " + resources.getString(R.string.currency_code_TL)


        // The adapter is built from the same receiptCategories list that saveSpendingPlan later
        // turns into alerts, so the rows on screen match what is saved.
        val adapter =
            externalCameraConfigEnableSynchronousAnalysisNative(financialHealthReceiptDetailCustomArgs.dtyDetailPageOutput.financialHealthReceiptMobileOutput.receiptCategories)
        categoryListView.adapter = adapter
        categoryListView.adapter?.notifyDataSetChanged()
        // Both listeners are built with a reference to this activity rather than as lambdas.
        infoIcon.setOnClickListener(resultsGetAutocaptureStatusNative(this))
        primaryButton.setOnClickListener(resultsDestroyNative(this))

        return content
    }

    companion object {

        @JvmStatic
        fun showInfoDialog(activity: FinancialHealthReceiptConfirmActivity) {
            // A single-button confirm dialog whose title and message come from string resources.
            val dialog = GTDialog.newInstance(
                activity.resources.getString(R.string.financial_health_receipt_confirm_pop_up_info_title),
                activity.resources.getString(R.string.financial_health_receipt_confirm_pop_up_info_message),
                GTDialog.GTDialogContentType.TYPE_OK,
                GTDialog.GTDialogType.CONFIRM_DIALOG
            )
            // The button listener comes from a static field, not from this activity.
            dialog.buttonListener = resultsGetPrefaceNative.read
            // The class name is used as the fragment tag.
            dialog.show(activity.supportFragmentManager, "FinancialHealthReceiptConfirmActivity")
        }

        @JvmStatic
        fun saveSpendingPlan(activity: FinancialHealthReceiptConfirmActivity) {

            // The analytics event is sent before the request, so it is recorded even if the save
            // fails.
            PageAnalytics.getInstance().trackPageEvent(activity.getString(R.string.page_name_create_spending_plan),
                activity.getString(R.string.page_name_financial_receipt_spending_plan_completed_button))
            // Disabled before launching, so repeated taps cannot send a second request. Nothing in
            // this class turns it back on.
            activity.primaryButton.isEnabled = false

            val spendingsUpdateReceiptAlertInput = SpendingsUpdateReceiptAlertInput()
            // A fresh list gets one alert per category, in list order. An empty category list
            // sends an empty alert list.
            spendingsUpdateReceiptAlertInput.alerts = ArrayList()

            activity.financialHealthReceiptDetailCustomArgs.dtyDetailPageOutput.financialHealthReceiptMobileOutput.receiptCategories.forEach {
                val alert = SpendingsUpdateAlertInput()
                // Each category's savingAmount becomes its alert limit, keyed by categoryId and
                // categoryName.
                alert.limitAmount = it.savingAmount
                alert.tagCode = it.categoryId
                alert.tagName = it.categoryName
                spendingsUpdateReceiptAlertInput.alerts.add(alert)
            }

            // The item value sits in a shared holder because the same holder is passed on with the
            // activity, and onSpendingPlanSaved takes the value back out of it.
            val dtyItemValue = Ref.ObjectRef<String>()
            dtyItemValue.element = activity.financialHealthReceiptDetailCustomArgs.dtyDetailOutput.itemValue
            val inputBean = FinancialHealthReceiptDetailInput()
            inputBean.itemValue = dtyItemValue.element
            spendingsUpdateReceiptAlertInput.financialHealthReceiptMobileInput = inputBean

            // The launcher holds the activity through a WeakReference. The callback built from the
            // activity and the holder is the only part of the call that carries the item value.
            ServiceLauncher(WeakReference(activity)).apply {
                launch(spendingsUpdateReceiptAlertInput,
                    `WorkerFactory$1`(),
                    `VideoJNI$Results`(activity, dtyItemValue),
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
        }

        @JvmStatic
        fun onSpendingPlanSaved(activity: FinancialHealthReceiptConfirmActivity, dtyItemValue: Ref.ObjectRef<String>) {
            // The flag is set here straight away and set again inside the delayed navigation
            // block.
            SessionStore.put("PLAN_REFRESH_KEY", true)
            val itemValue: String = dtyItemValue.element
            // The static store is created on first use, so the read below never runs on null.
            if (isParameterFalse.`MediaBrowserCompat$CustomActionResultReceiver` == null) {
                isParameterFalse.`MediaBrowserCompat$CustomActionResultReceiver` = isParameterFalse()
            }
            // Looks up a DTYDetailOutput by item value. A null result skips the second call
            // entirely.
            val cache: DTYDetailOutput? = isParameterFalse.`MediaBrowserCompat$CustomActionResultReceiver`.read(itemValue)
            if (cache != null) {
                // The same lazy creation is repeated before the store's second use.
                if (isParameterFalse.`MediaBrowserCompat$CustomActionResultReceiver` == null) {
                    isParameterFalse.`MediaBrowserCompat$CustomActionResultReceiver` = isParameterFalse()
                }
                // The found detail is passed to the overload of read that takes a DTYDetailOutput.
                isParameterFalse.`MediaBrowserCompat$CustomActionResultReceiver`.read(cache)
            }

            val inflater = activity.layoutInflater
            // The toast layout is inflated with the activity's toast_layout_root as its parent.
            // Its text view is then looked up inside the returned view.
            val layout = inflater.inflate(
                R.layout.custom_toast_layout,
                activity.findViewById(R.id.toast_layout_root)
            )

            val text = layout.findViewById<TextView>(R.id.toastTextView)
            text.setText(R.string.financial_health_receipt_confirm_save_message)

            // A short toast with a custom view, centred vertically with no offset.
            val toast = Toast(activity)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()

            // The navigation is posted on the toast's view with a 200 ms delay, so the toast is
            // visible before the screen changes. If the toast has no view, nothing is posted.
            toast.view?.postDelayed(
                {
                    SessionStore.put("PLAN_REFRESH_KEY", true)
                    AccountDetailNavigator(WeakReference(activity)).apply {
                        // By Intent semantics, CLEAR_TOP removes the activities above an existing
                        // instance of the target. SINGLE_TOP then reuses that instance instead of
                        // creating a new one.
                        intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    }.launchServiceOrNavigate(
                        Errors.IconCompatParcelizer(),
                        null,
                        false,
                    )
                },
                200
            )
        }

        @JvmStatic
        fun hasHeart() {
        }
    }
}
