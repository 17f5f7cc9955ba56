/*
 * Compound view for a collapsible section: a header row with a title and an icon, and an HTML
 * explanation below it. The view never toggles itself. The caller supplies the header click
 * listener, swaps the icon and shows or hides the explanation. expandStatus only records the state
 * the caller last set, and it starts as COLLAPSED.
 */
package com.solrotro.cepsubesi.widget.dcs

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

class ExpandableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var expandableParent: LinearLayout
    private lateinit var titleTextView: GBTextView
    private lateinit var explationTextView: GBTextView
    private lateinit var expandableImageView: ImageView

    var expandStatus = Status.COLLAPSED

    init {
        inflate(context, R.layout.expandable_layout, this)

        expandableParent = findViewById(R.id.expandable_parent)
        titleTextView = findViewById(R.id.title_text)
        explationTextView = findViewById(R.id.explation_text)
        expandableImageView = findViewById(R.id.expandable_image_view)
    }

    fun setTitle(titleText: String?) {
        titleTextView.text = titleText
    }

    fun setExplation(explationText: String?) {
        // Null is replaced by an empty string before HTML parsing, so a null argument clears the
        // explanation.
        explationTextView.text = Html.fromHtml(explationText ?: "")
    }

    fun setExpandableIcon(resId: Int) {
        expandableImageView.setImageResource(resId)
    }

    /**
     * The listener goes on the inner header row, not on this view, so clicks elsewhere in the view
     * do not reach it.
     */
    fun setOnClickListenerExpandableView(listener: View.OnClickListener) {
        expandableParent.setOnClickListener(listener)
    }

    fun setVisibilityExplationTextView(visibility: Int){
        explationTextView.visibility = visibility
    }

    fun setStatus(statusView: ExpandableView.Status) {
        expandStatus = statusView
    }

    enum class Status {
        EXPANDED,
        COLLAPSED
    }
}
