/*
 * Compound view that inflates a one-label layout into itself and lets the label text come from an
 * XML attribute or from code. Each constructor routes through inflateView, which binds the
 * lateinit text view, so it has to run before either setNotifiersText overload is called.
 */
package com.solrotro.cepsubesi.widget.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R

class DashboardNotifyView: RelativeLayout {

    private lateinit var notifiersTextView : GBTextView

    constructor(context: Context): super(context){
        inflateView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        inflateView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle){
        inflateView(context, attrs)
    }

    private fun inflateView(context: Context?, attrs: AttributeSet?) {

        // Inflate layout
        View.inflate(context, R.layout.view_dashboard_notify, this)

        notifiersTextView = findViewById(R.id.notifiersTextView)

        // Read attributes
        if (attrs != null) {
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.DashboardNotifyView)

            val notiText = ta?.getString(R.styleable.DashboardNotifyView_notifiers_text)

            // A null or whitespace-only attribute is skipped, so the text from the layout stays.
            // For example, "  " trims to "" and is ignored.
            if (notiText != null && !notiText.trim().equals("")) {
                setNotifiersText(notiText)
            }

            // The typed array is recycled only after its string has been read and applied.
            ta?.recycle()
        }
    }

    fun setNotifiersText(notifyText: String?){
        notifiersTextView.setText(notifyText)
    }

    fun setNotifiersText(resId: Int) {
        notifiersTextView.setText(resId)
    }

}
