/*
 * Maps one, two or three bills to the integer codes 1 to 3.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

enum class DigitalCrossSellingBillCount(val billCountCode: Int) {
    ONE(1),
    TWO(2),
    THREE(3)
}
