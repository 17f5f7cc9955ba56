/*
 * Maps each cross-selling product kind to the product type code string it carries.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

enum class DigitalCrossSellingProductType(val productTypeCode: String) {
    CREDIT("CREDIT"),
    CREDIT_CARD("CREDITCD"),
    PARACARD("PARACARD"),
    BILL("BILLPYNT"),
    CURRENT_ACCOUNT("DMNDDPST"),
    DEPOSIT_ACCOUNT("TIMEDPST")
}
