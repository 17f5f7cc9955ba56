/*
 * Lists two order combo kinds, each exposing a fixed integer through getValue.
 */
package com.solrotro.pfm.enums.investments.stocks

enum class OrderComboKind(value: Int) {
    ORDER_COMBO_PERIOD(0),
    ORDER_COMBO_STATUS(1);

    private val value: Int = value

    fun getValue() = this.value
}
