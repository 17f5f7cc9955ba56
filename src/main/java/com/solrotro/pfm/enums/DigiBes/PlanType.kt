/*
 * Lists the two plan types, each built with a one-letter key.
 */
package com.solrotro.pfm.enums.DigiBes

enum class PlanType(key: String) {

    DIGIBES_STANDARD("S"),
    DIGIBES_ADVANTAGEOUS("A")

}
