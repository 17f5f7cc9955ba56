/*
 * Screen where the user builds a spending plan from a list of categories, each with an amount, and
 * then moves on to a confirmation screen. applySavedData must run before createContentView,
 * because setupViews reads the lateinit category list and the creation output. The running total
 * is kept in a field: setupViews recomputes it from scratch, and the amount listener adjusts it by
 * deltas. The category picker reports back through onActivityResult, which merges the returned ids
 * into the working list and rebuilds the views. The companion functions read the activity's list,
 * total and empty flag directly.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.collectivespendingplan

import app.core.AccountDetailNavigator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.support.v4.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthCollectiveSpendingPlanCreationOutput
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanCategoryOutput
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthSpendingPlanConfirmInitializationParameters
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.output.common.ComboOutputData
import java.lang.ref.WeakReference
import java.math.BigDecimal
import o.AddRemoveCategoryClickListener
import o.AmountChangeListener
import app.core.NumberFormatter as AmountFormatter
import o.CategoryAdapter
import o.CreateSpendingPlanClickListener
import o.DialogDismissListener
import o.FaqHelper

class FinancialHealthSpendingPlanCreationActivity : BaseTransactionActivity() {
    private lateinit var content: View
    private lateinit var spendingPlanCreationInfo: GBTextView
    private lateinit var addOrRemoveCategoryLayout: LinearLayout
    private lateinit var categoryListView: RecyclerView
    private lateinit var totalPlanAmountValue: GBTextView
    private lateinit var totalPlanAmountLayout: LinearLayout
    private lateinit var createSpendingPlanButton: GBButton

    private lateinit var spendingPlanCreationOutput: FinancialHealthCollectiveSpendingPlanCreationOutput

    /**
     * Working set of plan categories; replaced by the merged list whenever a category selection
     * result arrives.
     */
    private lateinit var planCategoryList : ArrayList<FinancialHealthSpendingPlanCategoryOutput>
    /**
     * Recomputed on every setupViews call; onCreateSpendingPlanClicked reads it to block
     * confirmation for an empty plan.
     */
    private var isEmptyCategoryList : Boolean = false
    /**
     * Running plan total shown on screen and passed to the confirmation step.
     */
    private var totalPlanAmount: BigDecimal = BigDecimal.ZERO

    /**
     * Applies only the difference between old and new amounts. For example, a total of 2000 with
     * one category going from 500 to 750 becomes 2000 + 750 - 500 = 2250, without re-summing the
     * list.
     */
    private val amountChangeListener = object : AmountChangeListener{
        override fun onAmountChanged(lastAmount: BigDecimal, plannedAmount: BigDecimal) {
            if(!lastAmount.equals(plannedAmount)){
                totalPlanAmount = totalPlanAmount.add(plannedAmount).subtract(lastAmount)
                // Uses the same pattern and currency suffix as setupViews, so an edited total and
                // a recomputed total render alike.
                val amountText =
                    StringBuilder().append(AmountFormatter.format(totalPlanAmount, "###,###,###,###,##0")).append(
                        ' '
                    ).append(
                        resources.getString(R.string.currency_code_TL)
                    ).toString()

                totalPlanAmountValue.text = amountText
            }
        }
    }

    override fun applySavedData(parameters: BaseOutputBean?, returnParameters: BaseOutputBean?) {
        // The cast throws if parameters is null or of another type.
        spendingPlanCreationOutput = parameters as FinancialHealthCollectiveSpendingPlanCreationOutput
        planCategoryList = spendingPlanCreationOutput.categoryList
    }

    override fun createContentView(): View {
        val inflater = layoutInflater
        content =
            inflater.inflate(R.layout.activity_content_financial_health_spending_plan_creation, null)
                    as ViewGroup
        spendingPlanCreationInfo = content.findViewById(R.id.spending_plan_creation_info_text)
        addOrRemoveCategoryLayout = content.findViewById(R.id.addRemoveCategoryLayout)
        categoryListView = content.findViewById(R.id.categoryListRecyclerView)
        totalPlanAmountValue = content.findViewById(R.id.totalPlanAmountValue)
        totalPlanAmountLayout = content.findViewById(R.id.totalPlanAmountLayout)
        createSpendingPlanButton = content.findViewById(R.id.createSpendingPlanButton)
        categoryListView.layoutManager = LinearLayoutManager(this)

        // setupViews reads planCategoryList, so this call relies on applySavedData having already
        // run.
        setupViews()

        return content
    }

    private fun setupViews(){
        spendingPlanCreationInfo.text = getString(R.string.financial_health_spending_plan_creation_info_text)
        // Recomputes from every category rather than adjusting by delta, so stale totals from a
        // previous category set are discarded.
        totalPlanAmount = calculateTotalPlanAmount()
        val amountText =
            StringBuilder().append(AmountFormatter.format(totalPlanAmount, "###,###,###,###,##0")).append(
                ' '
            ).append(
                resources.getString(R.string.currency_code_TL)
            ).toString()

        totalPlanAmountValue.text = amountText
        isEmptyCategoryList = (planCategoryList.size == 0)
        // A new adapter is built on each setup so it holds the current planCategoryList; the
        // shared listener keeps the total in sync with row edits.
        val categoryAdapter = CategoryAdapter(planCategoryList, amountChangeListener)

        categoryListView.adapter = categoryAdapter
        categoryListView.adapter?.notifyDataSetChanged()

        addOrRemoveCategoryLayout.setOnClickListener(AddRemoveCategoryClickListener(this))
        createSpendingPlanButton.setOnClickListener(CreateSpendingPlanClickListener(this))
    }

    /**
     * Each category contributes the first non-null of createdLimitAmount, limitAmount and
     * averageSpendingAmount, else zero. For example, one category with created 300, one with only
     * limit 200 and one with only average 150 give 650. The field is also reset and overwritten as
     * a side effect.
     */
    private fun calculateTotalPlanAmount(): BigDecimal {
        totalPlanAmount = BigDecimal.ZERO
        planCategoryList.forEach { item ->
            val amount = when {
                item.createdLimitAmount != null -> item.createdLimitAmount
                item.limitAmount != null -> item.limitAmount
                item.averageSpendingAmount != null -> item.averageSpendingAmount
                else -> BigDecimal.ZERO
            }

            totalPlanAmount = totalPlanAmount.add(amount)
        }

        return totalPlanAmount
    }

    /**
     * Marks every current category as selected; displayValue carries the tagId, which
     * onActivityResult later uses for matching.
     */
    private fun buildSelectedCategories(): ArrayList<ComboOutputData> {
        val comboOutputDataList = ArrayList<ComboOutputData>()
        planCategoryList.forEach {
            val comboOutputData = ComboOutputData()
            comboOutputData.displayName = it.tagName
            comboOutputData.displayValue = it.tagId
            comboOutputData.selectedItem = true
            comboOutputDataList.add(comboOutputData)
        }
        return comboOutputDataList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 2064 is handled; any other result leaves the
        // list and views untouched.
        if(Activity.RESULT_OK == resultCode
            && requestCode  ==  2064){
            val updatedCategoryList : ArrayList<ComboOutputData>? =
                data?.extras?.getParcelableArrayList("SpendingPlanSelectedCategories")
            if(updatedCategoryList != null){
                // Order follows the returned list. Categories already in the plan keep their
                // existing objects and amounts, new ones are taken from allCategoryList, and ids
                // found in neither are dropped.
                val updatedCategoryListFromAllCategoryList = ArrayList<FinancialHealthSpendingPlanCategoryOutput>()
                // need to merge unchanged categories and newly added ones
                updatedCategoryList
                    .forEach {
                        var selectedItem = planCategoryList.firstOrNull { category -> category.tagId == it.displayValue }
                        if(selectedItem != null){
                            updatedCategoryListFromAllCategoryList.add(selectedItem)
                        }else{
                            selectedItem = spendingPlanCreationOutput.allCategoryList.firstOrNull { category -> category.tagId == it.displayValue }
                            if(selectedItem != null){
                                updatedCategoryListFromAllCategoryList.add(selectedItem)
                            }
                        }
                    }
                planCategoryList = updatedCategoryListFromAllCategoryList
            }
            // Runs even when the returned list is null, so the views and total are rebuilt from
            // the unchanged plan.
            setupViews()
        }
    }

    override fun onHeaderButtonClicked(tag: String?) {
        super.onHeaderButtonClicked(tag)
        // Only the HELP header tag opens the help page; other tags get just the base class
        // handling.
        if ("HELP" == tag) FaqHelper.helper()
            .openPage(
                this,
                resources.getString(R.string.financial_health_spending_plan_creation_faq_page_name)
            )
    }

    fun isBackEnabled(): Boolean {
        return true
    }

    companion object{
        /**
         * Any tagList entry flagged selected has its flag cleared in place, so the picker's
         * selection comes from selectedCategoryList instead. The same, now cleared, tagList is
         * then passed as the full list.
         */
        @JvmStatic
        fun openCategorySelection(activity: FinancialHealthSpendingPlanCreationActivity) {
            AccountDetailNavigator(WeakReference(activity)).let{
                val param = FinancialHealthCategorySelectionInitializationParameters()
                param.selectedCategoryList = activity.buildSelectedCategories()
                val categoryList =  activity.spendingPlanCreationOutput.tagList
                val categoryListBySelected = categoryList.filter { it.selectedItem }
                categoryListBySelected.forEach{ it.selectedItem = false  }
                param.categoryList = activity.spendingPlanCreationOutput.tagList
                it.launchServiceOrNavigate("cs//dashboard/financialhealth/collectivespendingplan/categoryselect", param, true)
            }
        }

        @JvmStatic
        fun dismissDialog(dialog: GTDialog){
            dialog.dismiss()
        }

        /**
         * A category blocks creation when the amount that calculateTotalPlanAmount would pick for
         * it is zero or absent. signum() catches zero at any scale. For example, created null with
         * limit 0 blocks the plan even if the average is 400, because the limit takes precedence.
         */
        @JvmStatic
        fun onCreateSpendingPlanClicked(activity: FinancialHealthSpendingPlanCreationActivity){
            // a category without a usable amount blocks the plan creation
            val isAnyCategorySelectedWithoutAmount = activity.planCategoryList.any{
                (it.createdLimitAmount?.signum() == 0)
                        || (it.createdLimitAmount == null && it.limitAmount?.signum() == 0)
                        || (it.createdLimitAmount == null && it.limitAmount == null && it.averageSpendingAmount?.signum() == 0)
                        || (it.createdLimitAmount == null && it.limitAmount == null && it.averageSpendingAmount == null)
            }
            // Navigation needs a non-empty plan with every category amount usable. The empty flag
            // comes from the last setupViews call.
            if(!isAnyCategorySelectedWithoutAmount && !activity.isEmptyCategoryList){
                AccountDetailNavigator(WeakReference(activity)).let {
                    val param = FinancialHealthSpendingPlanConfirmInitializationParameters()
                    param.categoryList = activity.planCategoryList
                    // Sends the running total, which includes row edits made through the amount
                    // listener.
                    param.totalSpendingPlanAmount = activity.totalPlanAmount
                    it.launchServiceOrNavigate("cs//dashboard/financialhealth/spendingPlan/confirm", param, true)
                }

            }else{
                // The empty-list message wins, since an empty list makes the any check false and
                // only the flag can explain the refusal.
                var dialogContentText = if(activity.isEmptyCategoryList){
                    activity.resources.getString(R.string.financial_health_plan_category_min_category_size_info)
                }else{
                    activity.resources.getString(R.string.financial_health_plan_category_min_value_info)
                }
                val dialog = GTDialog.newInstance(
                    activity.resources.getString(R.string.information_text),
                    dialogContentText,
                    GTDialog.GTDialogContentType.TYPE_OK,
                    GTDialog.GTDialogType.ERROR_DIALOG
                )
                // Without this listener the dialog's OK button would have no dismiss action
                // attached.
                dialog.buttonListener = DialogDismissListener(dialog)
                // The cast gives access to supportFragmentManager; the dialog is shown with an
                // empty tag.
                dialog.show((activity as FragmentActivity).supportFragmentManager, "")
            }
        }
    }
}
