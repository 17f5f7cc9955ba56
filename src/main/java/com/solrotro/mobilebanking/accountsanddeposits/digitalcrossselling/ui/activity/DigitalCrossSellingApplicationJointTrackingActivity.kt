/*
 * Builds a tracking screen for a joint cross-selling application from one
 * DigitalCrossSellingJointApplicationTrackingMobileOutput. applySavedData keeps that output, and
 * createContentView then adds one ProductSelectionInformationView per product and fills the
 * advantage section. In each product row, the product status picks the icon and subtitle and
 * decides whether the details link stays visible, and the link starts navigation for that product
 * type. Navigation goes through a new AccountDetailNavigator holding a WeakReference to the
 * activity. It either opens a route string directly or, for credit, runs a service call whose
 * result onCreditApplicationsReceived sends to a detail page, a warning dialog or a list page.
 * Click handlers read trackingOutput when clicked, not when the rows are built.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.view.View

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.MyAccountDetailsMobilePageOutput
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.output.ErrorOutput
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.ProductSelectionInformationView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointApplicationTrackingMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductType
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTrackingApplicationStatus
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTrackingProductAdvantageStatus
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTrackingProductStatus
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.input.accountsandproducts.AccountDetailMobileInput
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApplicationTrackingSearchListNwMobileInput
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingDetailNwMobileModelOutput
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplicationTrackingSearchListNwMobileOutput

import java.lang.ref.WeakReference

import android.support.v4.content.ContextCompat
import app.core.AccountDetailNavigator
import app.core.NumberFormatter
import app.core.StandbyCreditApplicationTrackingSearchListMapping
import com.solrotro.android.dialog.GTDialog
import common.DigitalCrossSellingApplicationJointTrackingBinding
import common.TermsFactory

/**
 * Shows the status of each product in a joint cross-selling application and, when active, the
 * advantage earned. Every value shown comes from the tracking output stored in applySavedData.
 */
class DigitalCrossSellingApplicationJointTrackingActivity : BaseAppStepActivity() {

    /**
     * Assigned only in createContentView, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DigitalCrossSellingApplicationJointTrackingBinding
    /**
     * Stays null until applySavedData receives the tracking output type, and every later read goes
     * through safe calls on it.
     */
    private var trackingOutput: DigitalCrossSellingJointApplicationTrackingMobileOutput? = null
    /**
     * Decides in onCreditApplicationsReceived whether a multi-application result shows a warning
     * dialog instead of the list page; it starts false.
     */
    private var showWarningDialog = false

    /**
     * Passes both beans to the base class first, then keeps data only if it is the joint tracking
     * output. Any other type, or null, leaves the previously stored value untouched.
     */
    override fun applySavedData(
        generalData: BaseOutputBean?,
        data: BaseOutputBean?
    ) {
        super.applySavedData(generalData, data)
        if (data is DigitalCrossSellingJointApplicationTrackingMobileOutput) {
            trackingOutput = data
        }
    }

    /**
     * Renders only what an earlier applySavedData stored. The advantage check uses !! on
     * trackingOutput?.advantageStatusActive, so a null output or a null flag throws
     * NullPointerException here. When trackingOutput is null, the product loop is skipped because
     * the safe-call chain yields null.
     */
    override fun createContentView(): View {
        // Null entries in products are dropped by filterNotNull, and the remaining products are
        // added to productContainer in list order, one view each.
        binding = DigitalCrossSellingApplicationJointTrackingBinding.inflate(layoutInflater)
        /*-----------
        *-  PRODUCTS
        ------------*/

        trackingOutput?.products?.filterNotNull()?.forEach { product ->
            val productView = ProductSelectionInformationView(this).also {
                it.setBackgroundParent()
                // Compares the raw productType against each enum's productTypeCode. A code
                // matching none of the six branches gets no title, icon or click listener, but
                // still gets the shared visibility rules and link text below.
                when (product.productType) {
                    DigitalCrossSellingProductType.CREDIT.productTypeCode -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_credit))
                        it.setOnClickListenerProductEditLink { searchCreditApplications() }
                        // For credit only, the server sub-status text is put in the second
                        // explanation line inside the branch. The same text is set again after the
                        // when block for every product type.
                        if (product.displaySubStatus == true) {
                            it.setExplanationTwoText(product.subStatusText)
                            it.setVisibilityExplanationTwoText(View.VISIBLE)
                        }

                        // Credit rows get no status subtitle of their own. Only REJECTED hides the
                        // details link here, so a WAITING credit row keeps it, unlike the other
                        // product types. Any other status leaves the view's defaults.
                        when (product.productStatus) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> it.setImage(R.drawable.seekbar_icon_thumb_green)
                            DigitalCrossSellingTrackingProductStatus.WAITING -> it.setImage(R.drawable.dcs_icon_wait)
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setImage(R.drawable.dcs_icon_cross)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }

                    DigitalCrossSellingProductType.PARACARD.productTypeCode -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_paracard))

                        // The paracard link opens the card application tracking list, the same
                        // route that openCardApplicationList uses for credit cards.
                        it.setOnClickListenerProductEditLink { openCardApplicationTrackingList() }
                        // In this branch and the ones after it, APPROVED shows a green thumb icon
                        // and keeps the details link. WAITING and REJECTED show a wait or cross
                        // icon and hide the link, and each status sets its own subtitle.
                        when (product.productStatus) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_paracard_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_paracard_waiting_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_wait)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_paracard_rejected_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_cross)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }

                    DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_current_account))

                        // Opens the account details page for the demand deposit account numbers
                        // held in trackingOutput.
                        it.setOnClickListenerProductEditLink { openDemandDepositAccountDetails() }
                        when (product.productStatus) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_waiting_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_wait)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_rejected_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_cross)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }

                    DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_deposit_account))

                        // Opens the same account details route as the current account row, but
                        // with the time deposit numbers.
                        it.setOnClickListenerProductEditLink { openTimeDepositAccountDetails() }
                        when (product.productStatus) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_etime_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_waiting_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_wait)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_rejected_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_cross)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }

                    DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_credit_card))

                        // Shares its route with the paracard row. Only the title and the subtitles
                        // differ.
                        it.setOnClickListenerProductEditLink { openCardApplicationList() }
                        when (product.productStatus) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_creditcard_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_creditcard_waiting_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_wait)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_creditcard_rejected_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_cross)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }

                    DigitalCrossSellingProductType.BILL.productTypeCode -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_bill_order))

                        // Opens the recorded bill list without passing any data bean.
                        it.setOnClickListenerProductEditLink { openRecordedBillList() }
                        when (product.productStatus) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_bill_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_bill_waiting_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_wait)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_bill_rejected_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.dcs_icon_cross)
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }
                }
                // Shows the product info area when the advantage is INVALID for a product that was
                // not rejected. For example, an INVALID advantage with status WAITING shows it,
                // while INVALID with REJECTED does not.
                if (product.advantageStatus == DigitalCrossSellingTrackingProductAdvantageStatus.INVALID &&
                    product.productStatus != DigitalCrossSellingTrackingProductStatus.REJECTED
                ) {
                    it.setVisibilityProductInfo(View.VISIBLE)
                }
                // Runs after the type branch, so when displaySubStatus is true the server text
                // replaces any status subtitle chosen above. For example, an approved paracard
                // shows subStatusText instead of the approve subtitle. A null or false flag keeps
                // the branch's subtitle.
                if (product.displaySubStatus == true) {
                    it.setVisibilityExplanationTwoText(View.VISIBLE)
                    it.setExplanationTwoText(product.subStatusText)
                }

                // Sets the link caption for every row. Whether the link is visible was already
                // decided by the status branches.
                it.setEditLinkText(resources.getString(R.string.dcs_application_tracking_see_details))
            }

            // Each product view is built completely inside also before it is attached to the
            // container.
            binding.productContainer.addView(productView)
        }

        /*--------------
        *- AVANTAGE
        ---------------*/

        if (trackingOutput?.advantageStatusActive!!) {

            // Reached only when advantageStatusActive is true. Title, description and terms button
            // are set the same way for every display status.
            binding.advantageSection.visibility = View.VISIBLE
            binding.avantageView.setAvantageTitle(resources.getString(R.string.dcs_application_application_tracking_benefit_amount))
            binding.avantageView.setAvantageExplanation(trackingOutput?.advantageDescription)
            binding.avantageView.setAvantageTermsBtn(resources.getString(R.string.dcs_application_tracking_terms_of_benefit_transfer_and_use))

            // The display status picks how the deserved amount is written and coloured. Any status
            // other than these three leaves the amount, rebate and info hidden or at the view's
            // defaults.
            when (trackingOutput?.advantageDisplayStatus) {
                DigitalCrossSellingTrackingApplicationStatus.FULL_ADVANTAGE -> {
                    // Joins quantity and quantityType with a leading plus, so a quantity of 50
                    // with type "points" shows "+50 points", in the green status colour.
                    binding.avantageView.setAvantageAmount("+${trackingOutput?.deservedAdvantage?.quantity} " + trackingOutput?.deservedAdvantage?.quantityType)
                    binding.avantageView.setVisibilityAvantageAmount(View.VISIBLE)
                    binding.avantageView.setAvantageAmountColor(
                        ContextCompat.getColor(this, R.color.green_status_color)
                    )
                }

                // Shows the deserved amount in green as in the full case, and adds the proposed
                // amount as a rebate line without a plus sign.
                DigitalCrossSellingTrackingApplicationStatus.PARTIAL_ADVANTAGE -> {
                    binding.avantageView.setAvantageAmount("+${trackingOutput?.deservedAdvantage?.quantity} " + trackingOutput?.deservedAdvantage?.quantityType)
                    binding.avantageView.setVisibilityAvantageAmount(View.VISIBLE)
                    binding.avantageView.setAvantageAmountColor(ContextCompat.getColor(this, R.color.green_status_color))
                    binding.avantageView.setAvantageRebate("${trackingOutput?.proposedAdvantage?.quantity} " + trackingOutput?.proposedAdvantage?.quantityType)
                    binding.avantageView.setVisibilityAvantageRebate(View.VISIBLE)
                }

                // Writes the deserved amount without a plus and in the pending status colour, so
                // 50 points shows "50 points". It then shows the proposed rebate and also reveals
                // the advantage info area, which only this status does.
                DigitalCrossSellingTrackingApplicationStatus.WITHDRAWAL -> {
                    binding.avantageView.setAvantageAmount("${trackingOutput?.deservedAdvantage?.quantity} " + trackingOutput?.deservedAdvantage?.quantityType)
                    binding.avantageView.setVisibilityAvantageAmount(View.VISIBLE)
                    binding.avantageView.setAvantageAmountColor(
                        ContextCompat.getColor(this, R.color.corporate_documents_status_pending_color)
                    )
                    binding.avantageView.setAvantageRebate("${trackingOutput?.proposedAdvantage?.quantity} " + trackingOutput?.proposedAdvantage?.quantityType)
                    binding.avantageView.setVisibilityAvantageRebate(View.VISIBLE)
                    binding.avantageView.setVisibilityAvantageInfo(View.VISIBLE)
                }

                else -> {}
            }

            // Also uses !!, so helpActive must be non-null whenever the advantage section is
            // active. Only a true value shows the info icon and wires it to showHelpPopup.
            if (trackingOutput?.helpActive!!) {
                binding.avantageView.setVisibilityAvantageInfoIcon(View.VISIBLE)
                binding.avantageView.setOnClickListenerAvantageInfoImgBtn { showHelpPopup() }
            }
            // The terms button is wired whenever the section is active, whatever the display
            // status.
            binding.avantageView.setOnClickListenerAvantageTermsBtn { openTermsOfUse() }
        } else {
            // With the flag false, the whole advantage section is removed from layout, and none of
            // the advantage fields are read.
            binding.advantageSection.visibility = View.GONE
        }

        return binding.root
    }

    /**
     * Routes to the recorded bill list with a null bean and the flag set to true.
     */
    private fun openRecordedBillList() {
        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//pymnt/recordedbilllist", null, true)
    }

    /**
     * Shows helpDescription in the error dialog by putting it in a fresh ErrorOutput as exception
     * info.
     */
    private fun showHelpPopup() {
        resources.getString(R.string.information_popup_title)
        val helpDescription = trackingOutput?.helpDescription
        val output = ErrorOutput()
        output.setExceptionInfo(helpDescription)
        // DISMISS is the close type for this popup, and no extra listener is passed.
        showErrorDialog(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null)
    }

    /**
     * Both card rows navigate to this route with no bean and the flag set to true.
     */
    private fun openCardApplicationTrackingList() {
        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//cardapplicationtracking/list", null, true)
    }

    /**
     * Success callback for searchCreditApplications. The three outcomes are checked in order, and
     * each of the first two returns early.
     */
    private fun onCreditApplicationsReceived(bean: BaseOutputBean?) {
        // An unchecked cast, so a null bean or a bean of any other type throws here.
        val output = bean as StandbyCreditApplicationTrackingSearchListNwMobileOutput
        // A single application opens its detail page directly
        if (output.hasOneApplicationData) {
            // Builds the detail bean from the search result's single-record status and the first
            // entry of applicationList. Because of that, applicationList must be non-empty
            // whenever hasOneApplicationData is true.
            val detailOutput = StandbyCreditApplicationTrackingDetailNwMobileModelOutput()
            detailOutput.statusDetails = output.oneRecordDetail
            detailOutput.creditDetails = output.applicationList[0]
            AccountDetailNavigator(WeakReference(this))
                .launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/searchlist/detail", detailOutput, false)
            return
        }
        // Shows a warning instead of the list page when the flag is set. If the output's no-data
        // text is null, the generic server error string is shown.
        if (showWarningDialog) {
            val title = resources.getString(R.string.warning)
            val applicationListNoDataText = output.applicationListNoDataText
            val dialog = showWarnDialog(
                title,
                applicationListNoDataText ?: resources.getString(R.string.server_err)
            )
            // The button only dismisses the dialog, and no navigation follows.
            dialog.buttonListener = GTDialog.ButtonListener { dialog.dismiss() }
            return
        }
        // When there are several applications and no warning is requested, the whole search output
        // is passed to the list page.
        AccountDetailNavigator(WeakReference(this))
            .launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/searchlist", output, true)
    }

    /**
     * Starts the credit application search that feeds onCreditApplicationsReceived when it
     * succeeds. Failures use the launcher's default error handling.
     */
    private fun searchCreditApplications() {
        val input = StandbyCreditApplicationTrackingSearchListNwMobileInput()
        // Fills basvuruNumarasi only when creditApplicationId is present, as its string form.
        // Otherwise the input keeps its default.
        trackingOutput?.creditApplicationId?.let { input.basvuruNumarasi = it.toString() }
        // aramaTipi is always sent as "N".
        input.aramaTipi = "N"
        // Sends the input with StandbyCreditApplicationTrackingSearchListMapping. The success
        // lambda passes the returned bean straight to onCreditApplicationsReceived, and the fourth
        // argument is null.
        AccountDetailNavigator(WeakReference(this)).launch(
            input,
            StandbyCreditApplicationTrackingSearchListMapping(),
            { bean -> onCreditApplicationsReceived(bean) },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * Fills two beans from the same demand deposit branch and account numbers: a page output for
     * the details page and an AccountDetailMobileInput for its service call.
     */
    private fun openDemandDepositAccountDetails() {
        val pageOutput = MyAccountDetailsMobilePageOutput()
        // These raw numbers are copied even when null, unlike the string forms below.
        pageOutput.branchNum = trackingOutput?.demandDepositAccountUnitNum
        pageOutput.accountNum = trackingOutput?.demandDepositAccountNum
        // branchStr is formatted with the pattern "##000" and set only when the branch number is
        // non-null. accountStr is the plain toString of the account number.
        trackingOutput?.demandDepositAccountUnitNum?.let {
            pageOutput.branchStr = NumberFormatter.format(it, "##000")
        }
        trackingOutput?.demandDepositAccountNum?.let { pageOutput.accountStr = it.toString() }
        // Carries the same branch and account numbers as the page output, so the service request
        // and the page refer to one account.
        val input = AccountDetailMobileInput()
        input.branchNum = trackingOutput?.demandDepositAccountUnitNum
        input.accountNum = trackingOutput?.demandDepositAccountNum
        AccountDetailNavigator(WeakReference(this)).launchPage("cs//acandpr/accountdetails", input, pageOutput)
    }

    /**
     * Same steps as openDemandDepositAccountDetails, but reading the time deposit branch and
     * account numbers, and opening the same account details route.
     */
    private fun openTimeDepositAccountDetails() {
        val pageOutput = MyAccountDetailsMobilePageOutput()
        pageOutput.branchNum = trackingOutput?.timeDepositAccountUnitNum
        pageOutput.accountNum = trackingOutput?.timeDepositAccountNum
        trackingOutput?.timeDepositAccountUnitNum?.let {
            pageOutput.branchStr = NumberFormatter.format(it, "##000")
        }
        trackingOutput?.timeDepositAccountNum?.let { pageOutput.accountStr = it.toString() }
        val input = AccountDetailMobileInput()
        input.branchNum = trackingOutput?.timeDepositAccountUnitNum
        input.accountNum = trackingOutput?.timeDepositAccountNum
        AccountDetailNavigator(WeakReference(this)).launchPage("cs//acandpr/accountdetails", input, pageOutput)
    }

    /**
     * Uses the same route and arguments as openCardApplicationTrackingList.
     */
    private fun openCardApplicationList() {
        AccountDetailNavigator(WeakReference(this)).launchServiceOrNavigate("cs//cardapplicationtracking/list", null, true)
    }

    /**
     * Builds the terms page data from the advantage definition rules and charge-back rules. Both
     * are null when termsOfUse is null, and they go to TermsFactory as they are.
     */
    private fun openTermsOfUse() {
        val navigator = AccountDetailNavigator(WeakReference(this))
        val definitionRules = trackingOutput?.termsOfUse?.advantageDefinitionRules
        val chargeBackRules = trackingOutput?.termsOfUse?.advantageChargeBackRules
        // The bean passed to the terms route is whatever TermsFactory.create returns for this
        // activity and the two rule values.
        navigator.launchServiceOrNavigate(
            "cs//appl/digitalcrossselling/application/terms",
            TermsFactory.create(this, definitionRules, chargeBackRules),
            true
        )
    }
}
