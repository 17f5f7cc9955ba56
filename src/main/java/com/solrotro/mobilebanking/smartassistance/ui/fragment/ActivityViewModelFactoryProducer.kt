/*
 * Returns the host activity's default ViewModel factory each time it is invoked, and
 * requireActivity throws if the fragment is not attached then.
 */
package com.solrotro.mobilebanking.smartassistance.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().getDefaultViewModelProviderFactory()
    }
}
