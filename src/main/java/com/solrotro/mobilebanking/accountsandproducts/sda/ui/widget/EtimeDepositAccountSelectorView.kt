/*
 * Account selector that shows a chosen entry as one value line plus up to three detail lines, with
 * an error text under it when validation fails. init inflates the layout, reads the optional XML
 * attributes for label, default text, error message and required flag, and installs an empty-check
 * evaluator and a validator before handing over to the parent's init. setValueText fills the lines
 * and validates, setDataObject(null) shows the default text, and resetViews and onReset return the
 * view to a blank, validated state.
 */
package com.solrotro.mobilebanking.accountsandproducts.sda.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.ViewWithErrorView
import com.solrotro.cepsubesi.R
import com.solrotro.mobilebanking.accountsandproducts.sda.data.model.saveextra.SaveExtraEtimeDepositAccountObject
import com.solrotro.pfm.output.common.OutputMobileData
import app.core.ContentEvaluator
import app.core.EqualToValidator
import app.core.FontHelper
import com.solrotro.cepsubesi.databinding.EtimeDepositAccountSelectorViewBinding

/**
 * This class provides input functionality for each list of etime deposit accounts
 */
class EtimeDepositAccountSelectorView : ViewWithErrorView {

    //Index of selected item. -1 if none.
    var selectedIndex = -1
    /**
     * Text shown when the data object is null, and the first argument of every EqualToValidator
     * this view adds.
     */
    lateinit var defaultValueText: String
    lateinit var errMessage: String
    /**
     * Assigned only in init; every other method reads it, so none may run before init.
     */
    private lateinit var binding: EtimeDepositAccountSelectorViewBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Passes the account list straight to the parent view unchanged.
     */
    fun setDataSource(etimeDepositAccountList: MutableList<SaveExtraEtimeDepositAccountObject>) {
        super.setDataSource(etimeDepositAccountList)
    }


    override fun init(context: Context, attrs: AttributeSet?) {
        secondaryTextColor = resources.getColor(R.color.value_secondary_text_color)
        binding = EtimeDepositAccountSelectorViewBinding.inflate(
            LayoutInflater.from(context), this as ViewGroup, true
        )

        defaultValueText = resources.getString(R.string.please_choose_one)
        errMessage = resources.getString(R.string.please_choose_one)

        // The field counts as empty while valueText is null or "", which is how it starts after
        // init.
        val myEvaluator = ContentEvaluator {
            binding.valueText.text == null || binding.valueText.text.isEmpty()
        }
        binding.inputField.contentEvaluator = myEvaluator

        // A val set in both branches. It is true when there are no attrs, or when the attribute is
        // absent.
        val required: Boolean
        if (attrs != null) {
            val styledAttrs = context.obtainStyledAttributes(
                attrs, R.styleable.EtimeDepositAccountSelectorView
            )

            styledAttrs.apply {
                val labelText = getString(R.styleable.EtimeDepositAccountSelectorView_etime_selector_label_text)

                // The trim drops spaces and control characters, so a blank label keeps the
                // layout's own label text.
                if (labelText != null && labelText.trim { it <= ' ' }.isNotEmpty()) {
                    binding.labelTextView.text = labelText
                }

                val defaultText = getString(R.styleable.EtimeDepositAccountSelectorView_etime_selector_default_text)
                if (defaultText != null && defaultText.trim { it <= ' ' }.isNotEmpty()) {
                    defaultValueText = defaultText
                }

                val errorMessage = getString(R.styleable.EtimeDepositAccountSelectorView_etime_selector_err_message)
                if (errorMessage != null && errorMessage.trim { it <= ' ' }.isNotEmpty()) {
                    errMessage = errorMessage
                } else {
                    // Same string as the default set above, so an absent or blank attribute keeps
                    // that default.
                    errMessage = resources.getString(R.string.please_choose_one)
                }

                required = getBoolean(R.styleable.EtimeDepositAccountSelectorView_etime_selector_required, true)
                // Called only after all attributes are read, since the TypedArray must not be used
                // after recycle.
                recycle()
            }
        } else {
            required = true
        }

        // Starting empty makes the ContentEvaluator report the field as empty.
        binding.valueText.text = ""
        isClickable = true
        checkOnFocusChanged = false
        // With required false, init adds no validator, but a later onReset adds one anyway.
        if (required) {
            addValidator(
                EqualToValidator(defaultValueText, errMessage))
        }

        // Runs after binding is assigned, because getLabelView and getValue read the lateinit
        // binding.
        super.init(context, attrs)

        // A tap on the error text is a tap on the selector
        errorTextView.setOnClickListener { performClick() }
    }


    fun setValueText(listLabelsAndValues: List<OutputMobileData>) {

        // Item 0 fills the value line as "name value", and items 1 to 3 fill the detail lines as
        // "name: value". Items from index 4 on are ignored, so a list of 5 shows 1 value and 3
        // details. Lines are only made visible here, never hidden, so call resetViews before
        // filling the view from a shorter list.
        for (i in 0 until listLabelsAndValues.size) {
            if (i == 0) {
                with(listLabelsAndValues[i]) {
                    binding.valueText.text = "$displayName $displayValue"
                    FontHelper.applySansSerif(binding.valueText)
                }
            } else {
                val displayName = listLabelsAndValues[i].displayName
                val displayValue = listLabelsAndValues[i].displayValue
                val keyValueText = "$displayName: $displayValue"
                when (i) {
                    1 -> {
                        binding.detailText1.visibility = View.VISIBLE
                        binding.detailText1.text = keyValueText
                    }
                    2 -> {
                        binding.detailText2.visibility = View.VISIBLE
                        binding.detailText2.text = keyValueText
                    }
                    3 -> {
                        binding.detailText3.visibility = View.VISIBLE
                        binding.detailText3.text = keyValueText
                    }
                }
            }
        }

        // An empty list changes no text, so validation is skipped.
        if (listLabelsAndValues.isNotEmpty()) {
            validate()
        }
    }


    fun getLabelView(): GBTextView {
        return binding.labelTextView
    }

    /**
     * The value is "" after init or resetViews, defaultValueText after setDataObject(null), and
     * "name value" after setValueText.
     */
    override fun getValue(): String {
        return binding.valueText.text.toString()
    }

    /**
     * The value is held in a text view, not an editable field, so there is no EditText or icon
     * field to return.
     */
    override fun getEditText(): EditText? {
        return null
    }

    override fun getIconTextView(): EditText? {
        return null
    }

    /**
     * No framed background shows the error state; the error text does.
     */
    override fun getBackgroundView(): View? {
        return null
    }


    /**
     * Left empty, so this view installs no focus listener of its own.
     */
    override fun setFocusChangedListener() {
    }

    /**
     * The parent stores the object first. A null object then shows defaultValueText, while a
     * non-null one leaves the text for setValueText to set.
     */
    override fun setDataObject(dataObject: Any?) {
        super.setDataObject(dataObject)
        if (dataObject == null) {
            binding.valueText.text = defaultValueText
        }

    }

    /**
     * Clears only the shown text and detail lines, and leaves validators and selectedIndex
     * unchanged.
     */
    fun resetViews() {
        binding.detailText1.visibility = View.GONE
        binding.detailText2.visibility = View.GONE
        binding.detailText3.visibility = View.GONE

        binding.valueText.text = ""
        binding.detailText1.text = ""
        binding.detailText2.text = ""
        binding.detailText3.text = ""
    }

    /**
     * Removes all validators, including ones added from outside, then adds the same check init
     * adds for a required field.
     */
    fun onReset() {
        clearValidators()
        addValidator(
            EqualToValidator(
                defaultValueText,
                errMessage
            )
        )
    }

    companion object {
        /**
         * This is shared by every instance, and each init overwrites it.
         */
        private var secondaryTextColor: Int = -1
    }
}
