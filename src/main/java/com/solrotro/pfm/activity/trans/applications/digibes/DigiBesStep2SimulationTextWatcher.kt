/*
 * Forwards each finished text edit to the simulation activity. It calls onInputChanged only when
 * canHandleInputChange returns true, and the other two TextWatcher callbacks do nothing.
 */
package com.solrotro.pfm.activity.trans.applications.digibes

import android.text.Editable
import android.text.TextWatcher

class DigiBesStep2SimulationTextWatcher(private val activity: DigiBesStep2SimulationActivity) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        if (activity.canHandleInputChange()) {
            activity.onInputChanged()
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

}
