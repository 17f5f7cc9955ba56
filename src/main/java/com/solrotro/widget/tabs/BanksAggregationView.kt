/*
 * Inflates layout_banks_aggregation into itself and exposes its child views as public nullable
 * properties, looked up by id when the view is constructed. Outside code reads and fills these
 * properties directly, and applyBankTabStyle restyles the two bank tabs; since the lookups run in
 * init, the properties are populated before any method can be called.
 */
package com.solrotro.widget.tabs

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

/**
 * A simple tabbing layout to change banks
 */
class BanksAggregationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    RelativeLayout(context, attrs, defStyle) {
    /**
     * Each property is assigned once in init from findViewById; a null value means the inflated
     * layout has no view with that id.
     */
    var consBanksTab: ConstraintLayout? = null
    var consBankBalances: ConstraintLayout? = null
    var lnGaranBank: LinearLayout? = null
    var lnOtherBank: LinearLayout? = null
    var tvGaranBank: GBTextView? = null
    var tvOtherBank: GBTextView? = null
    var tvTotalAmount: GBTextView? = null
    var tvTotalAmountResult: GBTextView? = null
    var tvGaranAmount: GBTextView? = null
    var tvGaranAmountResult: GBTextView? = null
    var tvOtherAmount: GBTextView? = null
    var tvOtherAmountResult: GBTextView? = null
    var tvWarningMsg: GBTextView? = null
    var imgWarningIcon: ImageView? = null

    init {
        // Inflation must come first, because the findViewById calls below search the children it
        // has just attached to this view.
        inflate(context, R.layout.layout_banks_aggregation, this)
        consBanksTab = findViewById(R.id.cons_banks_tab)
        consBankBalances = findViewById(R.id.cons_bank_balances)
        lnGaranBank = findViewById(R.id.ln_garan_bank)
        lnOtherBank = findViewById(R.id.ln_other_bank)
        tvGaranBank = findViewById(R.id.tv_garan_bank)
        tvOtherBank = findViewById(R.id.tv_other_bank)
        tvTotalAmount = findViewById(R.id.tv_total_amount)
        tvTotalAmountResult = findViewById(R.id.tv_total_amount_result)
        tvGaranAmount = findViewById(R.id.tv_garan_amount)
        tvGaranAmountResult = findViewById(R.id.tv_garan_amount_result)
        tvOtherAmount = findViewById(R.id.tv_other_amount)
        tvOtherAmountResult = findViewById(R.id.tv_other_amount_result)
        tvWarningMsg = findViewById(R.id.tv_warning_msg)
        imgWarningIcon = findViewById(R.id.img_warning_icon)
    }

    /**
     * Gives tvGaranBank the textSecondary colour and lnGaranBank the bg_menu_left_oval_white
     * background, and gives tvOtherBank whiteAbsolute text and lnOtherBank
     * bg_menu_right_oval_green; the !! calls require that init found all four views.
     */
    fun applyBankTabStyle() {
        tvGaranBank!!.setTextColor(resources.getColor(R.color.textSecondary))
        tvOtherBank!!.setTextColor(resources.getColor(R.color.whiteAbsolute))
        lnGaranBank!!.background = resources.getDrawable(R.drawable.bg_menu_left_oval_white)
        lnOtherBank!!.background = resources.getDrawable(R.drawable.bg_menu_right_oval_green)
    }
}
