/*
 * An account selector row with an optional title and a remove action. During init it reads two
 * strings from the RemovableAccountSelectorView styleable: one sets the label, and the other turns
 * the help icon into a remove button. That button calls removeButtonClickListener. Attributes are
 * read and recycled before initView runs.
 */
package com.solrotro.mobilebanking.accountsandproducts.notification.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

import com.solrotro.android.widget.AccountSelectorView
import com.solrotro.cepsubesi.R

class RemovableAccountSelectorView(context: Context?, attrs: AttributeSet?) :
    AccountSelectorView(context, attrs) {

    /**
     * This is assigned only when the title attribute is present. Reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleLabel: String
    /**
     * This must be assigned before the remove icon is tapped; otherwise onRemoveClick throws.
     */
    lateinit var removeButtonClickListener: RemoveButtonClickListener

    override fun init(context: Context?, attrs: AttributeSet?) {
        super.init(context, attrs)
        if (attrs != null && context != null) {
            @SuppressLint("CustomViewStyleable") val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.RemovableAccountSelectorView)

            // Index 1 is the title and index 0 is the remove label, positions fixed by the
            // styleable array.
            val titleLabelGet = styledAttributes.getString(1)
            if (titleLabelGet != null) {
                titleLabel = titleLabelGet
                setLabelText(titleLabel)
            }

            val removeButtonLabel = styledAttributes.getString(0)
            if (removeButtonLabel != null) {
                // The built selector's tap target in the row is its help icon: it removes the row.
                helpIconImage.contentDescription = removeButtonLabel
                setHelpIconMessageForIgaranti { onRemoveClick(this) }
            }

            // The TypedArray is recycled only after both reads, and it must not be used
            // afterwards.
            styledAttributes.recycle()
        }
        initView()
    }

    /**
     * A null title is ignored. A non-null one changes the shown label but not titleLabel.
     */
    fun setTitleText(string: String?) {
        if(string != null) {
            setLabelText(string)
        }
    }

    companion object {
        fun onRemoveClick(removableAccountSelectorView: RemovableAccountSelectorView) {
            removableAccountSelectorView.removeButtonClickListener.onRemove()
        }
    }

    interface RemoveButtonClickListener {
        fun onRemove()
    }
}
