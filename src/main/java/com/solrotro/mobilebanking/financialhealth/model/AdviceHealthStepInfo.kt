package com.solrotro.mobilebanking.financialhealth.model

/**
 * One day's step count (CarbonOffsetHealthStepSensorService keeps one per day, keyed by the day)
 * as CreateStepInput sends it in healthStepInfoList.
 */
data class AdviceHealthStepInfo(
    val stepDate: String,
    val stepCount: Int,
)
