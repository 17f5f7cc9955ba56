package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Parcelable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.common.pageinitializationparameters.BillPaymentAddOrderPageInitializationParameters
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.ProductSelectionInformationView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingCreditChooserBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingCurrentAccountBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingETimeDepositBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingOfferProductBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingOfferSelectCardMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingOfferSelectProductMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingSaveApplicationMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingSaveBillApplicationMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingSaveCreditCardApplicationInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingSaveParaCardApplicationInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillCount
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayListMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillTag
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayListOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferAdvantageMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferCheckAdvantageMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferProductMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferSelectCardMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayListOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductType
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTermsOfUseMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters.DigitalCrossSellingAllFormsInitializationParameters
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters.DigitalCrossSellingCreditFormInitializationParameters
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingBillOrderBottomSheetFragment
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingCreditCardBottomSheetFragment
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingParacardBottomSheetFragment
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity
import com.solrotro.widget.modaldialog.ModalDialog
import java.lang.ref.WeakReference
import app.core.AccountDetailNavigator
import app.core.NumberFormatter
import app.core.PreferenceStore2
import app.core.SessionStore
import o.GtWarningAlertDialogBean
import o.GtWarningDialog
import o.TermsTextFormatter
import shared.DigitalCrossSellingBillPaymentOverlayService
import shared.DigitalCrossSellingCheckAdvantageService
import shared.DigitalCrossSellingCreditCardOverlayService
import shared.DigitalCrossSellingNavigationHelper
import shared.DigitalCrossSellingOfferBinding
import shared.DigitalCrossSellingParacardOverlayService
import shared.DigitalCrossSellingSaveApplicationService
import shared.DigitalCrossSellingSelectCardService
import shared.RecyclerViewListProdTagSelectedListener

/**
 * A null selection field below means that product has no choice yet; isUnfilled and the checks in
 * onSubmit test exactly these fields, so a new product type needs a field here and matching
 * branches in refreshProducts, isUnfilled and onSubmit.
 */
class DigitalCrossSellingOfferActivity : BaseTransactionEntryActivity() {
    /**
     * refreshProducts reads this preference, and showFtuRunnable sets it to true, so the tooltip
     * is only scheduled while the stored value is false.
     */
    private val ftuShownKey: String = "DCS_OFFER_FTU_SHOWN_KEY"
    /**
     * SessionStore keys under which a time deposit or current account bean may be left;
     * onActivityResult takes the bean out and removes the key, so each stored bean is applied
     * once.
     */
    private val eTimeDepositPreferenceKey: String = "DCS_E_TIME_DEPOSIT_PREFERENCE"
    private val currentAccountPreferenceKey: String = "DCS_CURRENT_ACCOUNT_PREFERENCE"
    /**
     * Built in applySavedData and replaced whole by the chooser result under request code 2024.
     * onCreditCardSelected and fetchCardAdvantage also change it in place. launchChooser hands
     * this same object to the chooser, so any change made here is what the chooser is given the
     * next time it opens.
     */
    private var allFormsParameters: DigitalCrossSellingAllFormsInitializationParameters = DigitalCrossSellingAllFormsInitializationParameters()
    /**
     * Never reassigned in this class; onProductTagSelected passes this default-constructed
     * instance to the credit application screen.
     */
    private var creditFormParameters: DigitalCrossSellingCreditFormInitializationParameters = DigitalCrossSellingCreditFormInitializationParameters()
    /**
     * Reused across submits: onSubmit overwrites its groupType, productName and productNum each
     * time a credit card is chosen, and only attaches it to the application when a card is set.
     */
    private var creditCardInput: DigitalCrossSellingSaveCreditCardApplicationInput = DigitalCrossSellingSaveCreditCardApplicationInput()
    private var paraCardInput: DigitalCrossSellingSaveParaCardApplicationInput = DigitalCrossSellingSaveParaCardApplicationInput()
    /**
     * Shared buffer for toBillInputs; onSubmit clears it before adding bills, because each
     * toBillInputs call appends to it and returns the whole list.
     */
    private var billInputs: MutableList<DigitalCrossSellingSaveBillApplicationMobileInput> = mutableListOf()
    /**
     * Backing list of the RecyclerView. refreshProducts clears and refills it, and onSubmit uses
     * its index order to pick the position to scroll to.
     */
    private var unratedProducts: MutableList<DigitalCrossSellingOfferProductBean> = mutableListOf()
    lateinit var viewManager: RecyclerView.LayoutManager
    private var offerOutput: DigitalCrossSellingOfferOutput? = null
    private var creditChooserBean: DigitalCrossSellingCreditChooserBean? = null
    var paracardOverlayList: DigitalCrossSellingParacardOverlayListOutput? = null
    var creditCardOverlayList: DigitalCrossSellingCreditCardOverlayListOutput? = null
    private var currentAccountBean: DigitalCrossSellingCurrentAccountBean? = null
    private var etimeDepositBean: DigitalCrossSellingETimeDepositBean? = null
    private var creditCardOverlay: DigitalCrossSellingCreditCardOverlayOutput? = null
    private var billPaymentOverlay: DigitalCrossSellingBillPaymentOverlayOutput? = null
    /**
     * Chosen bill for each bill card, keyed by bill tag (BILL_ONE, BILL_TWO, BILL_THREE). A
     * missing key means that card has no bill yet, and the chooser result removes keys whose tags
     * are no longer offered.
     */
    var billPaymentOverlays: HashMap<String, DigitalCrossSellingBillPaymentOverlayListMobileOutput> = HashMap()
    /**
     * Created only when the tooltip is scheduled, and kept so that later refreshes and
     * onPageDestroy can cancel a runnable that is still pending.
     */
    private var handler: Handler? = null
    /**
     * Filled with every offered product on the first refreshProducts that finds it empty, and not
     * cleared anywhere in this class; later refreshes keep only the entries that are also in
     * defaultOfferedProducts.
     */
    private val selectedProductTags = ArrayList<String>()
    lateinit var binding: DigitalCrossSellingOfferBinding

    // Shows the first-time-use tooltip over the add/remove product button and remembers that it was shown
    private val showFtuRunnable = Runnable {
        // The post runs one second after scheduling, so it checks isFinishing to avoid building a
        // dialog for an activity that is closing.
        if (!isFinishing) {
            val context: Context = this
            val helpText: String = resources.getString(R.string.dcs_offer_ftu_text)
            // The shown flag is written as soon as the runnable runs, before the tooltip is built
            // or shown.
            PreferenceStore2.putBoolean3(context, ftuShownKey, true)
            val newTooltipLayoutView: View = View.inflate(context, R.layout.layout_tip_content_horizontal_with_padding, null)
            val newTooltipLayoutViewTitle: TextView = AppConnectInternal.findViewById(newTooltipLayoutView, R.id.title_view) as TextView
            newTooltipLayoutViewTitle.text = helpText
            val newTooltipTemplate: ModalDialog = ModalDialog(context)
            if (newTooltipLayoutView != null) {
                newTooltipTemplate.write = newTooltipLayoutView
            }
            // The tooltip is placed at position 4, anchored to the add/remove product button, and
            // fades in and out over 400 ms each, with alpha going 0 to 1 and then 1 to 0.
            val tooltip: ModalDialog = newTooltipTemplate.setPosition(4)
                .setAnchor(binding.addRemoveProductButton)
                .setBubbleColor(resources.getColor(R.color.tooltip_background_gray))
                .setFade(true, 400, 0.0f, 1.0f)
                .setFade(false, 400, 1.0f, 0.0f)
            // Converts dp to pixels by density times dp plus 0.5, then truncates; at density 2.0
            // this gives 16 × 2 + 0.5 = 32.5, so 32 px.
            val onePixel: Int = context.resources.displayMetrics.density.times(16.0f).plus(0.5f).toInt()
            // The same conversion for 50 dp: at density 3.0, 50 × 3 + 0.5 = 150.5, so 150 px. This
            // value is used as the right margin, and the one above as the left margin.
            val twoPixels: Int = context.resources.displayMetrics.density.times(50.0f).plus(0.5f).toInt()
            // The layout params are cast to RelativeLayout.LayoutParams, so this cast throws if
            // that view's params are of another type.
            val layoutParams: RelativeLayout.LayoutParams = tooltip.`MediaBrowserCompat$MediaItem`.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(onePixel, 0, twoPixels, 0)
            tooltip.`MediaBrowserCompat$MediaItem`.layoutParams = layoutParams
            tooltip.describeContents = true
            tooltip.getFlags.setOnTouchListener(tooltip.isBrowsable)
            // create(false) returns the dialog that is shown; its getFlags view gets a transparent
            // background first.
            val shownTooltip: ModalDialog = tooltip.create(false)
            shownTooltip.getFlags.setBackgroundColor(resources.getColor(R.color.transparent))
            shownTooltip.show()
        }
    }

    override fun applySavedData(initialData: BaseOutputBean?, customArgs: BaseOutputBean?) {
        super.applySavedData(initialData, customArgs)
        // A saved output of any other type leaves offerOutput null.
        offerOutput = initialData as? DigitalCrossSellingOfferOutput
        // The !! reads of advantage, maxSelectableProductCount, termsOfUseActive and
        // advantageApplicableCardExist throw when offerOutput or any of those values is null. A
        // missing bill section gives a bill count of 0 and therefore no bill tags.
        // defaultOfferedProducts keeps the product types of the default products in server order,
        // and the seventh argument is passed as null.
        allFormsParameters = DigitalCrossSellingAllFormsInitializationParameters(
            offerOutput?.defaultOfferedProducts.orEmpty().map { it.productType },
            buildProductNames(offerOutput?.allOfferedProducts),
            offerOutput?.advantage!!,
            offerOutput?.maxSelectableProductCount!!.toInt(),
            offerOutput?.bill?.maxSelectableBillCount ?: 0,
            billTagsFor(offerOutput?.bill?.maxSelectableBillCount ?: 0),
            null,
            offerOutput?.termsOfUse,
            offerOutput?.termsOfUseActive!!,
            offerOutput?.advantageApplicableCardExist!!)
    }

    /**
     * A null list gives an empty result.
     */
    private fun buildProductNames(allOfferedProducts: List<DigitalCrossSellingOfferProductMobileOutput>?): List<String> {
        // Input order and any duplicate product types are kept as they are.
        val list: MutableList<String> = mutableListOf()
        if (allOfferedProducts != null) {
            for (item in allOfferedProducts) {
                list.add(item.productType)
            }
        }
        return list
    }

    /**
     * Walks the counts 1 to maxBillCount and adds the tag whose count code matches. Counts that
     * match none of the three codes add nothing, and a maximum of 0 or below gives an empty list,
     * so at most three tags come out.
     */
    private fun billTagsFor(maxBillCount: Int): List<String> {
        val list: MutableList<String> = mutableListOf()
        for (billCount in 1..maxBillCount) {
            when (billCount) {
                DigitalCrossSellingBillCount.ONE.billCountCode -> list.add(DigitalCrossSellingBillTag.BILL_ONE.billTag)
                DigitalCrossSellingBillCount.TWO.billCountCode -> list.add(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                DigitalCrossSellingBillCount.THREE.billCountCode -> list.add(DigitalCrossSellingBillTag.BILL_THREE.billTag)
            }
        }
        return list
    }

    /**
     * Inflates the binding, wires the add/remove button to the chooser and builds the first
     * product list from whatever allFormsParameters holds at this point. viewManager is created
     * here because refreshProducts assigns it to the RecyclerView.
     */
    override fun createContentView(): View {
        binding = DigitalCrossSellingOfferBinding.inflate(layoutInflater)
        viewManager = LinearLayoutManager(this)
        binding.addRemoveProductButton.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.dcs_offer_add_remove_product)
            setOnClickListener { _ -> launchChooser(this@DigitalCrossSellingOfferActivity) }
        }
        binding.productPackageTitle.apply {
            visibility = View.VISIBLE
            text = resources.getString(R.string.dcs_offer_your_product_package)
        }
        refreshProducts()
        return binding.root
    }

    /**
     * Rebuilds the card list from allFormsParameters and the selection fields, redraws the
     * advantage text, swaps in a new adapter and, if needed, schedules the tooltip. Each card
     * starts with "not chosen" texts, and its chosen details are filled in only when the matching
     * field is non-null. Every call site that stores a choice calls this method next, so the cards
     * always come from the current fields.
     */
    fun refreshProducts() {
        unratedProducts.clear()
        val defaultProducts = allFormsParameters.defaultOfferedProducts
        val collectedProducts: MutableList<String> = mutableListOf()
        // First run, or no offered products at all: remember every offered product and show the
        // defaults in their own order.
        if (selectedProductTags.isEmpty()) {
            selectedProductTags.addAll(allFormsParameters.allOfferedProducts)
            collectedProducts.addAll(defaultProducts)
        } else {
            // Later runs keep the order of selectedProductTags and drop tags that are not
            // defaults. For example, with offered [A, B, C] and defaults [C, A], the first run
            // shows C, A, and later runs show A, C.
            for (selectedTag in selectedProductTags) {
                if (defaultProducts.contains(selectedTag)) {
                    collectedProducts.add(selectedTag)
                }
            }
        }
        for (productTag in collectedProducts) {
            val productModel = DigitalCrossSellingOfferProductBean()
            // Credit has two sources. The offer's credit fills the card first, and a credit
            // chooser bean, when present, overwrites the same fields, so the chooser's values win.
            if (productTag == DigitalCrossSellingProductType.CREDIT.productTypeCode) {
                offerOutput?.credit?.let { currentCredit ->
                    productModel.apply {
                        imageResId = R.drawable.dcs_icon_credit
                        productTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_product_credit)
                        productSpecialTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_your_preapproved_loan)
                        productExplanationText = StringBuilder().append(NumberFormatter.format(currentCredit.amount, "###,###,###,###,##0.00") ?: "").append(' ').append(currentCredit.currency ?: "").toString()
                        productTimeText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_credit_information_maturity) + ": " + currentCredit.maturity
                    }
                    // With only the offer's credit, the interest text is set but hideInterestRate
                    // is true. The label of the edit link depends on insuranceCreditVisible.
                    productModel.productInterestRateText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_credit_interest) + ' ' + currentCredit.interestRate
                    productModel.hideInterestRate = true
                    if (offerOutput?.insuranceCreditVisible == true) productModel.productEditLinkBtnText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_edit_loan_details)
                    else productModel.productEditLinkBtnText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_edit_loan_details_old)
                }
                // The chooser card shows the interest rate (hideInterestRate is false) and uses
                // its own edit-link label.
                val chooserBean = creditChooserBean
                if (chooserBean != null) {
                    productModel.apply {
                        imageResId = R.drawable.dcs_icon_credit
                        productTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_product_credit)
                        productSpecialTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_your_preapproved_loan)
                    }
                    val creditAmount: String = NumberFormatter.format(chooserBean.creditAmount, "###,###,###,###,##0.00") ?: ""
                    productModel.productExplanationText = creditAmount + ' ' + (chooserBean.currency ?: "")
                    val dueDate: String = (this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_credit_information_maturity) + ": " + chooserBean.maturity)
                    productModel.productTimeText = dueDate
                    productModel.productInterestRateText = resources.getString(R.string.dcs_offer_credit_interest) + ' ' + chooserBean.interestRate
                    productModel.hideInterestRate = false
                    productModel.productEditLinkBtnText = resources.getString(R.string.dsc_offer_edit_loan_details)
                    val chooserTermsOfUse = chooserBean.termsOfUse
                    // The chooser's terms of use replace the offer's, so the advantage text drawn
                    // at the end of this method uses them.
                    if (chooserTermsOfUse != null) offerOutput?.termsOfUse = chooserTermsOfUse
                }
                productModel.productTag = DigitalCrossSellingProductType.CREDIT.productTypeCode
                unratedProducts.add(productModel)
            } else if (productTag == DigitalCrossSellingProductType.PARACARD.productTypeCode) {
                // The label texts are set before the null check, so an unchosen paracard still
                // shows a title and a select link.
                productModel.productTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_product_paracard)
                productModel.productEditLinkBtnText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_select_paracard)
                val selectedParacard = paracardOverlayList
                if (selectedParacard != null) {
                    productModel.apply {
                        imageResId = R.drawable.dcs_icon_card
                        productExplanationText = selectedParacard.productName
                        productEditLinkBtnText = resources.getString(R.string.dcs_offer_choose_different_cards)
                        hideError = true
                    }
                }
                productModel.productTag = DigitalCrossSellingProductType.PARACARD.productTypeCode
                unratedProducts.add(productModel)
            } else if (productTag == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode) {
                productModel.productTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_product_current_account)
                productModel.productEditLinkBtnText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_specify_account_details)
                val currentAccount = currentAccountBean
                if (currentAccount != null) {
                    productModel.apply {
                        imageResId = R.drawable.dcs_icon_account
                        // The branch name and currency code of the chosen current account fill the
                        // two explanation lines.
                        productExplanationText = currentAccount.branchName
                        productExplanationTwoText = currentAccount.currencyCode
                        productEditLinkBtnText = resources.getString(R.string.dcs_offer_edit_account_details)
                        hideError = true
                    }
                }
                productModel.productTag = DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode
                unratedProducts.add(productModel)
            } else if (productTag == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode) {
                productModel.productTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_product_deposit_account)
                productModel.productEditLinkBtnText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_specify_account_details)
                val deposit = etimeDepositBean
                if (deposit != null) {
                    productModel.apply {
                        imageResId = R.drawable.dcs_icon_time_deposit_account
                        // The amount is formatted with two decimals and grouping, e.g. 1234567.5
                        // becomes 1,234,567.50 followed by the currency.
                        productExplanationText = StringBuilder().append(NumberFormatter.format(deposit.amount, "###,###,###,###,##0.00")).append(' ').append(deposit.currency).toString()
                        productEditLinkBtnText = resources.getString(R.string.dcs_offer_edit_account_details)
                        productTimeText = resources.getString(R.string.dcs_offer_credit_maturity) + ' ' + deposit.dueDate
                        productInterestRateText = resources.getString(R.string.dcs_offer_credit_interest) + ' ' + deposit.interestRate
                        hideError = true
                    }
                }
                productModel.productTag = DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode
                unratedProducts.add(productModel)
            } else if (productTag == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode) {
                productModel.productTitleText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dcs_offer_product_credit_card)
                productModel.productEditLinkBtnText = this@DigitalCrossSellingOfferActivity.resources.getString(R.string.dsc_offer_select_credit_card)
                val selectedCreditCard = creditCardOverlayList
                if (selectedCreditCard != null) {
                    productModel.apply {
                        imageResId = R.drawable.dcs_icon_card
                        productExplanationText = selectedCreditCard.productName
                        productEditLinkBtnText = resources.getString(R.string.dcs_offer_select_different_credit_card)
                        hideError = true
                    }
                }
                productModel.productTag = DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode
                unratedProducts.add(productModel)
            } else if (productTag == DigitalCrossSellingProductType.BILL.productTypeCode) {
                // One card per selectable bill slot
                if (!allFormsParameters.billTags.isNullOrEmpty()) {
                    // Each bill card carries its bill tag as productTag, so clicks,
                    // updateBillProducts and validation address the cards by tag, not by position.
                    for (i in allFormsParameters.billTags.indices) {
                        val billProductBean: DigitalCrossSellingOfferProductBean = DigitalCrossSellingOfferProductBean().apply {
                            productTitleText = resources.getString(R.string.dcs_offer_product_bill_order)
                            productEditLinkBtnText = resources.getString(R.string.dcs_offer_select_bill)
                            this.productTag = allFormsParameters.billTags[i]
                        }
                        unratedProducts.add(billProductBean)
                    }
                }
                // Fills in the bill cards that have a chosen bill. The list is then shown through
                // the new adapter built below.
                updateBillProducts()
            }
        }
        // The advantage text is redrawn on every refresh from allFormsParameters.advantage and the
        // offer's terms; the !! throws if advantage is null.
        showAdvantageInfo(allFormsParameters.advantage!!, offerOutput?.termsOfUseActive, offerOutput?.termsOfUse)
        // A fresh adapter is built on every refresh instead of updating the old one. Card taps
        // arrive as product tags and go to onProductTagSelected.
        val model = BaseRecyclerViewAdapter.ListContainerModel(false, "", unratedProducts, null)
        val listCustomArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
            RecyclerViewListProdTagSelectedListener(object : RecyclerViewListProdTagSelectedListener.Callback {
                override fun onTagSelected(item: String) {
                    onProductTagSelected(this@DigitalCrossSellingOfferActivity, item)
                }
            }), model)
        val adapter = BaseRecyclerViewAdapter(this, listCustomArgs.listListAdapterHolderImp, listCustomArgs.listModel)
        binding.recyclerView.apply {
            layoutManager = viewManager
            this.adapter = adapter
        }
        // Any pending tooltip post is cancelled first, so repeated refreshes do not stack several
        // delayed tooltips.
        handler?.removeCallbacks(showFtuRunnable)
        val preferencesName: String? = PreferenceStore2.customPreferenceName
        // Falls back to a fixed file name when PreferenceStore2.customPreferenceName is null.
        val sharedPrefs = if (preferencesName == null) getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
        else getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        val ftuShownBefore: Boolean = sharedPrefs.getBoolean(ftuShownKey, false)
        // The tooltip is scheduled only when an offer has been loaded and the flag is not set, and
        // it appears after 1000 ms.
        if (offerOutput != null && !ftuShownBefore) {
            handler = Handler()
            handler?.postDelayed(showFtuRunnable, 1000)
        }
    }

    /**
     * For each card whose tag has an entry in billPaymentOverlays, sets the invoice icon, the edit
     * label, the firm name and contract id, and hides the error. For example, with only BILL_TWO
     * chosen, only the BILL_TWO card changes. When the map is empty, nothing is changed or
     * notified.
     */
    private fun updateBillProducts() {
        if (billPaymentOverlays.isNotEmpty()) {
            for (i in unratedProducts.indices) {
                if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] != null && unratedProducts[i].productTag == DigitalCrossSellingBillTag.BILL_ONE.billTag) {
                    unratedProducts[i].imageResId = R.drawable.dcs_icon_invoice
                    unratedProducts[i].productEditLinkBtnText = resources.getString(R.string.dcs_offer_edit_bill_order)
                    unratedProducts[i].productExplanationText = billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag]?.firmName
                    unratedProducts[i].productExplanationTwoText = billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag]?.contractId
                    unratedProducts[i].hideError = true
                }
                if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] != null && unratedProducts[i].productTag == DigitalCrossSellingBillTag.BILL_TWO.billTag) {
                    unratedProducts[i].imageResId = R.drawable.dcs_icon_invoice
                    unratedProducts[i].productEditLinkBtnText = resources.getString(R.string.dcs_offer_edit_bill_order)
                    unratedProducts[i].productExplanationText = billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag]?.firmName
                    unratedProducts[i].productExplanationTwoText = billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag]?.contractId
                    unratedProducts[i].hideError = true
                }
                if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] != null && unratedProducts[i].productTag == DigitalCrossSellingBillTag.BILL_THREE.billTag) {
                    unratedProducts[i].imageResId = R.drawable.dcs_icon_invoice
                    unratedProducts[i].productEditLinkBtnText = resources.getString(R.string.dcs_offer_edit_bill_order)
                    unratedProducts[i].productExplanationText = billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag]?.firmName
                    unratedProducts[i].productExplanationTwoText = billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag]?.contractId
                    unratedProducts[i].hideError = true
                }
            }
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Shows or hides the advantage box. disableInformation hides it. A null information string
     * leaves its visibility as it was. Otherwise the text is shown either as terms-formatted
     * clickable text or as plain HTML.
     */
    private fun showAdvantageInfo(advantage: DigitalCrossSellingOfferAdvantageMobileOutput, termsOfUseActive: Boolean?, termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput?) {
        if (!advantage.disableInformation) {
            val information = advantage.information
            if (information != null) {
                // The !! throws when termsOfUseActive is null. LinkMovementMethod is set so that
                // links in the formatted terms text respond to taps.
                if (termsOfUseActive!!) {
                    binding.advantageInfoLayout.visibility = View.VISIBLE
                    binding.advantageInfoText.movementMethod = LinkMovementMethod.getInstance()
                    binding.advantageInfoText.text = TermsTextFormatter.format(this, information, termsOfUse, this)
                } else {
                    binding.advantageInfoLayout.visibility = View.VISIBLE
                    binding.advantageInfoText.text = Html.fromHtml(information)
                }
            }
        }
        else binding.advantageInfoLayout.visibility = View.GONE
    }

    override fun getSubmitButtonText(): String = resources.getString(R.string.dcs_offer_start_application)
    /**
     * Appends one save entry built from the overlay and returns the whole shared list. Three calls
     * in a row therefore give a list of three, and every assignment in onSubmit ends up pointing
     * at the same list.
     */
    private fun toBillInputs(billPaymentOverlay: DigitalCrossSellingBillPaymentOverlayListMobileOutput?): MutableList<DigitalCrossSellingSaveBillApplicationMobileInput>? {
        billInputs.add(DigitalCrossSellingSaveBillApplicationMobileInput().apply {
            firmNum = billPaymentOverlay?.firmNum
            firmName = billPaymentOverlay?.firmName
            contractId = billPaymentOverlay?.contractId
            contractType = billPaymentOverlay?.contractType
            invoiceType = billPaymentOverlay?.invoiceType
            paymentInstrument = billPaymentOverlay?.paymentInstrument
            subscriberName = billPaymentOverlay?.subscriberName
            productName = billPaymentOverlay?.productName
            invoiceTypeName = billPaymentOverlay?.invoiceTypeName
        })
        return billInputs
    }

    /**
     * Handles results from the chooser and the product screens by request code. Each case stores
     * the returned parcelable and refreshes the cards. The cast throws if the extra is missing or
     * of another type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                2024 -> {
                    // The chooser's result replaces allFormsParameters whole, and its terms-of-use
                    // values are copied back into offerOutput, so the advantage text is drawn with
                    // the new terms.
                    allFormsParameters = data?.getParcelableExtra<Parcelable>("ALLFORMS") as DigitalCrossSellingAllFormsInitializationParameters
                    offerOutput?.termsOfUse = allFormsParameters.termsOfUse
                    offerOutput?.termsOfUseActive = allFormsParameters.termsOfUseActive
                    // If bills are still offered, any chosen bill whose tag is no longer in
                    // billTags is dropped. For example, cutting the tags from three to two removes
                    // a BILL_THREE choice.
                    if (allFormsParameters.defaultOfferedProducts.contains(DigitalCrossSellingProductType.BILL.productTypeCode)) {
                        if (!allFormsParameters.billTags.contains(DigitalCrossSellingBillTag.BILL_ONE.billTag) && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] != null)
                            billPaymentOverlays.remove(DigitalCrossSellingBillTag.BILL_ONE.billTag)
                        if (!allFormsParameters.billTags.contains(DigitalCrossSellingBillTag.BILL_TWO.billTag) && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] != null)
                            billPaymentOverlays.remove(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                        if (!allFormsParameters.billTags.contains(DigitalCrossSellingBillTag.BILL_THREE.billTag) && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] != null)
                            billPaymentOverlays.remove(DigitalCrossSellingBillTag.BILL_THREE.billTag)
                    } else {
                        // Bills are no longer offered, so all bill choices are dropped and no
                        // hidden bill is submitted.
                        billPaymentOverlays.remove(DigitalCrossSellingBillTag.BILL_ONE.billTag)
                        billPaymentOverlays.remove(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                        billPaymentOverlays.remove(DigitalCrossSellingBillTag.BILL_THREE.billTag)
                    }
                    refreshProducts()
                }
                2025 -> {
                    // Keeps the credit chooser bean; refreshProducts then lets it override the
                    // offer's credit values.
                    creditChooserBean = data?.getParcelableExtra<Parcelable>("dcsCreditInfo") as DigitalCrossSellingCreditChooserBean
                    refreshProducts()
                }
                2058 -> {
                    // Delegates to onCreditCardSelected, which also fetches the card's advantage.
                    onCreditCardSelected(data?.getParcelableExtra<Parcelable>("dcsCreditCardList") as DigitalCrossSellingCreditCardOverlayListOutput)
                }
                2059 -> {
                    paracardOverlayList = data?.getParcelableExtra<Parcelable>("dcsParacardList") as DigitalCrossSellingParacardOverlayListOutput
                    refreshProducts()
                }
                2060 -> {
                    etimeDepositBean = data?.getParcelableExtra<Parcelable>("dcsETimeDeposit") as DigitalCrossSellingETimeDepositBean
                    refreshProducts()
                    // Removed so the SessionStore check below cannot overwrite the bean just taken
                    // from the intent.
                    SessionStore.remove(eTimeDepositPreferenceKey)
                }
                2061 -> {
                    currentAccountBean = data?.getParcelableExtra<Parcelable>("dcsCurrentAccount") as DigitalCrossSellingCurrentAccountBean
                    refreshProducts()
                    SessionStore.remove(currentAccountPreferenceKey)
                }
                2065 -> {
                    val bean = data?.getParcelableExtra<Parcelable>("dcsSelectedDiffBill") as DigitalCrossSellingBillPaymentOverlayListMobileOutput
                    // The !! assumes data is present here. A null or empty card position means the
                    // bill is not stored.
                    val billCountView: String? = data!!.getStringExtra("dcsClickedBillCardPosition")
                    if (billCountView != null && billCountView.isNotEmpty()) {
                        onBillSelected(bean, billCountView)
                    }
                }
            }
        }
        // Runs for every result, including cancelled ones, picking up beans left in SessionStore
        // under these keys. remove both clears the entry and returns the bean.
        if (SessionStore.get(eTimeDepositPreferenceKey) != null) {
            // SessionStore.remove returns the stored value, which is then cast; another type under
            // this key throws.
            etimeDepositBean = SessionStore.remove(eTimeDepositPreferenceKey) as DigitalCrossSellingETimeDepositBean
            refreshProducts()
        }
        if (SessionStore.get(currentAccountPreferenceKey) != null) {
            currentAccountBean = SessionStore.remove(currentAccountPreferenceKey) as DigitalCrossSellingCurrentAccountBean
            refreshProducts()
        }

    }

    /**
     * Offers a bill order for one bill card. If the offer allows bills, the overlay service is
     * called and, when it returns saved invoices, a bottom sheet lists them; otherwise, or when no
     * invoices come back, the add-order screen opens directly.
     */
    private fun openBillOrder(billTag: String) {
        val input: BaseGsonInput = BaseGsonInput()
        // The !! throws if no offer was loaded.
        if (offerOutput!!.offeredBill) {
            ServiceLauncher(WeakReference(this)).launch(input, DigitalCrossSellingBillPaymentOverlayService(), { bean ->
                val overlayOutput = bean as DigitalCrossSellingBillPaymentOverlayOutput
                billPaymentOverlay = overlayOutput
                // Offer previously saved bills first, otherwise go straight to adding a new bill order
                if (!overlayOutput.invoiceList.isNullOrEmpty()) {
                    // The sheet receives the tag of the card that was tapped and the contracts
                    // already chosen on the other cards.
                    val bottomSheet = DigitalCrossSellingBillOrderBottomSheetFragment(overlayOutput, billTag, selectedBillContracts())
                    bottomSheet.show(supportFragmentManager, bottomSheet.tag)
                } else {
                    openBillPaymentAddOrder(billTag)
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
        } else {
            openBillPaymentAddOrder(billTag)
        }
    }

    /**
     * Opens the bill add-order screen in its different-bill mode, passing the tapped card's tag,
     * the chosen contracts and the bill already on that card. The bill is null when the card has
     * none yet.
     */
    private fun openBillPaymentAddOrder(billTag: String) {
        val params: BillPaymentAddOrderPageInitializationParameters = BillPaymentAddOrderPageInitializationParameters().apply {
            setPageStartedForDCSDifferentBillOrder(true)
            setClickedBillCardPosition(billTag)
            setSelectedBillItemList(selectedBillContracts())
            setBillPaymentOutput(billPaymentOverlays[billTag])
        }
        AccountDetailNavigator(WeakReference(this)).launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", params as BaseOutputBean)
    }

    // Maps the contract id of every chosen bill to its firm name
    private fun selectedBillContracts(): HashMap<String, String> {
        val selectedBills = HashMap<String, String>()
        for ((_, value) in billPaymentOverlays) {
            // Entries without a contract id or firm name are skipped. Two cards with the same
            // contract id give a single entry, holding whichever came last in HashMap order.
            if (value.contractId != null && value.firmName != null) selectedBills[value.contractId!!] = value.firmName!!
        }
        return selectedBills
    }

    /**
     * Stores the card, copies its product number into allFormsParameters for the chooser, redraws
     * the cards and then asks the server for that card's advantage.
     */
    fun onCreditCardSelected(selectedCreditCardItem: DigitalCrossSellingCreditCardOverlayListOutput) {
        creditCardOverlayList = selectedCreditCardItem
        allFormsParameters.creditCardNumber = selectedCreditCardItem.productNum
        refreshProducts()
        fetchCardAdvantage(selectedCreditCardItem)
    }

    /**
     * Replaces any bill already stored for that tag, then redraws the cards so that the bill's
     * firm and contract appear.
     */
    fun onBillSelected(selectedBillItem: DigitalCrossSellingBillPaymentOverlayListMobileOutput, billCountView: String) {
        billPaymentOverlays[billCountView] = selectedBillItem
        refreshProducts()
    }

    /**
     * Sends the card's group type and product number to the select-card service. The reply's
     * advantage replaces the one in allFormsParameters and is redrawn with the reply's own
     * terms-of-use values.
     */
    private fun fetchCardAdvantage(creditCardItem: DigitalCrossSellingCreditCardOverlayListOutput) {
        val input: DigitalCrossSellingOfferSelectCardMobileInput = DigitalCrossSellingOfferSelectCardMobileInput().apply {
            groupType = creditCardItem.groupType
            productNum = creditCardItem.productNum
        }
        ServiceLauncher(WeakReference(this)).launch(input, DigitalCrossSellingSelectCardService(), { bean ->
            val output = bean as DigitalCrossSellingOfferSelectCardMobileOutput
            allFormsParameters.advantage = output.advantage
            // The !! throws if the reply carries no advantage. A later refreshProducts redraws
            // this advantage with offerOutput's terms instead.
            showAdvantageInfo(allFormsParameters.advantage!!, output.termsOfUseActive, output.termsOfUse)
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
    }

    /**
     * Checks the cards, then saves. Laid-out cards get error marks, and any unfilled product in
     * the list scrolls the list and stops the save. Otherwise the save input is built from the
     * chosen credit card, paracard and bills. When fewer bills were chosen than bill cards exist,
     * the advantage check runs first and the save happens in its callback.
     */
    override fun onSubmit() {
        super.onSubmit()
        var isOnlyBillSelected: Boolean = false
        var productViewControlCount = 0
        var productSheetIsValid = true
        var billView: View? = null
        // Cards currently laid out as children of the list are marked here; the others are
        // checked from the product list below.
        for (i in 0 until binding.recyclerView.childCount) {
            val child: View = binding.recyclerView.getChildAt(i)
            if (child is ProductSelectionInformationView) {
                // A credit card needs both the offer's credit and a chooser bean; an offered
                // credit that is not opened in the chooser still counts as unfilled.
                if (child.tag == DigitalCrossSellingProductType.CREDIT.productTypeCode
                    && (offerOutput?.credit == null || creditChooserBean == null)) {
                    productSheetIsValid = false
                    showValidationError(child, false, true)
                }
                if (child.tag == DigitalCrossSellingProductType.PARACARD.productTypeCode && paracardOverlayList == null) {
                    productSheetIsValid = false
                    showValidationError(child, false, false)
                }
                if (child.tag == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode && currentAccountBean == null) {
                    productSheetIsValid = false
                    showValidationError(child, false, false)
                }
                if (child.tag == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode && etimeDepositBean == null) {
                    productSheetIsValid = false
                    showValidationError(child, false, false)
                }
                if (child.tag == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode && creditCardOverlayList == null) {
                    productSheetIsValid = false
                    showValidationError(child, false, false)
                }
                // Bill errors are shown on the first bill card when it is laid out
                if (child.tag == DigitalCrossSellingBillTag.BILL_ONE.billTag) {
                    if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] == null
                        && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] == null
                        && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] == null
                    ) {
                        productSheetIsValid = false
                        showValidationError(child, true, false)
                    }
                    // Remembered so that the BILL_TWO and BILL_THREE checks can put their error on
                    // the first bill card, but only when that card was laid out before them.
                    billView = child
                }
                if (child.tag == DigitalCrossSellingBillTag.BILL_TWO.billTag) {
                    if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] == null
                        && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] == null
                        && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] == null
                    ) {
                        productSheetIsValid = false
                        // Shown on the BILL_ONE card when it is laid out, otherwise on this card.
                        showValidationError((billView ?: child) as ProductSelectionInformationView, true, false)
                    }
                }
                if (child.tag == DigitalCrossSellingBillTag.BILL_THREE.billTag) {
                    if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] == null
                        && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] == null
                        && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] == null
                    ) {
                        productSheetIsValid = false
                        showValidationError((billView ?: child) as ProductSelectionInformationView, true, false)
                    }
                }
            }
        }
        // Cards not laid out are checked from the product list; the first unfilled one is scrolled into view.
        val unfilledIndex = unratedProducts.indexOfFirst { isUnfilled(it.productTag) }
        if (unfilledIndex >= 0) {
            productSheetIsValid = false
            binding.recyclerView.scrollToPosition(unfilledIndex)
        }
        // Any unfilled card stops the save.
        if (!productSheetIsValid) return
        else {
            val applicationInput: DigitalCrossSellingSaveApplicationMobileInput = DigitalCrossSellingSaveApplicationMobileInput()
            val selectProductInput: DigitalCrossSellingOfferSelectProductMobileInput = DigitalCrossSellingOfferSelectProductMobileInput()
            if (allFormsParameters.defaultOfferedProducts.contains(DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode)) {
                val selectedCreditCard = creditCardOverlayList
                if (selectedCreditCard != null) {
                    creditCardInput.groupType = selectedCreditCard.groupType
                    creditCardInput.productName = selectedCreditCard.productName
                    creditCardInput.productNum = selectedCreditCard.productNum
                    applicationInput.creditCard = creditCardInput
                    selectProductInput.creditCardProductNum = selectedCreditCard.productNum
                }
            }
            if (allFormsParameters.defaultOfferedProducts.contains(DigitalCrossSellingProductType.PARACARD.productTypeCode)) {
                val selectedParacard = paracardOverlayList
                if (selectedParacard != null) {
                    paraCardInput.productName = selectedParacard.productName
                    paraCardInput.productNum = selectedParacard.productNum
                    applicationInput.paraCard = paraCardInput
                }
            }
            if (allFormsParameters.defaultOfferedProducts.contains(DigitalCrossSellingProductType.BILL.productTypeCode)) {
                // Cleared because toBillInputs appends to it; without this, a second submit would
                // send bills from the first one again.
                billInputs.clear()
                if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] != null) {
                    // Each call returns the same growing list, so after this block bills holds one
                    // entry per chosen bill, in the order ONE, TWO, THREE.
                    applicationInput.bills = toBillInputs(billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag])
                }
                if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] != null) {
                    applicationInput.bills = toBillInputs(billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag])
                }
                if (billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] != null) {
                    applicationInput.bills = toBillInputs(billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag])
                }
            }
            // Counts the bill cards, laid out or not, for comparison with the number of chosen bills.
            for (product in unratedProducts) {
                if (product.productTag == DigitalCrossSellingBillTag.BILL_ONE.billTag
                    || product.productTag == DigitalCrossSellingBillTag.BILL_TWO.billTag
                    || product.productTag == DigitalCrossSellingBillTag.BILL_THREE.billTag) {
                    productViewControlCount++
                }
            }
            // Fewer bills chosen than bill cards shown: ask the user to confirm the reduced advantage first
            val bills = applicationInput.bills
            // For example, 3 bill cards with 1 bill chosen, or 2 cards with 1 chosen, run the
            // check. Three bills chosen, or as many bills as cards, skip it. A null bills list (no
            // bill chosen or bills not offered) also skips it.
            if (bills != null && bills.size < 3 && productViewControlCount != bills.size) {
                selectProductInput.selectedBillCount = bills.size
                selectProductInput.products = allFormsParameters.defaultOfferedProducts
                ServiceLauncher(WeakReference(this)).launch(selectProductInput, DigitalCrossSellingCheckAdvantageService(), { result ->
                    val output = result as DigitalCrossSellingOfferCheckAdvantageMobileOutput
                    var dialog: GtWarningDialog? = null
                    val context: Context = this
                    val bean = GtWarningAlertDialogBean(true,
                        true,
                        true,
                        ContextCompat.getDrawable(context, R.drawable.dcs_icon_invoice_2),
                        ContextCompat.getDrawable(context, R.drawable.close_icon),
                        resources.getString(R.string.dcs_check_advantage_popup_title),
                        "",
                        resources.getString(R.string.dcs_offer_popup_button_title_continue),
                        resources.getString(R.string.dcs_offer_button_title_edit),
                        null,
                        null,
                        false,
                        negativeButtonClick = {
                            dialog?.dismiss()
                        },
                        positiveButtonClick = {
                            dialog?.dismiss()
                            ServiceLauncher(WeakReference(this)).launch(applicationInput, DigitalCrossSellingSaveApplicationService(), { saveResult ->
                                val applicationOutput = saveResult as DigitalCrossSellingApplicationMobileOutput
                                // Success moves on to the stepper returned by the save service.
                                DigitalCrossSellingNavigationHelper.startStepper(applicationOutput.stepper, this)
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                        }
                    )
                    // Without a description no popup is shown and the application is saved
                    // directly.
                    if (!output.advantageDescription.isNullOrEmpty()) {
                        // The dialog's positive button saves the application and the negative
                        // button only closes it, leaving the user on this screen.
                        bean.descriptionText = output.advantageDescription
                        dialog = GtWarningDialog(bean, context)
                        dialog?.show()
                    } else {
                        ServiceLauncher(WeakReference(this)).launch(applicationInput, DigitalCrossSellingSaveApplicationService(), { saveResult ->
                            val applicationOutput = saveResult as DigitalCrossSellingApplicationMobileOutput
                            DigitalCrossSellingNavigationHelper.startStepper(applicationOutput.stepper, this)
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
                // Stops the direct save below, so the application is saved from the check's callback.
                isOnlyBillSelected = true
            }
            // Reached when the advantage check did not run; the application is saved at once.
            if (!isOnlyBillSelected) {
                ServiceLauncher(WeakReference(this)).launch(applicationInput, DigitalCrossSellingSaveApplicationService(), { result ->
                    val applicationOutput = result as DigitalCrossSellingApplicationMobileOutput
                    DigitalCrossSellingNavigationHelper.startStepper(applicationOutput.stepper, this)
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
        }
    }

    /**
     * Puts a message and the error icon on one card. Bill errors get the bill message. A credit
     * error gets the credit message when insuranceCreditVisible is true, and every other case gets
     * the generic "make a selection" text. The adapter is then notified.
     */
    private fun showValidationError(productSelectionInformationView: ProductSelectionInformationView, isBill: Boolean, isCreditCase: Boolean) {
        productSelectionInformationView.apply {
            if (isBill) showErrorMessage(resources.getString(R.string.dcs_offer_bill_validation))
            else if (offerOutput?.insuranceCreditVisible == true && isCreditCase) showErrorMessage(resources.getString(R.string.dcs_offer_credit_validation))
            else showErrorMessage(resources.getString(R.string.dcs_offer_please_make_a_selection))
            setImage(R.drawable.dcs_icon_error)
        }
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * True when the product for this tag has no choice yet. All three bill tags share one rule:
     * they count as filled as soon as any one bill is chosen. For example, only BILL_ONE chosen
     * makes the BILL_TWO card filled too. Unknown tags are never unfilled.
     */
    private fun isUnfilled(productTag: String?): Boolean = when (productTag) {
        DigitalCrossSellingProductType.CREDIT.productTypeCode -> offerOutput?.credit == null || creditChooserBean == null
        DigitalCrossSellingProductType.PARACARD.productTypeCode -> paracardOverlayList == null
        DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> currentAccountBean == null
        DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> etimeDepositBean == null
        DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> creditCardOverlayList == null
        DigitalCrossSellingBillTag.BILL_ONE.billTag, DigitalCrossSellingBillTag.BILL_TWO.billTag, DigitalCrossSellingBillTag.BILL_THREE.billTag ->
            billPaymentOverlays[DigitalCrossSellingBillTag.BILL_ONE.billTag] == null
                && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_TWO.billTag] == null
                && billPaymentOverlays[DigitalCrossSellingBillTag.BILL_THREE.billTag] == null
        else -> false
    }

    /**
     * Cancels the pending tooltip before teardown so that the delayed runnable does not run on a
     * destroyed page.
     */
    override fun onPageDestroy() {
        handler?.removeCallbacks(showFtuRunnable)
        super.onPageDestroy()
    }

    /**
     * JvmStatic helpers that take the activity explicitly and reach its private state; the button
     * and the list's tag listener call them.
     */
    companion object {
        @JvmStatic
        fun launchChooser(activity: DigitalCrossSellingOfferActivity){
            // Opens the chooser with the current allFormsParameters, so it starts from the
            // products and card number already chosen.
            AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/digitalcrossselling/offer/chooser", activity.allFormsParameters, true)
        }

        @JvmStatic
        fun onProductTagSelected(activity: DigitalCrossSellingOfferActivity, selectedProductTag: String){
            // Routes a tapped card by its tag. Credit opens the credit application. Paracard and
            // credit card first load their overlay and then show a bottom sheet. Current account
            // and time deposit open their screens with no parameters. Each bill tag opens the bill
            // order for that same tag, and other tags do nothing.
            if (selectedProductTag == DigitalCrossSellingProductType.CREDIT.productTypeCode) {
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/digitalcrossselling/credit/application", activity.creditFormParameters, true)
            } else if (selectedProductTag == DigitalCrossSellingProductType.PARACARD.productTypeCode) {
                val input: BaseGsonInput = BaseGsonInput()
                ServiceLauncher(WeakReference(activity)).launch(input, DigitalCrossSellingParacardOverlayService(), { bean ->
                    val output = bean as DigitalCrossSellingParacardOverlayOutput
                    val bottomSheet: DigitalCrossSellingParacardBottomSheetFragment = DigitalCrossSellingParacardBottomSheetFragment(output)
                    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
            else if (selectedProductTag == DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode) {
                val input: BaseGsonInput = BaseGsonInput()
                ServiceLauncher(WeakReference(activity)).launch(input, DigitalCrossSellingCreditCardOverlayService(), { bean ->
                    activity.creditCardOverlay = bean as DigitalCrossSellingCreditCardOverlayOutput
                    activity.creditCardOverlay?.let { output ->
                        val bottomSheet: DigitalCrossSellingCreditCardBottomSheetFragment = DigitalCrossSellingCreditCardBottomSheetFragment(output)
                        bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault)
            }
            else if (selectedProductTag == DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode) {
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/digitalcrossselling/currentaccount", null, true)
            }
            else if (selectedProductTag == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode) {
                AccountDetailNavigator(WeakReference(activity)).launchServiceOrNavigate("cs//appl/digitalcrossselling/etimedeposit", null, true)
            }
            else if (selectedProductTag == DigitalCrossSellingBillTag.BILL_ONE.billTag) {
                activity.openBillOrder(DigitalCrossSellingBillTag.BILL_ONE.billTag)
            }
            else if (selectedProductTag == DigitalCrossSellingBillTag.BILL_TWO.billTag) {
                activity.openBillOrder(DigitalCrossSellingBillTag.BILL_TWO.billTag)
            }
            else if (selectedProductTag == DigitalCrossSellingBillTag.BILL_THREE.billTag) {
                activity.openBillOrder(DigitalCrossSellingBillTag.BILL_THREE.billTag)
            }
        }
    }
}
