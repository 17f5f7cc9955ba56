/*
 * Builds ready-to-use PassportExtractor objects by pairing eleven setAccountNameCheck holders with
 * the field setters of PassportExtractor_MembersInjector. The holders are fixed once, through the
 * constructor or create(). Each get() then reads every holder once, in rtti, kta, on-device order,
 * and writes the values into a fresh extractor. The factory keeps no reference to the objects it
 * builds, so the holders are the only state shared between calls.
 */
package com.cyvaren.mobile.sdk.capture.passport;

/**
 * As a dagger.internal.Factory this is a Provider of PassportExtractor, so a caller may keep it
 * and call get() whenever it needs another extractor.
 */
public final class PassportExtractor_Factory implements dagger.internal.Factory<com.cyvaren.mobile.sdk.capture.passport.PassportExtractor> {
    /**
     * Fields are declared grouped by name, not in constructor order; only the constructor
     * assignments tie each holder to its role, so reordering these declarations changes nothing.
     */
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> ktaExtractionServer;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> ktaExceptionResponseDeserializer;
    private final o.setAccountNameCheck<java.lang.String> ktaExtractionServerUrl;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> ktaDeserializer;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> onDeviceDeserializer;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> onDeviceExceptionDeserializer;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> onDeviceExtractionServer;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> rttiExtractionServer;
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> rttiDeserializer;
    private final o.setAccountNameCheck<java.lang.String> rttiExtractionServerUrl;

    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> rttiExceptionResponseDeserializer;

    /**
     * Parameters are matched by position: provider to provider4 are the rtti URL, server, passport
     * deserializer and exception deserializer, and provider5 to provider8 are the same four for
     * kta. provider9 to provider11 are the on-device server, passport deserializer and exception
     * deserializer. Several holders share a type: the two String holders, the three server
     * holders, and the three of each deserializer type. Swapping any of them still compiles but
     * wires the wrong backend, so keep this order in step with create() and the members injector.
     */
    public PassportExtractor_Factory(o.setAccountNameCheck<java.lang.String> provider, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider2, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider3, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider4, o.setAccountNameCheck<java.lang.String> provider5, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider6, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider7, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider8, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider9, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider10, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider11) {
        this.rttiExtractionServerUrl = provider;
        this.rttiExtractionServer = provider2;
        this.rttiDeserializer = provider3;
        this.rttiExceptionResponseDeserializer = provider4;
        this.ktaExtractionServerUrl = provider5;
        this.ktaExtractionServer = provider6;
        this.ktaDeserializer = provider7;
        this.ktaExceptionResponseDeserializer = provider8;
        this.onDeviceExtractionServer = provider9;
        this.onDeviceDeserializer = provider10;
        this.onDeviceExceptionDeserializer = provider11;
    }

    /**
     * Each call allocates a new PassportExtractor and calls get() on all eleven holders. Whether
     * the extractor shares servers or deserializers with earlier ones therefore depends on what
     * those holders return. No value is checked, so a null from a holder becomes a null field in
     * the extractor.
     */
    @Override
    public final com.cyvaren.mobile.sdk.capture.passport.PassportExtractor get() {
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor = new com.cyvaren.mobile.sdk.capture.passport.PassportExtractor();
        // Calling the static setters directly needs no PassportExtractor_MembersInjector instance.
        // The eleven calls follow the same order as its injectMembers, so the holders are read in
        // the same sequence on either path.
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectRttiExtractionServerUrl(passportExtractor, this.rttiExtractionServerUrl.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectRttiExtractionServer(passportExtractor, this.rttiExtractionServer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectRttiDeserializer(passportExtractor, this.rttiDeserializer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectRttiExceptionResponseDeserializer(passportExtractor, this.rttiExceptionResponseDeserializer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectKtaExtractionServerUrl(passportExtractor, this.ktaExtractionServerUrl.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectKtaExtractionServer(passportExtractor, this.ktaExtractionServer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectKtaDeserializer(passportExtractor, this.ktaDeserializer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectKtaExceptionResponseDeserializer(passportExtractor, this.ktaExceptionResponseDeserializer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectOnDeviceExtractionServer(passportExtractor, this.onDeviceExtractionServer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectOnDeviceDeserializer(passportExtractor, this.onDeviceDeserializer.get());
        com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector.injectOnDeviceExceptionDeserializer(passportExtractor, this.onDeviceExceptionDeserializer.get());
        // The extractor is returned only after all eleven setters have run, so this path never
        // hands out a partly wired instance.
        return passportExtractor;
    }

    /**
     * Passes the eleven holders through unchanged and in the same positions, so the positional
     * rules of the constructor apply here too.
     */
    public static com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_Factory create(o.setAccountNameCheck<java.lang.String> provider, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider2, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider3, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider4, o.setAccountNameCheck<java.lang.String> provider5, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider6, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider7, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider8, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider9, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider10, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider11) {
        return new com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * None of the fields that get() assigns are set here, so any wiring is left to the caller, for
     * example through PassportExtractor_MembersInjector.injectMembers.
     */
    public static com.cyvaren.mobile.sdk.capture.passport.PassportExtractor newPassportExtractor() {
        return new com.cyvaren.mobile.sdk.capture.passport.PassportExtractor();
    }
}
