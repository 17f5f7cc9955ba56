/*
 * Writes eleven dependencies into an existing PassportExtractor, either all at once through
 * injectMembers or one at a time through the public static setters that PassportExtractor_Factory
 * also calls. The instance holds setAccountNameCheck holders supplied at construction and reads
 * each one only when injection runs. Each extractor therefore gets whatever the holders return at
 * that moment. The static setters assign straight to PassportExtractor fields, which must
 * therefore be visible within this package.
 */
package com.cyvaren.mobile.sdk.capture.passport;

/**
 * As a dagger.MembersInjector this fills fields on an object created elsewhere; it never creates a
 * PassportExtractor itself.
 */
public final class PassportExtractor_MembersInjector implements dagger.MembersInjector<com.cyvaren.mobile.sdk.capture.passport.PassportExtractor> {
    /**
     * The holder fields match those of PassportExtractor_Factory one for one, in name and element
     * type. Adding a dependency to the extractor means updating both classes, because the factory
     * calls these setters itself.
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
     * Same positional contract as the factory constructor. Positions 1 to 4 are rtti (URL, server,
     * passport deserializer, exception deserializer), and 5 to 8 are kta in that same order.
     * Positions 9 to 11 are the on-device server, passport deserializer and exception
     * deserializer. Holders of the same type can be swapped without a compile error.
     */
    public PassportExtractor_MembersInjector(o.setAccountNameCheck<java.lang.String> provider, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider2, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider3, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider4, o.setAccountNameCheck<java.lang.String> provider5, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider6, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider7, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider8, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider9, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider10, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider11) {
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
     * Returns the injector typed as dagger.MembersInjector, so callers holding only the interface
     * reach injectMembers but not the static setters; the arguments keep their positions.
     */
    public static dagger.MembersInjector<com.cyvaren.mobile.sdk.capture.passport.PassportExtractor> create(o.setAccountNameCheck<java.lang.String> provider, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider2, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider3, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider4, o.setAccountNameCheck<java.lang.String> provider5, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider6, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider7, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider8, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer> provider9, o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer> provider10, o.setAccountNameCheck<com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer> provider11) {
        return new com.cyvaren.mobile.sdk.capture.passport.PassportExtractor_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Reads each holder once and hands the value to the matching static setter, rtti group first,
     * then kta, then on-device. Calling it twice on the same extractor reads the holders again and
     * overwrites all eleven fields. A null passportExtractor fails with NullPointerException at
     * the first setter, after the first holder has already been read.
     */
    @Override // dagger.MembersInjector
    public final void injectMembers(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor) {
        injectRttiExtractionServerUrl(passportExtractor, this.rttiExtractionServerUrl.get());
        injectRttiExtractionServer(passportExtractor, this.rttiExtractionServer.get());
        injectRttiDeserializer(passportExtractor, this.rttiDeserializer.get());
        injectRttiExceptionResponseDeserializer(passportExtractor, this.rttiExceptionResponseDeserializer.get());
        // The kta group sets the same four roles as the rtti group above, taken from provider5 to
        // provider8 of the constructor.
        injectKtaExtractionServerUrl(passportExtractor, this.ktaExtractionServerUrl.get());
        injectKtaExtractionServer(passportExtractor, this.ktaExtractionServer.get());
        injectKtaDeserializer(passportExtractor, this.ktaDeserializer.get());
        injectKtaExceptionResponseDeserializer(passportExtractor, this.ktaExceptionResponseDeserializer.get());
        // The on-device group has no URL holder, so only three values are set for it.
        injectOnDeviceExtractionServer(passportExtractor, this.onDeviceExtractionServer.get());
        injectOnDeviceDeserializer(passportExtractor, this.onDeviceDeserializer.get());
        injectOnDeviceExceptionDeserializer(passportExtractor, this.onDeviceExceptionDeserializer.get());
    }

    /**
     * Plain field write with no validation: a null or empty string is stored as given and replaces
     * any earlier URL.
     */
    public static void injectRttiExtractionServerUrl(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, java.lang.String str) {
        passportExtractor.rttiExtractionServerUrl = str;
    }

    /**
     * Every setter below writes exactly one field. They can be called in any order, or singly to
     * replace one dependency without touching the rest.
     */
    public static void injectRttiExtractionServer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer iExtractionServer) {
        passportExtractor.rttiExtractionServer = iExtractionServer;
    }

    public static void injectRttiDeserializer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer iPassportDeserializer) {
        passportExtractor.rttiDeserializer = iPassportDeserializer;
    }

    public static void injectRttiExceptionResponseDeserializer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer iExceptionResponseDeserializer) {
        passportExtractor.rttiExceptionResponseDeserializer = iExceptionResponseDeserializer;
    }

    /**
     * The kta URL is kept in a field separate from the rtti URL; mixing up the two String
     * arguments is not caught by the types.
     */
    public static void injectKtaExtractionServerUrl(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, java.lang.String str) {
        passportExtractor.ktaExtractionServerUrl = str;
    }

    public static void injectKtaExtractionServer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer iExtractionServer) {
        passportExtractor.ktaExtractionServer = iExtractionServer;
    }

    public static void injectKtaDeserializer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer iPassportDeserializer) {
        passportExtractor.ktaDeserializer = iPassportDeserializer;
    }

    public static void injectKtaExceptionResponseDeserializer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer iExceptionResponseDeserializer) {
        passportExtractor.ktaExceptionResponseDeserializer = iExceptionResponseDeserializer;
    }

    /**
     * Fills the third IExtractionServer field. The rtti, kta and on-device servers stay distinct
     * fields even if a holder returns the same object for more than one.
     */
    public static void injectOnDeviceExtractionServer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk._internal.extraction.IExtractionServer iExtractionServer) {
        passportExtractor.onDeviceExtractionServer = iExtractionServer;
    }

    public static void injectOnDeviceDeserializer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk.capture.passport.IPassportDeserializer iPassportDeserializer) {
        passportExtractor.onDeviceDeserializer = iPassportDeserializer;
    }

    /**
     * Last setter run by both injectMembers and PassportExtractor_Factory.get(), so once it
     * returns the extractor has all eleven fields assigned.
     */
    public static void injectOnDeviceExceptionDeserializer(com.cyvaren.mobile.sdk.capture.passport.PassportExtractor passportExtractor, com.cyvaren.mobile.sdk._internal.extraction.IExceptionResponseDeserializer iExceptionResponseDeserializer) {
        passportExtractor.onDeviceExceptionDeserializer = iExceptionResponseDeserializer;
    }
}
