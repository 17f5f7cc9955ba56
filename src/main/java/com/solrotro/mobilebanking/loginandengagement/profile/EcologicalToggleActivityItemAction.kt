/*
 * Function object that sends its activity's status update when invoked.
 */
package com.solrotro.mobilebanking.loginandengagement.profile

class EcologicalToggleActivityItemAction(
    private val activity: EcologicalToggleActivity
) : () -> Unit {

    override fun invoke() {
        EcologicalToggleActivity.submitStatusUpdate(activity)
    }
}
