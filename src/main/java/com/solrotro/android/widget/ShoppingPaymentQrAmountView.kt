/*
 * An amount entry widget for QR shopping payments. It inflates a layout with an edit field and a
 * currency label, builds an AmountFormatter from styled separator attributes and a decimal-digit
 * pattern, and attaches an AmountTextWatcher and an AmountInputFilter to the field. The amount
 * getter rebuilds the text as a dot-separated decimal string, which decimalValue parses into a
 * BigDecimal. isValid may rewrite the text first, then rejects empty or non-positive amounts and
 * shows defaultErrMessage; isValidWithoutError runs similar checks without showing anything. The
 * lateinit fields are assigned in init, so other members need init to have run first.
 */
package com.solrotro.android.widget

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.activity.BaseFragmentActivity
import com.solrotro.android.utils.AmountFormatter
import com.solrotro.android.widget.material.GBEditText
import app.core.AmountInputFilter
import app.core.AmountTextWatcher
import com.solrotro.android.utils.ThemeUtils
import com.solrotro.cepsubesi.R
import java.math.BigDecimal

class ShoppingPaymentQrAmountView(context: Context, attrs: AttributeSet) : ViewWithErrorView(context, attrs) {

    /**
     * Start as ',' and '.' in init and can be replaced by the first character of the styled
     * separator attributes.
     */
    private var decimalSeparator: Char? = null
    private var groupingSeparator: Char? = null

    private lateinit var amountView: GBEditText
    private lateinit var currency: GBTextView

    lateinit var amountFormatter: AmountFormatter
    private var amountWatcher: AmountTextWatcher? = null

    /**
     * When true, the currency label is left unset, the field is limited to 11 characters and four
     * decimal digits are used.
     */
    private var exchangeRateControl = false


    /**
     * Selects the three-digit pattern and a decimal width of 3 wherever it is tested.
     */
    private var withThreeZeros = false

    private var infoEnabled = true
    private var infoText = ""

    enum class Field {
        FIRST_TEXT, SECOND_TEXT
    }

    private var keyBoardBackPressCalledListener: OnKeyBoardBackPressCalledListener? = null

    lateinit var amountListener: AmountTextWatcher.AmountListener


    /**
     * When true, both validity checks skip the empty and non-positive tests and return
     * super.isValid() directly.
     */
    var allowEmpty: Boolean = false

    /**
     * Shown for empty, zero, negative or unparsable amounts; the init block loads it from
     * resources.
     */
    var defaultErrMessage: String
    var zeroEnterAllowed: Boolean = false


    init {
        defaultErrMessage = resources.getString(R.string.err_empty_amount)
    }

    override fun init(context: Context?, attrs: AttributeSet?) {
        decimalSeparator = ','
        groupingSeparator = '.'
        if (attrs != null) {
                // The typed array is recycled once the three attributes are read.
                val a = context?.obtainStyledAttributes(attrs, R.styleable.AmountView)
                exchangeRateControl = a?.getBoolean(R.styleable.AmountView_isExchangeRateControl, false)!!

                val decSep = a?.getString(R.styleable.AmountView_decimal_separator)
                val groSep = a?.getString(R.styleable.AmountView_grouping_separator)

                // Only the first character of each attribute string is used, so a value such as
                // "--" gives '-'.
                if (!TextUtils.isEmpty(decSep)) {
                    decimalSeparator = decSep!![0]
                }
                if (!TextUtils.isEmpty(groSep)) {
                    groupingSeparator = groSep!![0]
                }
            a?.recycle()
        }

        View.inflate(context, R.layout.shopping_payment_qr_amount_view_layout, this)
        amountView = findViewById<GBEditText>(R.id.shopping_payment_qr_amount_view)!!
        amountView.setFocusableInTouchMode(true)
        amountView.requestFocus()
        currency = findViewById<GBTextView>(R.id.shopping_payment_qr_currency)!!
        if (!exchangeRateControl) {
            currency.text = "TL"
        } else {
            amountView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        }

        // withThreeZeros is tested before exchangeRateControl; when neither is set, two decimal
        // digits are used.
        val amountPatterns: AmountFormatter.AmountPatterns
        amountPatterns =
            if (withThreeZeros) {
                AmountFormatter.AmountPatterns.AMOUNT_PATTER_WITH_THREE_ZEROS
            } else if (exchangeRateControl) {
                AmountFormatter.AmountPatterns.AMOUNT_PATTER_WITH_FOUR_ZEROS
            } else {
                AmountFormatter.AmountPatterns.AMOUNT_PATTER_WITH_TWO_ZEROS
            }

        // The input filter limits length to the pattern string's length and is created with zero
        // entry allowed.
        val maxLength = amountPatterns.amountPattern.length
        amountListener = object : AmountTextWatcher.AmountListener {
            override fun onValueChanged() {

            }
        }

        val builder = AmountFormatter.Builder()
        builder.decimalSeparator = decimalSeparator
        builder.groupingSeparator = groupingSeparator
        builder.patterns = amountPatterns
        amountFormatter = builder.build()
        amountWatcher =
            AmountTextWatcher(amountView, amountFormatter, amountListener)
        amountView.addTextChangedListener(amountWatcher)

        addInputFilter(amountView, AmountInputFilter(maxLength, true))

        // Called only after amountView, the formatter and the watcher exist.
        super.init(context, attrs)

        amountView.setOnKeyListener(EnterKeyListener())
        amountView.setImeOptions(EditorInfo.IME_ACTION_DONE)
    }

    override fun getEditText(): EditText {
        return amountView
    }

    override fun getIconTextView(): EditText {
        return amountView
    }

    // The field draws no stroke background for the error state.
    override fun getBackgroundView(): View? {
        return null
    }

    override fun setFocusChangedListener() {
        amountView.setOnFocusChangeListener(focusChangeListener)
    }

    override fun getValue(): String = amount

    /**
     * Empty text yields "0"; otherwise the integral and decimal parts are joined with '.', so
     * integral "1234" and decimal "50" give "1234.50" whatever the field's own separators are.
     */
    val amount: String
        get() {
            val amount = amountView.text.toString()
            return if (TextUtils.isEmpty(amount)) {
                "0"
            } else {
                val integralPart = amountWatcher?.amountFormatter?.getIntegerPart(amount)
                val decimalPart = amountWatcher?.amountFormatter?.getDecimalPart(
                    amount,
                    if (exchangeRateControl) 4 else if (withThreeZeros) 3 else 2
                )

                return "$integralPart.$decimalPart"
            }
        }

    /**
     * Mirrors isValid without showing errors or rewriting the text. With an empty integral part, a
     * decimal part of all zeros at the expected width fails, and any other decimal part passes to
     * super.isValid() only when doublePart is on; otherwise the result is false.
     */
    val isValidWithoutError: Boolean
        get() {
            if (!allowEmpty) {
                val intStr = amountWatcher?.amountFormatter?.getIntegerPart(amountView.text.toString())
                if (intStr == null || "" == intStr) {
                    val decStr = amountWatcher?.amountFormatter?.getDecimalPart(
                        amountView.text.toString(),
                        if (exchangeRateControl) 4 else if (withThreeZeros) 3 else 2
                    )
                    if (!withThreeZeros && !exchangeRateControl) {
                        if (amountFormatter.doublePart) {
                            if ("00" == decStr) {
                                return false
                            }
                        }
                    }
                    if (amountFormatter.doublePart) {
                        if (withThreeZeros) {
                            if (amountFormatter.doublePart) {
                                if ("000" == decStr) {
                                    return false
                                }
                            }
                        }
                        if (exchangeRateControl) {
                            if (amountFormatter.doublePart) {
                                if ("0000" == decStr) {
                                    return false
                                }
                            }
                        }
                        return super.isValid()
                    }
                } else {
                    try {
                        // A null decimalValue makes the non-null assertion throw, and the catch
                        // turns that into false, so unparsable text counts as invalid.
                        if (decimalValue!!.compareTo(BigDecimal.ZERO) <= 0) {
                            return false
                        }
                    } catch (e: Exception) {
                        return false
                    }

                    return super.isValid()
                }
                return false
            }
            return super.isValid()
        }

    override fun isValid(): Boolean {

            // With double part input, the text is rewritten with a padded decimal part
            if (amountFormatter.doublePart) {
                val txt = amountView.text.toString()
                val integralPart = amountFormatter.getIntegerPart(txt)
                val decimalPart = amountFormatter.getDecimalPart(txt, 0)
                setTextSilently(
                    integralPart.toString() + decimalSeparator + decimalPart + "0000"
                )
            }

            if (!allowEmpty) {
                val intStr = amountWatcher?.amountFormatter?.getIntegerPart(amountView.text.toString())
                if (intStr == null || "" == intStr) {
                    // checkEmptyAmount shows the error itself for every rejection.
                    return checkEmptyAmount()
                } else {
                    try {
                        if (decimalValue!!.compareTo(BigDecimal.ZERO) <= 0) {
                            showError(defaultErrMessage!!)
                            return false
                        }
                    } catch (e: Exception) {
                        showError(defaultErrMessage!!)
                        return false
                    }

                    return super.isValid()
                }
            }
            return super.isValid()
        }

    /**
     * Returns null when amount cannot be parsed; "1234.50" parses to 1234.50.
     */
    val decimalValue: BigDecimal?
        get() {
            val amount = this.amount
            return try {
                BigDecimal(amount)
            } catch (e: Exception) {
                null
            }

        }


    /**
     * Joins with the field's decimal separator, so ("12", "50") with ',' gives "12,50"; unlike
     * setTextSilently, every attached watcher sees the change.
     */
    fun setValueText(firstPart: String, secondPart: String) {
        val newText = firstPart + decimalSeparator + secondPart

        amountView.setText(newText)
    }


    fun setKeyBoardBackPressCalledListener(listener: OnKeyBoardBackPressCalledListener?) {
        keyBoardBackPressCalledListener = listener
    }

    interface OnKeyBoardBackPressCalledListener {
    }

    /**
     * Only the formatter pattern and the length filter change; the decimal widths in amount and in
     * the checks still follow exchangeRateControl and withThreeZeros.
     */
    fun setAmountPattern(
        amountPatterns: AmountFormatter.AmountPatterns,
        zeroEnterAllowed: Boolean
    ) {
        amountFormatter.setPatterns(amountPatterns)
        val maxLength = amountPatterns.amountPattern.length
        addInputFilter(amountView, AmountInputFilter(maxLength, zeroEnterAllowed))
    }

    /**
     * The id is applied only for FIRST_TEXT, but the IME action becomes NEXT for any field value.
     */
    fun setNextFocusDownId(field: Field, id: Int) {
        if (Field.FIRST_TEXT == field) {
            amountView.setNextFocusDownId((id))
        }
        amountView.setImeOptions((EditorInfo.IME_ACTION_NEXT))
    }

    fun setImeOptions(field: Field, options: Int) {
        if (Field.FIRST_TEXT == field) {
            amountView.imeOptions = options
        }
    }

    /**
     * Reuses the error text view to show infoText in the secondary text color; focus is cleared in
     * both branches.
     */
    fun updateInfoView() {
        errorTextView.text = ""

        if (showInformationView && infoEnabled) {
            errorTextView.text = infoText
            errorTextView.visibility = View.VISIBLE
            errorTextView.setTextColor(
                ThemeUtils.getThemeColor(
                    context,
                    R.attr.componentTextColorSecondary
                )
            )
            clearFocus()
        } else {
            errorTextView.visibility = View.GONE
            clearFocus()
        }
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent): Boolean {
        event.keyCode
        return super.dispatchKeyEventPreIme(event)
    }

    /**
     * The watcher list is copied before removal, and every watcher except amountWatcher is
     * detached during setText and then re-added in its original order.
     */
    private fun setTextSilently(text: String) {
        val watchers = amountView.textWatchers.toList()
        for (textWatcher in watchers) {
            if (textWatcher !== amountWatcher) {
                amountView.removeTextChangedListener(textWatcher)
            }
        }
        amountView.setText(text)
        for (textWatcher in watchers) {
            if (textWatcher !== amountWatcher) {
                amountView.addTextChangedListener(textWatcher)
            }
        }
    }

    fun setAfterTextChanged(textWatcher: TextWatcher) {
        amountView.addTextChangedListener(textWatcher)
    }

    /**
     * Hides the soft keyboard using the field's window token; any failure is swallowed.
     */
    fun setCloseKeyboard(activity: Activity) {
        val editText = amountView
        try {
            val imm =
                activity!!.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText!!.windowToken, 0)
        } catch (ignored: Throwable) {
        }

    }

    /**
     * Changes whether isValid pads the text and whether an empty integral part can pass the
     * checks.
     */
    fun setDoublePartEnabilty(enability: Boolean) {
        amountFormatter.doublePart = enability
    }


    /**
     * With two decimal digits and doublePart on, "00" fails. With three or four digits, "000" or
     * "0000" fails, and any other decimal part goes to super.isValid(). When doublePart is off, an
     * empty integral part always fails.
     */
    private fun checkEmptyAmount(): Boolean {
        val decStr = amountWatcher?.amountFormatter?.getDecimalPart(
            amountView.text.toString(),
            if (exchangeRateControl) 4 else if (withThreeZeros) 3 else 2
        )
        if (!withThreeZeros && !exchangeRateControl) {
            if (amountFormatter.doublePart) {
                if ("00" == decStr) {
                    showError(defaultErrMessage!!)
                    return false
                }
            }
        }
        if (amountFormatter.doublePart) {
            if (withThreeZeros) {
                if (amountFormatter.doublePart) {
                    if ("000" == decStr) {
                        showError(defaultErrMessage!!)
                        return false
                    }
                }
            }
            if (exchangeRateControl) {
                if (amountFormatter.doublePart) {
                    if ("0000" == decStr) {
                        showError(defaultErrMessage!!)
                        return false
                    }
                }
            }
            return super.isValid()
        }
        showError(defaultErrMessage!!)
        return false
    }

    /**
     * Finds the nextFocusDownId view in the activity's decor view, which requires the context to
     * be a BaseFragmentActivity. Focusability is switched off and back on before requestFocus;
     * returning true consumes the key event.
     */
    private fun getNextFocusView(currentView: ShoppingPaymentQrAmountView): Boolean {
        val view = AppConnectInternal.findViewById(
            (currentView.context as BaseFragmentActivity).getWindow().decorView,
            currentView.nextFocusDownId
        )
        if (view != null) {
            view.isFocusable = false
            view.isFocusableInTouchMode = false
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()
            return true
        }
        return false
    }

    /**
     * Acts only on the release of Enter and only when checkOnFocusChanged is set. It validates the
     * field, notifies validateCalledListener, and then either moves focus or clears it when
     * nextFocusDownId is -1, which is View.NO_ID. Every other path returns false, so the event
     * keeps propagating.
     */
    internal inner class EnterKeyListener : View.OnKeyListener {
        override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (checkOnFocusChanged) {
                    isValid()
                    if (validateCalledListener != null) {
                        validateCalledListener!!.onValidateCalled()
                    }
                    if (nextFocusDownId != -1) {
                        return getNextFocusView(this@ShoppingPaymentQrAmountView)
                    } else {
                        this@ShoppingPaymentQrAmountView.clearFocus()
                    }
                }
            }
            return false
        }
    }
}
