/*
 * Builds a titled list of label and value rows from ComboItem objects inside a RelativeLayout,
 * with divider views between the rows. initView inflates the control, binds the container and
 * title view, takes the title from XML attributes and takes the single-line flag from the theme.
 * The static bindLabels method, given the view as root, inflates one row per item, applies colors
 * and single-line mode, and routes clicks through handleNameClick and onValueClick to the optional
 * LabelItemClickListener. Set showOnlyLabel, singleLine and receiptAppearance before calling
 * bindLabels, because each row reads them once, as it is built.
 */
package com.solrotro.cepsubesi.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.solrotro.android.dialog.ComboItem
import com.solrotro.android.widget.GBTextView
import androidx.core.content.ContextCompat
import app.core.FontHelper
import com.solrotro.cepsubesi.R

class SummaryLabelListView : RelativeLayout {
    /**
     * Declares no members, and nothing in this class refers to it.
     */
    interface Marker
    /**
     * When true, bindLabels hides the value view of each row and attaches no value click listener.
     */
    var showOnlyLabel = false
    /**
     * This is only the fallback for the theme lookup in initView, which overwrites it when the
     * theme defines listTextSingleLine.
     */
    var singleLine = true
    /**
     * Selects the dashed divider drawable instead of the solid grey color between rows.
     */
    var receiptAppearance = false
    @JvmField
    var summaryContainer: LinearLayout? = null
    var titleTextView: GBTextView? = null
    private var labelItemClickListener: LabelItemClickListener? = null

    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        initView(context, attrs)
    }

    fun setLabelItemClickListener(labelItemClickListener: LabelItemClickListener) {
        this.labelItemClickListener = labelItemClickListener
    }

    private fun initView(context: Context, attrs: AttributeSet?){
        inflate(context, R.layout.summary_label_list_control, this)
        summaryContainer = findViewById(R.id.summary_container)


        titleTextView = findViewById(R.id.titleTextView)
        // Without XML attributes the title view keeps the visibility set in the layout, and only
        // an attribute set decides between VISIBLE and GONE.
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.SummaryLabelListView);
            val title = attributes.getString(0)
            // Characters at or below a space are trimmed, so a title of "  " counts as empty and
            // hides the title view.
            if (title != null && title.trim { it <= ' ' } != "") {
                titleTextView!!.text = title
                titleTextView!!.visibility = View.VISIBLE
            } else
                titleTextView!!.visibility = View.GONE
            attributes.recycle()
        }


        // singleLine
        val typedArray = getContext().theme.obtainStyledAttributes(intArrayOf(R.attr.listTextSingleLine))
        singleLine = typedArray.getBoolean(0, singleLine)
        typedArray.recycle()
    }

    interface LabelItemClickListener {
        fun onNameClick(comboItem: ComboItem)
        fun onValueClick(comboItem: ComboItem)
    }

    companion object {
        @JvmStatic
        fun onLongDisplayText(longDisplayText: String, v: View) {}

        @JvmStatic
        fun handleNameClick(summaryLabelListView: SummaryLabelListView, comboItem: ComboItem) {
            // Clicks that arrive before a listener is set are dropped.
            if (summaryLabelListView.labelItemClickListener != null) {
                summaryLabelListView.labelItemClickListener!!.onNameClick(comboItem)
            }
        }

        @JvmStatic
        fun onValueClick(summaryLabelListView: SummaryLabelListView, comboItem: ComboItem) {
            if (summaryLabelListView.labelItemClickListener != null)
                summaryLabelListView.labelItemClickListener!!.onValueClick(comboItem)
        }

        @JvmStatic
        fun bindLabels(root: SummaryLabelListView, labelValueList: ArrayList<*>) {
            val from = LayoutInflater.from(root.context)
            for (listCount in labelValueList.indices) {

                val comboItem = labelValueList[listCount] as ComboItem

                // attachToRoot is false, so the container only supplies layout params, and the row
                // is added explicitly further down.
                val itemContainer = from.inflate(R.layout.list_item_label_value_double_line, root.summaryContainer, false)

                val labelTextView = itemContainer.findViewById<TextView>(R.id.labelTextView)
                val valueTextView = itemContainer.findViewById<TextView>(R.id.valueTextView)
                val buttonItemAction = itemContainer.findViewById<AppCompatImageButton>(R.id.buttonItemAction)

                if (comboItem.displayName != null) {
                    labelTextView.text = Html.fromHtml(comboItem.displayName)
                    // A color of -1 is skipped, and the layout's own text color then stays.
                    if (comboItem.nameTextColor != -1)
                        labelTextView.setTextColor(comboItem.nameTextColor)
                }
                labelTextView.setSingleLine(root.singleLine)
                labelTextView.setOnClickListener { handleNameClick(root, comboItem) }

                if (root.showOnlyLabel)
                    valueTextView.visibility = View.GONE
                else {
                    if (comboItem.displayValue != null)
                        valueTextView.text = Html.fromHtml(comboItem.displayValue)
                    // The font is applied even when displayValue is null.
                    FontHelper.applySansSerif(valueTextView)
                    if (comboItem.valueTextColor != -1)
                        valueTextView.setTextColor(comboItem.valueTextColor)
                    valueTextView.setSingleLine(root.singleLine)
                    valueTextView.setOnClickListener { onValueClick(root, comboItem) }
                }

                // Rows built here never show the action button.
                buttonItemAction.visibility = View.GONE


                root.summaryContainer!!.addView(itemContainer)

                // Dividers go only between rows. With 3 items, dividers follow indices 0 and 1,
                // giving 5 child views, and a single item gets no divider.
                if (listCount < labelValueList.size - 1) {
                    val dimensionPixelSize = root.resources.getDimensionPixelSize(R.dimen.component_line_height_default)
                    val itemViewLine = View(root.context)
                    // The divider spans the full container width at the height of the
                    // component_line_height_default dimension.
                    itemViewLine.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dimensionPixelSize)
                    if (root.receiptAppearance)
                        itemViewLine.setBackgroundResource(R.drawable.dashed_line)
                    else
                        itemViewLine.setBackgroundColor(ContextCompat.getColor(root.context, R.color.divider_grey))
                    root.summaryContainer!!.addView(itemViewLine)
                }
            }
        }
    }
}
