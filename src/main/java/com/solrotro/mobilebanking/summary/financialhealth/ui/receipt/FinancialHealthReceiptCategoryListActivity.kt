/*
 * Shows a receipt spending plan page built from a FinancialHealthMyPlansOutput. read stores that
 * output, and isPlayable then fills the limit amount, current amount and progress text from it and
 * lists its receipt categories. The companion's static functions take the activity as an argument
 * and read its myPlanOutput and button fields. Those fields are lateinit, so read and then
 * isPlayable must run before any of these functions. The functions navigate elsewhere, ask for
 * confirmation before sending a cancellation request carrying the plan's itemValue, and log
 * tracking strings built from the button labels.
 */
package com.solrotro.mobilebanking.summary.financialhealth.ui.receipt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.SpendingEarningComparisonPageInitializationParameters
import com.solrotro.android.dialog.GTDialog
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.financialhealth.InsightListActivity
import com.solrotro.pfm.input.financialhealth.SpendingReceiptOperationMobileInput
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansOutput
import java.lang.ref.WeakReference
import java.util.Locale
import o.createWorkerWithDefaultFallback as DefaultServiceCallback
import o.setAlignmentMode as Navigator
import o.`VideoJNI$ExternalCameraConfig` as PrimaryButtonClickListener
import o.getScreenDensity as ReceiptCategoryAdapter
import o.externalCameraConfigDestroyNative as SecondaryButtonClickListener
import o.cameraStartPreviewNative as ServiceResultCallback
import o.setExitTransition as SessionStorage
import o.performDestroy as TrackingHolder

class FinancialHealthReceiptCategoryListActivity : BaseTransactionActivity() {

    /**
     * Assigned only in read. Any access in isPlayable or the companion functions before read runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var myPlanOutput: FinancialHealthMyPlansOutput

    private lateinit var primaryButton: GBButton
    /**
     * The companion's read function puts this button's lowercased label into every tracking string
     * it logs, so isPlayable must have found the button first.
     */
    private lateinit var secondaryButton: GBButton
    private lateinit var receiptCategoriesListView: RecyclerView
    private lateinit var content: View
    private lateinit var receiptCategoryListTitle: GBTextView
    private lateinit var receiptCategoryListDetailText: GBTextView
    private lateinit var receiptCategoryListDetailValue: GBTextView
    private lateinit var receiptCategoryListDetailCurrentText: GBTextView
    private lateinit var receiptCategoryListDetailCurrentValue: GBTextView
    private lateinit var receiptCategoryListInfoText: GBTextView

    /**
     * The cast is to a non-null type, so it throws when output is null or is any other
     * BaseOutputBean subtype.
     */
    override fun read(input: BaseOutputBean?, output: BaseOutputBean?) {
        this.myPlanOutput = output as FinancialHealthMyPlansOutput
    }

    /**
     * Inflates the layout with a null parent, binds every view from it, and returns the root. It
     * reads myPlanOutput, so read must already have been called.
     */
    override fun isPlayable(): View {
        content = layoutInflater.inflate(
            R.layout.activity_content_financial_health_receipt_category_list,
            null,
        ) as ViewGroup

        primaryButton = content.findViewById(R.id.primaryButton)
        primaryButton.setText(R.string.examine_spendings)

        receiptCategoriesListView = content.findViewById(R.id.recyclerView)
        receiptCategoriesListView.layoutManager = LinearLayoutManager(this)

        receiptCategoryListTitle = content.findViewById(R.id.receipt_category_list_page_title)
        receiptCategoryListTitle.text =
            this.getString(R.string.financial_health_receipt_category_list_title)

        receiptCategoryListDetailText = content.findViewById(R.id.receipt_detail_text)
        receiptCategoryListDetailText.text =
            this.getString(R.string.financial_health_receipt_category_list_detail_text)

        receiptCategoryListDetailValue = content.findViewById(R.id.receipt_detail_text_value)

        receiptCategoryListDetailCurrentText = content.findViewById(R.id.receipt_detail_text2)
        receiptCategoryListDetailCurrentText.text =
            this.getString(R.string.financial_health_receipt_category_list_info_text)

        receiptCategoryListDetailCurrentValue = content.findViewById(R.id.receipt_detail_text_value2)

        // Each amount is shown as its raw value, a space, and then the currency string, with no
        // number formatting. For example, a currentAmount of 250 becomes "250" plus a space plus
        // that string.
        val receiptCategoryListDetailCurrentValueString = StringBuilder()
            .append(myPlanOutput.currentAmount)
            .append(' ')
            .append(resources.getString(R.string.currency_code_TL))
            .toString()

        val receiptCategoryListDetailValueString = StringBuilder()
            .append(myPlanOutput.limitAmount)
            .append(' ')
            .append(resources.getString(R.string.currency_code_TL))
            .toString()

        // The limit goes in the first value field and the current amount in the second, matching
        // the detail and info labels set above.
        receiptCategoryListDetailValue.text = receiptCategoryListDetailValueString
        receiptCategoryListDetailCurrentValue.text = receiptCategoryListDetailCurrentValueString


        receiptCategoryListInfoText = content.findViewById(R.id.receipt_detail_info_text)
        // The progress text is shown exactly as the output supplies it.
        receiptCategoryListInfoText.text = myPlanOutput.receiptPlanProgressText

        secondaryButton = content.findViewById(R.id.secondaryButton)
        secondaryButton.setText(R.string.make_cancellation)

        // Both listeners are created with this activity, after both buttons have been looked up.
        primaryButton.setOnClickListener(PrimaryButtonClickListener(this))
        secondaryButton.setOnClickListener(SecondaryButtonClickListener(this))

        val receiptCategories = myPlanOutput.receiptCategories

        // The adapter gets the output's receiptCategories list as it is, with no sorting or
        // filtering here.
        val receiptCategoryAdapter = ReceiptCategoryAdapter(receiptCategories)

        receiptCategoriesListView.adapter = receiptCategoryAdapter

        receiptCategoriesListView.adapter?.notifyDataSetChanged()

        return content
    }


    companion object {
        @JvmStatic
        fun IconCompatParcelizer(baseActivity: FinancialHealthReceiptCategoryListActivity) {
            // The refresh flag is stored as true before the branch below, so it is set whether the
            // code navigates or only finishes.
            SessionStorage.read("PLAN_REFRESH_KEY", true)

            val navigator = Navigator(WeakReference(baseActivity))
            // These are the standard Android intent flags. If the target activity is already in
            // the task, the activities above it are cleared and the existing instance gets the new
            // intent instead of a new instance being created.
            navigator.write = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Whatever is stored under InsightListActivity.fromMediaItem decides the outcome. A
            // non-null value opens the insight list route with null parameters, and null just
            // finishes this activity.
            val dataOfTargetBean =
                SessionStorage.write(InsightListActivity.fromMediaItem)

            if (dataOfTargetBean != null) {
                navigator.write(
                    "cs//financialhealth/insightlist",
                    null,
                    true
                )
            } else {
                baseActivity.finish()
            }
        }

        @JvmStatic
        fun read(baseActivity: FinancialHealthReceiptCategoryListActivity) {
            val body =
                baseActivity.resources.getString(R.string.receipt_cancel_popup_text)
            val dialog = GTDialog.IconCompatParcelizer(
                baseActivity.resources.getString(R.string.warning),
                body,
                GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                GTDialog.GTDialogType.CONFIRM_DIALOG,
                baseActivity.resources.getString(R.string.global_continue_button_title),
                baseActivity.resources.getString(R.string.address_cancel_card_dialog_secondary_button)
            )
            // A which of -1 sends the request and logs the continue label. Every other value,
            // including the cancel button, only logs the cancel label.
            dialog.IconCompatParcelizer = { which ->
                if (which == -1) {
                    val input = SpendingReceiptOperationMobileInput()

                    // The request carries the plan's itemValue, read from myPlanOutput when the
                    // callback runs, not when the dialog is created.
                    input.itemValue = baseActivity.myPlanOutput.itemValue

                    val serviceLauncher = ServiceLauncher(WeakReference(baseActivity))

                    // Launches the request with a default callback, a result callback bound to
                    // this activity, no extra argument, and the default error handling.
                    serviceLauncher.`MediaBrowserCompat$CustomActionResultReceiver`(
                        input,
                        DefaultServiceCallback(),
                        ServiceResultCallback(baseActivity),
                        null,
                        ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault,
                    )

                    // The tracking string is the page name, then the lowercased secondary label,
                    // then ':' and the lowercased continue label. For example, labels "Cancel" and
                    // "Continue" give the page name followed directly by "cancel:continue".
                    TrackingHolder.`MediaBrowserCompat$CustomActionResultReceiver`().write(
                        baseActivity,
                        StringBuilder()
                            .append(baseActivity.getString(R.string.page_name_financial_receipt_spending_plan_button))
                            .append(baseActivity.secondaryButton.text.toString().lowercase(Locale.ROOT))
                            .append(':')
                            .append(baseActivity.getString(R.string.global_continue_button_title).lowercase(Locale.ROOT))
                            .toString()
                    )
                } else {
                    // Same format as the positive branch, except the part after ':' is the
                    // lowercased cancel-button label.
                    TrackingHolder.`MediaBrowserCompat$CustomActionResultReceiver`().write(
                        baseActivity,
                        StringBuilder()
                            .append(baseActivity.getString(R.string.page_name_financial_receipt_spending_plan_button))
                            .append(baseActivity.secondaryButton.text.toString().lowercase(Locale.ROOT))
                            .append(':')
                            .append(
                                baseActivity.getString(R.string.address_cancel_card_dialog_secondary_button)
                                    .lowercase(Locale.ROOT)
                            )
                            .toString()
                    )
                }
            }

            (baseActivity as FragmentActivity?)?.let {
                // The dialog is shown under the tag RECEIPT_DELETE, using what describeContents
                // returns. The parameter is non-null, so this let block always runs.
                dialog.show(
                    it.describeContents(),
                    "RECEIPT_DELETE"
                )
            }

            // Logs the button press itself as soon as show returns, before the user answers. A
            // confirmed cancellation therefore produces this event plus the one from the callback.
            TrackingHolder.`MediaBrowserCompat$CustomActionResultReceiver`().write(
                baseActivity,
                StringBuilder()
                    .append(baseActivity.getString(R.string.page_name_financial_receipt_spending_plan_button))
                    .append(baseActivity.secondaryButton.text.toString().lowercase(Locale.ROOT))
                    .toString()
            )
        }

        @JvmStatic
        fun RemoteActionCompatParcelizer(baseActivity: FinancialHealthReceiptCategoryListActivity) {
            val bundle = Bundle()

            val parameters = SpendingEarningComparisonPageInitializationParameters()

            // The bundle is attached to the parameters first, and current_tab is then written
            // through saveInstance.
            parameters.saveInstance = bundle

            parameters.saveInstance.putInt(
                "current_tab",
                1
            )

            val navigator: Navigator = Navigator(WeakReference(baseActivity))

            navigator.write(
                "cs//dashboard/spendingearning",
                parameters,
                true
            )

            // This logs the page name followed by the lowercased primary label, with no ':'
            // suffix, unlike the dialog's answer events.
            TrackingHolder.`MediaBrowserCompat$CustomActionResultReceiver`().write(
                baseActivity,
                StringBuilder()
                    .append(baseActivity.getString(R.string.page_name_financial_receipt_spending_plan_button))
                    .append(baseActivity.primaryButton.text.toString().lowercase(Locale.ROOT))
                    .toString()
            )
        }
    }
}
