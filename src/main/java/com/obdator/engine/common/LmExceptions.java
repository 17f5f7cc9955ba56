/*
 * Defines the checked exception family for licensing failures, each tagged with a FailureType that
 * carries a numeric code, plus two unchecked exceptions outside that family. Each subclass fixes
 * its failure type, except the result-failure class, which takes one from the caller. Subclasses
 * group under network and license-check branches, so catching a branch type also catches its
 * children. Messages gain a suffix naming the failure type and its code.
 */
package com.obdator.engine.common;

public final class LmExceptions {

    public static class WRLicenseManagerException extends Exception {
        public enum FailureType
        {
            /**
             * Six types share code -1, so a code alone cannot tell them apart, and fromCode maps
             * -1 to UnexpectedError.
             */
            Authentication(-1),
            LoginFailed(-1),
            NetworkError(-1),
            NetworkNotConnected(-1),
            InvalidParameters(-1),
            InvalidKeycode(1),
            DbNotAvailable(2),
            DisabledKeycode(3),
            ActivationFailedOem(5),
            ActivationFailed(6),
            ActivationFailedConsumer(7),
            ActivationFailedFraud(8),
            NoCapabilities(20),
            LicenseError(99),
            WInvalidEmailAddress(151),
            WInvalidKeycode(152),
            WKeycodeExpired(153),
            WNotCompleteKeycode(154),
            WNoAccountExists(155),
            WAccountHasNotBeenConfirmed(156),
            WAccountHasBeenCancelled(157),
            WNeedToAssociateAccountToKeycode(158),
            WUserAcctNotAssociatedWThisKeycodeAccount(159),
            WUserDoesNotHaveMobileAccessSetup(160),
            WPasswordInvalid(161),
            WGenericError(199),

            UnexpectedError(-1);
            private FailureType(int code) {
                this.code = code;
            }

            public final int getCode() {
                return code;
            }

            /**
             * Maps a numeric code back to a type: a positive code returns its exact match; an
             * unmatched code below 100 falls back to LicenseError (4 gives LicenseError); an
             * unmatched code from 100 to 199 falls back to WGenericError (150 gives
             * WGenericError); zero, negatives and 200 or more give UnexpectedError.
             */
            public static FailureType fromCode(int code) {
                if (code > 0) {
                    for (FailureType type : FailureType.values()) {
                        if (type.code == code) {
                            return type;
                        }
                    }
                    if (code < 100) {
                        return LicenseError;
                    }
                    else if (code  < 200) {
                        return WGenericError;
                    }
                }
                return UnexpectedError;
            }

            private int code;
        }

        /**
         * Protected and not final so the unexpected-error subclass can replace it after
         * construction.
         */
        protected FailureType failureType;

        /**
         * Private, yet the nested subclasses can call it because they share this top-level class;
         * outside code must use a subclass.
         */
        private WRLicenseManagerException (Throwable throwable, FailureType failureType) {
            super(throwable);
            this.failureType = failureType;
        }

        private WRLicenseManagerException (String details, FailureType failureType) {
            super(details);
            this.failureType = failureType;
        }

        public FailureType getFailureType() {
            return failureType;
        }
        private String failureSuffix() {
            return String.format(" [FailureType=%s(%s)]", failureType, failureType.getCode());
        }

        @Override
        public String getMessage() {
            // Appends the suffix to the base message. For example, an invalid-keycode exception
            // built with "Invalid keycode" reports "Invalid keycode
            // [FailureType=InvalidKeycode(1)]". One built from a throwable starts with the cause's
            // toString, and a null base message becomes the text null.
            return super.getMessage() + failureSuffix();
        }

        @Override
        public String getLocalizedMessage() {
            return super.getLocalizedMessage() + failureSuffix();
        }
    }

    public static final class WRLicenseManagerLoginFailed extends WRLicenseManagerException {
        public WRLicenseManagerLoginFailed (Throwable throwable) {
            super(throwable, FailureType.LoginFailed);
        }

        public WRLicenseManagerLoginFailed (String details) {
            super(details, FailureType.LoginFailed);
        }
    }

    public static class WRLicenseManagerNetworkError extends WRLicenseManagerException {
        /**
         * Lets the not-connected subclass reuse this branch with its own failure type, so a catch
         * of network errors also catches it.
         */
        private WRLicenseManagerNetworkError(Throwable throwable, FailureType failureType) {
            super(throwable, failureType);
        }

        public WRLicenseManagerNetworkError(Throwable throwable) {
            super(throwable, FailureType.NetworkError);
        }

        public WRLicenseManagerNetworkError(String details) {
            super(details, FailureType.NetworkError);
        }
    }

    public static final class WRLicenseManagerNetworkNotConnected extends WRLicenseManagerNetworkError {
        public WRLicenseManagerNetworkNotConnected (Throwable throwable) {
            super(throwable, FailureType.NetworkNotConnected);
        }
    }

    public static final class WRLicenseManagerUnexpectedError extends WRLicenseManagerException {
        public WRLicenseManagerUnexpectedError(Throwable throwable) {
            super(throwable, FailureType.UnexpectedError);

            // Wrapping another licensing exception keeps that exception's failure type. For
            // example, wrapping an invalid-keycode exception gives an UnexpectedError that reports
            // InvalidKeycode(1). A null or non-licensing throwable keeps UnexpectedError.
            if (throwable instanceof WRLicenseManagerException) {
                // pass any provided failure type through
                this.failureType = ((WRLicenseManagerException)throwable).failureType;
            }
        }

        public WRLicenseManagerUnexpectedError(String details) {
            super(details, FailureType.UnexpectedError);
        }
    }

    public static final class WRLicenseManagerInvalidParameters extends WRLicenseManagerException {
        public WRLicenseManagerInvalidParameters(String details) {
            super(details, FailureType.InvalidParameters);
        }
    }

    /**
     * Groups the license-check outcomes (authentication, result, disabled and invalid keycode)
     * under one catchable type.
     */
    public static class WRLicenseManagerLicenseCheckFailure extends WRLicenseManagerException
    {
        private WRLicenseManagerLicenseCheckFailure (Throwable throwable, FailureType failureType) {
            super(throwable, failureType);
        }

        private WRLicenseManagerLicenseCheckFailure (String details, FailureType failureType) {
            super(details, failureType);
        }
    }

    public static final class WRLicenseManagerLicenseCheckAuthFailure extends WRLicenseManagerLicenseCheckFailure
    {
        public WRLicenseManagerLicenseCheckAuthFailure(Throwable throwable) {
            super(throwable, FailureType.Authentication);
        }
    }

    public static final class WRLicenseManagerLicenseCheckResultFailure extends WRLicenseManagerLicenseCheckFailure
    {
        /**
         * Unlike its siblings, takes the failure type from the caller, so any FailureType can
         * appear here.
         */
        public WRLicenseManagerLicenseCheckResultFailure (String details, FailureType failureType) {
            super(details, failureType);
        }
    }

    public static final class WRLicenseManagerDisabledKeycode extends WRLicenseManagerLicenseCheckFailure
    {
        public WRLicenseManagerDisabledKeycode(String details) {
            super(details, FailureType.DisabledKeycode);
        }
    }

    public static final class WRLicenseManagerInvalidKeycode extends WRLicenseManagerLicenseCheckFailure
    {
        public WRLicenseManagerInvalidKeycode(Throwable throwable) {
            super(throwable, FailureType.InvalidKeycode);
        }

        public WRLicenseManagerInvalidKeycode(String details) {
            super(details, FailureType.InvalidKeycode);
        }
    }

    /**
     * Unchecked and outside the licensing family, so it has no failure type and a catch of
     * WRLicenseManagerException does not stop it; its package-private constructor limits creation
     * to this package.
     */
    public static final class WRLicenseManagerEngineNotActivated extends RuntimeException {

        WRLicenseManagerEngineNotActivated(String message) {
            super(message);
        }
    }

    /**
     * Unchecked with no failure type, like the exception above, and created only within this
     * package.
     */
    public static final class WRLicenseManagerKeycodeDisabled extends RuntimeException {

        WRLicenseManagerKeycodeDisabled(String message) {
            super(message);
        }
    }
}
