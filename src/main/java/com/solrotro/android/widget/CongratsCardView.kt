/*
 * A congratulations card inflates an image and three text views into itself from either
 * constructor, and the setters fill the image, title and description. setCongratsCardDetail shows
 * the detail text and makes a tap on it report that card's index, so one listener can tell several
 * cards apart. Before that call the detail view keeps the layout's own visibility and taps on it
 * reach no listener.
 */
package com.solrotro.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.cepsubesi.R

class CongratsCardView : LinearLayout {

    lateinit var congratsCardImageView: ImageView
    lateinit var congratsTitleTextView: GBTextView
    lateinit var congratsDescTextView: GBTextView
    lateinit var congratsDetailTextView: GBTextView

    private lateinit var selection: CongratsDetailSelection
    /**
     * Stays -1 until setCongratsCardDetail stores a real index, and only the click listener set in
     * that call reads it.
     */
    private var detailIndex = -1

    constructor(context: Context) : super(context) {
        inflateContent(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        val root = View.inflate(context, R.layout.congrats_card, this)
        congratsCardImageView = root.findViewById<View>(R.id.congratsCardImageView) as ImageView
        congratsTitleTextView = root.findViewById<View>(R.id.congratsTitleTextView) as GBTextView
        congratsDescTextView = root.findViewById<View>(R.id.congratsDescTextView) as GBTextView
        congratsDetailTextView = root.findViewById<View>(R.id.congratsDetailTextView) as GBTextView
    }

    fun setCongratsCardImageResource(imageResource: Int) {
        congratsCardImageView.setImageResource(imageResource)
    }

    fun setCongratsCardTitle(title: String) {
        congratsTitleTextView.text = title
    }

    fun setCongratsCardDesc(desc: String) {
        congratsDescTextView.text = desc
    }

    fun setCongratsCardDetail(detailText: String, congratsCardDetailSelection: CongratsDetailSelection, index: Int) {
        this.congratsDetailTextView.visibility = View.VISIBLE
        congratsDetailTextView.text = detailText

        this.selection = congratsCardDetailSelection
        this.detailIndex = index
        // The lambda reads the fields at click time, so a second call replaces both the listener
        // and the index: passing 2 and then 5 makes a tap report 5.
        congratsDetailTextView.setOnClickListener { selection.onCongratsDetailSelected(detailIndex) }
    }

    interface CongratsDetailSelection {
        fun onCongratsDetailSelected(index: Int)
    }
}
