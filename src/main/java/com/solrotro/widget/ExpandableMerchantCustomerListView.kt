/*
 * A vertical list of three collapsible segment sections (classic, gold, platin), each a bold
 * header row, hidden item rows and a one-pixel divider, built by setData from a segment info
 * output. Items are tied to their header by view tags: each item row stores its header's text, and
 * each header stores its own text and an expanded flag. Tapping a header toggles visibility of
 * every child whose stored text matches, flips the flag, and scrolls the NestedScrollView given
 * through setScrollView. That scroll view must be set before any header is clicked, including the
 * automatic click posted for the header matching the segment code.
 */
package com.solrotro.widget

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.solrotro.android.utils.GBLogger
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MerchantCustomerSegmentReadExpanderList
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MerchantCustomerSegmentReadInfoBoxOutput

class ExpandableMerchantCustomerListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set from outside; it is read only when a header row is clicked.
     */
    private lateinit var scrollView: NestedScrollView

    fun setScrollView(scrollView: NestedScrollView) {
        this.scrollView = scrollView
    }

    init {
        orientation = VERTICAL
        if (isInEditMode) {
            // Layout preview uses empty lists and an empty segment code, so only the three headers
            // and dividers appear and no header is preselected.
            setData(MerchantCustomerSegmentReadInfoBoxOutput("", "", MerchantCustomerSegmentReadExpanderList(ArrayList(), ArrayList(), ArrayList())), false)
        }
    }


    fun setData(infoBoxOutput: MerchantCustomerSegmentReadInfoBoxOutput, isSelected: Boolean) {
        try {
            // Clears rows from an earlier call so repeated calls do not stack duplicate sections.
            removeAllViews()
        } catch (ignored: Throwable) {
        }
        val classic = resources.getString(R.string.klasik_uyeisyeri_)
        addSection(classic, infoBoxOutput.merchantCustomerSegmentReadExpanderList.segmentExpanderClassicTextList, infoBoxOutput.merchantCustomerSegment)

        val gold = resources.getString(R.string.gold_uyeisyeri)
        // Sections are cumulative: with classic items [a, b] and gold items [c], the gold section
        // lists a, b, c.
        addSection(
                gold,
                ArrayList(infoBoxOutput.merchantCustomerSegmentReadExpanderList.segmentExpanderClassicTextList + infoBoxOutput.merchantCustomerSegmentReadExpanderList.segmentExpanderGoldTextList),
                infoBoxOutput.merchantCustomerSegment
        )

        val platin = resources.getString(R.string.platin_uyeisyeri_)
        addSection(
                platin,
                ArrayList(infoBoxOutput.merchantCustomerSegmentReadExpanderList.segmentExpanderClassicTextList + infoBoxOutput.merchantCustomerSegmentReadExpanderList.segmentExpanderGoldTextList + infoBoxOutput.merchantCustomerSegmentReadExpanderList.segmentExpanderPlatinTextList),
                infoBoxOutput.merchantCustomerSegment
        )
    }

    private fun addSection(expanderText: String, items: ArrayList<String>, code: String) {
        addRow(expanderText, true, false, expanderText, code)
        for (item in items) {
            // Blank entries get no row.
            if (!TextUtils.isEmpty(item)) {
                addRow(item, false, true, expanderText, code)
            }
        }
        val headerFiller = View(context)
        headerFiller.setBackgroundResource(R.drawable.facelift_dashboard_item_bg)
        // Height is 1 dp rounded to pixels: at density 2.625 it is 3.125, truncated to 3 px.
        addView(headerFiller, LayoutParams(LayoutParams.MATCH_PARENT, (1.0f * context.resources.displayMetrics.density + 0.5f).toInt()))
    }

    private fun addRow(text: String, isExpander: Boolean, isExpandableItem: Boolean, expanderText: String?, code: String) {
        val listItemView = inflate(context, R.layout.expandable_merchant_customer_listview_item, null)
        val label = listItemView.findViewById<View>(R.id.label_text_view) as TextView
        val analyticsIcon = listItemView.findViewById<View>(R.id.tick_image_view) as ImageView
        val arrow = listItemView.findViewById<View>(R.id.arrow_down_image_view) as ImageView
        label.text = text
        // Every row starts collapsed; the click handler requires this tag to be present.
        listItemView.setTag(R.integer.tag_last_login_info_expanded_row, false)
        if (isExpander) {
            arrow.visibility = VISIBLE
            label.typeface = Typeface.DEFAULT_BOLD
            label.setTextColor(resources.getColor(R.color.textSecondary))
            listItemView.setTag(R.integer.tag_last_login_info_expander_row, expanderText)
            listItemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val expanderListItemText = view.getTag(R.integer.tag_last_login_info_expander_row) as? String
                    val expandedTag = view.getTag(R.integer.tag_last_login_info_expanded_row)
                    val expanded = expandedTag as? Boolean
                    // Only header rows carry a non-empty header text, so a click that reaches an
                    // item row does nothing.
                    if(!TextUtils.isEmpty(expanderListItemText) && expandedTag != null) {
                        val expandedViews = ArrayList<View>()
                        if (childCount > 0) {
                            for (i in 0 until childCount) {
                                val itemView = getChildAt(i)
                                val expandableItemText = itemView.getTag(R.integer.tag_last_login_info_expandable_row) as? String

                                // Header text is compared with stored item text ignoring case.
                                if (!TextUtils.isEmpty(expandableItemText) && expanderListItemText.equals(expandableItemText, true)) {
                                    // A collapsed header shows its items at once; an expanded one
                                    // collects them so they are hidden only after scrolling.
                                    if (expanded == false) {
                                        itemView.visibility = VISIBLE
                                    } else {
                                        expandedViews.add(itemView)
                                    }
                                }
                            }
                        }

                        // Toggles the flag: false becomes true and true becomes false.
                        view.setTag(R.integer.tag_last_login_info_expanded_row, expanded == false)

                        // throws if setScrollView was never called
                        scrollView

                        try {
                            // Collapse
                            if (expandedViews.size > 0) {
                                // scroll to the row's bottom, then hide the items
                                scrollView.post {
                                    // The scroll to the header's bottom lasts 250 ms, but the
                                    // items are hidden after 100 ms, while the scroll is still
                                    // running.
                                    val viewBottomY = view.bottom
                                    scrollView.smoothScrollTo(0, viewBottomY, 250)
                                    scrollView.postDelayed(
                                            {
                                                for (removedView in expandedViews) {
                                                    removedView.visibility = GONE
                                                }
                                            }, 100)
                                    // change arrow
                                    (view.findViewById<View>(R.id.arrow_down_image_view) as ImageView)
                                            .setImageResource(R.drawable.arrow_down)
                                }
                            } else {
                                // expanded: scroll down to reveal the items
                                scrollView.post { scrollView.fullScroll(FOCUS_DOWN) }

                                // change arrow
                                (view.findViewById<View>(R.id.arrow_down_image_view) as ImageView)
                                        .setImageResource(R.drawable.arrow_up)
                            }
                        } catch (t: Throwable) {
                            // Scrolling or icon errors are logged and swallowed, so the expanded
                            // flag stays toggled even if the arrow is not updated.
                            GBLogger.error("LastLoginInfoView", "Exception: $t")
                        }
                    }
                }
            })
            // Only codes "C", "G" and "P" can select a header, and only the header whose text
            // equals that tier's label with case respected. For example, "G" selects the gold
            // header alone, and any other code selects nothing.
            var isSelected = false
            when (code) {
                "C" -> isSelected = text.equals(resources.getString(R.string.klasik_uyeisyeri_), false)
                "G" -> isSelected = text.equals(resources.getString(R.string.gold_uyeisyeri), false)
                "P" -> isSelected = text.equals(resources.getString(R.string.platin_uyeisyeri_), false)
            }
            if (isSelected) {
                // Posted so the click runs after setData has added every row, letting the handler
                // find and reveal this section's items.
                listItemView.post { listItemView.performClick() }

                if (!"I".equals(code, false) && !"-".equals(code, false)) {
                    analyticsIcon.visibility = VISIBLE
                }
            }
        } else {
            arrow.visibility = GONE
            this.setOnClickListener(null)
            if (isExpandableItem) {
                listItemView.setTag(R.integer.tag_last_login_info_expander_row, null)
                // Links the item to its header's text so that header's click toggles it; items
                // start hidden.
                listItemView.setTag(R.integer.tag_last_login_info_expandable_row, expanderText)
                listItemView.visibility = GONE
            } else {
                listItemView.setTag(R.integer.tag_last_login_info_expander_row, null)
                listItemView.setTag(R.integer.tag_last_login_info_expandable_row, null)
            }
        }
        addView(listItemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
