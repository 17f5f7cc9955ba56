/*
 * Holds fixed log texts for the keypair manager. The {0}, {1} and {2} markers in some entries are
 * positional slots for values such as the API level, the alias, start and end dates, and the
 * secure hardware result.
 */
package com.solrotro.security.digitallogin.keypair

enum class LogMessages(val msg: String) {
    DEFAULT_ERROR_MESSAGE("DigitalLogin KeyPairManager KeyPairGeneration Exception!"),
    MESSAGE_VALIDATION_OK("Current API_LEVEL:{0} - validation is OK!"),
    MESSAGE_ALIAS_DATE("Alias:{0}, Start:{1}, End:{2}"),
    MESSAGE_KEY_GEN_SPEC_OK("KeyGenParameterSpec is built!"),
    MESSAGE_GENERATE_KEY_PAIR_OK("GenerateKeyPair is successful!"),
    MESSAGE_KEY_PAIR_GENERATION_OK("KeyPairGeneration is successful!"),
    MESSAGE_STRONGBOX_SUPPORTED("SetStrongBoxBacked is supported!"),
    /**
     * Keeps three StrongBox outcomes apart in logs: not supported, failed because unsupported, and
     * plain failure.
     */
    MESSAGE_STRONGBOX_UNSUPPORTED_1("SetStrongBoxBacked is unsupported!"),
    MESSAGE_STRONGBOX_UNSUPPORTED_2("SetStrongBoxBacked is failure, unsupported!"),
    MESSAGE_STRONGBOX_FAILURE("SetStrongBoxBacked is failure!"),
    MESSAGE_OTP_GENERATION_OK("Otp generation is successful!"),
    MESSAGE_OTP_SIGNING_OK("Otp signing is successful!"),
    MESSAGE_OTP_VERIFICATION_OK("Otp verification is successful!"),
    MESSAGE_SECURE_HARDWARE_CHECK_OK("InsideSecureHardware check is successful! isInsideSecureHardware:{0}")
}
