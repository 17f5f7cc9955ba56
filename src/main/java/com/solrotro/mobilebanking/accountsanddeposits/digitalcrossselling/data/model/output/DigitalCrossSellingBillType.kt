/*
 * Lists bill categories, each paired with a fixed code string exposed as billTypeCode.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

enum class DigitalCrossSellingBillType(val billTypeCode: String) {
    WATER("Su"),
    SUBSCRIPTION("Abonman"),
    ELECTRIC("Elektrik"),
    NATURAL_GAS("Dogalgaz"),
    TELECOMMUNICATION("Telekom"),
    MESSAGE("leti")
}
