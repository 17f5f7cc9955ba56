/*
 * Gives each EC key size in bits two names for the same curve.
 */
package com.solrotro.security.digitallogin.keypair

enum class KeyDefinition(val size: Int, val nameApiM: String, val nameApiL: String) {
    KS256(256, "secp256r1", "P-256"),
    KS384(384, "secp384r1", "P-384"),
    /**
     * The size is 521 rather than 512 because the P-521 curve is 521 bits.
     */
    KS512(521, "secp521r1", "P-521")
}
