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

import common.ColorHelper
import common.DefaultFallbackInputMerger
import common.DigitalCrossSellingApplicationJointTrackingBinding
import common.Navigator
import common.NumberFormatter
import common.TermsFactory

/**
 * Shows the status of each product in a joint cross-selling application and, when active, the
 * advantage earned. Every value shown comes from the tracking output stored in onDataRead.
 */
class DigitalCrossSellingApplicationJointTrackingActivity : BaseAppStepActivity() {

    private lateinit var binding: DigitalCrossSellingApplicationJointTrackingBinding
    /**
     * createContentView reads only this field, so it must be set before the view is built. While
     * it is null, no product rows are added.
     */
    private var trackingOutput: DigitalCrossSellingJointApplicationTrackingMobileOutput? = null
    private var showWarningDialog = false

    override fun onDataRead(
        generalData: BaseOutputBean?,
        data: BaseOutputBean?
    ) {
        // Any other output type is ignored, and the previously stored value is kept.
        if (data is DigitalCrossSellingJointApplicationTrackingMobileOutput) {
            trackingOutput = data
        }
    }

    override fun createContentView(): View {
        // The binding is inflated first because the product rows are added to its container below.
        binding = DigitalCrossSellingApplicationJointTrackingBinding.inflate(layoutInflater)
        /*-----------
        *-  PRODUCTS
        ------------*/

        trackingOutput?.getProducts()?.forEach { product ->
            val productView = ProductSelectionInformationView(this).also {
                it.setBackgroundParent()
                // Rows are matched by product type code. A code with no branch still gets a row,
                // but with no title, icon or click action, only the background and link text set
                // outside this block.
                when (product.getProductType()) {
                    DigitalCrossSellingProductType.CREDIT.getProductTypeCode() -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_credit))
                        // Unlike the other products, credit runs a service search before it
                        // navigates, so the target page depends on the search result.
                        it.setOnClickListenerProductEditLink { searchCreditApplications() }
                        if (product.getDisplaySubStatus() == true) {
                            it.setExplanationTwoText(product.getSubStatusText())
                            it.setVisibilityExplanationTwoText(View.VISIBLE)
                        }

                        when (product.getProductStatus()) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> it.setImage(R.drawable.seekbar_icon_thumb_green)
                            DigitalCrossSellingTrackingProductStatus.WAITING -> it.setImage(R.drawable.dcs_icon_wait)
                            DigitalCrossSellingTrackingProductStatus.REJECTED -> {
                                it.setImage(R.drawable.dcs_icon_cross)
                                // Only a rejected credit hides the link. A waiting credit keeps
                                // it, while every other product type also hides it when waiting.
                                it.setVisibilityEditLinkText(View.GONE)
                            }
                            else -> {}
                        }
                    }

                    DigitalCrossSellingProductType.PARACARD.getProductTypeCode() -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_paracard))

                        it.setOnClickListenerProductEditLink { openCardApplicationTrackingList() }
                        when (product.getProductStatus()) {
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

                    DigitalCrossSellingProductType.CURRENT_ACCOUNT.getProductTypeCode() -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_current_account))

                        it.setOnClickListenerProductEditLink { openDemandDepositAccountDetails() }
                        when (product.getProductStatus()) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_rejected_subtitle))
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

                    DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.getProductTypeCode() -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_deposit_account))

                        it.setOnClickListenerProductEditLink { openTimeDepositAccountDetails() }
                        when (product.getProductStatus()) {
                            DigitalCrossSellingTrackingProductStatus.APPROVED -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_etime_approve_subtitle))
                                it.setVisibilityExplanationTwoText(View.VISIBLE)
                                it.setImage(R.drawable.seekbar_icon_thumb_green)
                            }
                            DigitalCrossSellingTrackingProductStatus.WAITING -> {
                                it.setExplanationTwoText(resources.getString(R.string.dcs_application_tracking_currentaccount_rejected_subtitle))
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

                    DigitalCrossSellingProductType.CREDIT_CARD.getProductTypeCode() -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_credit_card))

                        it.setOnClickListenerProductEditLink { openCardApplicationList() }
                        when (product.getProductStatus()) {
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

                    DigitalCrossSellingProductType.BILL.getProductTypeCode() -> {
                        it.setTitleText(resources.getString(R.string.dcs_offer_product_bill_order))

                        it.setOnClickListenerProductEditLink { openRecordedBillList() }
                        when (product.getProductStatus()) {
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
                // This runs after the type-specific block, so it applies to every product type.
                // The info marker is shown only when the advantage is INVALID and the product is
                // not rejected.
                if (product.getAdvantageStatus() == DigitalCrossSellingTrackingProductAdvantageStatus.INVALID &&
                    product.getProductStatus() != DigitalCrossSellingTrackingProductStatus.REJECTED
                ) {
                    it.setVisibilityProductInfo(View.VISIBLE)
                }
                // This runs last, so a displayed sub-status replaces any status subtitle set
                // above. For credit, it sets the same text a second time.
                if (product.getDisplaySubStatus() == true) {
                    it.setVisibilityExplanationTwoText(View.VISIBLE)
                    it.setExplanationTwoText(product.getSubStatusText())
                }

                // The link label is the same for every product. Its visibility has already been
                // decided per status above.
                it.setEditLinkText(resources.getString(R.string.dcs_application_tracking_see_details))
            }

            // Rows appear in the order the products arrive in the response.
            binding.productContainer.addView(productView)
        }

        /*--------------
        *- AVANTAGE
        ---------------*/

        if (trackingOutput?.getAdvantageStatusActive()!!) {

            binding.advantageSection.visibility = View.VISIBLE
            binding.avantageView.setAvantageTitle(resources.getString(R.string.dcs_application_application_tracking_benefit_amount))
            binding.avantageView.setAvantageExplanation(trackingOutput?.getAdvantageDescription())
            binding.avantageView.setAvantageTermsBtn(resources.getString(R.string.dcs_application_tracking_terms_of_benefit_transfer_and_use))

            when (trackingOutput?.getAdvantageDisplayStatus()) {
                DigitalCrossSellingTrackingApplicationStatus.FULL_ADVANTAGE -> {
                    // A full advantage shows the deserved amount with a leading plus. For example,
                    // a quantity of 50 with its quantity type gives "+50 " followed by that type.
                    binding.avantageView.setAvantageAmount("+${trackingOutput?.getDeservedAdvantage()?.getQuantity()} " + trackingOutput?.getDeservedAdvantage()?.getQuantityType())
                    binding.avantageView.setVisibilityAvantageAmount(View.VISIBLE)
                    binding.avantageView.setAvantageAmountColor(
                        ColorHelper.getColor(this, R.color.green_status_color)
                    )
                }

                DigitalCrossSellingTrackingApplicationStatus.PARTIAL_ADVANTAGE -> {
                    binding.avantageView.setAvantageAmount("+${trackingOutput?.getDeservedAdvantage()?.getQuantity()} " + trackingOutput?.getDeservedAdvantage()?.getQuantityType())
                    binding.avantageView.setVisibilityAvantageAmount(View.VISIBLE)
                    binding.avantageView.setAvantageAmountColor(ColorHelper.getColor(this, R.color.green_status_color))
                    // A partial advantage also shows the proposed amount, without a plus, next to
                    // the deserved amount.
                    binding.avantageView.setAvantageRebate("${trackingOutput?.getProposedAdvantage()?.getQuantity()} " + trackingOutput?.getProposedAdvantage()?.getQuantityType())
                    binding.avantageView.setVisibilityAvantageRebate(View.VISIBLE)
                }

                DigitalCrossSellingTrackingApplicationStatus.WITHDRAWAL -> {
                    // A withdrawal shows the deserved amount without a plus, in the pending color.
                    // It is the only status that also reveals the extra info view.
                    binding.avantageView.setAvantageAmount("${trackingOutput?.getDeservedAdvantage()?.getQuantity()} " + trackingOutput?.getDeservedAdvantage()?.getQuantityType())
                    binding.avantageView.setVisibilityAvantageAmount(View.VISIBLE)
                    binding.avantageView.setAvantageAmountColor(
                        ColorHelper.getColor(this, R.color.corporate_documents_status_pending_color)
                    )
                    binding.avantageView.setAvantageRebate("${trackingOutput?.getProposedAdvantage()?.getQuantity()} " + trackingOutput?.getProposedAdvantage()?.getQuantityType())
                    binding.avantageView.setVisibilityAvantageRebate(View.VISIBLE)
                    binding.avantageView.setVisibilityAvantageInfo(View.VISIBLE)
                }

                else -> {}
            }

            // The help icon and its click action are both enabled only when help is active, so the
            // icon never appears without a handler.
            if (trackingOutput?.getHelpActive()!!) {
                binding.avantageView.setVisibilityAvantageInfoIcon(View.VISIBLE)
                binding.avantageView.setOnClickListenerAvantageInfoImgBtn { showHelpPopup() }
            }
            // The terms button is wired whenever the advantage section is visible, whatever the
            // display status.
            binding.avantageView.setOnClickListenerAvantageTermsBtn { openTermsOfUse() }
        } else {
            // An inactive advantage hides the whole section, including the terms button.
            binding.advantageSection.visibility = View.GONE
        }

        return binding.root
    }

    private fun openRecordedBillList() {
        Navigator(WeakReference(this)).openPage("cs//pymnt/recordedbilllist", null, true)
    }

    private fun showHelpPopup() {
        resources.getString(R.string.information_popup_title)
        val helpDescription = trackingOutput?.getHelpDescription()
        val output = ErrorOutput()
        // The help description is shown through the error popup, with DISMISS as its close type.
        output.setExceptionInfo(helpDescription)
        showErrorPopup(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS)
    }

    private fun openCardApplicationTrackingList() {
        Navigator(WeakReference(this)).openPage("cs//cardapplicationtracking/list", null, true)
    }

    private fun onCreditApplicationsReceived(bean: BaseOutputBean?) {
        // This is an unchecked cast. A response of any other type throws ClassCastException here.
        val output = bean as StandbyCreditApplicationTrackingSearchListNwMobileOutput
        // A single application opens its detail page directly
        if (output.hasOneApplicationData) {
            val detailOutput = StandbyCreditApplicationTrackingDetailNwMobileModelOutput()
            detailOutput.statusDetails = output.oneRecordDetail
            // The first list entry is taken as the single application.
            detailOutput.creditDetails = output.applicationList[0]
            Navigator(WeakReference(this))
                .openPage("cs//appl/standbycreditapplicationtrackingnw/searchlist/detail", detailOutput, false)
            return
        }
        // When the flag is set, a warning dialog is shown instead of navigating to the list.
        if (showWarningDialog) {
            val title = resources.getString(R.string.warning)
            val applicationListNoDataText = output.applicationListNoDataText
            val dialog = showDialog(
                title,
                applicationListNoDataText ?: resources.getString(R.string.server_err)
            )
            // The dialog's button only closes it and leads nowhere.
            dialog.buttonClickListener = { dialog.dismiss() }
            return
        }
        Navigator(WeakReference(this))
            .navigate("cs//appl/standbycreditapplicationtrackingnw/searchlist", output)
    }

    private fun searchCreditApplications() {
        val input = StandbyCreditApplicationTrackingSearchListNwMobileInput()
        // The application number is set only when an id is present. Otherwise the input keeps its
        // default.
        trackingOutput?.getCreditApplicationId()?.let { input.basvuruNumarasi = it.toString() }
        input.aramaTipi = "N"
        Navigator(WeakReference(this)).callService(
            input,
            DefaultFallbackInputMerger(),
            { bean -> onCreditApplicationsReceived(bean) },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    private fun openDemandDepositAccountDetails() {
        val pageOutput = MyAccountDetailsMobilePageOutput()
        // The page output carries both the numeric values and their string forms for display.
        pageOutput.branchNum = trackingOutput?.getDemandDepositAccountUnitNum()
        pageOutput.accountNum = trackingOutput?.getDemandDepositAccountNum()
        // The string forms are filled only when the numbers exist, so a missing branch or account
        // leaves them unset.
        trackingOutput?.getDemandDepositAccountUnitNum()?.let {
            pageOutput.branchStr = NumberFormatter.format(it, "##000")
        }
        trackingOutput?.getDemandDepositAccountNum()?.let { pageOutput.accountStr = it.toString() }
        // The input sent with the page uses the same branch and account as the page output, so the
        // two stay consistent.
        val input = AccountDetailMobileInput()
        input.branchNum = trackingOutput?.getDemandDepositAccountUnitNum()
        input.accountNum = trackingOutput?.getDemandDepositAccountNum()
        Navigator(WeakReference(this)).openPageWithInput("cs//acandpr/accountdetails", input, pageOutput)
    }

    /**
     * This mirrors the demand deposit flow but reads the time deposit branch and account, and
     * opens the same account details route.
     */
    private fun openTimeDepositAccountDetails() {
        val pageOutput = MyAccountDetailsMobilePageOutput()
        pageOutput.branchNum = trackingOutput?.getTimeDepositAccountUnitNum()
        pageOutput.accountNum = trackingOutput?.getTimeDepositAccountNum()
        trackingOutput?.getTimeDepositAccountUnitNum()?.let {
            pageOutput.branchStr = NumberFormatter.format(it, "##000")
        }
        trackingOutput?.getTimeDepositAccountNum()?.let { pageOutput.accountStr = it.toString() }
        val input = AccountDetailMobileInput()
        input.branchNum = trackingOutput?.getTimeDepositAccountUnitNum()
        input.accountNum = trackingOutput?.getTimeDepositAccountNum()
        Navigator(WeakReference(this)).openPageWithInput("cs//acandpr/accountdetails", input, pageOutput)
    }

    /**
     * Credit card rows open the same route as paracard rows.
     */
    private fun openCardApplicationList() {
        Navigator(WeakReference(this)).openPage("cs//cardapplicationtracking/list", null, true)
    }

    private fun openTermsOfUse() {
        val navigator = Navigator(WeakReference(this))
        // Either rule list may be null. Both are passed unchanged to TermsFactory.
        val definitionRules = trackingOutput?.getTermsOfUse()?.getAdvantageDefinitionRules()
        val chargeBackRules = trackingOutput?.getTermsOfUse()?.getAdvantageChargeBackRules()
        navigator.openPage(
            "cs//appl/digitalcrossselling/application/terms",
            TermsFactory.create(this, definitionRules, chargeBackRules),
            true
        )
    }
}
