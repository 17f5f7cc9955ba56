package com.solrotro.mobilebanking.digitalactivation.model

/**
 * Ways a digital activation can be done; exactly two are defined.
 */
enum class DigitalActivationType {

    /**
     * NFC etkinleştirme yöntemi anlamına gelir.
     */
    NFC,

    /**
     * OCR etkinleştirme yöntemi anlamına gelir.
     */
    OCR

}
