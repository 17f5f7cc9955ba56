/*
 * A compound label inflates its layout into itself at construction, renders HTML into the label
 * and forwards taps on the info icon, with a stored message, to a listener. setInfoButtonData must
 * run before a tap can reach a listener, while enableStaticInfo shows the icon without making it
 * clickable.
 */
package com.solrotro.android.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.cepsubesi.R

class AdvantageLabelWithInfo @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    lateinit var labelText: GBTextView
    lateinit var infoButton: ImageView

    private lateinit var advantageInfoSelection: AdvantageInfoSelection
    private lateinit var infoMessage: String

    init {
        inflateContent(context)
    }

    fun inflateContent(context: Context) {
        // Passing this as the parent attaches the inflated views as children of this widget, which
        // is why findViewById on root finds them.
        val root = View.inflate(context, R.layout.advantage_label_with_info, this)
        labelText = root.findViewById<View>(R.id.advantageTextView) as GBTextView
        infoButton = root.findViewById<View>(R.id.advantageInfoImageButton) as ImageView
    }

    fun setLabelText(label: String) {
        // Html.fromHtml parses the label as markup, so tags such as bold style the text, and a
        // literal angle bracket must be escaped to show.
        labelText.text = Html.fromHtml(label)
    }

    fun setInfoButtonData(advantageInfoSelection: AdvantageInfoSelection, message: String) {
        this.advantageInfoSelection = advantageInfoSelection
        this.infoMessage = message
        // Reads the stored selection and message when the button is clicked
        infoButton.setOnClickListener { this.advantageInfoSelection.onInfoSelected(this.infoMessage) }
    }

    // The info icon shows as a plain mark beside the label: no message opens from it
    fun enableStaticInfo(context: Context) {
        infoButton.visibility = View.VISIBLE
        infoButton.isClickable = false
    }

    interface AdvantageInfoSelection {
        fun onInfoSelected(info: String)
    }
}
