/*
 * Fragment for a transaction hub with two pension application entries. The first entry opens the
 * digibes path through setAlignmentMode(...).write. Any other entry calls isPlayable() and then
 * GoalDao.write with the host activity. onCreate clears mediaItemFlag, and newInstance stores the
 * parameters in the arguments.
 */
package com.solrotro.pfm.fragments.transhub

import android.os.Bundle
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import o.GoalDao
import o.setAlignmentMode

class TransactionPensionHubFragment : TransactionHubBaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so it overrides whatever the base class set there.
        mediaItemFlag = false
    }

    override fun screenName(): String = "TransactionPensionHubFragment"

    override fun read(): ArrayList<TransactionHubBaseFragment.HubItem> {
        val items = ArrayList<TransactionHubBaseFragment.HubItem>()
        items.add(
            HubItem(
                R.string.ic_operation_private_pension_applications, 0,
                193
            )
        )
        items.add(
            HubItem(
                R.string.ic_operation_private_pension_for_children_applications, 0,
                210
            )
        )
        return items
    }

    /**
     * The parameter is nullable, but !! throws a NullPointerException on null.
     */
    override fun write(itemData: TransactionHubBaseFragment.HubItem?) {
        if (R.string.ic_operation_private_pension_applications == itemData!!.titleResId) {
            setAlignmentMode(WeakReference(activity as BaseActivity)).write("cs//appl/digibes/entry", null, true)
        } else {
            // isPlayable() runs before GoalDao.write, and both need an attached BaseActivity host.
            isPlayable()
            GoalDao.write(activity as BaseActivity)
        }
    }

    companion object {
        private const val ARG_PARAMETERS = "HubViewInitializationParameters"

        @JvmStatic
        fun newInstance(params: TransactionHubViewInitializationParameters?): TransactionPensionHubFragment {
            val fragment = TransactionPensionHubFragment()
            val bundle = Bundle().apply {
                putParcelable(ARG_PARAMETERS, params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
