/*
 * Maps string codes to display types; fromValue returns the matching constant, e.g. "4" gives
 * BOTTOMSHEET, or null for any other code.
 */
package com.solrotro.output.offers

enum class GenericSalesDtyTypeEnum(val value: String) {

    FULL_PAGE_POPUP("0"),
    POPUP("1"),
    INFOCARD("2"),
    ACTIONSHEET("3"),
    BOTTOMSHEET("4"),
    OPEN_DTY("5"),
    CLOSE_DTY("6");

    companion object {
        fun fromValue(value: String): GenericSalesDtyTypeEnum? {
            values().forEach {
                if (it.value == value){
                    return it
                }
            }
            return null
        }
    }
}
