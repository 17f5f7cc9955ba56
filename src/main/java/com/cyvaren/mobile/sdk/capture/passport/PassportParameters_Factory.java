/*
 * Builds PassportParameters by creating an empty instance and setting its extraction,
 * look-and-feel and processing fields from three setAccountNameCheck holders. The holders are
 * given at construction, and the fields are set through the static setters of
 * PassportParameters_MembersInjector. Each get() produces a new PassportParameters, while the
 * three parameter objects are whatever the holders return on that call.
 */
package com.cyvaren.mobile.sdk.capture.passport;

public final class PassportParameters_Factory implements dagger.internal.Factory<com.cyvaren.mobile.sdk.capture.passport.PassportParameters> {
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters> extractionParameters;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters> lookAndFeelParameters;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters> processingParameters;

    /**
     * Position decides the role: provider is extraction, provider2 look-and-feel, provider3
     * processing. The three types differ, so a swap is caught by the compiler.
     */
    public PassportParameters_Factory(o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters> provider, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters> provider2, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters> provider3) {
        this.extractionParameters = provider;
        this.lookAndFeelParameters = provider2;
        this.processingParameters = provider3;
    }

    /**
     * The three setters run in extraction, look-and-feel, processing order before the object is
     * returned, so callers only receive a fully assigned instance; a null from a holder is stored
     * as is.
     */
    @Override
    public final com.cyvaren.mobile.sdk.capture.passport.PassportParameters get() {
        com.cyvaren.mobile.sdk.capture.passport.PassportParameters passportParameters = new com.cyvaren.mobile.sdk.capture.passport.PassportParameters();
        com.cyvaren.mobile.sdk.capture.passport.PassportParameters_MembersInjector.injectExtractionParameters(passportParameters, this.extractionParameters.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportParameters_MembersInjector.injectLookAndFeelParameters(passportParameters, this.lookAndFeelParameters.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportParameters_MembersInjector.injectProcessingParameters(passportParameters, this.processingParameters.get());
        return passportParameters;
    }

    public static com.cyvaren.mobile.sdk.capture.passport.PassportParameters_Factory create(o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.ExtractionParameters> provider, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.LookAndFeelParameters> provider2, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.ProcessingParameters> provider3) {
        return new com.cyvaren.mobile.sdk.capture.passport.PassportParameters_Factory(provider, provider2, provider3);
    }

    /**
     * Returns a PassportParameters with none of the three fields that get() assigns.
     */
    public static com.cyvaren.mobile.sdk.capture.passport.PassportParameters newPassportParameters() {
        return new com.cyvaren.mobile.sdk.capture.passport.PassportParameters();
    }
}
