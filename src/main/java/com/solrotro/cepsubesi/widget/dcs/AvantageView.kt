/*
 * Compound view for an offer block: a title, a crossed-out rebate price, an amount, an info line
 * with an icon, HTML explanation text and a terms button. The init block inflates the layout into
 * this view and binds all seven child fields. After that, callers fill the view through setters
 * that pass each value straight to its child. Other methods change the visibility of the rebate,
 * amount, info text and info icon, and attach click listeners to the terms button and the info
 * icon.
 */
package com.solrotro.cepsubesi.widget.dcs

import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

class AvantageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var avantageTitleText: GBTextView
    private lateinit var avantageRebateText: GBTextView
    private lateinit var avantageAmountText: GBTextView
    private lateinit var avantageInfoText: GBTextView
    private lateinit var avantageExplanationText: GBTextView
    private lateinit var avantageInfoImageView: ImageView
    private lateinit var avantageTermsBtn: GBTextView

    init {
        inflate(context, R.layout.avantage_status_layout, this)

        avantageTitleText = findViewById(R.id.avantage_title_text)
        avantageRebateText = findViewById(R.id.avantage_rebate_text)
        avantageAmountText = findViewById(R.id.avantage_amount_text)
        avantageInfoText = findViewById(R.id.avantage_info_text)
        avantageExplanationText = findViewById(R.id.avantage_explanation_text)
        avantageInfoImageView = findViewById(R.id.avantage_info_image_view)
        avantageTermsBtn = findViewById(R.id.avantage_terms_button)
    }

    fun setAvantageTitle(title: String?) {
        avantageTitleText.text = title
    }

    /**
     * The strikethrough is OR-ed into the existing flags, so calling this again leaves the flags
     * unchanged instead of toggling the strikethrough off.
     */
    fun setAvantageRebate(rebateAmount: String?) {
        avantageRebateText.text = rebateAmount
        // This assignment adds strikethrough to the existing paint flags on the rebate text,
        // so the rebate is always shown crossed out.
        avantageRebateText.paintFlags = avantageRebateText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    fun setAvantageAmount(amount: String?) {
        avantageAmountText.text = amount
    }

    /**
     * The value goes to setTextColor(int), so it must be a packed ARGB color, not a color resource
     * id.
     */
    fun setAvantageAmountColor(colorId: Int) {
        avantageAmountText.setTextColor(colorId)
    }

    /**
     * The explanation is parsed as HTML, so markup such as bold tags shows as styling instead of
     * literal tags.
     */
    fun setAvantageExplanation(explanation: String?) {
        avantageExplanationText.text = Html.fromHtml(explanation)
    }

    /**
     * The visibility setters expect View.VISIBLE, View.INVISIBLE or View.GONE. GONE also removes
     * the child's space from the layout.
     */
    fun setVisibilityAvantageRebate(visibility: Int){
        avantageRebateText.visibility = visibility
    }

    fun setVisibilityAvantageAmount(visibility: Int){
        avantageAmountText.visibility = visibility
    }

    fun setAvantageTermsBtn(btnText: String?) {
        avantageTermsBtn.text = btnText
    }

    fun setVisibilityAvantageInfoIcon(visibility: Int) {
        avantageInfoImageView.visibility = visibility
    }

    fun setVisibilityAvantageInfo(visibility: Int) {
        avantageInfoText.visibility = visibility
    }

    fun setOnClickListenerAvantageTermsBtn(listener: OnClickListener) {
        avantageTermsBtn.setOnClickListener(listener)
    }

    /**
     * The info icon is a plain ImageView, but it acts as a button once a listener is attached
     * here.
     */
    fun setOnClickListenerAvantageInfoImgBtn(listener: OnClickListener) {
        avantageInfoImageView.setOnClickListener(listener)
    }
}
