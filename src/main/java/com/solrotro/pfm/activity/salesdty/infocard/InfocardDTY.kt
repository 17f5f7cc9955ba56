/*
 * Shows a dismissible offer card: a vertical LinearLayout that inflates its own layout and binds
 * its child views once in the constructor, which setupDty then fills with a title, explanation,
 * image and up to two buttons. setupDty also attaches close, primary and secondary click
 * listeners, each given this card, the activity reference, the offer id and the callback. The
 * companion's three static functions share one pattern: hide the card, record a dismissal for the
 * offer when both reference and id are present, then forward to the matching callback method.
 */
package com.solrotro.pfm.activity.salesdty.infocard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import com.solrotro.android.widget.GBButton
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.output.offers.GenericSalesDtyButton
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.utils.dty.DTYUtils
import java.lang.ref.WeakReference
import o.APMRecordRoomDao
import o.CloseClickListener
import o.PrimaryClickListener
import o.SecondaryClickListener
import o.WebSocketClient3

/**
 * Dty Card
 */
class InfocardDTY : LinearLayout {
    /**
     * Non-null view fields, so each id must exist in infocard_dty_layout or the constructor
     * throws.
     */
    private val titleTextView: GBTextView
    private val explanationTextView: GBTextView
    private val primaryButton: GBButton
    private val secondaryButton: GBButton
    private val closeButton: AppCompatImageButton
    private val imageView: ImageView

    /**
     * The shorter constructors chain down to the three-argument one, where all setup happens.
     */
    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflation must come before the findViewById calls below; attaching to this makes the
        // layout's views children of this card.
        LayoutInflater.from(context).inflate(R.layout.infocard_dty_layout, this, true)
        this.orientation = VERTICAL

        titleTextView = findViewById(R.id.dashboard_offer_title_text_view)
        explanationTextView = findViewById(R.id.dashboard_offer_explanation_text_view)
        primaryButton = findViewById(R.id.primaryButton)
        secondaryButton = findViewById(R.id.secondaryButton)
        closeButton = findViewById(R.id.dtyButtonClose)
        imageView = findViewById(R.id.dashboard_offer_image_view)
    }

    /**
     * Every argument is nullable. A null title or explanation clears that text, and a null grey
     * selects the grey background.
     */
    fun setupDty(reference: WeakReference<BaseActivity>?, offerId: String?, image: String?, title: String?, expl: String?, primary: GenericSalesDtyButton?, secondary: GenericSalesDtyButton?, grey: Boolean?, clickListener: WebSocketClient3?) {
        // grey background unless explicitly disabled
        if (grey != false) {
            setBackgroundResource(R.drawable.bg_dty_offer_grey)
        }
        titleTextView.text = title
        explanationTextView.text = expl
        DTYUtils.write(imageView, image)

        // A button is only made visible when its name is non-null and non-empty; otherwise its
        // visibility stays as the layout or an earlier call left it.
        var buttonText = primary?.buttonName
        if (buttonText != null) {
            if (buttonText.isNotEmpty()) {
                primaryButton.visibility = View.VISIBLE
                primaryButton.text = primary?.buttonName
            }
        }

        buttonText = secondary?.buttonName
        if (buttonText != null) {
            if (buttonText.isNotEmpty()) {
                secondaryButton.visibility = View.VISIBLE
                secondaryButton.text = secondary?.buttonName
            }
        }

        // Listeners are set on every call, replacing any set by a previous setupDty.
        closeButton.setOnClickListener(CloseClickListener(this,reference, offerId, clickListener))
        primaryButton.setOnClickListener(PrimaryClickListener(this,reference, offerId,clickListener))
        secondaryButton.setOnClickListener(SecondaryClickListener(this,reference, offerId, clickListener))
    }



    companion object{
        /**
         * Hides the card first, so it disappears even when no dismissal can be recorded.
         */
        @JvmStatic fun dismissAndPrimary(
            infocardDTY: InfocardDTY,
            reference: WeakReference<BaseActivity>?, offerId: String?, clickListener: WebSocketClient3?){
            infocardDTY.visibility = View.GONE
            if (reference != null && offerId != null){
                // The shared DAO instance is created on first use and reused by all three
                // functions.
                if (APMRecordRoomDao.instance == null) {
                    APMRecordRoomDao.instance = APMRecordRoomDao()
                }
                // reference.get() returns null once the activity has been collected, and that null
                // is passed on as is.
                APMRecordRoomDao.instance
                    .saveDismissal(reference.get(), offerId);
            }
            // The callback runs whether or not a dismissal was saved, and is skipped only when
            // clickListener is null.
            clickListener?.onPrimary()
        }

    /**
     * Same steps as dismissAndPrimary, ending with onSecondary.
     */
    @JvmStatic fun dismissAndSecondary(
        infocardDTY: InfocardDTY,
        reference: WeakReference<BaseActivity>?, offerId: String?, clickListener: WebSocketClient3?) {
        infocardDTY.setVisibility(View.GONE)
        if (reference != null && offerId != null) {
            if (APMRecordRoomDao.instance == null) {
                APMRecordRoomDao.instance = APMRecordRoomDao()
            }
            APMRecordRoomDao.instance
                .saveDismissal(reference.get(), offerId)
        }
        clickListener?.onSecondary()
    }


    /**
     * Same steps again, ending with onClose.
     */
    @JvmStatic fun dismissAndClose(
        infocardDTY : InfocardDTY,
        reference: WeakReference<BaseActivity>?, offerId: String?, clickListener: WebSocketClient3?){
        infocardDTY.setVisibility(View.GONE)
        if (reference != null && offerId != null){
            if (APMRecordRoomDao.instance == null) {
                APMRecordRoomDao.instance = APMRecordRoomDao()
            }
            APMRecordRoomDao.instance
                .saveDismissal(reference.get(), offerId);
        }
        clickListener?.onClose()
    }
    }
}
