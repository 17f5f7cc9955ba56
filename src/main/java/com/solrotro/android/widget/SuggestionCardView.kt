/*
 * Displays a suggestion card with a title, a description and a switch whose label may carry HTML.
 * The caller sets the texts through the setters and registers a SuggestionSwitchChange.
 * Registering unchecks the switch and then forwards each later check change to that listener.
 */
package com.solrotro.android.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import com.solrotro.cepsubesi.R

class SuggestionCardView : LinearLayout {

    private lateinit var suggestionSwitchChange: SuggestionSwitchChange
    private lateinit var suggestionTitleTextView: GBTextView
    private lateinit var suggestionDescTextView: GBTextView
    private lateinit var suggestionSwitch: Switch

    /**
     * The context must not be null, because the non-null assertion throws before inflation.
     */
    constructor(context: Context?) : super(context!!) {
        initViews(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initViews(context)
    }

    private fun initViews(context: Context?) {
        val parentView =
            View.inflate(context, R.layout.suggestion_card, this)
        suggestionTitleTextView = parentView.findViewById(R.id.suggestionTitleTextView)
        suggestionDescTextView = parentView.findViewById(R.id.suggestionDescTextView)
        suggestionSwitch = parentView.findViewById(R.id.suggestionSwitch)
    }

    fun setSwitchListener(suggestionSwitchChange: SuggestionSwitchChange) {
        this.suggestionSwitchChange = suggestionSwitchChange
        // Any earlier listener is detached first, so this reset fires no callback.
        suggestionSwitch.setOnCheckedChangeListener(null)
        suggestionSwitch.isChecked = false
        // The lambda reads the field when the switch changes, so it reaches the listener set by
        // the most recent call.
        suggestionSwitch.setOnCheckedChangeListener { _, isChecked ->
            this.suggestionSwitchChange.onSwitchChanged(isChecked)
        }
    }

    fun setSuggestionTitle(title: String) {
        suggestionTitleTextView.text = title
    }

    fun setSuggestionDesc(desc: String) {
        suggestionDescTextView.text = desc
    }

    fun setSwitchText(label: String) {
        // The label is parsed as HTML, so markup such as bold tags is rendered and literal angle
        // brackets must be escaped.
        suggestionSwitch.text = Html.fromHtml(label)
    }

    interface SuggestionSwitchChange {
        fun onSwitchChanged(isChecked: Boolean)
    }
}
