package com.solrotro.pfm.activity.trans.applications.digibes

import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.solrotro.cepsubesi.R
import com.solrotro.widget.modaldialog.ModalDialog
import shared.ResourceUtils
import shared.TotalRatioTipDismissListener

/**
 * Shows the total-ratio error tip anchored to one row's field once that field has been laid out.
 */
class TotalRatioTipListener(private val holder: DigiBesStep3FDDActivity.FonListAdapterHolder.FonViewHolder,
                            private val activity: DigiBesStep3FDDActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the tip opens once per registration, not on every later layout pass.
        holder.valueText.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val contentView = View.inflate(activity, R.layout.layout_tip_content_horizontal, null)
        val titleTextView =
                contentView.findViewById<View>(R.id.title_view) as TextView
        titleTextView.setText(R.string.error_total_ratio)

        val dialog = ModalDialog(activity)

        if (contentView != null) {
            dialog.contentView = contentView
        }

        val dialog1 = dialog.setAlignment(1)
            .setAnchorView(holder.valueText)
            .setTipColor(ResourceUtils.getColor(activity, R.color.error_red))
            .setAnimation(false, 200, 1.0f, 0.0f)

        // 10 dp on each side: at density 3.0 this is 30 px.
        val paddingLeft =
            (10 * Resources.getSystem().displayMetrics.density).toInt()
        val paddingRight =
            (10 * Resources.getSystem().displayMetrics.density).toInt()
        val newParams = dialog1.tipLayout.layoutParams
                as RelativeLayout.LayoutParams
        newParams.setMargins(paddingLeft, 0, paddingRight, 0)
        dialog1
            .tipLayout.layoutParams = newParams
        // The tip window lets touches through to the activity. The activity's dispatchTouchEvent
        // then closes it.
        dialog1.dialog.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        dialog1.dismissOnTouch = true
        dialog1.overlayView.setOnTouchListener(dialog1.overlayTouchListener)
        val dialog3 = dialog1.setOverlayEnabled(true)
        val bgShape = ResourceUtils.getColor(activity, R.color.transparent)
        dialog3.overlayView.setBackgroundColor(bgShape)
        dialog3.onDismissListener = TotalRatioTipDismissListener(activity, holder)
        // Kept in the activity so the next touch can dismiss it.
        DigiBesStep3FDDActivity.setModalDialog(activity, dialog3.show())
    }
}
