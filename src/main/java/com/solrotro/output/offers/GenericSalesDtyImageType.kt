/*
 * Maps string codes to image styles; fromValue returns the constant whose code matches, e.g. "2"
 * gives IMAGE, and otherwise returns null.
 */
package com.solrotro.output.offers

enum class GenericSalesDtyImageType(val value: String) {

    ICON("0"),
    WITHOUT_ICON("1"),
    IMAGE("2");

    companion object {
        fun fromValue(value: String): GenericSalesDtyImageType? {
            values().forEach {
                if (it.value == value){
                    return it
                }
            }
            return null
        }
    }
}
