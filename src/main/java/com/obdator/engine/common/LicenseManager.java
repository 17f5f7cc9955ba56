package com.obdator.engine.common;

import android.content.Context;

import java.util.Date;
import java.util.EnumSet;

import app.core.ActiveProtectionHolder;
import app.core.CloudClient;
import app.core.DebugLog;
import app.core.PrefsStore;

/**
     *
     * Implements a common base-class for the consumer and sdk ActiveProtection Engine Library modes
     */
    public class LicenseManager {

        /**
         * Persists init options as PREFCC_<name> boolean preferences, together with the time they
         * were last applied.
         */
        private static final class OptionStore {

            private static long initTime = 0L;

            @SuppressWarnings("rawtypes")
            static void applyOptions (Context appContext, final EnumSet options) {
                // Null wipes every option flag. It does not touch the init time and does not
                // notify the service.
                if (null == options){
                    for (final InitOptionsEnum ioe : InitOptionsEnum.values()){
                        final String sKey = (null == ioe) ? null : ("PREFCC_"+ioe.name());
                        if (null != sKey)PrefsStore.remove(appContext, sKey);
                    }
                    return;
                }
                boolean optionsChanged = false;
                // A present option sets its flag and a missing option removes it. A change is
                // flagged only when a flag goes from clear to set, or a set flag is removed.
                for (final InitOptionsEnum ioe : InitOptionsEnum.values()){
                    final String sKey = (null == ioe) ? null : ("PREFCC_"+ioe.name());
                    if (null==sKey)continue;
                    final boolean currentValue = PrefsStore.getBoolean(appContext, sKey);
                    if (options.contains(ioe)){
                        if (!currentValue){
                            optionsChanged = true;
                            PrefsStore.setBoolean(appContext, sKey);
                        }
                    } else {
                        if (optionsChanged || currentValue){
                            optionsChanged = true;
                        }
                        PrefsStore.remove(appContext, sKey);
                    }
                }
                // notify service if options state has changed
                initTime = new Date().getTime();
                // The time is refreshed on every non-null apply, even when no option changed.
                PrefsStore.setLong(appContext, "PREF_INIT_OPTION_INIT", initTime);
                // The service is told to start only when the stored option state differs from the
                // previous one.
                if (optionsChanged){
                    ActiveProtectionHolder.notifyStart(appContext);
                }
            }

            protected static long getInitTime (final Context context) {
                // Zero means not yet loaded in this process. The stored value is then read once
                // and cached.
                if (0 == initTime) initTime = PrefsStore.getLong(context, "PREF_INIT_OPTION_INIT");
                return initTime;
            }
            protected static boolean isOptionSet (final Context context, final InitOptionsEnum ioe) {
                final String sKey = (null == ioe) ? null : ("PREFCC_"+ioe.name());
                return (null != sKey) ? PrefsStore.getBoolean(context, sKey) : false;
            }
        }

        /**
         *
         * Enumerates available modes of usage defined by the library.
         */
        public enum Mode {
            Sdk,
            Consumer,
            Enterprise
        }
        private Context appContext;

        private Mode mode;

        private static LicenseManager instance = null;

        private static boolean initialized;

        /**
         * The last manager constructed becomes the shared instance.
         */
        protected LicenseManager(Context context, Mode mode0) {
            appContext = context.getApplicationContext();
            mode = mode0;
            instance = this;
            // Consumer mode writes its options at construction, before any license check.
            if (Mode.Consumer == mode0) {
                OptionStore.applyOptions(appContext, InitOptionsEnum.OPTIONS_NO_LOCAL_SCAN);
            }
        }

        /**
         *
         * Returns the time at which the initialization options were last applied
         *
         * @param context is a valid android application context
         * @return the time of the last initialization, in milliseconds
         */
        public static long getInitTime (final Context context) {
            return OptionStore.getInitTime(context);
        }

        /**
         *
         * Allows applications to determine the persisted configuration of the passed option.
         *
         * @param context is a valid android application context
         * @param ioe is the option to look up
         * @return true if the option is currently set
         */
        public static boolean isOptionSet (final Context context, final InitOptionsEnum ioe) {
            return OptionStore.isOptionSet(context, ioe);
        }

        /**
         *
         * Pre-initialization function that validates the provided license key against the licensing
         * servers, and applies the initialization options.
         *
         * @param keycode is the license key under which the current app will execute.
         * @param options is a collection of the options recognized by the core engine (as defined by InitOptionsEnum);
         *                the default options are used when null
         * @throws LmExceptions.WRLicenseManagerException with details if the license key is not valid
         */
        protected final void initialize(final String keycode, final EnumSet<InitOptionsEnum> options) throws LmExceptions.WRLicenseManagerDisabledKeycode, LmExceptions.WRLicenseManagerInvalidKeycode, LmExceptions.WRLicenseManagerInvalidParameters, LmExceptions.WRLicenseManagerLicenseCheckAuthFailure, LmExceptions.WRLicenseManagerNetworkError, LmExceptions.WRLicenseManagerUnexpectedError {
            final Context applicationContext = appContext;
            try {
                if (null == applicationContext) {
                    throw new LmExceptions.WRLicenseManagerInvalidParameters("Invalid context");
                }
                // Keycodes shorter than 10 characters are rejected before any network call.
                if (keycode == null || keycode.length() < 10) {
                    throw new LmExceptions.WRLicenseManagerInvalidParameters("Invalid keycode");
                }
                final EnumSet<InitOptionsEnum> iosThis = (options != null) ? options : InitOptionsEnum.OPTIONS_DEFAULT;
                final LicenseInfo wrLicense = CloudClient.getInstance(applicationContext).getEngine();
                try {
                    CloudClient.getInstance(applicationContext).activate(keycode, 86400000L);// 1 day
                } catch (LmExceptions.WRLicenseManagerNetworkError ex) {
                    if (!wrLicense.isValid()) {
                        throw ex;
                    }
                }
                if (!wrLicense.isValid()) {
                    if (wrLicense.isDisabled()) {
                        throw new LmExceptions.WRLicenseManagerDisabledKeycode("Disabled keycode");
                    }
                    throw new LmExceptions.WRLicenseManagerInvalidKeycode("Invalid keycode");
                }
                // A license that is not SDK-capable stops the service and clears the options. The
                // exception then passes through the outer handler, which clears them as well.
                if (Mode.Sdk == mode && !CloudClient.getInstance(applicationContext).getEngine().isSdkCapable()) {
                    DebugLog.onShutdown();
                    ActiveProtectionHolder.notifyStop(applicationContext);
                    OptionStore.applyOptions(applicationContext, null);
                    throw new LmExceptions.WRLicenseManagerInvalidParameters("Provided license key not valid for SDK usage");
                }
                // Options are stored only after the license has been accepted.
                OptionStore.applyOptions(applicationContext, iosThis);
            } catch (LmExceptions.WRLicenseManagerException ex) {
                ActiveProtectionHolder.notifyStop(applicationContext);
                OptionStore.applyOptions(applicationContext, null);
                throw ex;
            }
        }
    }
