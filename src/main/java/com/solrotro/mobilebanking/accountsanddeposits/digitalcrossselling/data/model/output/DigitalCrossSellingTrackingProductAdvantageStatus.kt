/*
 * Defines three product advantage states: defined, waiting and invalid.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

enum class DigitalCrossSellingTrackingProductAdvantageStatus {
    DEFINED,
    WAITING,
    INVALID
}
