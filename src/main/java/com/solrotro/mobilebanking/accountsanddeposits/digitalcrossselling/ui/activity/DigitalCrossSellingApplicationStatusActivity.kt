/*
 * Shows the state of a digital cross-selling application as one row per product (title, icon,
 * coloured information text) plus an explanation panel, and enables the continue button only when
 * the status output allows it. The first status arrives through applySavedData, and rows are built
 * once the root view's posted block runs. While the button is inactive, a Timer started in
 * onResume posts refreshRunnable to a main-thread Handler every five seconds. Each successful
 * request reaches onStatusLoaded, which rebinds the rows, explanation and button, and stops
 * polling once the button turns active. onSubmit opens either the credit proposal detail page or
 * the status complete page.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.GBButton
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.ProductInformationView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingApplicationStatusCompleteMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationProductStatus
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationStatusOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductApplicationStatusMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductType
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.pfm.input.creditsnw.CreditAccountDetailNwMobileInput
import o.DigitalCrossSellingApplicationStatusBinding
import o.ServiceFailureHandler
import o.StatusOutputFactory
import o.TermsTextFormatter
import app.core.AccountDetailNavigator
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class DigitalCrossSellingApplicationStatusActivity : BaseTransactionEntryActivity() {

    /**
     * Set in createContentView; bindProductRow, bindExplanation and onStatusLoaded all read it, so
     * they must not run before the content view exists.
     */
    private lateinit var binding: DigitalCrossSellingApplicationStatusBinding

    /**
     * Holds the latest status: first from applySavedData, then replaced on each onStatusLoaded.
     * Its Boolean flags are read with !!, so those reads expect this and the flag to be non-null
     * when they run.
     */
    private var statusOutput: DigitalCrossSellingApplicationStatusOutput? = null

    /**
     * Created in onResume only when polling starts; the no-argument Handler binds to the looper of
     * the thread that creates it, here the main thread.
     */
    private var handler: Handler? = null

    /**
     * Cancelled on pause, stop, pauseRefresh and when the button becomes active. A cancelled Timer
     * cannot take new tasks, so onResume always builds a fresh one.
     */
    private var refreshTimer: Timer? = null

    /**
     * When true, refreshRunnable skips the status request even if a tick has already been posted.
     */
    private var isBrowsable = false

    override fun applySavedData(output1: BaseOutputBean?, output2: BaseOutputBean?) {
        // A safe cast, so an output of any other type leaves statusOutput null.
        statusOutput = output1 as? DigitalCrossSellingApplicationStatusOutput
    }

    override fun createContentView(): View {
        binding = DigitalCrossSellingApplicationStatusBinding.inflate(layoutInflater)
        // Rows are built after createContentView returns and the root is attached. This way they
        // use the status that applySavedData() stored.
        binding.root.post {

            binding.prefilledText.setValueText(resources.getString(R.string.dcs_application_status_prefilled_text))

            statusOutput?.products?.let { products ->

                for (product in products) {
                    val productInformationView = ProductInformationView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // LayoutParams margins are in pixels, so this gap does not scale with screen
                    // density.
                    layoutParams.bottomMargin = 10
                    productInformationView.layoutParams = layoutParams
                    // true appends the row, so rows follow the order of products; onStatusLoaded
                    // depends on that order when it matches rows to products by index.
                    bindProductRow(productInformationView, product, true)
                }
            }
            // Runs even when products is null, so the explanation panel and its colours are still
            // set.
            bindExplanation()
        }
        return binding.root
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Sets the button from the saved status once creation finishes; later changes come from
        // onStatusLoaded.
        updateContinueButton()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already false while the base class's
        // onCreate runs.
        stepFlowEnabled = false
        super.onCreate(savedInstanceState)
    }

    override fun getHomeMenuStyle(): BaseActivity.ToolbarHomeMenuStyle {
        return BaseActivity.ToolbarHomeMenuStyle.NONE
    }

    private fun updateContinueButton() {
        // The button is enabled exactly when continueButtonActive is true. If submitButton is not
        // a GBButton, neither branch changes anything.
        if (statusOutput?.continueButtonActive!!) {
            if (submitButton is GBButton) {
                (submitButton as GBButton).isEnabled = true
            }
        } else {
            if (submitButton is GBButton) {
                (submitButton as GBButton).isEnabled = false
            }
        }
    }

    /**
     * Fills one row: a title from the product type, then the icon, colour and text for the status,
     * then an optional sub-status override. Creation calls it with new views and addToContainer
     * true; onStatusLoaded calls it on existing rows with false.
     */
    private fun bindProductRow(
        productInformationView: ProductInformationView,
        product: DigitalCrossSellingProductApplicationStatusMobileOutput,
        addToContainer: Boolean
    ) {
        // A product type code matching none of these branches leaves the title as it was.
        when {
            product.productType == DigitalCrossSellingProductType.CREDIT.productTypeCode ->
                productInformationView.setTitle(resources.getString(R.string.dcs_offer_product_credit))

            product.productType == DigitalCrossSellingProductType.PARACARD.productTypeCode -> productInformationView.setTitle(
                resources.getString(R.string.dcs_offer_product_paracard)
            )

            product.productType == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> productInformationView.setTitle(
                resources.getString(R.string.dcs_offer_product_current_account)
            )

            product.productType == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> productInformationView.setTitle(
                resources.getString(R.string.dcs_offer_product_deposit_account)
            )

            product.productType == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> productInformationView.setTitle(
                resources.getString(R.string.dcs_offer_product_credit_card)
            )

            product.productType == DigitalCrossSellingProductType.BILL.productTypeCode -> productInformationView.setTitle(
                resources.getString(R.string.dcs_offer_product_bill_order)
            )
        }
        // Statuses other than the four handled here fall to the empty else, which leaves the row's
        // icon, colour and text untouched.
        when (product.status) {
            DigitalCrossSellingApplicationProductStatus.APPROVED -> {
                productInformationView.setIcon(R.drawable.seekbar_icon_thumb_green)
                productInformationView.setInformationColor(
                    ContextCompat.getColor(
                        this, R.color.green_status_color
                    )
                )
                // There is no CREDIT branch here, so an approved credit row gets the green icon
                // and colour but no status text from this block.
                when {
                    product.productType == DigitalCrossSellingProductType.PARACARD.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_para_card_approved_status)
                    )

                    // Current account uses the deposit-account text and deposit account uses the
                    // time-deposit text; the rejected branch uses the same pairing.
                    product.productType == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_deposit_account_approved_status)
                    )

                    product.productType == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_time_deposit_account_approved_status)
                    )

                    product.productType == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_credit_card_approved_status)
                    )

                    product.productType == DigitalCrossSellingProductType.BILL.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_bill_payment_orders_approved_status)
                    )
                }
            }
            // A waiting row shows the progress bar and sets no icon.
            DigitalCrossSellingApplicationProductStatus.WAITING -> {
                productInformationView.progressBar.visibility = View.VISIBLE
                productInformationView.setInformation(resources.getString(R.string.dcs_application_status_assesment_ongoing))
                productInformationView.setInformationColor(
                    ContextCompat.getColor(
                        this, R.color.gray_status_color
                    )
                )
            }
            DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> {
                productInformationView.setIcon(R.drawable.dcs_icon_wait)
                productInformationView.setInformation(resources.getString(R.string.dcs_application_status_assessment_process_is_continuing))
                productInformationView.setInformationColor(
                    ContextCompat.getColor(
                        this, R.color.gray_status_color
                    )
                )
            }
            DigitalCrossSellingApplicationProductStatus.REJECTED -> {
                productInformationView.setInformationColor(
                    ContextCompat.getColor(
                        this, R.color.red_status_color
                    )
                )
                productInformationView.setIcon(R.drawable.dcs_icon_cross)
                // Like the approved branch, there is no CREDIT case, so a rejected credit row gets
                // only the red colour and cross icon here.
                when {
                    product.productType == DigitalCrossSellingProductType.PARACARD.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_para_card_rejected_status)
                    )

                    product.productType == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_deposit_account_rejected_status)
                    )

                    product.productType == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_time_deposit_account_rejected_status)
                    )

                    product.productType == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_credit_card_rejected_status)
                    )

                    product.productType == DigitalCrossSellingProductType.BILL.productTypeCode -> productInformationView.setInformation(
                        resources.getString(R.string.dcs_application_status_bill_payment_orders_rejected_status)
                    )
                }
            }
            else -> {}
        }
        // The sub-status text replaces any information text set above but keeps the icon and
        // colour chosen by the status.
        if (product.displaySubStatus) {
            productInformationView.setInformation(product.subStatusText)
        }
        if (addToContainer) {
            binding.productsContainer.addView(productInformationView)
        }
    }

    /**
     * Refreshes the explanation panel from statusOutput. When information is null, the panel's
     * visibility and text stay as they were, but its background and icon are still set from
     * informationPositive.
     */
    private fun bindExplanation() {
        statusOutput?.information?.let { information ->
            binding.explanationContainer.visibility = View.VISIBLE
            if (statusOutput?.termsOfUseActive!!) {
                // Needed so the clickable spans in the formatted terms text respond to taps.
                binding.explanationText.movementMethod = LinkMovementMethod.getInstance()
                binding.explanationText.text = (TermsTextFormatter.format(
                    this, information, statusOutput?.termsOfUse, this
                ))
            } else {
                // Renders the information string as HTML markup rather than plain text.
                binding.explanationText.text = (Html.fromHtml(statusOutput?.information))
            }
        }

        // A positive explanation gets the green background and icon; anything else gets the orange
        // pair.
        if (statusOutput?.informationPositive!!) {
            binding.explanationContainer.setBackgroundResource(R.drawable.dcs_rounded_offer_explanation_background)
            binding.explanationIcon.setImageResource(R.drawable.dcs_icon_info_green)
        } else {
            binding.explanationContainer.setBackgroundResource(R.drawable.dcs_rounded_account_status_explanation_background)
            binding.explanationIcon.setImageResource(R.drawable.dcs_icon_info_orange)
        }
    }

    override fun onSubmit() {
        super.onSubmit()
        // Chooses the next page: the credit proposal detail page when continueWithCreditFlow is
        // true, otherwise the status complete page.
        if (statusOutput?.continueWithCreditFlow!!) {
            val creditAccountDetailNwMobileInput = CreditAccountDetailNwMobileInput()
            // Taken from the credit application; if creditApplication is null, the value stays
            // null.
            creditAccountDetailNwMobileInput.accountItemValue = statusOutput?.creditApplication?.itemValue

            val creditAccountDetailsNwMobileOutput = CreditAccountDetailsNwMobilePageOutput()
            // The credit application itself is passed as the page output, next to the input built
            // from its itemValue.
            creditAccountDetailsNwMobileOutput.creditItem = statusOutput?.creditApplication

            AccountDetailNavigator(WeakReference(this)).launchPage(
                "cs//appl/digitalcrossselling/application/creditproposaldetail",
                creditAccountDetailNwMobileInput,
                creditAccountDetailsNwMobileOutput
            )
        } else {
            val digitalCrossSellingApplicationStatusCompleteMobileInput = DigitalCrossSellingApplicationStatusCompleteMobileInput()
            // This branch runs only when the credit flow is not continued, so completion is
            // reported as false.
            digitalCrossSellingApplicationStatusCompleteMobileInput.creditFlowCompletedSuccessfully =
                false
            AccountDetailNavigator(WeakReference(this)).launchPage(
                "cs//appl/digitalcrossselling/application/statuscomplete",
                digitalCrossSellingApplicationStatusCompleteMobileInput,
                null
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Polls the application status every five seconds while the continue button is inactive
        if (!statusOutput?.continueButtonActive!!) {
            // Built on the main thread so that posts from the Timer's background thread run on the
            // UI thread.
            handler = Handler()
            // Cleared so a pause made through pauseRefresh does not block requests after the
            // screen resumes.
            isBrowsable = false
            // First tick after 5000 ms, then every 5000 ms until cancel.
            refreshTimer = Timer().also { timer ->
                timer.schedule(RefreshTask(), 5000, 5000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops future ticks, and removeCallbacks drops a tick that was posted but has
        // not run yet. A request already launched is not withdrawn.
        refreshTimer?.cancel()

        handler?.removeCallbacks(refreshRunnable)
    }

    override fun onStop() {
        // Same steps as onPause; calling cancel on an already cancelled Timer has no effect.
        super.onStop()
        refreshTimer?.cancel()

        handler?.removeCallbacks(refreshRunnable)
    }

    /**
     * Runs on the Timer's own thread, so it only posts the work to the handler.
     */
    private inner class RefreshTask : TimerTask() {
        override fun run() {
            // Stops posting once the activity is finishing, so no new request starts for a closing
            // screen.
            if (!isFinishing) {
                handler?.post(refreshRunnable)
            }
        }
    }

    /**
     * Kept as one instance so every removeCallbacks call matches what RefreshTask posted.
     */
    private val refreshRunnable = Runnable {
        // While pauseRefresh has set isBrowsable, ticks send no status request. The flag is
        // cleared when a status response arrives or on the next resume.
        if (!isBrowsable) {
            // Sends an empty BaseGsonInput. StatusOutputFactory builds the response, success goes
            // to onStatusLoaded, and failures go to ServiceFailureHandler with the default error
            // handling.
            ServiceLauncher(WeakReference(this)).launch(
                BaseGsonInput(),
                StatusOutputFactory(),
                { output -> onStatusLoaded(this, output) },
                ServiceFailureHandler(this),
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
            )
        }
    }

    /**
     * Empty and without a super call, so the system back action does nothing on this screen.
     */
    override fun onBackPressed() {}

    companion object {
        @JvmStatic
        fun pauseRefresh(statusActivity: DigitalCrossSellingApplicationStatusActivity) {
            // Set first so any tick already running or queued skips its request. onResume clears
            // it again and restarts the timer if the button is still inactive.
            statusActivity.isBrowsable = true
            statusActivity.refreshTimer?.cancel()

            statusActivity.handler?.removeCallbacks(statusActivity.refreshRunnable)
        }

        @JvmStatic
        fun onStatusLoaded(
            statusActivity: DigitalCrossSellingApplicationStatusActivity,
            output: BaseOutputBean?
        ) {
            // A response of another type sets statusOutput to null.
            statusActivity.statusOutput = output as? DigitalCrossSellingApplicationStatusOutput
            // Rows are rebound only when the row count equals the product count. For example, with
            // 3 rows, a response with 3 products binds row i to products[i], while a response with
            // 4 products leaves every row as it was. Rows are never added or removed here.
            val childCount: Int = statusActivity.binding.productsContainer.childCount

            for (i in 0 until childCount) {
                val view = statusActivity.binding.productsContainer.getChildAt(i)
                statusActivity.statusOutput?.products?.let { products ->
                    if (view is ProductInformationView && childCount == products.size) {
                        statusActivity.bindProductRow(view, products[i], false)
                    }
                }
            }

            statusActivity.bindExplanation()
            statusActivity.updateContinueButton()
            // A response clears the pause flag, so polling requests resume on the next tick if the
            // timer is still running.
            statusActivity.isBrowsable = false

            // Once the button is active, polling stops and the header and subtitle switch to their
            // done texts.
            if (statusActivity.statusOutput?.continueButtonActive!!) {
                statusActivity.refreshTimer?.cancel()

                statusActivity.handler?.removeCallbacks(statusActivity.refreshRunnable)
                statusActivity.binding.headerTitle.text =
                    statusActivity.resources.getString(R.string.dcs_application_status_header_title_done)
                statusActivity.binding.subtitle.text =
                    statusActivity.resources.getString(R.string.dcs_application_status_subtitle_done)

                // The button text changes only for the credit flow; otherwise it keeps its current
                // text.
                if (statusActivity.statusOutput?.continueWithCreditFlow!!) {
                    if (statusActivity.submitButton is GBButton) {
                        (statusActivity.submitButton as GBButton).text =
                            (statusActivity.resources.getString(R.string.dcs_application_status_transfer_credit_to_account))
                    }
                }
            }
        }
    }
}
