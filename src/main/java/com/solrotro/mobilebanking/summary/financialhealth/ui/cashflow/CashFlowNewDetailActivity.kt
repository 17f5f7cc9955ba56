/*
 * Shows one cash-flow record and offers a button that opens its edit page. applySavedData stores
 * the record, createContentView builds and fills the views from it, and getCustomTitle then reads
 * the texts those views hold, so the calls must come in that order. A click on the button copies
 * the record's identifiers into the shared input and page parameters and launches the entry page.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.cashflow

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.MonthlyPlanUpdateDeletePageInitParams
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.input.cashflow.MonthlyPlanningUpdateAssetDebtEntryMobileInput
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput
import app.core.AccountDetailNavigator
import java.lang.ref.WeakReference
import java.util.Locale

class CashFlowNewDetailActivity : BaseTransactionActivity() {
    private lateinit var content: View
    private lateinit var primaryButton: GBButton
    private lateinit var cashFlowDetailHeaderText: GBTextView
    private lateinit var infoLayout: LinearLayout
    private lateinit var cashFlowDetailInfoText: GBTextView
    private lateinit var hintText: GBTextView
    private lateinit var recordBadgeText: GBTextView
    private lateinit var cashFlowOutput: CashFlowMobileOutput
    /**
     * Created once and changed on each click, so a field set by an earlier click keeps its value
     * in later launches.
     */
    private val cashFlowInput = MonthlyPlanningUpdateAssetDebtEntryMobileInput()
    private val pageInitParams = MonthlyPlanUpdateDeletePageInitParams()
    /**
     * Reads cashFlowOutput throughout, so applySavedData() must have assigned it before createContentView();
     * otherwise the lateinit access throws UninitializedPropertyAccessException.
     */
    private fun setupComponents() {
        val layoutInflater = layoutInflater
        content = layoutInflater.inflate(R.layout.activity_content_cash_flow_new_detail, null) as ViewGroup
        primaryButton = content.findViewById(R.id.primaryButton)
        primaryButton.setText(R.string.header_title_edit)
        cashFlowDetailHeaderText = content.findViewById(R.id.cashFlowDetailHeaderText)
        // Status "K" marks a suggested record
        if (cashFlowOutput.status.equals("K", ignoreCase = true)) {
            // Status "K" shows explanationText as the header. Any other status shows
            // cardOrAccountText.
            cashFlowDetailHeaderText.setText(cashFlowOutput.explanationText)
        } else {
            cashFlowDetailHeaderText.setText(cashFlowOutput.cardOrAccountText)
        }
        infoLayout = content.findViewById(R.id.infoLayout)
        // A reminderAmountType of "A" in any letter case hides the whole info layout. The info
        // text inside it is still filled.
        if (cashFlowOutput.reminderAmountType.equals("A", ignoreCase = true)) {
            infoLayout.setVisibility(View.GONE)
        }
        cashFlowDetailInfoText = content.findViewById(R.id.cashFlowDetailInfoText)
        // detailPageText is parsed as HTML, so tags in it become styled text rather than showing
        // as literal text.
        cashFlowDetailInfoText.setText(Html.fromHtml(cashFlowOutput.detailPageText))
        hintText = content.findViewById(R.id.hintText)
        hintText.setText(getString(R.string.cash_flow_detail_page_hint_text))
        recordBadgeText = content.findViewById(R.id.recordBadgeText)
        // Status "A" marks a record the user entered personally
        if (cashFlowOutput.status.equals("A", ignoreCase = true)) {
            recordBadgeText.setText(getString(R.string.cash_flow_personal_record_badge_text))
        } else recordBadgeText.setText(getString(R.string.cash_flow_suggestion_badge_text))
        primaryButton.setOnClickListener { onEditClick() }
    }

    override fun applySavedData(inputBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        // If outputBean is null or of another type, this cast throws, and no view is built
        // afterwards.
        cashFlowOutput = outputBean as CashFlowMobileOutput
    }

    override fun createContentView(): View? {
        setupComponents()
        return content
    }

    override fun getCustomTitle(): String? {
        // Joins three parts with ":", such as "Title:Badge:header text". The header is lowercased
        // with Locale.ROOT so that the result does not depend on the device locale. It reads
        // views, so it needs createContentView to have run first.
        return getString(R.string.page_name_faq_cash_flow) + ":" + recordBadgeText.getText().toString() + ":" + cashFlowDetailHeaderText.getText().toString().lowercase(Locale.ROOT)
    }

    private fun onEditClick() {
        cashFlowInput.selectedRecord = cashFlowOutput.itemValue
        pageInitParams.itemValue = cashFlowOutput.itemValue
        // A suggestion sends only the item value and the suggestion flag. Any other record also
        // sends its itemCashFlow.
        if (cashFlowOutput.status.equals("K", ignoreCase = true)) {
            pageInitParams.suggestion = true
        } else {
            cashFlowInput.selectedCashFlowItem = cashFlowOutput.itemCashFlow
            pageInitParams.itemCashFlow = cashFlowOutput.itemCashFlow
        }
        // The navigator gets the activity only through a weak reference.
        AccountDetailNavigator(WeakReference(this))
                .launchPage("cs//dashboard/cashflow/updateassetsanddebts/entry", cashFlowInput, pageInitParams)
    }

    /**
     * Always returns true.
     */
    fun isHomeButtonEnabled(): Boolean {
        return true
    }
}
