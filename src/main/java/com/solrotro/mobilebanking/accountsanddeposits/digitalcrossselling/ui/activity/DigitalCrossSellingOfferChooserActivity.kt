/*
 * Shows a list of products that can be offered together, lets the user tick products and choose
 * how many bills to include, and returns the final choice to the calling screen. Startup data
 * arrives through applySavedData, and createContentView copies it into selection lists and
 * advantage state and builds one row bean per offered product. Each accepted tick, untick, bill
 * add or bill delete changes selectedProducts or selectedBillTags and calls submitSelection. The
 * service reply replaces the advantage and terms state and redraws the advantage bar. The toolbar
 * apply button validates the selection, may show a warning dialog first, and then returnResult
 * writes everything back into the parameters object and finishes with RESULT_OK.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.CheckBoxBillErrorView
import com.solrotro.android.widget.CheckBoxSingleErrorView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.ViewWithErrorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingOfferChooserProductBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input.DigitalCrossSellingOfferSelectProductMobileInput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillCount
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillTag
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferAdvantageMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingOfferSelectProductMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingProductType
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTermsOfUseMobileOutput
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.pageinitializationparameters.DigitalCrossSellingAllFormsInitializationParameters
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.base.BaseTransactionActivity
import java.lang.ref.WeakReference
import java.math.BigDecimal
import o.GtWarningAlertDialogBean
import o.OfferChooserBinding
import o.SelectProductService
import o.GtWarningDialog

/**
 * The base class must call applySavedData before createContentView, because createContentView
 * reads the lateinit initializationParameters. onLayoutReady runs after that to add the toolbar
 * button.
 */
class DigitalCrossSellingOfferChooserActivity : BaseTransactionActivity() {

    lateinit var binding: OfferChooserBinding
    lateinit var initializationParameters: DigitalCrossSellingAllFormsInitializationParameters
    /**
     * One bean is shared by every dialog on this screen. Each dialog path overwrites the fields it
     * shows and then wraps the bean in a new GtWarningDialog.
     */
    private lateinit var gtWarningAlertDialogBean: GtWarningAlertDialogBean
    lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * This is replaced each time a dialog is shown. The click and dismiss lambdas read this field
     * when they run, so they always act on the dialog built most recently.
     */
    lateinit var gtWarningDialog: GtWarningDialog
    /**
     * This holds the row that last showed the maximum-product error. It is hidden before another
     * row shows the error and after any accepted change, so at most one row shows the error at a
     * time.
     */
    private var errorView: ViewWithErrorView? = null
    /**
     * This is the largest number of bills the user may pick. The bill row compares
     * selectedBillTags.size against it to decide whether the add button is shown, and the bill
     * delete handlers check it before removing a tag.
     */
    private var billCount = 0

    //Advantage
    private var advantage: DigitalCrossSellingOfferAdvantageMobileOutput =
        DigitalCrossSellingOfferAdvantageMobileOutput()

    /**
     * This is read once from the startup advantage bar and is not updated by service replies. Only
     * an explicit false lets the warning dialogs in onToolbarActionClick appear; both null and
     * true skip them.
     */
    private var advantageBarHidden: Boolean? = false

    //TermsOfUse
    private var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null
    /**
     * termsOfUse and this flag are not shown on this screen. They are refreshed from each service
     * reply and handed back through returnResult.
     */
    private var termsOfUseActive: Boolean = false

    //Selection
    private val selectedProducts: MutableList<String> = ArrayList()
    /**
     * This holds the bill tag codes chosen in the bill row, in the order they were added. Its size
     * is sent as selectedBillCount when BILL is among the selected products.
     */
    private val selectedBillTags: MutableList<String> = ArrayList()
    /**
     * Rows appear in the order of allOfferedProducts. The adapter reads this list, and no code
     * here changes it after createContentView.
     */
    private val productBeans: MutableList<DigitalCrossSellingOfferChooserProductBean> = ArrayList()
    /**
     * The same tag is the key in headerButtons and the value matched in onHeaderButtonClicked.
     * Both places must stay in step.
     */
    private val toolbarActionTag = "DCS_OFFER_CHOOSER_APPLY"

    /**
     * previousOutput must be a DigitalCrossSellingAllFormsInitializationParameters. A null value
     * or a different type makes the cast throw, and the screen cannot be built without it.
     */
    override fun applySavedData(clientInput: BaseOutputBean?, previousOutput: BaseOutputBean?) {
        super.applySavedData(clientInput, previousOutput)
        initializationParameters =
            previousOutput as DigitalCrossSellingAllFormsInitializationParameters
    }

    /**
     * Steps run in a fixed order: copy the startup state, link the title, build the rows and
     * adapter, draw the advantage bar, then prepare the shared dialog bean. refreshAdvantageView
     * needs binding and advantage to be set before it runs.
     */
    override fun createContentView(): View {

        binding = OfferChooserBinding.inflate(layoutInflater)
        viewManager = LinearLayoutManager(this)

        //Initialization params
        billCount = initializationParameters.billCount

        //Advantage
        val advantageBar = initializationParameters.advantage.advantageBar
        advantage = initializationParameters.advantage
        // A null advantage bar leaves this null, so the warning dialogs treat the bar as hidden.
        advantageBarHidden = advantageBar?.hidden

        //TermsOfUse
        termsOfUse = initializationParameters.termsOfUse
        termsOfUseActive = initializationParameters.termsOfUseActive

        //Initial Selection
        initializationParameters.defaultOfferedProducts?.forEach { product: String ->
            selectedProducts.add(product)
        }

        // The two loops copy the startup lists, so ticking rows changes these working lists and
        // not the parameters object, until returnResult writes them back.
        initializationParameters.billTags?.forEach { billTag: String ->
            selectedBillTags.add(billTag)
        }

        // The part of the title between the two placeholders opens the information dialog
        val string = resources.getString(R.string.dcs_add_or_remove_product_prefilled_title)
        // Without LinkMovementMethod, the ClickableSpan set below would not receive taps.
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        val view = binding.textView
        // subStart is where the first placeholder begins, which is also where the linked text
        // begins once that placeholder is removed.
        val subStart = string.indexOf("%")
        val newpartTitle = string.replace("%1\$b", "")
        // This is searched after the first placeholder is removed, so subEnd is already an index
        // into the text the user sees. That holds as long as Html.fromHtml does not change the
        // length of the text before it.
        val subEnd = newpartTitle.indexOf("%")
        val towPartTitle = newpartTitle.replace("%2\$b", "")
        val receiver = InformationSpan()
        val ss = SpannableString(Html.fromHtml(towPartTitle))
        // The span starts at subStart and ends one character before the spot where the second
        // placeholder stood. Tapping that range opens informationDialog.
        ss.setSpan(receiver, subStart, subEnd - 1, 0)
        view.text = ss

        //initParameter listeleyelim
        for (item in initializationParameters.allOfferedProducts) {
            // A fresh bean is built for each code. Codes that match none of the when branches are
            // built but never added, so they get no row.
            val productBean = DigitalCrossSellingOfferChooserProductBean()

            // Each branch looks up its title, marks the row checked when the code is in
            // defaultOfferedProducts, and stores the code as productTag. That tag is what
            // selectProduct adds to and removes from selectedProducts.
            when (item) {
                DigitalCrossSellingProductType.CREDIT.productTypeCode -> {
                    productBean.productTitleText =
                        resources.getString(
                            R.string.dcs_offer_product_credit
                        )
                    if (initializationParameters.defaultOfferedProducts.contains(
                            DigitalCrossSellingProductType.CREDIT.productTypeCode
                        )
                    ) {
                        productBean.isChecked = true
                    }
                    productBean.productTag = item
                    // View type 1 selects the plain checkbox row in ProductItemTypeResolver. Only
                    // BILL uses 2.
                    productBean.productViewType = 1

                    productBeans.add(productBean)
                }

                DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode -> {
                    productBean.productTitleText =
                        resources.getString(
                            R.string.dcs_offer_product_credit_card
                        )
                    if (initializationParameters.defaultOfferedProducts.contains(
                            DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode
                        )
                    ) {
                        productBean.isChecked = true
                    }
                    productBean.productTag = item
                    productBean.productViewType = 1

                    productBeans.add(productBean)
                }

                DigitalCrossSellingProductType.PARACARD.productTypeCode -> {
                    productBean.productTitleText =
                        resources.getString(
                            R.string.dcs_offer_product_paracard
                        )
                    if (initializationParameters.defaultOfferedProducts.contains(
                            DigitalCrossSellingProductType.PARACARD.productTypeCode
                        )
                    ) {
                        productBean.isChecked = true
                    }
                    productBean.productTag = item
                    productBean.productViewType = 1

                    productBeans.add(productBean)
                }

                DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode -> {
                    productBean.productTitleText =
                        resources.getString(
                            R.string.dcs_offer_product_deposit_account
                        )
                    if (initializationParameters.defaultOfferedProducts.contains(
                            DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode
                        )
                    ) {
                        productBean.isChecked = true
                    }
                    productBean.productTag = item
                    productBean.productViewType = 1

                    productBeans.add(productBean)
                }

                DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode -> {
                    productBean.productTitleText =
                        resources.getString(
                            R.string.dcs_offer_product_current_account
                        )
                    if (initializationParameters.defaultOfferedProducts.contains(
                            DigitalCrossSellingProductType.CURRENT_ACCOUNT.productTypeCode
                        )
                    ) {
                        productBean.isChecked = true
                    }
                    productBean.productTag = item
                    productBean.productViewType = 1

                    productBeans.add(productBean)
                }

                DigitalCrossSellingProductType.BILL.productTypeCode -> {
                    productBean.productTitleText =
                        resources.getString(
                            R.string.dcs_offer_product_bill_order
                        )
                    if (initializationParameters.defaultOfferedProducts.contains(
                            DigitalCrossSellingProductType.BILL.productTypeCode
                        )
                    ) {
                        productBean.isChecked = true
                    }
                    productBean.productTag = item
                    // View type 2 sends this row to BillProductViewHolder, which adds the bill add
                    // and delete controls.
                    productBean.productViewType = 2

                    productBeans.add(productBean)
                }
            }
        }

        // The adapter is given productBeans itself, and ProductItemTypeResolver chooses a holder
        // and layout for each bean.
        binding.recyclerView.let {
            val args = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                ProductItemTypeResolver(),
                BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "",
                    productBeans,
                    null
                )
            )
            val optionAdapter = BaseRecyclerViewAdapter(
                this,
                args.listListAdapterHolderImp,
                args.listModel
            )
            it.layoutManager = viewManager
            it.adapter = optionAdapter
        }

        // This draws the advantage bar from the startup data. Later calls come from
        // onSelectionResult after each service reply.
        refreshAdvantageView()
        val notScrImg = ContextCompat.getDrawable(this, R.drawable.dcs_icon_popup)
        val warningImg = ContextCompat.getDrawable(this, R.drawable.dcs_icon_info_orange)
        val errImg = ContextCompat.getDrawable(this, R.drawable.close_icon)

        val aliasName: String = resources.getString(R.string.dcs_offer_button_title_edit)

        val infoText: String =
            resources.getString(R.string.dcs_offer_popup_button_title_continue)

        // These are startup defaults only. Every path that shows a dialog overwrites the title,
        // texts and positive click before showing it.
        gtWarningAlertDialogBean = GtWarningAlertDialogBean(
            showIcon = true, showTitle = true, showCloseImage = true,
            drawableTop = notScrImg, closeImageDrawable = errImg,
            title = "",
            descriptionText = "",
            valueLabelTitle = "",
            positiveButtonText = infoText, negativeButtonText = aliasName,
            showValueLabel = true,
            positiveButtonClick = {},
            negativeButtonClick = {}
        )

        gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
        // The listener reads the gtWarningDialog field when it fires, so it still dismisses the
        // current dialog after the field has been replaced.
        gtWarningAlertDialogBean.dismissListener = {
                gtWarningDialog.dismiss()}

        return binding.root
    }

    /**
     * The button carries only a title and a tag. Tapping it reaches onHeaderButtonClicked with
     * toolbarActionTag.
     */
    override fun onLayoutReady(savedInstanceState: Bundle?) {
        super.onLayoutReady(savedInstanceState)
        // The apply action is a text-only toolbar item; onHeaderButtonClicked runs it.
        headerButtons[toolbarActionTag] = BaseActivity.HeaderButton().apply {
            tag = toolbarActionTag
            title = getToolbarActionTitle()
        }
    }

    /**
     * The base class handles the tag first. Only this screen's apply tag starts validation.
     */
    override fun onHeaderButtonClicked(tag: String) {
        super.onHeaderButtonClicked(tag)
        if (toolbarActionTag == tag) {
            onToolbarActionClick()
        }
    }

    private fun getToolbarActionTitle(): String? {
        return resources.getString(R.string.dcs_add_or_remove_apply)
    }

    /**
     * This runs after every accepted selection change and every bill add or delete, so the
     * advantage shown always follows the latest selection. The reply is handled by
     * onSelectionResult.
     */
    private fun submitSelection() {
        val serviceInput = DigitalCrossSellingOfferSelectProductMobileInput()

        //Kredi kartı
        if (selectedProducts.contains(DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode)) {
            // The credit card product number from the startup data is sent only while CREDIT_CARD
            // is selected. Otherwise the field keeps the input's default value.
            serviceInput.creditCardProductNum = initializationParameters.creditCardNumber
        }


        //Fatura

        if (selectedProducts.contains(DigitalCrossSellingProductType.BILL.productTypeCode)) {
            // products is the full selected list in both branches. selectedBillCount is set only
            // when BILL is selected; otherwise it is null, even if bill tags remain from earlier.
            serviceInput.products = selectedProducts
            serviceInput.selectedBillCount = selectedBillTags.size
        } else {
            serviceInput.products = selectedProducts
            serviceInput.selectedBillCount = null
        }

        // The launcher holds this activity through a WeakReference. Errors use the default error
        // handling, and only a successful reply reaches onSelectionResult.
        ServiceLauncher(WeakReference(this)).launch(
            serviceInput,
            SelectProductService(),
            { onSelectionResult(it) },
            null,
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    /**
     * The bar has three parts. The bar's maximum and labels come from the offer items, the thumb
     * and progress come from the current advantage, and the layout is hidden when there is no
     * current advantage.
     */
    private fun refreshAdvantageView() {
        // Disabling the bar makes it display-only. Only the code below moves its progress.
        binding.progressBar.isEnabled = false

        // Example: items with advantages 10, 20 and 30, and a current advantage of 20. The maximum
        // becomes 30, the progress becomes 20, the thumb is green, and only the second label gets
        // the primary color.
        val currentAdvantage: Int? = advantage?.advantageBar?.currentAdvantage?.advantage
        val offers = advantage?.advantageBar?.items
        if (offers != null && offers.isNotEmpty()) {
            binding.dcsOfferPromotionValueForItem0.text = offers[0].displayText
            binding.dcsOfferPromotionValueForItem1.text = offers.getOrNull(1)?.displayText
            binding.dcsOfferPromotionValueForItem2.text = offers.getOrNull(2)?.displayText
            // maxByOrNull cannot return null here, because offers was checked to be non-empty.
            val maxAdvantage = offers.maxByOrNull { a -> a.advantage }?.advantage
            binding.progressBar.max = maxAdvantage!!
            if (currentAdvantage != null) {
                // A current advantage of 0 uses the grey thumb. Any other value uses the green
                // one.
                if (currentAdvantage == 0) {
                    binding.progressBar.thumb = ContextCompat.getDrawable(
                        this@DigitalCrossSellingOfferChooserActivity,
                        R.drawable.ic_seekbar_thumb_grey
                    )
                } else {
                    binding.progressBar.thumb = ContextCompat.getDrawable(
                        this@DigitalCrossSellingOfferChooserActivity,
                        R.drawable.seekbar_icon_thumb_green
                    )
                }
                binding.progressBar.progress = currentAdvantage
                // A label is highlighted only when its item's advantage equals the current value
                // exactly. Labels for missing second or third items compare null to the value and
                // turn grey.
                setPromotionColor(binding.dcsOfferPromotionValueForItem0, offers[0].advantage == currentAdvantage)
                setPromotionColor(binding.dcsOfferPromotionValueForItem1, offers.getOrNull(1)?.advantage == currentAdvantage)
                setPromotionColor(binding.dcsOfferPromotionValueForItem2, offers.getOrNull(2)?.advantage == currentAdvantage)
            }
        } else if (offers != null) {
            // An empty item list still gets the grey thumb. No maximum or labels are set.
            binding.progressBar.thumb = ContextCompat.getDrawable(this@DigitalCrossSellingOfferChooserActivity, R.drawable.ic_seekbar_thumb_grey)
        }
        binding.productAddDropInfo.text = advantage.productAddDropInformation
        // The layout is hidden whenever there is no current advantage, even if items exist.
        // Nothing here makes it visible again after a later reply that has an advantage.
        if (currentAdvantage == null) {
            binding.advantageBarLayout.visibility = View.GONE
        } else {
            binding.progressBar.progress = currentAdvantage
        }
    }

    /**
     * Primary color marks the item whose advantage matches the current one. Grey marks all others.
     */
    private fun setPromotionColor(value: GBTextView, selected: Boolean) {
        when (selected) {
            true -> value.setTextColor(ContextCompat.getColor(this, R.color.primaryColor))
            false -> value.setTextColor(ContextCompat.getColor(this, R.color.grey))
        }
    }

    /**
     * Checks run in order: no selection at all, then credit card offered but not selected, then
     * zero advantage quantity. The first two can stop the flow; the third shows a dialog instead
     * of returning directly. The result is returned right away only when no dialog was shown.
     */
    private fun onToolbarActionClick() {
        var isAnyOk = true
        // With nothing selected, the dialog's only button just closes it, and isAnyOk stays false,
        // so the screen stays open.
        if (selectedProducts.size == 0) {
            isAnyOk = false
            gtWarningAlertDialogBean.title = resources.getString(R.string.dcs_add_or_remove_product_least_one_product)
            gtWarningAlertDialogBean.descriptionText = resources.getString(R.string.dcs_add_or_remove_product_earn_benefits)
            gtWarningAlertDialogBean.positiveButtonText = resources.getString(R.string.ok)
            gtWarningAlertDialogBean.valueLabelTitle = null
            gtWarningAlertDialogBean.valueLabelText = null
            gtWarningAlertDialogBean.negativeButtonText = null
            gtWarningAlertDialogBean.positiveButtonClick = warningDialogNotChooseProduct()
            gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
            gtWarningDialog.show()
        } else {
            // This dialog shows only when CREDIT_CARD is offered but not selected, no
            // advantage-applicable card exists, and the advantage bar is explicitly not hidden.
            @Suppress("DuplicatedCode")
            if (initializationParameters.allOfferedProducts.contains(DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode)) {
                if (!selectedProducts.contains(DigitalCrossSellingProductType.CREDIT_CARD.productTypeCode)) {
                    if (!(initializationParameters.advantageApplicableCardExist) && advantageBarHidden == false) {
                        gtWarningAlertDialogBean.title = resources.getString(R.string.dcs_add_or_remove_product_long_display_button_popup_title)
                        gtWarningAlertDialogBean.descriptionText = resources.getString(R.string.dcs_add_or_remove_product_long_display_button_popup_subtitle)
                        gtWarningAlertDialogBean.positiveButtonText = resources.getString(R.string.dcs_offer_popup_button_title_continue)
                        gtWarningAlertDialogBean.valueLabelTitle = null
                        gtWarningAlertDialogBean.valueLabelText = null
                        gtWarningAlertDialogBean.negativeButtonText = resources.getString(R.string.dcs_offer_button_title_edit)
                        gtWarningAlertDialogBean.positiveButtonClick = warningDialogNotCreditCardAdvantage()
                        gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
                        gtWarningDialog.show()
                        // This returns early so the zero-advantage check below cannot open a
                        // second dialog. Continue then returns the result through
                        // warningDialogNotCreditCardAdvantage.
                        return
                    }
                }
            }

            // This compares with ==, which uses BigDecimal.equals. If the bar is hidden, a zero
            // quantity does not block the result.
            if (advantage?.quantity == BigDecimal.valueOf(0)) {
                if (advantageBarHidden == false) {
                    isAnyOk = false
                    gtWarningAlertDialogBean.title = resources.getString(R.string.dcs_add_or_remove_product_long_display_button_popup_title)
                    gtWarningAlertDialogBean.descriptionText = resources.getString(R.string.dcs_add_or_remove_product_two_button_popup_subtitle)
                    gtWarningAlertDialogBean.positiveButtonText = resources.getString(R.string.dcs_offer_popup_button_title_continue)
                    gtWarningAlertDialogBean.valueLabelTitle = null
                    gtWarningAlertDialogBean.valueLabelText = null
                    gtWarningAlertDialogBean.negativeButtonText = resources.getString(R.string.dcs_offer_button_title_edit)
                    gtWarningAlertDialogBean.positiveButtonClick = warningDialogNotAdvantage()
                    gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
                    gtWarningDialog.show()
                }
            }
        }
        // This is reached true only when neither the empty-selection dialog nor the zero-advantage
        // dialog was shown.
        if (isAnyOk) {
            returnResult()
        }
    }

    /**
     * This only closes the dialog, so the user stays on the screen to pick a product.
     */
    private fun warningDialogNotChooseProduct(): () -> Unit {
        return {
            gtWarningDialog.dismiss()
        }
    }

    /**
     * Continue accepts the warning: it closes the dialog and returns the selection as it stands.
     */
    private fun warningDialogNotCreditCardAdvantage(): () -> Unit {
        return {
            gtWarningDialog.dismiss()
            returnResult()
        }
    }

    /**
     * This behaves the same as the credit card warning: continue closes the dialog and returns the
     * current selection.
     */
    private fun warningDialogNotAdvantage(): () -> Unit {
        return {
            gtWarningDialog.dismiss()
            returnResult()
        }
    }

    /**
     * This writes the working state back into initializationParameters and sends that object as
     * the "ALLFORMS" extra on this activity's own intent. The calling screen reads it after
     * RESULT_OK.
     */
    fun returnResult() {
        //Bill varsa seçilenleri ayarlıyoruz
        if (selectedProducts.contains(DigitalCrossSellingProductType.BILL.productTypeCode)) {
            // Bill tags are written back only while BILL is selected. Otherwise the parameters
            // object keeps whatever tags it had at startup.
            initializationParameters.billTags = selectedBillTags
        }

        // The apply block does not change the intent. It only updates the parameters object before
        // that object is put into the intent below.
        val dataIntent = intent.apply {
            initializationParameters.defaultOfferedProducts = selectedProducts
            initializationParameters.advantage = advantage
            initializationParameters.termsOfUse = termsOfUse
            initializationParameters.termsOfUseActive = termsOfUseActive

        }

        // The cast requires the parameters class to be Parcelable, or putExtra fails here at
        // runtime.
        dataIntent.putExtra("ALLFORMS", initializationParameters as Parcelable)


        // finish follows setResult, so the calling screen receives RESULT_OK with the updated
        // parameters.
        this.setResult(Activity.RESULT_OK, dataIntent)
        finish()
    }

    /**
     * A reply of any other type makes the cast throw. Only the advantage and terms fields change;
     * the selection lists stay as they are.
     */
    private fun onSelectionResult(bean: BaseOutputBean) {
        val serviceOutput = bean as DigitalCrossSellingOfferSelectProductMobileOutput
        advantage = serviceOutput.advantage
        termsOfUse = serviceOutput.termsOfUse
        termsOfUseActive = serviceOutput.termsOfUseActive
        refreshAdvantageView()
    }

    /**
     * This is attached to part of the title text in createContentView.
     */
    inner class InformationSpan : ClickableSpan() {

        override fun onClick(view: View) {
            informationDialog()
        }
    }

    /**
     * This reads the popup from initializationParameters.advantage. onSelectionResult does not
     * change that object, so the popup reflects the startup data. The HTML text is turned into
     * plain text for the value label.
     */
    fun informationDialog() {
        gtWarningAlertDialogBean.title = null
        gtWarningAlertDialogBean.descriptionText = null
        initializationParameters.advantage.advantagePopup?.text?.let { text ->
            gtWarningAlertDialogBean.valueLabelTitle = Html.fromHtml(text).toString()
        }
        // If there is no popup, the value label text becomes null.
        gtWarningAlertDialogBean.valueLabelText = initializationParameters.advantage.advantagePopup?.warning
        gtWarningAlertDialogBean.positiveButtonText = resources.getString(R.string.ok)
        gtWarningAlertDialogBean.negativeButtonText = null
        gtWarningAlertDialogBean.positiveButtonClick = {
            gtWarningDialog.dismiss()
        }
        gtWarningDialog = GtWarningDialog(gtWarningAlertDialogBean, this)
        gtWarningDialog.show()
    }

    /**
     * This returns true when the change is accepted and sent to the service. It returns false when
     * a tick is rejected because the maximum product count is already reached.
     */
    private fun selectProduct(
        productTag: String,
        isChecked: Boolean,
        view: ViewWithErrorView,
    ): Boolean {
        if (isChecked) {
            // Example: with a maximum of 3 and three products already selected, ticking a fourth
            // shows the error, unticks that row and leaves selectedProducts unchanged.
            if (selectedProducts.size >= initializationParameters.maxSelectableProductCount) {
                // Only one row shows the limit error at a time: the previous row's error is
                // cleared before this one is shown.
                errorView?.hideError()

                val typeDescription = resources.getString(
                    R.string.dcs_add_or_remove_product_maximum_product_number
                )


                view.showError(
                    String.format(
                        typeDescription,
                        initializationParameters.maxSelectableProductCount
                    )
                )
                // This row is remembered so the next accepted change or rejection can clear its
                // error.
                errorView = view
                // Each of the two checkbox view types is unticked through its own setChecked, so
                // the row matches the unchanged selection.
                if (view is CheckBoxSingleErrorView) {
                    view.setChecked(false)
                }
                if (view is CheckBoxBillErrorView) {
                    view.setChecked(false)
                }
                // This returns before submitSelection, so a rejected tick never calls the service.
                return false
            } else {
                selectedProducts.add(productTag)
            }
        } else {
            // Removing a tag that is not in the list leaves the list unchanged.
            selectedProducts.remove(productTag)
        }
        // An accepted change always clears any limit error and then asks the service for the new
        // advantage.
        errorView?.hideError()
        submitSelection()
        return true
    }


    /**
     * This maps each bean's productViewType to a view type, a holder class and a row layout. Type
     * 1 is a plain product row and any other value is a bill row.
     */
    inner class ProductItemTypeResolver() : BaseRecyclerViewAdapter.AdapterDelegate() {
        override fun getViewTypeFor(position: Int, positionObject: Any?): Int {

            // The cast throws if the adapter holds anything other than product beans. Types other
            // than 1 are folded into 2.
            val dcs = when ((positionObject as DigitalCrossSellingOfferChooserProductBean).productViewType) {
                1 -> 1
                else -> 2
            }
            return dcs
        }

        override fun createHolderAt(
            parent: View,
            adapter: BaseRecyclerViewAdapter.AdapterDelegate,
            position: Int,
            holderListener: BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener
        ): BaseRecyclerViewAdapter.ViewHolder {
            // The value compared here is matched against the view types that getViewTypeFor
            // returns. 1 builds the plain product row and anything else builds the bill row.
            // getItemLayoutId must use the same split, or a holder would look up its views in the
            // wrong layout.
            return if (position == 1) {
                ProductViewHolder(parent, adapter, holderListener)
            } else {
                BillProductViewHolder(parent, adapter, holderListener)
            }
        }

        /**
         * Each layout must contain the checkbox id that its holder looks up when it is built,
         * because findViewById runs in the holder's field initializer.
         */
        override fun getItemLayoutId(position: Int): Int {
            return if (position == 1) {
                R.layout.row_type_digital_cross_selling_offer_chooser_product_item
            } else {
                R.layout.row_type_digital_cross_selling_offer_chooser_product_bill_item
            }
        }

        /**
         * This binds one non-bill product to a checkbox. Each tick or untick goes through
         * selectProduct.
         */
        inner class ProductViewHolder(
            itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate, listener:
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener) :
            BaseRecyclerViewAdapter.ViewHolder(
                itemView,
                listAdapterHolderImp,
                listener
            ) {

            private val checkBox: CheckBoxSingleErrorView =
                itemView.findViewById(R.id.dcs_offer_product_checkbox)

            //For Product Items
            override fun bindData(
                context: Context?,
                bean: Any?,
                position: Int,
                isSelectable: Boolean,
                holderImp: BaseRecyclerViewAdapter.ViewHolder?
            ) {
                val item = bean as DigitalCrossSellingOfferChooserProductBean

                // New params are built on every bind. The top margin is a raw value in pixels.
                val layoutParams0: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val params1 = layoutParams0
                params1.topMargin = 4

                checkBox.layoutParams = params1

                //ProductBean
                checkBox.setText(item.productTitleText)
                checkBox.setChecked(item.isChecked)

                // The deposit account row is disabled, along with its inner checkbox, so the user
                // cannot change its starting state.
                if (item.productTag == DigitalCrossSellingProductType.DEPOSIT_ACCOUNT.productTypeCode) {
                    checkBox.isEnabled = false
                    checkBox.checkBox.isEnabled = false
                }
                // The listener is set after setChecked, so binding the starting state does not
                // trigger selectProduct. The bean's isChecked is not updated here.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    item.productTag?.let { productTag ->
                        selectProduct(productTag, isChecked, checkBox)
                    }
                }
            }

        }

        /**
         * This binds the bill product row. Besides the checkbox, it shows up to three bill lines
         * with delete buttons and an add button, all driven by selectedBillTags and billCount.
         */
        inner class BillProductViewHolder(
            itemView: View, listAdapterHolderImp: BaseRecyclerViewAdapter.AdapterDelegate, listener:
            BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener) :
                BaseRecyclerViewAdapter.ViewHolder(
                    itemView,
                    listAdapterHolderImp,
                    listener
                ) {

            /**
             * This view must exist in the bill row layout that getItemLayoutId returns for view
             * type 2.
             */
            private val billCheckBox: CheckBoxBillErrorView =
                itemView.findViewById(R.id.dcs_offer_product_bill_checkbox)

            //For Bill Items
            override fun bindData(
                context: Context?,
                bean: Any?,
                position: Int,
                isSelectable: Boolean,
                holderImp: BaseRecyclerViewAdapter.ViewHolder?
            ) {
                val item = bean as DigitalCrossSellingOfferChooserProductBean

                val layoutParams0: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val params1 = layoutParams0
                params1.topMargin = 4

                billCheckBox.layoutParams = params1

                //ProductBean
                billCheckBox.setText(item.productTitleText)

                // A checked row shows the bills in black with delete enabled. An unchecked row
                // shows them in grey with delete and add disabled.
                if (item.isChecked) {
                    billCheckBox.setChecked(item.isChecked)
                    showBillsSelected()
                } else {
                    showBillsUnselected()
                }
                // A rejected tick makes selectProduct return false, so the row falls through to
                // the unselected look, just as an untick does.
                billCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    item.productTag?.let { productTag ->
                        if (selectProduct(productTag, isChecked, billCheckBox) && isChecked) {
                            showBillsSelected()
                        } else {
                            showBillsUnselected()
                        }
                    }
                }
                // Each control handler updates selectedBillTags, adjusts the visible lines, and
                // sends a new selection to the service.
                billCheckBox.setOnClickListenerBillTwoDelete { deleteBillTwo() }
                billCheckBox.setOnClickListenerBillThreeDelete { deleteBillThree() }
                billCheckBox.setOnClickListenerBillAdd { addBill() }

            }

            /**
             * This walks the chosen tags and shows each matching line in black. An empty tag list
             * leaves the row untouched.
             */
            private fun showBillsSelected() {
                // The add button is shown while fewer tags than billCount are chosen. Only the
                // third-bill branch also hides it when that limit is reached.
                if (selectedBillTags.isNotEmpty()) {
                    for (i in selectedBillTags.indices) {
                        val billTag = selectedBillTags[i]
                        if (billTag == DigitalCrossSellingBillTag.BILL_ONE.billTag) {
                            billCheckBox.setVisibilityBillOne(View.VISIBLE)
                            billCheckBox.setTextColorBillOne(
                                ContextCompat.getColor(
                                    this@DigitalCrossSellingOfferChooserActivity,
                                    R.color.black
                                )
                            )
                            // Example: with billCount 3 and only BILL_ONE chosen, the add button
                            // is shown. BILL_ONE never gets a delete action here.
                            if (selectedBillTags.size < billCount) {
                                billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                            }
                        } else if (billTag == DigitalCrossSellingBillTag.BILL_TWO.billTag) {
                            billCheckBox.setEnableBillTwoDelete(true)
                            billCheckBox.setVisibilityBillTwo(View.VISIBLE)
                            billCheckBox.setTextColorBillTwo(
                                ContextCompat.getColor(
                                    this@DigitalCrossSellingOfferChooserActivity,
                                    R.color.black
                                )
                            )
                            if (selectedBillTags.size < billCount) {
                                billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                            }
                        } else if (billTag == DigitalCrossSellingBillTag.BILL_THREE.billTag) {
                            // If BILL_TWO was deleted, BILL_THREE is the second line shown. So
                            // when the tag count equals TWO's code, this line takes the two-bill
                            // label; otherwise it takes the three-bill label.
                            if (selectedBillTags.size == DigitalCrossSellingBillCount.TWO.billCountCode) {
                                billCheckBox.setBillThreeText(
                                    resources.getString(R.string.dcs_add_or_remove_product_two_bill)
                                )
                            } else {
                                billCheckBox.setBillThreeText(
                                    resources.getString(R.string.dcs_add_or_remove_product_three_bill)
                                )
                            }
                            if (selectedBillTags.size < billCount) {
                                billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                            } else {
                                billCheckBox.setVisibilityBillAdd(View.GONE)
                            }
                            billCheckBox.setEnableBillThreeDelete(true)
                            billCheckBox.setVisibilityBillThree(View.VISIBLE)
                            billCheckBox.setTextColorBillThree(
                                ContextCompat.getColor(
                                    this@DigitalCrossSellingOfferChooserActivity,
                                    R.color.black
                                )
                            )
                        }
                    }
                    // The add button is enabled only when the loop above made it visible.
                    if (billCheckBox.billAddParent.visibility == View.VISIBLE) {
                        billCheckBox.setEnableBillAdd(true)
                    }
                }
            }

            /**
             * This mirrors showBillsSelected, but the lines are grey and the delete actions are
             * disabled, so bills cannot be edited while BILL is unticked.
             */
            private fun showBillsUnselected() {
                if (selectedBillTags.isNotEmpty()) {
                    for (i in selectedBillTags.indices) {
                        val billTag = selectedBillTags[i]
                        if (billTag == DigitalCrossSellingBillTag.BILL_ONE.billTag) {
                            billCheckBox.setVisibilityBillOne(View.VISIBLE)
                            billCheckBox.setTextColorBillOne(
                                ContextCompat.getColor(
                                    this@DigitalCrossSellingOfferChooserActivity,
                                    R.color.grey
                                )
                            )
                            if (selectedBillTags.size < billCount) {
                                billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                            }
                        } else if (billTag == DigitalCrossSellingBillTag.BILL_TWO.billTag) {
                            // The delete action is disabled while the bill product is unticked.
                            billCheckBox.setEnableBillTwoDelete(false)
                            billCheckBox.setVisibilityBillTwo(View.VISIBLE)
                            billCheckBox.setTextColorBillTwo(
                                ContextCompat.getColor(
                                    this@DigitalCrossSellingOfferChooserActivity,
                                    R.color.grey
                                )
                            )
                            if (selectedBillTags.size < billCount) {
                                billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                            }
                        } else if (billTag == DigitalCrossSellingBillTag.BILL_THREE.billTag) {
                            if (selectedBillTags.size == DigitalCrossSellingBillCount.TWO.billCountCode) {
                                billCheckBox.setBillThreeText(
                                    resources.getString(R.string.dcs_add_or_remove_product_two_bill)
                                )
                            } else {
                                billCheckBox.setBillThreeText(
                                    resources.getString(R.string.dcs_add_or_remove_product_three_bill)
                                )
                            }
                            if (selectedBillTags.size < billCount) {
                                billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                            } else {
                                billCheckBox.setVisibilityBillAdd(View.GONE)
                            }
                            // The third line is also not deletable while the bill product is
                            // unticked.
                            billCheckBox.setEnableBillThreeDelete(false)
                            billCheckBox.setVisibilityBillThree(View.VISIBLE)
                            billCheckBox.setTextColorBillThree(
                                ContextCompat.getColor(
                                    this@DigitalCrossSellingOfferChooserActivity,
                                    R.color.grey
                                )
                            )
                        }
                    }
                    // A visible add button is disabled here, so no bill can be added while BILL is
                    // unticked.
                    if (billCheckBox.billAddParent.visibility == View.VISIBLE) {
                        billCheckBox.setEnableBillAdd(false)
                    }
                }
            }

            /**
             * BILL_THREE is removed only while the tag count is within billCount. The add button
             * is shown again so a bill can be re-added. The service is called in every case.
             */
            private fun deleteBillThree() {
                if (selectedBillTags.size <= billCount) {
                    selectedBillTags.remove(DigitalCrossSellingBillTag.BILL_THREE.billTag)
                    billCheckBox.setVisibilityBillThree(View.GONE)
                    billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                }
                submitSelection()
            }

            /**
             * This adds the next missing tag based on the current count. It does not check
             * billCount itself; it relies on the add button being shown only below that limit.
             */
            private fun addBill() {
                val size = selectedBillTags.size
                // With one tag chosen, BILL_TWO is always the next tag added.
                if (size == DigitalCrossSellingBillCount.ONE.billCountCode) {
                    selectedBillTags.add(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                    billCheckBox.setVisibilityBillTwo(View.VISIBLE)
                    billCheckBox.setVisibilityBillAdd(View.GONE)
                    showBillsSelected()
                } else if (size == DigitalCrossSellingBillCount.TWO.billCountCode) {
                    // With two tags chosen, BILL_THREE already being present means BILL_TWO was
                    // deleted earlier, so BILL_TWO is added back. Otherwise BILL_THREE is added.
                    if (selectedBillTags.contains(DigitalCrossSellingBillTag.BILL_THREE.billTag)) {
                        selectedBillTags.add(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                    } else {
                        selectedBillTags.add(DigitalCrossSellingBillTag.BILL_THREE.billTag)
                    }
                    // Once three tags are chosen, the third line goes back to the three-bill
                    // label, since it is no longer standing in as the second bill.
                    billCheckBox.setBillThreeText(
                        resources.getString(R.string.dcs_add_or_remove_product_three_bill)
                    )
                    billCheckBox.setVisibilityBillThree(View.VISIBLE)
                    billCheckBox.setVisibilityBillAdd(View.GONE)
                    showBillsSelected()
                }
                // This is also called when the count matches neither case, so the service gets the
                // current selection even if no tag was added.
                submitSelection()
            }

            /**
             * BILL_TWO is removed only when the count is two or three and within billCount. If
             * BILL_THREE remains, it is relabelled as the second bill.
             */
            private fun deleteBillTwo() {
                val size = selectedBillTags.size
                if (size == DigitalCrossSellingBillCount.TWO.billCountCode) {
                    // With two tags and the second removed, only BILL_ONE is left, so the add
                    // button is shown again.
                    if (selectedBillTags.size <= billCount) {
                        selectedBillTags.remove(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                        billCheckBox.setVisibilityBillTwo(View.GONE)
                        billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                    }
                } else if (size == DigitalCrossSellingBillCount.THREE.billCountCode
                    && selectedBillTags.size <= billCount
                ) {
                    // With three tags, removing BILL_TWO leaves BILL_ONE and BILL_THREE. The third
                    // line then takes the two-bill label, as showBillsSelected would also choose.
                    selectedBillTags.remove(DigitalCrossSellingBillTag.BILL_TWO.billTag)
                    billCheckBox.setVisibilityBillTwo(View.GONE)
                    billCheckBox.setBillThreeText(
                        resources.getString(R.string.dcs_add_or_remove_product_two_bill)
                    )
                    billCheckBox.setVisibilityBillAdd(View.VISIBLE)
                }
                // The service is called even when nothing was removed, so the advantage shown
                // follows the current tags.
                submitSelection()
            }
        }
    }

}
