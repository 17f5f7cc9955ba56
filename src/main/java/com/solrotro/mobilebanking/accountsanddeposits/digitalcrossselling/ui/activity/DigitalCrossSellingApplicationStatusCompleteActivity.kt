/*
 * Shows the result screen once a cross-selling application is finished. It builds one card per
 * applied product, each with a title, an icon and a status line, and fills an information box
 * whose colours depend on the outcome. applySavedData must run first: it keeps the server output
 * in completedOutput and updates two SessionStore entries. createContentView then reads that
 * output, building the product cards and home button in a runnable posted to the root view, and
 * the information area at once. initFromBundle turns the step flow off before the base setup, back
 * navigation is disabled, and the submit button opens application tracking.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.ProductInformationView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationCompletedMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationProductStatus
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductType
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity
import java.lang.ref.WeakReference
import o.ActivityDigitalCrossSellingApplicationStatusCompleteBinding
import app.core.AccountDetailNavigator
import app.core.SessionStore
import o.TermsTextFormatter

class DigitalCrossSellingApplicationStatusCompleteActivity : BaseTransactionActivity() {

    /**
     * Key of the SessionStore entry that applySavedData removes; nothing else in this class reads
     * or writes it.
     */
    private val preferenceKey: String = "DCS_TRANSFER_CREDIT_ACCOUNT_PREFERENCE"
    /**
     * Assigned only in createContentView, so touching it before that method runs throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDigitalCrossSellingApplicationStatusCompleteBinding
    /**
     * Set only in applySavedData and read when the content view is built.
     */
    private var completedOutput: DigitalCrossSellingApplicationCompletedMobileOutput? = null

    /**
     * Only the first bean is used. The safe cast turns a null bean, or a bean of any other type,
     * into a null completedOutput, in which case no product cards and no information text are
     * built.
     */
    public override fun applySavedData(outputBean: BaseOutputBean?, outputBean2: BaseOutputBean?) {
        completedOutput = outputBean as? DigitalCrossSellingApplicationCompletedMobileOutput
        // Clears the entry under preferenceKey, so it is gone by the time this screen has handled
        // the completed application.
        SessionStore.remove(preferenceKey)
        // Puts true under the refresh key defined on TransactionCompleteActivity.
        SessionStore.put(TransactionCompleteActivity.REFRESH_KEY, true)
    }

    /**
     * Builds the view from the output received earlier. It assumes applySavedData has
     * already stored completedOutput.
     */
    override fun createContentView(): View {
        // Inflating into the lateinit field first is required, because the apply block and the
        // posted runnable both reach views through binding.
        binding = ActivityDigitalCrossSellingApplicationStatusCompleteBinding.inflate(layoutInflater)
        binding.apply {
            // Work inside this runnable is queued on the root view and runs after
            // createContentView has returned the root, while the information and colour code below
            // it runs right away. So the cards and the home button label and click handler appear
            // a pass later than the rest.
            root.post {
                // Cards follow the order of products. A null output or a null product list skips
                // the whole loop, and an empty list adds no cards.
                completedOutput?.products?.forEach { applicationProduct ->
                    val productInformationView =
                        ProductInformationView(this@DigitalCrossSellingApplicationStatusCompleteActivity)
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    // Raw pixels, since no density conversion is applied: a 10 px gap looks
                    // smaller on denser screens.
                    layoutParams.bottomMargin = 10
                    productInformationView.layoutParams = layoutParams
                    // The incoming productType is compared with each type's productTypeCode. A
                    // code that matches none of the six branches still yields a card, but with no
                    // title, icon or status text unless the sub-status below supplies text.
                    when (applicationProduct.productType) {
                        DigitalCrossSellingProductType.CREDIT.productTypeCode -> {
                            run {
                                productInformationView.setTitle(getResources().getString(R.string.dcs_offer_product_credit))
                                productInformationView.setIcon(R.drawable.dcs_icon_credit)
                                // Each status picks its own string; any other status value falls
                                // into the empty else, so the card keeps only its title and icon.
                                when (applicationProduct.status) {
                                    DigitalCrossSellingApplicationProductStatus.APPROVED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.WAITING -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_waiting_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_manual_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.REJECTED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_rejected_status)
                                    )
                                    else -> {
                                    }
                                }
                            }
                        }

                        DigitalCrossSellingProductType.PARACARD.productTypeCode -> {
                            run {
                                productInformationView.setTitle(getResources().getString(R.string.dcs_offer_product_paracard))
                                // The same icon as the CREDIT_CARD branch, so both product kinds
                                // look alike apart from the title.
                                productInformationView.setIcon(R.drawable.dcs_icon_card)
                                when (applicationProduct.status) {
                                    DigitalCrossSellingApplicationProductStatus.APPROVED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_card_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.WAITING -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_paracard_waiting_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_paracard_manual_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.REJECTED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_paracard_rejected_status)
                                    )
                                    else -> {
                                    }
                                }
                            }
                        }

                        // Same pattern as above: title, icon, then one status string out of four,
                        // with nothing set for other statuses.
                        DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> {
                            run {
                                productInformationView.setTitle(getResources().getString(R.string.dcs_offer_product_current_account))
                                productInformationView.setIcon(R.drawable.dcs_icon_account)
                                when (applicationProduct.status) {
                                    DigitalCrossSellingApplicationProductStatus.APPROVED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_current_account_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.WAITING -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_current_account_waiting_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_current_account_manual_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.REJECTED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_current_account_rejected_status)
                                    )
                                    else -> {}
                                }
                            }
                        }

                        // Deposit accounts get their own icon and status strings; the layout steps
                        // match the other branches.
                        DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> {
                            run {
                                productInformationView.setTitle(
                                    getResources().getString(R.string.dcs_offer_product_deposit_account)
                                )
                                productInformationView.setIcon(R.drawable.dcs_icon_time_deposit_account)
                                when (applicationProduct.status) {
                                    DigitalCrossSellingApplicationProductStatus.APPROVED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_deposit_account_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.WAITING -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_deposit_account_waiting_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_deposit_account_manual_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.REJECTED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_deposit_account_rejected_status)
                                    )
                                    else -> {}
                                }
                            }
                        }

                        // Credit cards share R.drawable.dcs_icon_card with the PARACARD branch.
                        DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> {
                            run {
                                productInformationView.setTitle(
                                    getResources().getString(R.string.dcs_offer_product_credit_card)
                                )
                                productInformationView.setIcon(R.drawable.dcs_icon_card)
                                when (applicationProduct.status) {
                                    DigitalCrossSellingApplicationProductStatus.APPROVED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_card_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.WAITING -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_card_waiting_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_card_manual_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.REJECTED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_credit_card_rejected_status)
                                    )
                                    else -> {}
                                }
                            }
                        }

                        // The approved string here comes from the tracking screen's resource set,
                        // while the other three statuses use the status-complete strings.
                        DigitalCrossSellingProductType.BILL.productTypeCode -> {
                            run {
                                productInformationView.setTitle(
                                    getResources().getString(R.string.dcs_offer_product_bill_order)
                                )
                                productInformationView.setIcon(R.drawable.dcs_icon_invoice)
                                when (applicationProduct.status) {
                                    DigitalCrossSellingApplicationProductStatus.APPROVED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_tracking_bill_approve_subtitle)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.WAITING -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_bill_payment_waiting_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.MANUAL_APPROVE -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_bill_payment_manual_approve_status)
                                    )
                                    DigitalCrossSellingApplicationProductStatus.REJECTED -> productInformationView.setInformation(
                                        getResources().getString(R.string.dcs_application_status_complete_bill_payment_rejected_status)
                                    )
                                    else -> {}
                                }
                            }
                        }
                    }
                    // This runs after the when block, so a true displaySubStatus overwrites the
                    // status text. For example, an APPROVED CREDIT product with displaySubStatus
                    // true shows subStatusText, not the approved credit string.
                    if (applicationProduct.displaySubStatus) {
                        productInformationView.setInformation(
                            applicationProduct.subStatusText
                        )
                    }
                    // Added after all setters have run, so each card enters the container already
                    // filled.
                    productsContainer.addView(productInformationView)
                }
                // Set inside the posted runnable, so the label appears on the same later pass as
                // the cards.
                homeButton.text =
                    resources.getString(
                        R.string.dcs_application_status_complete_home_page
                    )
                // navigateToDashboard comes from the base class.
                homeButton.setOnClickListener {
                    navigateToDashboard()
                }
            }
            // The container is made visible only when information is non-null; otherwise it keeps
            // the visibility given by the layout. `it` is the non-null information string.
            completedOutput?.information?.let {
                binding.informationContainer.visibility = View.VISIBLE
                // When information is present, termsOfUseActive must be non-null as well, because
                // the !! throws a NullPointerException on null.
                if (completedOutput?.termsOfUseActive!!) {
                    // LinkMovementMethod makes clickable spans in the TextView react to taps,
                    // which the formatted terms text needs.
                    infoText.movementMethod = LinkMovementMethod.getInstance()
                    // The formatter gets the information text and termsOfUse, with the activity
                    // passed as both the first and the last argument.
                    infoText.text =
                        TermsTextFormatter.format(
                            this@DigitalCrossSellingApplicationStatusCompleteActivity,
                            it,
                            completedOutput?.termsOfUse,
                            this@DigitalCrossSellingApplicationStatusCompleteActivity
                        )
                } else {
                    // Renders the HTML markup in information as styled text. The one-argument
                    // fromHtml call is deprecated from API 24 but still works.
                    infoText.text = Html.fromHtml(completedOutput?.information)
                }
            }
            // This runs outside the let block and the posted runnable, so it is reached even when
            // completedOutput is null. An output with a non-null informationPositive is therefore
            // required, or the !! throws. True selects the green icon and offer-style background,
            // and false selects the orange icon and account-status background.
            if (completedOutput?.informationPositive!!) {
                explanationContainer.setBackgroundResource(R.drawable.dcs_rounded_offer_explanation_background)
                infoIcon.setImageResource(R.drawable.dcs_icon_info_green)
            } else {
                explanationContainer.setBackgroundResource(R.drawable.dcs_rounded_account_status_explanation_background)
                infoIcon.setImageResource(R.drawable.dcs_icon_info_orange)
            }
        }
        // Returns the root at once; the posted runnable adds the cards afterwards.
        return binding.root
    }

    public override fun initFromBundle(bundle: Bundle?) {
        // Cleared before calling super, so any use of the flag during the base setup already sees
        // false.
        stepFlowEnabled = false
        super.initFromBundle(bundle)
    }

    override fun isBackNavigationBlocked(): Boolean {
        // Tells the base class to block back navigation, which works together with the empty
        // onBackPressed below.
        return true
    }

    /**
     * Asks the base toolbar for no home menu item.
     */
    public override fun getHomeMenuStyle(): BaseActivity.ToolbarHomeMenuStyle {
        return BaseActivity.ToolbarHomeMenuStyle.NONE
    }

    // Back navigation is intentionally disabled on this screen.
    override fun onBackPressed() {}

    /**
     * The base class uses this string as the label of its submit button, whose press leads to
     * onSubmit.
     */
    public override fun getSubmitButtonText(): String {
        return resources.getString(R.string.dcs_application_status_complete_track_application)
    }

    override fun onSubmit() {
        // The base submit handling runs first, and the tracking launch follows.
        super.onSubmit()
        // The WeakReference means the navigator holds this activity without keeping it from being
        // garbage collected. The route string and the other two arguments go to
        // launchServiceOrNavigate unchanged.
        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate(
            "cs//appl/digitalcrossselling/application/tracking",
            null,
            true
        )
    }
}
