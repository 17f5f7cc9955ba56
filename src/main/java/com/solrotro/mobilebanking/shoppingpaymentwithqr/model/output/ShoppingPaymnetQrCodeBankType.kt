package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

/**
 * Bank types of a shopping payment QR code.
 */
enum class ShoppingPaymnetQrCodeBankType(val value: String) {

    /** QR code of Garanti. */
    GARANTI("GARANTI"),

    /** QR code of another bank. */
    OTHER("OTHER")
}
