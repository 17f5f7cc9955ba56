/*
 * Defines four status constants in the declared order APPROVED, WAITING, MANUAL_APPROVE, REJECTED.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

enum class DigitalCrossSellingApplicationProductStatus {
    APPROVED,
    WAITING,
    MANUAL_APPROVE,
    REJECTED
}
