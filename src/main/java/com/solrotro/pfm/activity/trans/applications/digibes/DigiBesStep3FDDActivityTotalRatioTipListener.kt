/*
 * Shows the total-ratio error tip at a fund row's amount field after setValue has rejected a value
 * and the field has been laid out again. The listener removes itself first and builds a red
 * ModalDialog bubble anchored to the field. It then registers the tip with the activity so the
 * next touch dismisses it. When the tip is dismissed, the keyboard comes back and the field is
 * emptied, and the row's watcher then schedules a zero share.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.content.Context
import android.content.res.Resources
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrotro.cepsubesi.R
import com.solrotro.widget.modaldialog.ModalDialog

class TotalRatioTipListener(private val holder: DigiBesStep3FDDActivity.FonListAdapterHolder.FonViewHolder,
                            private val activity: DigiBesStep3FDDActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so that later layout passes do not show the tip again.
        holder.valueText.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val contentView = View.inflate(activity, R.layout.layout_tip_content_horizontal, null)
        val titleTextView =
                contentView.findViewById<View>(R.id.title_view) as TextView
        titleTextView.setText(R.string.error_total_ratio)

        val dialog = ModalDialog(activity)

        if (contentView != null) {
            dialog.write = contentView
        }

        // Laid out (cancelable on back) before its bubble and window are set up.
        val dialog1 = dialog.setPosition(1)
            .setAnchor(holder.valueText)
            .setBubbleColor(ContextCompat.getColor(activity, R.color.error_red))
            .setFade(false, 200, 1.0f, 0.0f)
            .create(true)

        // 10 dp side margins converted to pixels, so a density of 2.0 gives 20 px each side.
        val paddingLeft =
            (10 * Resources.getSystem().displayMetrics.density).toInt()
        val paddingRight =
            (10 * Resources.getSystem().displayMetrics.density).toInt()
        val newParams = dialog1.`MediaBrowserCompat$MediaItem`.layoutParams
                as RelativeLayout.LayoutParams
        newParams.setMargins(paddingLeft, 0, paddingRight, 0)
        dialog1
            .`MediaBrowserCompat$MediaItem`.layoutParams = newParams
        // The tip's window takes no touches, so touches reach the activity, whose
        // dispatchTouchEvent dismisses the tip.
        dialog1.dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        dialog1.describeContents = true
        dialog1.getFlags.setOnTouchListener(dialog1.isBrowsable)
        val dialog3 = dialog1
        val bgShape = ContextCompat.getColor(activity, R.color.transparent)
        dialog3.getFlags.setBackgroundColor(bgShape)
        // Closing the tip brings the keyboard back and clears the rejected share.
        dialog3.dismissListener = ModalDialog.OnDismissListener {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            holder.valueText.setText("")
        }
        dialog3.show()
        // Registered so that the activity's next touch dismisses this tip.
        DigiBesStep3FDDActivity.setModalDialog(activity, dialog3)
    }
}
