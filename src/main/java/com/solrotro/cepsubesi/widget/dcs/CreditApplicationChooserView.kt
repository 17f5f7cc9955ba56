/*
 * A scrolling credit application form that inflates its layout, looks up the tax type, loan
 * purpose, amount, maturity, campaign, detail, limit, approved amount and save views, and lets a
 * host page wire listeners and feed data. User actions such as a tax type change, the amount field
 * losing focus or a campaign tap clear the campaign choice, hide the detail layout and report back
 * through CreditDCSOfferPopulateListInterface. The host then answers through setters such as
 * setCampaignSelectorViewDataSource, setSelectedCampaign and setCreditDetailItems. The session
 * value "INSURANCE_CREDIT_VISIBLE" being exactly false switches the campaign label, campaign
 * selection and detail click handling to a second mode.
 */
package com.solrotro.cepsubesi.widget.dcs

import app.core.SessionStore
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.AmountView
import com.solrotro.android.widget.GBMainScrollView
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.PrefilledLabelListView
import com.solrotro.android.widget.PrefilledSimpleView
import com.solrotro.android.widget.RadioButtonView
import com.solrotro.android.widget.RadioButtonViewWithAdvice
import com.solrotro.android.widget.SelectorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput
import java.math.BigDecimal
import androidx.core.content.ContextCompat
import app.core.PreferenceStore2

class CreditApplicationChooserView : GBMainScrollView {

    private var taxTypeSelector: RadioButtonViewWithAdvice? = null
    private var loanPurposeSelector: RadioButtonView? = null
    private var creditAmountView: AmountView? = null
    private var maturitySelector: SelectorView? = null
    private var campaignSelector: SelectorView? = null
    private var creditDetailLayout: LinearLayout? = null
    private var creditDetailView: PrefilledLabelListView? = null
    private var creditsNwPrefilledSimpleLimitView: PrefilledSimpleView? = null
    private var creditApprovedAmountLabelView: GBTextView? = null
    private var creditApprovedAmountValueView: GBTextView? = null
    private var saveButton: Button? = null

    /**
     * Host callbacks. Every listener reads this field when the event fires, not when it is wired,
     * so it can be set before or after the listener setters; while it is null each notification is
     * skipped silently.
     */
    private var populateListInterface: CreditDCSOfferPopulateListInterface? = null

    // The host page reads the views through these.
    val amountView: AmountView? get() = creditAmountView
    val maturitySelectorView: SelectorView? get() = maturitySelector
    val campaignSelectorView: SelectorView? get() = campaignSelector
    val loanPurposeView: RadioButtonView? get() = loanPurposeSelector
    val taxTypeView: RadioButtonViewWithAdvice? get() = taxTypeSelector
    val creditDetailsView: LinearLayout? get() = creditDetailLayout

    /**
     * These setters replace the views found in init. The listener setters attach to whichever view
     * is stored when they run, so replacing a view after wiring leaves the listener on the old
     * one.
     */
    fun setTaxTypeSelector(taxTypeSelector: RadioButtonViewWithAdvice?) {
        this.taxTypeSelector = taxTypeSelector
    }

    fun setLoanPurposeSelector(loanPurposeSelector: RadioButtonView?) {
        this.loanPurposeSelector = loanPurposeSelector
    }

    fun setCreditAmountView(creditAmountView: AmountView?) {
        this.creditAmountView = creditAmountView
    }

    fun setMaturitySelectorView(maturitySelector: SelectorView?) {
        this.maturitySelector = maturitySelector
    }

    internal fun setCampaignSelectorView(campaignSelector: SelectorView?) {
        this.campaignSelector = campaignSelector
    }

    internal fun setCreditDetailLayout(creditDetailLayout: LinearLayout?) {
        this.creditDetailLayout = creditDetailLayout
    }

    internal fun setCreditDetailView(creditDetailView: PrefilledLabelListView?) {
        this.creditDetailView = creditDetailView
    }

    internal fun setCreditsNwPrefilledSimpleLimitView(creditsNwPrefilledSimpleLimitView: PrefilledSimpleView?) {
        this.creditsNwPrefilledSimpleLimitView = creditsNwPrefilledSimpleLimitView
    }

    internal fun setCreditApprovedAmountLabelView(creditApprovedAmountLabelView: GBTextView?) {
        this.creditApprovedAmountLabelView = creditApprovedAmountLabelView
    }

    internal fun setCreditApprovedAmountValueView(creditApprovedAmountValueView: GBTextView?) {
        this.creditApprovedAmountValueView = creditApprovedAmountValueView
    }

    internal fun setSaveButton(saveButton: Button?) {
        this.saveButton = saveButton
    }

    fun setCreditAmount(creditAmount: BigDecimal) {
        creditAmountView?.setAmount(creditAmount)
    }

    fun setStandByCreditPopulateListInterface(populateListInterface: CreditDCSOfferPopulateListInterface) {
        this.populateListInterface = populateListInterface
    }

    /**
     * All three constructors end in the three-argument one, so every construction path runs init
     * and inflates the layout.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        // Inflation must come first because the lookups below search this view's children. Each
        // lookup uses a non-null cast, so a missing id or a view of another type throws here.
        View.inflate(context, R.layout.dcs_credit_chooser_layout, this)
        taxTypeSelector = findViewById<View>(R.id.radioButtonView_taxType) as RadioButtonViewWithAdvice
        taxTypeSelector?.tag = "Tax"
        loanPurposeSelector = findViewById<View>(R.id.radioButtonView_loanPurpose) as RadioButtonView
        creditAmountView = findViewById<View>(R.id.standby_application_nw1_credit_amount_view) as AmountView
        // Caps the first amount edit text at MAX_AMOUNT_DIGITS (8) characters.
        creditAmountView?.setNewFilterForAmountFirstEditText(InputFilter.LengthFilter(MAX_AMOUNT_DIGITS))
        maturitySelector = findViewById<View>(R.id.standby_application_nw1_maturity_selector) as SelectorView
        campaignSelector = findViewById<View>(R.id.standby_application_nw1_campaign_selector) as SelectorView
        // The campaign selector starts locked. It becomes clickable only through
        // resetCampaignSelector or setCampaignSelectorViewDataSource.
        campaignSelector?.isClickable = false
        // The first label is used only when the session value is present and equal to false. A
        // missing value or any other value gives the second label.
        if (SessionStore.get("INSURANCE_CREDIT_VISIBLE") != null && SessionStore.get("INSURANCE_CREDIT_VISIBLE") == false) {
            campaignSelector!!.setLabelText(resources.getString(R.string.credits_nw_application_campaign_options_label))
        } else {
            campaignSelector!!.setLabelText(resources.getString(R.string.standby_credit_application_detail_credit_type))
        }
        creditDetailLayout = findViewById<View>(R.id.dcs_credit_chooser_detail_layout) as LinearLayout
        creditDetailView = findViewById<View>(R.id.dcs_credit_chooser_detail_view) as PrefilledLabelListView
        creditsNwPrefilledSimpleLimitView = findViewById<View>(R.id.standby_application_nw1_info_limit_explanation_view) as PrefilledSimpleView
        creditApprovedAmountLabelView = findViewById<View>(R.id.dcs_credit_approved_amount_label_text) as GBTextView
        creditApprovedAmountValueView = findViewById<View>(R.id.dcs_credit_approved_amount_value_text) as GBTextView
        // Detail rows may wrap onto several lines and share equal column widths.
        creditDetailView?.setSingleLine(false)
        creditDetailView?.setEqualWidth(true)
        saveButton = findViewById<View>(R.id.confirm_button_credits_nw) as Button
        // Forced visible whatever the layout file declares.
        saveButton?.visibility = View.VISIBLE
    }

    fun setCreditAmountViewLabelText(label: String) {
        creditAmountView?.setLabelText(label)
    }

    /**
     * An empty label is ignored and the view keeps its current visibility and text, so this can
     * show the label but never hide it.
     */
    fun setCreditApprovedAmountViewLabelText(label: String) {
        if (label.isNotEmpty()) {
            creditApprovedAmountLabelView?.visibility = View.VISIBLE
            creditApprovedAmountLabelView?.text = label
        }
    }

    /**
     * Like the label setter: an empty value leaves the view as it was.
     */
    fun setCreditApprovedAmountViewValueText(value: String) {
        if (value.isNotEmpty()) {
            creditApprovedAmountValueView?.visibility = View.VISIBLE
            creditApprovedAmountValueView?.text = value
        }
    }

    /**
     * A tap calls onSave only if a host interface is set at that moment.
     */
    fun setSaveButtonClickListener() {
        saveButton?.setOnClickListener {
            populateListInterface?.onSave()
        }
    }

    fun setTaxTypeDataObject(taxTypeDataObject: ArrayList<ComboItem>) {
        taxTypeSelector?.setDataObject(taxTypeDataObject)
    }

    fun setLoanPurposeDataObject(loanPurposeDataObject: ArrayList<ComboItem>) {
        loanPurposeSelector?.setDataObject(loanPurposeDataObject)
    }

    /**
     * Showing help also makes the tax type selector visible and mandatory, so isValid checks in
     * the loan purpose listener apply to it afterwards.
     */
    fun showTaxTypeHelp(helpTitle: String, helpMessage: String?) {
        taxTypeSelector?.visibility = View.VISIBLE
        taxTypeSelector?.required = true
        taxTypeSelector?.setHelpIconMessage(helpTitle, helpMessage)
    }

    fun setCreditAmountViewVisibility(visibility: Int) {
        creditAmountView?.visibility = visibility
    }

    /**
     * A tap discards the current campaign choice, hides the details, then calls onDetailCleared
     * before onContinue so the host clears its state before it reloads.
     */
    fun setCampaignSelectorViewClickListener() {
        campaignSelector?.setOnClickListener {
            resetCampaignSelector()
            creditDetailLayout?.visibility = View.GONE
            populateListInterface?.onDetailCleared()
            populateListInterface?.onContinue()
        }
    }

    /**
     * The checked button's tag picks the branch. "radio0" forces the loan purpose to the button
     * tagged "radio1" and hides it. "radio1" shows the loan purpose and makes it mandatory. Any
     * other tag leaves loan purpose untouched. Every branch then resets the campaign and notifies
     * the host.
     */
    fun setTaxTypeSelectorCheckListener() {
        taxTypeSelector?.setCheckChangedListener(RadioButtonViewWithAdvice.OnRadioCheckedListener { group, checkedId ->
            val radioButton = group.findViewById<View>(checkedId)
            if ((AppConnectInternal.getTag(radioButton) as String).equals("radio0", ignoreCase = true)) {
                val garantiOneButton = loanPurposeSelector?.findViewWithTag<View>("radio1") as RadioButton
                // Clearing runs before the check so that the clear does not undo the forced
                // selection.
                loanPurposeSelector?.clear()
                garantiOneButton.isChecked = true
                loanPurposeSelector?.visibility = View.GONE
            } else if ((AppConnectInternal.getTag(radioButton) as String).equals("radio1", ignoreCase = true)) {
                loanPurposeSelector?.visibility = View.VISIBLE
                loanPurposeSelector?.required = true
            }
            resetCampaignSelector()
            creditDetailLayout?.visibility = View.GONE
            populateListInterface?.onDetailCleared()
            populateListInterface?.onContinue()
        })
    }

    /**
     * onContinue fires only when amount and maturity are both valid. A hidden tax type skips every
     * further check. A visible tax type must be valid, and then a visible loan purpose must be
     * valid too. For example, a valid amount and maturity with tax type hidden continues even when
     * no loan purpose is chosen.
     */
    fun setLoanPurposeSelectorCheckListener() {
        loanPurposeSelector?.setOnCheckChangedListener(RadioGroup.OnCheckedChangeListener { _, _ ->
            if (creditAmountView != null && maturitySelector != null && creditAmountView!!.isValid() && maturitySelector!!.isValid()) {
                if (taxTypeSelector != null && taxTypeSelector?.visibility == View.VISIBLE) {
                    if (taxTypeSelector!!.isValid()) {
                        if (loanPurposeSelector != null && loanPurposeSelector?.visibility == View.VISIBLE) {
                            if (loanPurposeSelector!!.isValid()) {
                                populateListInterface?.onContinue()
                            }
                        } else {
                            populateListInterface?.onContinue()
                        }
                    }
                } else {
                    populateListInterface?.onContinue()
                }
            }
        })
    }

    /**
     * Unlike the locked state set in init, a reset leaves the selector empty, showing its icon and
     * clickable.
     */
    fun resetCampaignSelector() {
        campaignSelector?.clear()
        campaignSelector?.showIconImage()
        campaignSelector?.isClickable = true
    }

    /**
     * Losing focus clears the campaign and details and calls onDetailCleared but not onContinue.
     * It then validates the amount and drops focus from the field. Gaining focus only forwards the
     * focus state to the amount view.
     */
    fun setAmountViewFocusChangeListener() {
        creditAmountView?.getEditText()?.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                resetCampaignSelector()
                creditDetailLayout?.visibility = View.GONE
                populateListInterface?.onDetailCleared()
                creditAmountView?.validate()

                v.clearFocus()
            } else {
                creditAmountView?.onFocusStateChanged(true)
            }
        }
    }

    fun setCreditDetailItems(outputData: ArrayList<ComboItem>) {
        // Existing rows are removed first so repeated calls replace the list instead of appending
        // to it.
        creditDetailView?.container?.removeAllViews()
        creditDetailView?.labelTextView?.run {
            text = resources.getString(R.string.activity_title_quick_credit_detail)
            setTextColor(ContextCompat.getColor(context, R.color.grey))
        }
        creditDetailView?.addItems(outputData, false, null)
        // Only items with viewType 1 request details. In the false-flag mode the value side of a
        // row reacts; otherwise only the label side reacts.
        if (SessionStore.get("INSURANCE_CREDIT_VISIBLE") != null && SessionStore.get("INSURANCE_CREDIT_VISIBLE") == false) {
            creditDetailView?.setLabelItemClickListener(object : PrefilledLabelListView.LabelItemClickListener {

                override fun onLabelClick(itemData: ComboItem?) {
                }

                override fun onValueClick(comboItem: ComboItem?) {
                    comboItem?.let {
                        if (it.viewType == 1) {
                            populateListInterface?.onDetailRequested()
                        }
                    }
                }
            })
        } else {
            creditDetailView?.setLabelItemClickListener(object : PrefilledLabelListView.LabelItemClickListener {

                override fun onLabelClick(itemData: ComboItem?) {
                    itemData?.let {
                        if (it.viewType == 1) {
                            populateListInterface?.onDetailRequested()
                        }
                    }
                }

                override fun onValueClick(comboItem: ComboItem?) {
                }
            })
        }
        // The details become visible after the rows are filled, in either mode.
        creditDetailLayout?.visibility = View.VISIBLE
    }

    fun setCreditsNwPrefilledSimpleLimitViewValue(limitInfoText: String) {
        creditsNwPrefilledSimpleLimitView?.visibility = View.VISIBLE
        creditsNwPrefilledSimpleLimitView?.setValueText(limitInfoText)
    }

    /**
     * The old selection is cleared before new data is loaded, so a null or empty list ends with
     * nothing selected. selectItem is called for every flagged index, in list order.
     */
    fun setTaxTypeDataObjectAndSelectedItem(taxTypeRadioButtonList: List<ComboOutputData>?) {
        taxTypeSelector?.clearSelection()
        taxTypeSelector?.setDataObject(taxTypeRadioButtonList)
        taxTypeRadioButtonList?.let {
            if (it.isNotEmpty()) {
                it.indices.forEach { i ->
                    if (it[i].selectedItem) {
                        taxTypeSelector?.selectItem(i)
                    }
                }
            }
        }
    }

    /**
     * Item i is mapped to radio group child i * 2; for example, item 2 checks child 4. The
     * childCount guard skips items with no matching child. Unlike the tax type setter, no earlier
     * selection is cleared first.
     */
    fun setLoanPurposeDataObjectAndSelectedItem(taxTypeRadioButtonList: List<ComboOutputData>?) {
        loanPurposeSelector?.setDataObject(taxTypeRadioButtonList)
        taxTypeRadioButtonList?.let {
            if (it.isNotEmpty()) {
                it.indices.forEach { i ->
                    if (it[i].selectedItem && loanPurposeSelector != null && loanPurposeSelector
                                    ?.radioGroup!!.childCount > i * 2) {
                        with(loanPurposeSelector?.radioGroup!!) {
                            this.check(getChildAt(i * 2).id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Both showing and hiding wipe the amount, maturity and campaign values, so toggling
     * visibility always starts the user over.
     */
    fun setCreditVisibility(visibility: Int) {
        creditAmountView?.visibility = visibility
        creditAmountView?.clearAmount()
        maturitySelector?.clear()
        maturitySelector?.visibility = visibility
        resetCampaignSelector()
        campaignSelector?.visibility = visibility
    }

    /**
     * False-flag mode with campaigns: the first campaign is chosen automatically, the host is told
     * through onCampaignSelected, the selector is locked, and setSelectedCampaign shows the
     * details. False-flag mode with no campaigns: a tap passes the empty list to
     * onCampaignsLoaded.
     */
    fun setCampaignSelectorViewDataSource(campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>) {
        if (SessionStore.get("INSURANCE_CREDIT_VISIBLE") != null && SessionStore.get("INSURANCE_CREDIT_VISIBLE") == false) {
            campaignSelector?.setDataSource(campaignList)
            if (campaignList.isNotEmpty()) {
                val standbyCampaign = campaignList[0]
                populateListInterface?.onCampaignSelected(standbyCampaign)
                campaignSelector?.isClickable = false
                campaignSelector?.setUnclickable()
                campaignSelector?.setValueText(standbyCampaign.campaignName)
                campaignSelector?.setDataObject(standbyCampaign)
                campaignSelector?.setSelectedIndex(0)
                setSelectedCampaign(standbyCampaign, 0)
            } else {
                campaignSelector?.isClickable = true
                campaignSelector?.showIconImage()
                campaignSelector?.setOnClickListener {
                    populateListInterface?.onCampaignsLoaded(campaignList)
                }
            }
        } else {
            // Other mode: a previously chosen index is marked selected in the new list before it
            // becomes the data source. The new list must therefore have more entries than that
            // index. The host is then given the list at once.
            campaignSelector?.run {
                if (selectedIndex != -1) {
                    campaignList[selectedIndex].setSelected(true)
                }
            }
            campaignSelector?.setDataSource(campaignList)
            campaignSelector?.isClickable = true
            campaignSelector?.showIconImage()
            populateListInterface?.onCampaignsLoaded(campaignList)
        }
    }

    /**
     * isFromGO chooses the match rule: display name equal to defaultMaturityFromGO, or the item's
     * selectedItem flag. index and i are the same value. Every match updates the selector and
     * notifies the host, so the last match is what is shown. For example, names 12, 24 and 36 with
     * default "24" select index 1.
     */
    fun setMaturityDataObject(isFromGO: Boolean, defaultMaturityFromGO: String, maturityList: List<ComboOutputData>?) {
        maturityList?.let {
            if (it.isNotEmpty()) {
                it.indices.forEachIndexed { index, i ->
                    if (if (isFromGO) it[i].displayName == defaultMaturityFromGO else it[i].selectedItem) {
                        maturitySelector?.setValueText(it[i].displayName)
                        maturitySelector?.setDataObject(it[i])
                        populateListInterface?.onMaturitySelected(it[i], index)
                    }
                }
            }
        }
    }

    /**
     * False-flag mode shows the campaign name. Otherwise the insurance type is shown in the stored
     * language with the rate in parentheses. Either way the campaign becomes the selector's data
     * object and the detail layout is shown.
     */
    fun setSelectedCampaign(selectedCampaign: StandbyCreditCampaignProductListNwMobileOutput, selectedIndex: Int) {
        if (SessionStore.get("INSURANCE_CREDIT_VISIBLE") != null && SessionStore.get("INSURANCE_CREDIT_VISIBLE").equals(false)) {
            campaignSelector?.setValueText(selectedCampaign.campaignName)
        } else {
            // Language preference, read from the app's shared preferences file
            val prefName = PreferenceStore2.customPreferenceName
            // The preferences file is the custom name when one is set, otherwise the fixed default
            // name.
            val lang = (if (prefName == null) context.getSharedPreferences("com.solrotro.preferences", Context.MODE_PRIVATE)
            else context.getSharedPreferences(prefName, Context.MODE_PRIVATE)).getString("languagePref", null)
            // A missing or empty language is treated as "tr"; any other non-"tr" value gets the
            // English text.
            if ((if (TextUtils.isEmpty(lang)) "tr" else lang).equals("tr", ignoreCase = true)) {
                campaignSelector?.setValueText(selectedCampaign.insuranceTypeTr + " (" + selectedCampaign.interestRateStr + ')')
            } else {
                campaignSelector?.setValueText(selectedCampaign.insuranceTypeEn + " (" + selectedCampaign.interestRateStr + ')')
            }
        }
        campaignSelector?.setDataObject(selectedCampaign)
        campaignSelector?.setSelectedIndex(selectedIndex)
        creditDetailLayout?.visibility = View.VISIBLE
    }

    /**
     * The selector is always cleared. When maturityForGO is null nothing is loaded and visibility
     * is left unchanged, so the selector stays empty. Otherwise garantiOneShouldBeChecked becomes
     * the isFromGO match rule and the selector is shown.
     */
    fun setMaturityData(maturityList: List<ComboOutputData>?, garantiOneShouldBeChecked: Boolean, maturityForGO: String?) {
        maturitySelector?.clear()
        maturityForGO?.let {
            setMaturityDataObject(garantiOneShouldBeChecked, maturityForGO, maturityList)
            maturitySelector?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val MAX_AMOUNT_DIGITS = 8
    }

    /**
     * Implemented by the host page. Every call from this view passes through a null-safe reference
     * to the implementation.
     */
    interface CreditDCSOfferPopulateListInterface {
        /**
         * Called whenever the campaign choice is discarded and the details are hidden.
         */
        fun onDetailCleared()
        /**
         * Called after tax type changes, campaign taps and loan purpose changes that pass
         * validation.
         */
        fun onContinue()
        fun onDetailRequested()
        /**
         * Called only when the false-flag mode auto-selects the first campaign.
         */
        fun onCampaignSelected(selectedCampaign: StandbyCreditCampaignProductListNwMobileOutput)
        /**
         * Called at once in the other mode, or on a tap when the false-flag mode has no campaigns.
         */
        fun onCampaignsLoaded(campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>)
        fun onSave()
        /**
         * Can be called more than once in one setMaturityDataObject run if several items match.
         */
        fun onMaturitySelected(data: ComboOutputData, index: Int)
    }
}
