/*
 * Returns the host activity's ViewModelStore when invoked, so ViewModels are kept at activity
 * scope, and requireActivity throws if the fragment is detached.
 */
package com.solrotro.mobilebanking.smartassistance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
