/*
 * Inflates a list row for a potential bill payment, made of a header, two text lines, an icon and
 * two action buttons. Callers fill the public views and set output and listener. Each button click
 * is reported to AppConnectInternal and then passes output to the listener's detail or instruction
 * callback. output must be assigned before either button is clicked, because reading an unset
 * lateinit property throws.
 */
package com.solrotro.cepsubesi.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.valranix.appconnect.sdk.AppConnectInternal
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentListItemMobileOutput

class BillPaymentHubListView : LinearLayout {

    lateinit var ruleHeader: GBTextView
    lateinit var ruleLine1: GBTextView
    lateinit var ruleLine2: GBTextView
    private lateinit var detailButton: GBButton
    lateinit var instructionButton: GBButton
    lateinit var ruleIcon: ImageView
    private var buttonText: String? = null
    lateinit var output: PotentialBillPaymentListItemMobileOutput
    var listener: OnRuleActionListener? = null
    var detailText: String? = null
    var titleText: String? = null

    interface OnRuleActionListener {
        fun onAddOrderClick()
        fun onDetailClick(item: PotentialBillPaymentListItemMobileOutput)
        fun onInstructionClick(item: PotentialBillPaymentListItemMobileOutput)
    }

    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    fun setButtonText(buttonText: String?) {
        this.buttonText = buttonText
    }

    private fun initViews(context: Context?) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        val view = View.inflate(context, R.layout.bill_payment_hub_list_layout, this)
        ruleHeader = view.findViewById(R.id.ruleHeader)
        ruleLine1 = view.findViewById(R.id.ruleLine1)
        ruleLine2 = view.findViewById(R.id.ruleLine2)
        // The ids are crossed relative to the names: actionButton2 is the detail button and
        // actionButton1 is the instruction button.
        detailButton = view.findViewById(R.id.actionButton2)
        instructionButton = view.findViewById(R.id.actionButton1)
        ruleIcon = view.findViewById(R.id.ruleIcon)
        detailButton.setOnClickListener {
            // The click is reported even when no listener is set; a null listener just skips the
            // callback.
            AppConnectInternal.collectButtonClickEvent(it)
            listener?.onDetailClick(output)
        }
        instructionButton.setOnClickListener {
            AppConnectInternal.collectButtonClickEvent(it)
            listener?.onInstructionClick(output)
        }
    }
}
