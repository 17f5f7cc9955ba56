/*
 * Builds a screen that lists application terms as expandable rows. applySavedData stores the terms
 * output, and createContentView later reads it, inflates the layout and adds one ExpandableView
 * per term to termsContainer. The data must therefore be applied before the content view is
 * created, or the container stays empty. Each row's click listener holds a Ref to its own view and
 * passes it to the static toggle. The toggle changes the status, the visibility of the explanation
 * and the arrow icon together.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity

import android.content.Context
import android.view.View

import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.cepsubesi.R
import com.solrotro.cepsubesi.widget.dcs.ExpandableView
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean.DigitalCrossSellingExpandableBean
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationTermsOutput
import com.solrotro.pfm.activity.base.BaseAppStepActivity

import kotlin.jvm.internal.Ref

import com.solrotro.cepsubesi.databinding.ActivityContentDigitalCrossSellingApplicationTermsBinding

class DigitalCrossSellingApplicationTermsActivity : BaseAppStepActivity() {
    private lateinit var binding: ActivityContentDigitalCrossSellingApplicationTermsBinding
    /**
     * Null until applySavedData receives a DigitalCrossSellingApplicationTermsOutput. While it is
     * null, createContentView adds no rows.
     */
    private var termsOutput: DigitalCrossSellingApplicationTermsOutput? = null

    override fun applySavedData(bean: BaseOutputBean?, bean2: BaseOutputBean?) {
        // Only the second bean is read. Any other type leaves termsOutput unchanged, including a
        // value stored earlier.
        if (bean2 is DigitalCrossSellingApplicationTermsOutput) {
            this.termsOutput = bean2
        }
    }

    public fun k_(): Boolean {
        return false
    }

    public override fun createContentView(): View {
        val inflate: ActivityContentDigitalCrossSellingApplicationTermsBinding = ActivityContentDigitalCrossSellingApplicationTermsBinding.inflate(this.getLayoutInflater())
        this.binding = inflate
        val obj: DigitalCrossSellingApplicationTermsOutput? = this.termsOutput
        // A null output, a null applicationTerms list or an empty list all give the bare layout
        // with no rows.
        if (obj != null) {
            val list: List<DigitalCrossSellingExpandableBean>? = obj.applicationTerms
            if (list != null) {
                for (bean in list) {
                    // A fresh Ref is made on each iteration, so each listener toggles the view
                    // created in that iteration and not the last view in the list.
                    val objectRef: Ref.ObjectRef<ExpandableView?> = Ref.ObjectRef<ExpandableView?>()
                    objectRef.element = ExpandableView((this as Context))
                    (objectRef.element!! as ExpandableView).setTitle(bean.titleText)
                    (objectRef.element!! as ExpandableView).setExplation(bean.explationText)
                    (objectRef.element!! as ExpandableView).setOnClickListenerExpandableView(View.OnClickListener { toggleExpandableView(objectRef) })
                    // Views are added in list order.
                    binding.termsContainer.addView(objectRef.element!! as ExpandableView)
                }
            }
        }
        val root: View = binding.root
        return root
    }

    companion object {
        // Toggles the clicked term between its expanded and collapsed state
        @JvmStatic
        fun toggleExpandableView(objectRef: Ref.ObjectRef<ExpandableView?>) {
            // Any status other than EXPANDED is treated as collapsed and gets expanded. Collapsing
            // passes 8 (View.GONE) for the explanation and expanding passes 0 (View.VISIBLE).
            if ((objectRef.element!! as ExpandableView).expandStatus === ExpandableView.Status.EXPANDED) {
                (objectRef.element!! as ExpandableView).setStatus(ExpandableView.Status.COLLAPSED)
                (objectRef.element!! as ExpandableView).setVisibilityExplationTextView(8)
                (objectRef.element!! as ExpandableView).setExpandableIcon(R.drawable.arrow_down_btn_selector)
                // Returning here stops the expand steps below from undoing the collapse just
                // applied.
                return
            }
            (objectRef.element!! as ExpandableView).setStatus(ExpandableView.Status.EXPANDED)
            (objectRef.element!! as ExpandableView).setVisibilityExplationTextView(0)
            (objectRef.element!! as ExpandableView).setExpandableIcon(R.drawable.arrow_up_btn_selector)
        }
    }
}
