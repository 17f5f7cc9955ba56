/*
 * Request model wrapping a list of step info objects, with Gson helpers to serialize it and
 * rebuild it.
 */
package com.solrotro.mobilebanking.financialhealth.model

import com.solrotro.android.bean.BaseGsonInput
import com.google.gson.Gson

data class CreateStepInput(
    val healthStepInfoList: List<AdviceHealthStepInfo>,
) : BaseGsonInput() {

    fun toJson(): String {
        return Gson().toJson(this)
    }

    /**
     * Returns a new instance parsed from the string and leaves the receiver unchanged.
     */
    fun fromJson(jsonString: String): CreateStepInput {
        return Gson().fromJson(jsonString, CreateStepInput::class.java)
    }
}
