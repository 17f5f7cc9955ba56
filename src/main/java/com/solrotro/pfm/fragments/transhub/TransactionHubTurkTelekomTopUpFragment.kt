/*
 * Fragment for a transaction hub that lists two top-up entries. write() routes the chosen entry by
 * its actionCode, 294 or 295, to setAlignmentMode(...).write with a fixed path string. onStart and
 * onStop call performDestroy.getInstance() read and clear with the same page-name resource, so
 * each visible period is bracketed by a matching pair.
 */
package com.solrotro.pfm.fragments.transhub

import android.os.Bundle
import com.solrotro.cepsubesi.R
import com.solrotro.pfm.activity.base.BaseActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import o.performDestroy
import o.setAlignmentMode

class TransactionHubTurkTelekomTopUpFragment : TransactionHubBaseFragment() {

    /**
     * javaClass.name yields the fully qualified runtime class name, so a subclass would report its
     * own name.
     */
    override fun screenName(): String = javaClass.name

    override fun onStart() {
        super.onStart()
        performDestroy.getInstance().read(this, getString(R.string.page_name_turk_telekom_package_entry))
    }

    override fun onStop() {
        super.onStop()
        performDestroy.getInstance().clear(this, getString(R.string.page_name_turk_telekom_package_entry))
    }

    override fun read(): java.util.ArrayList<TransactionHubBaseFragment.HubItem> {
        val items = ArrayList<TransactionHubBaseFragment.HubItem>()

        // This item uses the three-argument constructor, so the fourth argument keeps its default.
        items.add(
            HubItem(
                R.string.record_topup_charge_tl, 0,
                294
            )
        )

        items.add(HubItem(R.string.turk_telekom_package_charge, 0, 295, true))

        return items
    }

    companion object {
        fun newInstance(params: TransactionHubViewInitializationParameters?): TransactionHubTurkTelekomTopUpFragment {
            val fragment = TransactionHubTurkTelekomTopUpFragment()
            val bundle = Bundle().apply {
                putParcelable("HubViewInitializationParameters", params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun write(itemData: TransactionHubBaseFragment.HubItem) {

        // Codes other than 294 and 295 do nothing.
        if (itemData.actionCode == 294) {
            // The cast throws if the fragment is detached or its host is not a BaseActivity.
            val baseActivity = activity as BaseActivity
            setAlignmentMode(WeakReference(baseActivity)).write(
                "cs//pymnt/topup/turktelekom/topup/entry",
                null,
                true,
            )
        } else if (itemData.actionCode == 295) {
            val baseActivity = activity as BaseActivity
            setAlignmentMode(WeakReference(baseActivity)).write(
                "cs//pymnt/topup/turktelekom/package/topup/entry",
                null,
                true,
            )
        }
    }
}
