package com.solrotro.mobilebanking.smartassistance.util

/**
 * Selects between a text-only and a text-plus-image presentation.
 */
enum class FtuType {
    /**
     * Sadece metin
     */
    ONLY_TEXT,

    /**
     * Metin + görsel
     */
    TEXT_AND_IMAGE
}
