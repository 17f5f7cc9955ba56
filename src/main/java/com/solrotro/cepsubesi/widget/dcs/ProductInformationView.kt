/*
 * Compound view showing a product title, an information line and a slot that holds either a
 * loading spinner or an icon. The init block inflates the layout and binds the children.
 * progressBar is public, so callers can show or hide the spinner directly.
 */
package com.solrotro.cepsubesi.widget.dcs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

class ProductInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var titleTextView: GBTextView
    private lateinit var informationTextView: GBTextView
    private lateinit var informationImageView: ImageView
    lateinit var progressBar: ProgressBar

    init {
        inflate(context, R.layout.product_information_layout, this)

        titleTextView = findViewById(R.id.product_title_text_view)
        informationTextView = findViewById(R.id.product_information_text_view)
        informationImageView = findViewById(R.id.product_information_image_view)
        progressBar = findViewById(R.id.loading_spinner)
    }

    fun setTitle(titleText: String?) {
        titleTextView.text = titleText
    }

    fun setInformation(informationText: String?) {
        informationTextView.text = informationText
    }

    /**
     * The value goes to setTextColor(int), so it is a color int, not a resource id.
     */
    fun setInformationColor(colorId: Int) {
        informationTextView.setTextColor(colorId)
    }

    /**
     * Setting an icon makes the image visible and sets the spinner to GONE, so the spinner's space
     * is released and the icon takes its place.
     */
    fun setIcon(resId: Int) {
        informationImageView.visibility = View.VISIBLE
        informationImageView.setImageResource(resId)
        progressBar.visibility = View.GONE
    }
}
