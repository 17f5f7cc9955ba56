/*
 * Maps each plan type to the string code stored in value, from "0" to "4".
 */
package com.solrotro.mobilebanking.summary.financialhealth.data.model

enum class FinancialHealthPlanType(val value: String) {
    SPENDING_LIMIT("0"),
    SAVING_PLAN("1"),
    RECEIPT("2"),
    COLLECTIVE_SPENGING_PLAN("3"),
    NO_SPENDING_PLAN("4");
}
