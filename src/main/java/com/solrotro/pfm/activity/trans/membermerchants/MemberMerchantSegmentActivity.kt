/*
 * Shows a member-merchant segment info screen. applySavedData stores the step's output bean, and
 * createContentView later reads that bean to pick the segment texts and fill an expandable
 * merchant list. applySavedData must run first, or reading the lateinit field throws.
 */
package com.solrotro.pfm.activity.trans.membermerchants

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.widget.GBTextView
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MerchantCustomerSegmentReadInfoBoxOutput
import com.solrotro.widget.ExpandableMerchantCustomerListView

class MemberMerchantSegmentActivity : BaseAppStepActivity() {
    private lateinit var content: ViewGroup
    private lateinit var infoBoxOutput: MerchantCustomerSegmentReadInfoBoxOutput

    override fun createContentView(): View {
        val context: Context = this
        this.content = LinearLayout(context)
        View.inflate(context, R.layout.activity_member_merchant_segment, this.content)
        // The -1 values are MATCH_PARENT, so the container fills its parent in both directions.
        this.content.layoutParams = ViewGroup.LayoutParams(-1, -1)
        val spanned = this.content.findViewById<GBTextView>(R.id.tv_segment_info) as TextView
        val textViewFooter = this.content.findViewById<GBTextView>(R.id.footerTextView)
        val segment: String = this.infoBoxOutput.merchantCustomerSegment

        // C, G and P pick the klasik, gold and platin strings, and any other code falls to the
        // inaktif text. Only C and G keep the footer, with segmentUpgradeText formatted into it.
        // The other cases hide it.
        when (segment) {
            "C" -> {
                spanned.setText(this.getString(R.string.klasik_popup_uyeisyeri_))
                textViewFooter.setText(this.getString(R.string.klasik_popup_limit_uyeisyeri_, this.infoBoxOutput.segmentUpgradeText))
            }
            "G" -> {
                spanned.setText(this.getString(R.string.gold_popup_uyeisyeri_))
                textViewFooter.setText(this.getString(R.string.gold_popup_limit_uyeisyeri_, this.infoBoxOutput.segmentUpgradeText))
            }
            "P" -> {
                spanned.setText(this.getString(R.string.platin_popup_uyeisyeri_))
                textViewFooter.visibility = View.GONE
            }
            else -> {
                spanned.setText(this.getString(R.string.inaktif_popup_uyeisyeri_))
                textViewFooter.visibility = View.GONE
            }
        }

        // The list is given its surrounding NestedScrollView before its data. It is then filled
        // from the same bean that chose the texts, with false as the second argument.
        val expandableMerchantCustomerListView: ExpandableMerchantCustomerListView = this.content.findViewById<View>(R.id.expandableListView) as ExpandableMerchantCustomerListView
        val scrollView = this.content.findViewById<NestedScrollView>(R.id.member_merchant_segment_scrollview)

        expandableMerchantCustomerListView.setScrollView(scrollView)
        expandableMerchantCustomerListView.setData(this.infoBoxOutput, false)
        return this.content
    }

    /**
     * The unchecked cast throws if outputBean is null or another type. inputBean is ignored.
     */
    override fun applySavedData(inputBean: BaseOutputBean?, outputBean: BaseOutputBean?) {
        this.infoBoxOutput = outputBean as MerchantCustomerSegmentReadInfoBoxOutput
    }
}
