/*
 * Lists keypair manager failures, each with a numeric code and a message; toError wraps one in a
 * throwable KeyPairManagerError.
 */
package com.solrotro.security.digitallogin.keypair

/**
 * Codes are grouped by hundreds: 1xx for blank or null inputs, 201 for the expiry year, 3xx for
 * OTP signing and verifying, and 4xx for key generation and hardware checks.
 */
enum class ErrorType(val code: Int, val msg: String) {
    BLANK_ALIAS(101, "Alias required!"),
    BLANK_INSTALL_ID(102, "InstallId cannot be blank!"),
    BLANK_CHALLENGE_ID(103, "Challenge cannot be blank!"),
    BLANK_OTP(104, "Otp cannot be blank!"),
    NULL_PRIVATE_KEY(105, "PrivateKey cannot be null!"),
    NULL_SIGNED_OTP(106, "SignedOtp cannot be null!"),
    NULL_PUBLIC_KEY(107, "PublicKey cannot be null!"),
    NULL_CONTEXT(108, "Context cannot be null!"),

    INVALID_KEY_EXPIRATION_YEAR(201, "KpExpireYear required!"),
    OTP_SING_ERROR(301, "Otp cannot be signed!"),
    OTP_VERIFY_ERROR(302, "Otp cannot be verified!"),
    KEY_PAIR_GENERATION_ERROR(401, "KeyPairGeneration is failed!"),
    SECURE_HARDWARE_CONTROL_ERROR(402, "SecureHardware Control is failed!");

    fun toError(): KeyPairManagerError {
        return KeyPairManagerError(this)
    }
}
