/*
 * Shows a confirmation screen for a spending plan and sends the plan's category limits to a
 * service. applySavedData takes the category list and planned total from the initialization
 * parameters, and createContentView builds the view from them: the formatted total, a list of
 * categories, and an info box that appears only when at least one category has a limit. The
 * companion functions take the activity as an argument. sendLimitUpdate builds one limit entry per
 * category, launches the update service and records an analytics event. showSaveToast shows a
 * short centred toast, then after 200 ms sets a refresh flag in SessionStore and navigates.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan

import app.core.AccountDetailNavigator
import app.core.SessionStore
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.input.spendings.SpendingsUpdateAlertInput
import com.solrotro.mobilebanking.financialhealth.data.model.input.SpendingPlanLimitUpdateInput
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanCategoryOutput
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanConfirmInitializationParameters
import com.solrotro.pfm.activity.base.BaseTransactionActivity

import java.lang.ref.WeakReference
import java.math.BigDecimal
import app.core.NumberFormatter

import o.Errors
import o.cameraGetPreviewFrameNative
import o.cameraGetPropertyIndexNative
import o.cameraGetPropertyValuesNative
import o.PageAnalytics
import o.setFaceDetectionSensitivityNative

class FinancialHealthSpendingPlanConfirmActivity : BaseTransactionActivity() {
    /**
     * Set once in applySavedData and read by the adapter, the info check and sendLimitUpdate, so
     * none of these may run before applySavedData.
     */
    private lateinit var categoryList: ArrayList<FinancialHealthSpendingPlanCategoryOutput>
    private lateinit var totalSpendingPlanAmount : BigDecimal
    private lateinit var categoryListView : RecyclerView
    private lateinit var primaryButton : GBButton
    private lateinit var totalSpendingPlanAmountView : GBTextView
    private lateinit var totalSpendingPlanTitleLabel : GBTextView
    private lateinit var content : View
    private lateinit var categoriesTitleLayout : LinearLayout
    private lateinit var infoLayout : LinearLayout
    private lateinit var infoMessage : GBTextView
    private lateinit var infoIcon : ImageView
    private lateinit var planMessage : GBTextView

    override fun applySavedData(outputBean: BaseOutputBean?, initializationParameters: BaseOutputBean?) {
        // The cast throws if other parameters are passed. This must run before createContentView, which
        // reads both lateinit fields.
        initializationParameters as FinancialHealthSpendingPlanConfirmInitializationParameters
        categoryList = initializationParameters.categoryList
        totalSpendingPlanAmount = initializationParameters.totalSpendingPlanAmount
    }

    override fun createContentView(): View? {
        content = layoutInflater.inflate(R.layout.activity_content_financial_health_receipt_confirm, null) as ViewGroup
        categoryListView = content.findViewById(R.id.recyclerView)
        categoryListView.layoutManager = LinearLayoutManager(this)
        infoIcon = content.findViewById(R.id.infoIcon)
        // The icon and plan message stay hidden on this screen; only the info layout can be turned
        // back on, by showInfoIfLimitSet.
        infoIcon.visibility = View.GONE
        planMessage = content.findViewById(R.id.savingMessage)
        planMessage.visibility = View.GONE
        primaryButton = content.findViewById(R.id.primaryButton)
        totalSpendingPlanAmountView = content.findViewById(R.id.totalSpendingAmount)
        totalSpendingPlanTitleLabel = content.findViewById(R.id.totalSpendingAmountLabel)
        totalSpendingPlanTitleLabel.text = getString(R.string.financial_health_spending_plan_planned_amount)
        categoriesTitleLayout = content.findViewById(R.id.categoriesTitleLayout)
        categoriesTitleLayout.visibility = View.VISIBLE
        infoLayout = content.findViewById(R.id.infoLayout)
        infoLayout.visibility = View.GONE
        infoMessage = content.findViewById(R.id.infoMessage)
        infoMessage.text = getString(R.string.financial_health_spending_plan_confirm_info_message)
        // The pattern has no fractional digits, so only grouped whole units are shown. For
        // example, 12345 becomes "12,345" followed by a space and the currency code string.
        totalSpendingPlanAmountView.text = NumberFormatter.format(totalSpendingPlanAmount, "###,###,###,###,##0") + ' ' + resources.getString(R.string.currency_code_TL)
        showInfoIfLimitSet()
        categoryListView.adapter = cameraGetPropertyValuesNative(categoryList)
        categoryListView.adapter?.notifyDataSetChanged()
        primaryButton.setOnClickListener(cameraGetPropertyIndexNative(this))
        return content
    }
    private fun showInfoIfLimitSet(){
        // find stops at the first category whose limitAmount is non-null. An empty list, or one
        // where every limit is null, leaves the box hidden, and nothing here hides it again.
        categoryList.find {
            it.limitAmount != null
        }?.let {
            infoLayout.visibility = View.VISIBLE
        }
    }
    companion object {
        @JvmStatic
        fun sendLimitUpdate(activity: FinancialHealthSpendingPlanConfirmActivity){
            val limitList = ArrayList<SpendingsUpdateAlertInput>()
            // Every category gets an entry, including those with a null limitAmount, and order
            // follows categoryList. An empty list produces a request with an empty list.
            activity.categoryList.forEach {
                val tagWithLimit = SpendingsUpdateAlertInput()
                tagWithLimit.limitAmount = Errors.limitAmountOf(it)
                tagWithLimit.tagCode = it.tagId
                tagWithLimit.tagName = it.tagName
                limitList.add(tagWithLimit)
            }
            val input = SpendingPlanLimitUpdateInput(limitList)
            // The launcher holds the activity only through a WeakReference. The analytics event
            // below is recorded as soon as launch returns, and nothing here ties it to the
            // service's result.
            ServiceLauncher(WeakReference(activity)).launch(
                input,
                setFaceDetectionSensitivityNative(),
                cameraGetPreviewFrameNative(activity),
                null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
            PageAnalytics.analytics().trackPageEvent(
                activity.getString(R.string.page_name_receipt_confirm),
                activity.getString(R.string.page_name_receipt_confirm_completed)
            )
        }
        @JvmStatic
        fun showSaveToast(activity: FinancialHealthSpendingPlanConfirmActivity){
            // The custom layout is inflated with the activity's toast_layout_root view as parent
            // and then used as the toast's view.
            val layout: View = activity.layoutInflater.inflate(R.layout.custom_toast_layout,activity.findViewById(R.id.toast_layout_root))
            val text: TextView = layout.findViewById(R.id.toastTextView)
            text.setText(R.string.financial_health_spending_plan_confirm_save_message)
            Toast(activity).apply {
                setGravity(Gravity.CENTER_VERTICAL, 0, 0)
                duration = Toast.LENGTH_SHORT
                view = layout
                show()
            }.view?.postDelayed({
                // Mark the spending plan for refresh, then navigate on
                SessionStore.put("PLAN_REFRESH_KEY",true)

                val launcher = AccountDetailNavigator(WeakReference(activity))
                // With both flags, if the target activity is already in the task, the activities
                // above it are finished and that existing instance receives the intent instead of
                // a new one being created.
                launcher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                with(launcher){
                    launchServiceOrNavigate(Errors.IconCompatParcelizer(),null,false)
                }
            },200)
        }
    }
}
