/*
 * A LinearLayout subclass inflates its child layout into itself once, during construction, and
 * keeps references to the child views in lateinit fields. Callers then fill the card through thin
 * setters for the image, texts, visibility and the edit link's click handler. Each setter only
 * changes one child view, so the caller decides which combination of texts and sections is shown.
 * The init block binds every field before any setter can run.
 */
package com.solrotro.cepsubesi.widget.dcs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

/**
 * Description : ProductSelectionInformationView Custom View class..
 * layout : product_selection_information_layout.xml
 */
class ProductSelectionInformationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var productParent: LinearLayout
    private lateinit var productImageView: ImageView
    private lateinit var productTitleText: GBTextView
    private lateinit var productSpecialTitleText: GBTextView
    private lateinit var productExplanationText: GBTextView
    private lateinit var productTimeText: GBTextView
    private lateinit var productInterestRateText: GBTextView
    private lateinit var productExplanationTwoText: GBTextView
    private lateinit var productEditLinkBtn: GBTextView
    /**
     * This field is public, so callers can change the error text directly, besides using
     * setErrorMessageText and showErrorMessage.
     */
    lateinit var productErrorMessageText: GBTextView
    private lateinit var productCreditParent: LinearLayout
    private lateinit var productInfo: GBTextView

    // Binding from layout class.
    init {
        // With this view as the root, inflate attaches the layout to it and returns the root
        // itself. So each findViewById below searches the newly added children, and every id must
        // exist in that layout for the lateinit fields to be set.
        val view = View.inflate(context, R.layout.product_selection_information_layout, this)
        productParent = view.findViewById(R.id.product_parent)
        productImageView = view.findViewById(R.id.product_image_view)
        productTitleText = view.findViewById(R.id.product_title_text)
        productSpecialTitleText = view.findViewById(R.id.product_special_title_text)
        productExplanationText = view.findViewById(R.id.product_explanation_text)
        productTimeText = view.findViewById(R.id.product_time_text)
        productInterestRateText = view.findViewById(R.id.product_interest_rate_text)
        productExplanationTwoText = view.findViewById(R.id.product_explanation_two_text)
        productEditLinkBtn = view.findViewById(R.id.product_edit_link)
        productErrorMessageText = view.findViewById(R.id.product_error_message_text)
        productCreditParent = view.findViewById(R.id.product_credit_parent)
        productInfo = view.findViewById(R.id.product_info)
    }

/* product setter region start */

    //Set Image view to image.
    fun setImage(resId: Int /* image resource id.*/) {
        // The resId must name a drawable resource, and it replaces any image set earlier.
        productImageView.setImageResource(resId)
    }
    //Set Title text to GBTextView
    fun setTitleText(title: String?) {
        // A null title shows as empty text, because TextView treats null as an empty string. The
        // same holds for the other nullable text setters below.
        productTitleText.text = title
    }
    //Set SpecialTitle text to GBTextView
    fun setSpecialTitleText(specialTitle: String?) {
        productSpecialTitleText.text = specialTitle
    }
    //Set Special Explanation  text to GBTextView
    fun setExplanationText(explanation: String?) {
        productExplanationText.text = explanation
    }
    //Set Description time to GBTextView
    fun setTimeText(time: String?) {
        productTimeText.text = time
    }
    //Set Description interestRate to GBTextView
    fun setInterestRateText(interestRate: String?) {
        productInterestRateText.text = interestRate
    }
    //Set Description explanationTwo to GBTextView
    fun setExplanationTwoText(explanationTwo: String?) {
        productExplanationTwoText.text = explanationTwo
    }
    fun setEditLinkText(editLinkText: String?) {
        productEditLinkBtn.text = editLinkText
    }
    /**
     * This only changes the text, not the visibility, so the message stays hidden until the
     * visibility setter is called or showErrorMessage is used.
     */
    fun setErrorMessageText(errorMessage: String) {
        productErrorMessageText.text = errorMessage
    }
    /**
     * The visibility argument takes View.VISIBLE, View.INVISIBLE or View.GONE. GONE also removes
     * the view's space from the layout.
     */
    fun setVisibilityEditLinkText(visibility: Int) {
        productEditLinkBtn.visibility = visibility
    }
    fun setVisibilitySpecialTitleText(visibility: Int) {
        productSpecialTitleText.visibility = visibility
    }
    fun setVisibilityExplanationText(visibility: Int) {
        productExplanationText.visibility = visibility
    }
    fun setVisibilityTimeText(visibility: Int) {
        productTimeText.visibility = visibility
    }
    fun setVisibilityInterestRateText(visibility: Int) {
        productInterestRateText.visibility = visibility
    }
    fun setVisibilityExplanationTwoText(visibility: Int) {
        productExplanationTwoText.visibility = visibility
    }
    fun setVisibilityErrorMessageText(visibility: Int) {
        productErrorMessageText.visibility = visibility
    }
    fun setVisibilityProductCreditParent(visibility: Int) {
        // Hiding this container hides every child view inside it at once.
        productCreditParent.visibility = visibility
    }
    fun setOnClickListenerProductEditLink(listener: View.OnClickListener)/* OnClickListener event production to Edit Link GBTextView */ {
        // The new listener replaces any earlier one, and setting it makes the edit link clickable.
        productEditLinkBtn.setOnClickListener(listener)
    }

    fun setVisibilityProductInfo(visibility: Int) {
        productInfo.visibility = visibility
    }

    fun setBackgroundParent() {
        // This replaces whatever background the layout gave the parent with a transparent color,
        // and it cannot be undone through this class.
        productParent.setBackgroundResource(R.color.transparent)
    }

/* product setter region finish */

    // Shows the error message text with the given message.
    fun showErrorMessage(validationError: String?) {
        // The view is made visible and filled in one call; a null message still leaves an empty
        // error area visible.
        productErrorMessageText.visibility = View.VISIBLE
        productErrorMessageText.text = validationError
    }

}
