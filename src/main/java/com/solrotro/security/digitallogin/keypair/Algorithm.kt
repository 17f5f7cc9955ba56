/*
 * Names the JCA ECDSA signature algorithm for each digest size.
 */
package com.solrotro.security.digitallogin.keypair

enum class Algorithm(val key: String) {
    SHA256("SHA256withECDSA"),
    SHA384("SHA384withECDSA"),
    SHA512("SHA512withECDSA")
}
