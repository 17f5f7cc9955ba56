package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.solrotro.cepsubesi.R

import android.support.v4.content.ContextCompat

/**
 * A clickable link span used in the Digital Cross Selling offer chooser screen.
 *
 * @param activity The DigitalCrossSellingOfferChooserActivity instance where the span is used.
 */
class ClickableLinkSpan(private val activity: DigitalCrossSellingOfferChooserActivity) : ClickableSpan() {

    // the text paint of the span. used to update the style of the span
    private var textPaint: TextPaint? = null

    /**
     * This function is invoked when the spanned text is clicked.
     * @param textView The View object where the span is clicked.
     */
    override fun onClick(textView: View) {
        activity.informationDialog()
    }

    /**
     * This function modifies the span's style when it is displayed.
     * It sets the text color to the specified color (R.color.turquoiseTextColor).
     * Sets the typeface to a bold style and removes underlining from the text of the span
     */
    override fun updateDrawState(ds: TextPaint) {
        // The framework calls this on every draw. Super is not called, so the default link colour
        // and underline are never applied here.
        this.textPaint = ds
        ds.color = ContextCompat.getColor(activity, R.color.turquoiseTextColor)
        // If Helvetica is not available, Typeface.create falls back to the default family, still
        // bold.
        val typeface = Typeface.create("Helvetica", Typeface.BOLD)
        this.textPaint?.typeface = typeface
        ds.isUnderlineText = false
    }
}
