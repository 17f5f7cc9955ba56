/*
 * Sets the parameters field of an already created PassportWorkflowActivity from one
 * setAccountNameCheck holder, which is read each time injectMembers runs. The holder and the
 * setter both take the IParameters interface, so any implementation the holder returns is
 * accepted.
 */
package com.cyvaren.mobile.sdk.capture.passport;

public final class PassportWorkflowActivity_MembersInjector implements dagger.MembersInjector<com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity> {
    private final o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.IParameters> parameters;

    public PassportWorkflowActivity_MembersInjector(o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.IParameters> provider) {
        this.parameters = provider;
    }

    public static dagger.MembersInjector<com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity> create(o.setAccountNameCheck<com.cyvaren.mobile.sdk.capture.parameter.IParameters> provider) {
        return new com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public final void injectMembers(com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity passportWorkflowActivity) {
        inject_parameters(passportWorkflowActivity, this.parameters.get());
    }

    /**
     * Direct field write that needs no injector instance; a second call replaces the previous
     * parameters, and a null activity throws NullPointerException.
     */
    public static void inject_parameters(com.cyvaren.mobile.sdk.capture.passport.PassportWorkflowActivity passportWorkflowActivity, com.cyvaren.mobile.sdk.capture.parameter.IParameters iParameters) {
        passportWorkflowActivity.parameters = iParameters;
    }
}
