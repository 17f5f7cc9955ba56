/*
 * A form selector view that shows a chosen credit card's product name, available limit and
 * statement date, and is validated as not selected until a card is set. init inflates the layout,
 * reads optional styled attributes for the label, placeholder and error text, and registers a
 * not-selected validator before calling the base init. setValueText fills and styles the three
 * text views once a card is picked. setDataObject puts the placeholder back when given null, and
 * resetValues adds the validator again after the base reset.
 */
package com.solrotro.widget.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import com.solrotro.android.widget.GBTextView
import com.solrotro.android.widget.ViewWithErrorView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput
import common.AmountFormatter
import common.CreditCardSelectorBinding
import common.ThemeUtils
import common.Validators
import common.ViewStyleUtils

class CreditCardSelectorView : ViewWithErrorView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    lateinit var defaultValueText: String
    lateinit var err_message: String
    var selectedIndex: Int = -1
    private lateinit var binding: CreditCardSelectorBinding

    override fun init(context: Context, attrs: AttributeSet?) {

        // secondaryTextColor lives in the companion object, so each instance's init overwrites the
        // one value shared by every instance.
        secondaryTextColor = resources.getColor(R.color.value_secondary_text_color)

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.credit_card_selector_view, this, true
        )


        defaultValueText = resources.getString(R.string.please_choose_one)
        err_message = resources.getString(R.string.please_choose_one)

        binding.cardNameTextView.setTextColor(secondaryTextColor)
        binding.availableLimitTextView.setTextColor(secondaryTextColor)
        binding.statementDateTextView.setTextColor(secondaryTextColor)
        var checkClickListener = true

        attrs?.let {
            // Attributes are read by position in the styleable (4 label, 1 placeholder, 3 error, 2
            // validation flag), and blank strings are ignored so the resource defaults stay.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CreditCardSelectorView)
            // label text
            typedArray.getString(4)?.let {
                if ("" != it.trim { it <= ' ' }) binding.labelTextView.text = it
            }
            // default value text
            typedArray.getString(1)?.let {
                if ("" != it.trim { it <= ' ' }) defaultValueText = it
            }
            // A null or blank error attribute falls back to the same please-choose-one string used
            // as the placeholder.
            val err_message_temp = typedArray.getString(3)

            if (err_message_temp != null) {
                if ("" != err_message_temp.trim { it <= ' ' }) {
                    err_message = err_message_temp
                } else {
                    err_message = resources.getString(R.string.please_choose_one)
                }
            } else {
                err_message = resources.getString(R.string.please_choose_one)
            }

            // When this flag is false, init adds no not-selected validator; it defaults to true
            // when absent.
            checkClickListener =
                typedArray.getBoolean(2, true)
            typedArray.recycle()
        }

        // Clearing the name here means the content evaluator set below starts out reporting the
        // view as empty.
        binding.cardNameTextView.setText("")
        this.isClickable = true
        isEditable = false

        if (checkClickListener) addValidator(Validators.NotSelectedValidator(defaultValueText, err_message))

        super.init(context, attrs)

        // remove old click listeners
        containerView.setOnClickListener { }
        // The view counts as empty only while the card name text is null or has zero length.
        binding.validatedView.setContentEvaluator { binding.cardNameTextView.text == null || binding.cardNameTextView.text.isEmpty() }
    }


    fun setValueText(creditCard: TransCardMobileOutput) {
        binding.cardNameTextView.text = creditCard.cardProductName.trim()
        binding.cardNameTextView.setTextColor(context.resources.getColor(R.color.value_primary_text_color))
        ViewStyleUtils.applyValueStyle(binding.cardNameTextView)

        binding.availableLimitTextView.visibility = View.VISIBLE
        // The pattern groups thousands and keeps two decimals, and the result is followed by a TL
        // suffix.
        binding.availableLimitTextView.text = "${resources.getString(R.string.cc_av_limit_label)}: ${
            AmountFormatter.format(
                creditCard.cardAvailableLimit,
                "###,###,###,###,##0.00"
            )
        } TL"
        binding.availableLimitTextView.setTextColor(
            ThemeUtils.getColorFromAttr(
                context,
                R.attr.componentTextColorSecondary
            )
        )

        binding.statementDateTextView.visibility = View.VISIBLE
        binding.statementDateTextView.text =
            "${resources.getString(R.string.credit_card_payment_info_statement_date)} ${creditCard.statementDate}"
        binding.statementDateTextView.setTextColor(
            ThemeUtils.getColorFromAttr(
                context,
                R.attr.componentTextColorSecondary
            )
        )
        // This runs only after all three text views have been filled and restyled.
        markInvalidTextLabel()
    }


    /**
     * This returns the placeholder text after setDataObject(null), not an empty string.
     */
    override fun getValueText(): String = binding.cardNameTextView.text.toString()

    override fun setDataObject(dataObject: Any?) {
        super.setDataObject(dataObject)
        if (null == dataObject) {
            binding.cardNameTextView.text = defaultValueText
        }
    }


    override fun resetValues() {
        super.resetValues()
        // The validator is added here whether or not the attribute flag skipped it in init.
        addValidator(Validators.NotSelectedValidator(defaultValueText, err_message))
    }

    override fun getLabelResourceView(): GBTextView = binding.labelTextView

    override fun setFocusChangedListener() {
        // do nothing for selectors
    }

    /**
     * There is no text input to return, which matches isEditable being set to false in init.
     */
    override fun getEditText(): EditText? = null

    companion object {
        /**
         * Holds -1 until the first instance's init loads the color.
         */
        var secondaryTextColor = -1
    }
}
