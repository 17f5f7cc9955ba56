/*
 * Names three bill slots, and each billTag string equals its constant's name.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

enum class DigitalCrossSellingBillTag(val billTag: String) {
    BILL_ONE("BILL_ONE"), BILL_TWO("BILL_TWO"), BILL_THREE("BILL_THREE")
}
