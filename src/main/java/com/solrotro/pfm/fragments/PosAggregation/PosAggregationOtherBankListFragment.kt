/*
 * Shows other banks' POS aggregation results as a single-section list inside a sectioned selection
 * list. The output held in posListOutput comes from the saved instance state in onCreate, or, when
 * its list is empty at view creation, from SessionStore under TAG. onCreateView wraps that list
 * into one section, builds listArgs with an event collector bound to this fragment and the output,
 * then sets up the recycler view. onSaveInstanceState parcels the same output back out so it
 * survives recreation.
 */
package com.solrotro.pfm.fragments.PosAggregation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.solrotro.android.adapter.BaseRecyclerViewAdapter
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.component.RecyclerViewListFragment
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment
import com.solrotro.pfm.activity.trans.membermerchants.MemberMerchantMainEntryActivity
import com.solrotro.pfm.output.posaggregation.PosAggregationOtherBanksPosListOutput

import o.CustomerManagerEventCollectorImpl
import app.core.SessionStore

class PosAggregationOtherBankListFragment : SectionedSelectionListFragment() {
    /**
     * onCreate and onSaveInstanceState read and write the bundle under this same key.
     */
    private val otherAccountListDataKey = "OTHER_ACCOUNT_LIST_DATA"
    /**
     * Starts as an empty output until restored from the bundle or loaded from SessionStore.
     */
    private var posListOutput: PosAggregationOtherBanksPosListOutput = PosAggregationOtherBanksPosListOutput()

    companion object {
        // Also used as the SessionStore key that loadStoredPosListOutput reads.
        @JvmStatic
        val TAG:String = PosAggregationOtherBankListFragment::class.java.name + "ACCOUNT_LIST_OUTPUT_TAG"

        @JvmStatic
        fun newInstance(): PosAggregationOtherBankListFragment {
            return PosAggregationOtherBankListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the value that onSaveInstanceState wrote under the same key.
            posListOutput = savedInstanceState.getParcelable<Parcelable>(otherAccountListDataKey) as PosAggregationOtherBanksPosListOutput
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent ignores the root's XML layout params, so the next line sets
        // them explicitly.
        val rootView = (activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.fragment_other_bank_list, null) as LinearLayout
        rootView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The add-member-merchant header action is hidden only when this fragment is hosted by
        // that activity.
        if (activity is MemberMerchantMainEntryActivity) {
            val activity = activity as MemberMerchantMainEntryActivity
            activity.hideToolbarAction("HEADER_BUTTON_ADD_MEMBER_MERCHANT")
        }
        // Fall back to the stored output when the current list is empty
        val posAggregationOtherBanksPosResult = if (posListOutput.posAggregationWithProviderListOutputs.isEmpty()) {
            // Loading also overwrites posListOutput, so the event collector built below receives
            // the loaded output rather than the empty one.
            loadStoredPosListOutput().posAggregationWithProviderListOutputs
        } else {
            posListOutput.posAggregationWithProviderListOutputs
        }
        val accountList = ArrayList<BaseRecyclerViewAdapter.ListContainerModel>()
        // The whole result list goes into one section whose header is blank, hidden and not
        // expandable.
        val model = BaseRecyclerViewAdapter.ListContainerModel(false, "", posAggregationOtherBanksPosResult, "")
        model.sectionHeader = ""
        model.sectionHeaderInvisible = true
        model.mExpandableSection = false
        model.expanded = false
        model.currentOffset = ""
        accountList.add(model)
        listArgs = BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(CustomerManagerEventCollectorImpl(this, posListOutput), accountList)
        // Store the list arguments under the list fragment's key
        SessionStore.put(RecyclerViewListFragment.listArgKey, listArgs)
        containerView = rootView
        setupRecyclerView(rootView)
        return rootView
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets onCreate restore the shown output after the fragment is recreated.
        outState.putParcelable(otherAccountListDataKey, posListOutput)
    }

    fun loadStoredPosListOutput(): PosAggregationOtherBanksPosListOutput {
        // If nothing is stored under TAG, this falls back to a fresh empty output, and the field
        // is overwritten in both cases.
        posListOutput = (SessionStore.get(TAG) as PosAggregationOtherBanksPosListOutput?) ?: PosAggregationOtherBanksPosListOutput()
        return posListOutput
    }

}
