/*
 * Shows one spending plan from a FinancialHealthMyPlansOutput that must arrive before the view is
 * built: current amount, limit, progress text, a category list, and edit and cancel buttons. Edit
 * opens the plan creation route. Cancel asks for confirmation, then sends a PlanCancelRequest. On
 * success, onPlanRefreshed sets a refresh flag in Session and either returns to the insight list
 * or finishes. onScreenResumed reads that flag, so the screen closes itself after a refresh unless
 * the insight-list flag is set.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.Analytics
import app.Navigator
import app.PlanCancelRequest
import app.Session
import app.SpendingPlanCategoriesAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.financialhealth.InsightListActivity
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansOutput
import java.lang.ref.WeakReference

class FinancialHealthSpendingPlanDetailActivity : BaseTransactionActivity() {

    private lateinit var content: View
    private lateinit var spendingPlanCategoriesListView: RecyclerView
    private lateinit var primaryButton: GBButton
    private lateinit var secondaryButton: GBButton
    /**
     * Set only in onOutputReceived. createContentView reads it, so the output must arrive first or
     * the lateinit access throws.
     */
    private lateinit var myPlanOutput: FinancialHealthMyPlansOutput
    private lateinit var spendingPlanCategoryListDetailValue: GBTextView
    private lateinit var spendingPlanCategoriesTotalLimitValue: GBTextView
    private lateinit var spendingPlanCategoryListInfoText: GBTextView


    override fun createContentView(): View? {
        // Inflated with no parent and kept as the screen's content, which createContentView
        // returns.
        content = this.layoutInflater.inflate(R.layout.activity_content_financial_health_spending_plan_detail, null) as ViewGroup
        primaryButton = content.findViewById(R.id.primaryButton)
        primaryButton.setText(R.string.header_title_edit)

        spendingPlanCategoriesListView = content.findViewById(R.id.recyclerView)
        spendingPlanCategoriesListView.layoutManager = LinearLayoutManager(this)

        spendingPlanCategoryListDetailValue = content.findViewById(R.id.spending_plan_detail_text_value)
        // Amount and currency are joined by one space. For example, a currentAmount of 1250 shows
        // as 1250, a space, then the currency_code_TL string.
        spendingPlanCategoryListDetailValue.text = "${myPlanOutput.currentAmount} ${resources.getString(R.string.currency_code_TL)}"

        spendingPlanCategoriesTotalLimitValue = content.findViewById(R.id.total_spending_plan_title_value)
        spendingPlanCategoriesTotalLimitValue.text = "${myPlanOutput.limitAmount} ${resources.getString(R.string.currency_code_TL)}"

        spendingPlanCategoryListInfoText = content.findViewById(R.id.spending_plan_detail_info_text)
        spendingPlanCategoryListInfoText.text = myPlanOutput.spendingPlanProgressText

        secondaryButton = content.findViewById(R.id.secondaryButton)
        secondaryButton.setText(R.string.make_cancellation)

        // Inside these lambdas, this is the activity, which is passed to the companion handlers.
        primaryButton.setOnClickListener { onEditClicked(this) }
        secondaryButton.setOnClickListener { onCancelClicked(this) }

        val spendingCategoryList = myPlanOutput.spendingPlanCategories

        spendingPlanCategoriesListView.adapter = SpendingPlanCategoriesAdapter(spendingCategoryList)
        spendingPlanCategoriesListView.adapter?.notifyDataSetChanged()

        return content
    }

    override fun onOutputReceived(expectedResponseObject: BaseOutputBean?, responseObject: BaseOutputBean?) {
        // An unchecked cast: a response of any other type, or a null response, fails here, because
        // the target type is non-null.
        myPlanOutput = responseObject as FinancialHealthMyPlansOutput
    }

    override fun onScreenResumed() {
        super.onScreenResumed()

        // A missing (null) value is treated like false. A stored value that is not a Boolean makes
        // the cast fail.
        var isPlanRefreshed = Session.get("PLAN_REFRESH_KEY") as Boolean?
        var isFromMediaItem = Session.get(InsightListActivity.FROM_INSIGHT_LIST_KEY) as Boolean?
        Session.remove("PLAN_REFRESH_KEY_SPENDING_EARNING")
        // With the refresh flag true and the insight flag null or false, the screen finishes. With
        // both flags true, it stays open.
        if(isPlanRefreshed != null && isPlanRefreshed && (isFromMediaItem == null || isFromMediaItem == false)) {
            finish()
        }

    }

    companion object {

        @JvmStatic
        fun onPlanRefreshed(activity: FinancialHealthSpendingPlanDetailActivity) {
            // onScreenResumed reads this flag back to decide whether to finish.
            Session.put("PLAN_REFRESH_KEY", true)
            // Reports RESULT_OK to the activity that started this screen for a result.
            activity.setResult(Activity.RESULT_OK)
            // The remove call both tests and clears the insight-list key. A non-null return sends
            // the user back to the insight list; otherwise the screen just finishes.
            if (Session.remove(InsightListActivity.FROM_INSIGHT_LIST_KEY) != null){
                val navigator = Navigator(WeakReference(activity))
                // Return to the existing insight list instead of stacking a new one
                navigator.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                navigator.navigate("cs//financialhealth/insightlist", null, true)
            }
            else {
                activity.finish()
            }
        }

        @JvmStatic
        fun onEditClicked(activity: FinancialHealthSpendingPlanDetailActivity) {
            // Navigator is given only a weak reference to the activity.
            val navigator = Navigator(WeakReference(activity))
            navigator.navigate("cs//dashboard/financialhealth/collectivespendingplancreation", null, true)

            // The event label joins the cancel_button resource string with the lowercased text of
            // the edit button.
            Analytics.instance.track(
                activity.getString(R.string.page_name_spending_plan_detail_click),
                activity.getString(R.string.page_name_spending_plan_detail_cancel_button) + activity.primaryButton.text.toString()
                    .lowercase())
        }

        @JvmStatic
        fun onCancelClicked(activity: FinancialHealthSpendingPlanDetailActivity) {
            val message = activity.resources.getString(R.string.financial_health_spending_plan_cancel_popup_text)
            // Builds a horizontal OK/cancel confirmation dialog. The continue title is the
            // positive button and the secondary title is the other button.
            val dialog = GTDialog.create(
                activity.resources.getString(R.string.warning),
                message,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.CONFIRM_DIALOG,
                activity.resources.getString(R.string.global_continue_button_title),
                activity.resources.getString(R.string.address_cancel_card_dialog_secondary_button)
            )

            // Set before show so the choice is handled. Any button other than BUTTON_POSITIVE
            // counts as declining.
            dialog.buttonClickListener = { dialogButtonType ->
                if (dialogButtonType == DialogInterface.BUTTON_POSITIVE) {
                    val serviceLauncher = ServiceLauncher(WeakReference(activity))
                    // onPlanRefreshed runs only through the success callback. Errors use the
                    // default handling, with no callback of their own.
                    serviceLauncher.launch(null, PlanCancelRequest(), { onPlanRefreshed(activity) }, null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
                    )

                    // Tracked right after the launch call, without waiting for the cancel
                    // response.
                    Analytics.instance.track(
                        activity.getString(R.string.page_name_spending_plan_detail_click),
                        activity.getString(R.string.page_name_spending_plan_detail_cancel_popup_button) + activity.getString(
                            R.string.global_continue_button_title).lowercase())
                }
                else {
                    // A decline sends no request and leaves the screen as it is.
                    Analytics.instance.track(
                        activity.getString(R.string.page_name_spending_plan_detail_click),
                        activity.getString(R.string.page_name_spending_plan_detail_cancel_popup_button) + activity.getString(
                            R.string.address_cancel_card_dialog_secondary_button).lowercase())
                }
            }
            // The dialog is shown through the fragment manager under this tag.
            dialog.show(activity.supportFragmentManager, "SPENDING_PLAN_DELETE")

            // Opening the dialog is tracked whatever the user later chooses, so every cancel tap
            // logs at least this event.
            Analytics.instance.track(
                activity.getString(R.string.page_name_spending_plan_detail_click),
                activity.getString(R.string.page_name_spending_plan_detail_cancel_button) + activity.secondaryButton.text.toString()
                    .lowercase() )
        }
    }


}
