/*
 * Function object that resets its activity's switch to the stored status.
 */
package com.solrotro.mobilebanking.loginandengagement.profile

class EcologicalToggleActivityReceiveAction(
    private val activity: EcologicalToggleActivity
) : () -> Unit {

    override fun invoke() {
        EcologicalToggleActivity.refresh(activity)
    }
}
