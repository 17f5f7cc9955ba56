package o

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solrotro.cepsubesi.R

/**
 * A warning popup built from a GtWarningAlertDialogBean: each button runs its click and closes the
 * popup; the close image runs the bean's dismissListener (or closes it). A button with no text is
 * not shown.
 */
class GtWarningDialog(private val bean: GtWarningAlertDialogBean, context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_gt_warning)
        val icon = findViewById<ImageView>(R.id.gt_warning_icon)
        icon.visibility = if (bean.showIcon && bean.drawableTop != null) View.VISIBLE else View.GONE
        icon.setImageDrawable(bean.drawableTop)
        val close = findViewById<ImageView>(R.id.gt_warning_close)
        close.visibility = if (bean.showCloseImage) View.VISIBLE else View.GONE
        close.setImageDrawable(bean.closeImageDrawable)
        close.setOnClickListener { bean.dismissListener?.invoke() ?: dismiss() }
        show(findViewById(R.id.gt_warning_title), bean.title, bean.showTitle)
        show(findViewById(R.id.gt_warning_text), bean.descriptionText, true)
        show(findViewById(R.id.gt_warning_value_label), bean.valueLabelTitle, bean.showValueLabel)
        show(findViewById(R.id.gt_warning_value), bean.valueLabelText, bean.showValueLabel)
        button(findViewById(R.id.gt_warning_positive_button), bean.positiveButtonText, bean.positiveButtonClick)
        button(findViewById(R.id.gt_warning_negative_button), bean.negativeButtonText, bean.negativeButtonClick)
    }

    private fun show(view: TextView, text: String?, shown: Boolean) {
        view.text = text
        view.visibility = if (shown && !text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    private fun button(button: Button, text: String?, click: () -> Unit) {
        button.text = text
        button.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        button.setOnClickListener {
            dismiss()
            click()
        }
    }
}
