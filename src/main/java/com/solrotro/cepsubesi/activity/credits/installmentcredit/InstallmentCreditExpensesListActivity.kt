/*
 * Shows the installment credit expense list and lets the user edit the tags of one row.
 * applySavedData stores the step's activity output in SessionStore, plus the hub output when the
 * previous step was the hub, under the companion keys that hubOutputKey and activitiesOutputKey
 * expose. createContentView attaches the list fragment and keeps a reference to it.
 * showTagsBottomSheet opens a tag sheet whose save reaches onSave, which sends the tags through
 * AccountDetailNavigator; one callback updates the row and closes the sheet, the other only closes
 * it. The fragment and the sheet are shared by these steps, so a sheet must be shown before save
 * or cancel.
 */
package com.solrotro.cepsubesi.activity.credits.installmentcredit

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.solrotro.android.bean.BaseInputBean
import com.solrotro.android.bean.BaseOutputBean
import com.solrotro.android.navigation.ServiceLauncher
import com.solrotro.android.widget.tagging.FragmentModalBottomSheet
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseAppStepActivity
import com.solrotro.pfm.fragments.InstallmentCreditExpensesListFragment
import com.solrotro.pfm.input.tagging.SetTagsForActivityServiceInput
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationHubOutput
import com.solrotro.pfm.output.tagging.GetTagsForActivityMobileOutput
import java.lang.ref.WeakReference
import com.solrotro.android.output.ErrorOutput
import app.core.AccountDetailNavigator
import app.core.ActivityTracker
import app.core.SessionStore
import app.core.SetTagsForActivityOutput
import common.OnSaveCancelClickListener
import common.TagData
import common.TagsBottomSheetHost

class InstallmentCreditExpensesListActivity : BaseAppStepActivity(), TagsBottomSheetHost, OnSaveCancelClickListener {

    /**
     * Set only in createContentView; updateTagState dereferences it with !!, so a save result
     * arriving before the content view exists throws.
     */
    private var listFragment: InstallmentCreditExpensesListFragment? = null
    /**
     * Set only in showTagsBottomSheet; onCancel and both save callbacks use !!, so they throw if
     * no sheet was ever shown.
     */
    private var tagSheet: FragmentModalBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with setActive(false) in onDestroy, which runs before super.onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true)
    }

    override fun applySavedData(bean: BaseOutputBean?, previousBean: BaseOutputBean?) {
        // Hard cast: a null bean or one of another type makes this throw.
        val output = bean as AccountActivityEntryMobileOutput
        // When the previous step was not the hub, nothing is written under HUB_OUTPUT_KEY.
        if (previousBean is InstallmentCreditApplicationHubOutput) {
            SessionStore.put(HUB_OUTPUT_KEY, previousBean)
        }
        SessionStore.put(ACTIVITIES_OUTPUT_KEY, output)
    }

    override fun createContentView(): View {
        // Weight 1 with MATCH_PARENT in both directions makes the inflated layout fill the
        // wrapper.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
        val layout = LinearLayout(this)
        val childLayout = View.inflate(this, R.layout.common_layout_for_one_pane_android_handset, null)
        layout.addView(childLayout, params)
        // The fragment is captured before commit, and commit runs later, so listFragment can be
        // set before the fragment's views exist.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, InstallmentCreditExpensesListFragment().also { listFragment = it })
            .commit()
        return layout
    }

    override fun showTagsBottomSheet(tagList: List<TagData>, tagsForActivityMobileOutput: GetTagsForActivityMobileOutput, position: Int) {
        // The row index is stored on the output handed to the sheet, and onSave receives it back
        // as position.
        tagsForActivityMobileOutput.adapterPosition = position
        // Each call builds a new sheet and replaces the reference without dismissing an earlier
        // one.
        tagSheet = FragmentModalBottomSheet().also {
            it.listener = this@InstallmentCreditExpensesListActivity
            it.selectedTags = tagList
            it.tagsOutput = tagsForActivityMobileOutput
        }
        tagSheet?.show(supportFragmentManager, "BottomSheet Fragment")
    }

    override fun onSave(tags: List<TagData>, keyValueText: String, position: Int) {
        val setInput = SetTagsForActivityServiceInput().also {
            it.tagList = TagData.toTagList(tags)
            it.keyValueText = keyValueText
        }
        // The lambdas pass position and tags on to the companion methods, which reach the fragment
        // and sheet through the activity.
        AccountDetailNavigator(WeakReference(this)).launch(
            setInput as BaseInputBean,
            SetTagsForActivityOutput(),
            { updateTagState(this, position, tags) },
            { dismissTagSheet(this) },
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
        )
    }

    override fun onCancel() {
        tagSheet!!.dismiss()
    }

    override fun onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false)
        super.onDestroy()
    }

    companion object {

        private const val ACTIVITIES_OUTPUT_KEY = "INSTALLMENT_CREDIT_EXPENSE_ACTIVITIES_OUTPUT"
        private const val HUB_OUTPUT_KEY = "INSTALLMENT_CREDIT_EXPENSE_ACTIVITIES_HUB_OUTPUT"

        /* Called once the tags are saved: marks the row as tagged and refreshes it. */
        @JvmStatic
        fun updateTagState(activity: InstallmentCreditExpensesListActivity, position: Int, data: List<TagData>?) {
            activity.run {
                with(listFragment!!) {
                    // The row counts as tagged only for a non-empty list: null or empty gives
                    // false, two tags give true.
                    adapter!!.getItem(position)!!.tagged = (data?.size ?: 0) > 0
                    adapter!!.getItem(position)!!.setTagChanged(true)

                    // Only the changed row is redrawn, after both flags are set.
                    adapter!!.notifyItemChanged(position)
                }
                tagSheet!!.dismiss()
            }
        }

        /* Called when saving the tags fails. */
        @JvmStatic
        fun dismissTagSheet(activity: InstallmentCreditExpensesListActivity) {
            activity.tagSheet!!.dismiss()
        }

        /**
         * The keys are exposed so other code can read the values stored by applySavedData.
         */
        @JvmStatic
        fun hubOutputKey(): String {
            return HUB_OUTPUT_KEY
        }

        @JvmStatic
        fun activitiesOutputKey(): String {
            return ACTIVITIES_OUTPUT_KEY
        }
    }
}
