package app.core;

import android.net.Uri;

import java.lang.reflect.Field;

/**
 * Contains constants that can be used to retrieve information from the Info Provider.  Clients
 * interested in querying the info provider can refer to this class to infer proper URI and
 * projection parameters.
 * <p></p>
 * Each of the nested classes represents a different feature exposed by the provider.  Query URIs
 * are stored in fields named <code>CONTENT_URI</code>; projections are stored as string arrays
 * named <code>COLUMNS</code> or <code>..._COLUMNS</code>.
 */
public final class InfoProviderContract {
    /**
     * Every CONTENT_URI in the nested classes is this authority plus a path. Each MIME type
     * repeats the authority text followed by that path with '/' replaced by '.'. For example,
     * "appinfo/runningapps" becomes "appinfo.runningapps" at the end of the type. Changing the
     * authority means changing every MIME type string too, or the URIs and types will disagree.
     */
    private static final Uri AUTHORITY_URI = Uri.parse("content://com.obdator.engine.infoprovider");

    /**
     * Appinfo features of the Info Provider.
     */
    public static final class AppInfo {
        /**
         * Running apps
         */
        public static final class RunningApps {
            /**
             * All of the running apps.
             */
            public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "appinfo/runningapps");
            /**
             * The MIME type of CONTENT{@link Uri}s that contains a directory of running apps.
             */
            public static final String CONTENT_DIR_TYPE = "vnd.android.cursor.dir/vnd.com.webroot.engine.infoprovider." +
                "appinfo/runningapps".replace('/', '.');
            /**
             * The MIME type of CONTENT{@link Uri}s that contains one or more running apps.
             */
            public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.webroot.engine.infoprovider." +
                "appinfo/runningapps".replace('/', '.');
        }

        /**
         * Installed apps.
         */
        public static final class InstalledApps {
            /**
             * All of the installed apps.
             */
            public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "appinfo/installedapps");
            /**
             * The MIME type of CONTENT{@link Uri}s that contains a directory of installed apps.
             */
            public static final String CONTENT_DIR_TYPE = "vnd.android.cursor.dir/vnd.com.webroot.engine.infoprovider." +
                "appinfo/installedapps".replace('/', '.');
            /**
             * The MIME type of CONTENT{@link Uri}s that contains one or more installed apps.
             */
            public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.com.webroot.engine.infoprovider." +
                "appinfo/installedapps".replace('/', '.');
        }

        /**
         * Information about an item related to the app info.
         */
        protected interface AppInfoColumns {
        }

        /**
         * Information about device telephony.
         */
        protected interface TelephonyBase {
        }

        /**
         * Extra build information.
         */
        protected interface BuildExtraColumns extends BuildBase {
        }

        /**
         * Information about the device's build.
         */
        protected interface BuildBase {
        }

        /**
         * Information about the device.
         */
        public interface DeviceBase {
        }

        /**
         * Information about the device.
         */
        public static final String[] DEVICE_COLUMNS = getConstantValues(DeviceBase.class);
        /**
         * Information about the device's build
         */
        public static final String[] BUILD_COLUMNS = getConstantValues(BuildBase.class);
        /**
         * Extra build information.
         */
        public static final String[] OS_COLUMNS = getConstantValues(BuildExtraColumns.class);
        /**
         * Information about device telephony.
         */
        public static final String[] TELEPHONY_COLUMNS = getConstantValues(TelephonyBase.class);
        /**
         * Information about an item related to the app info.
         */
        public static final String[] APPINFO_COLUMNS = getConstantValues(AppInfoColumns.class);
    }

    /**
     * Builds a projection from the public constant values declared in cls. Interface fields are
     * implicitly static, so get(null) works without an instance.
     */
    private static String[] getConstantValues(Class<? extends Object> cls) {
        // getFields() includes inherited public fields, so BuildExtraColumns also yields every
        // BuildBase constant. The order of the returned fields is not guaranteed, so callers
        // should look columns up by name, not position. An interface with no fields yields a
        // zero-length array.
        Field [] fields = cls.getFields();
        String [] ret = new String[fields.length];
        for (int i=0;i<fields.length;i++) {
            try {
                // A field that cannot be read leaves a null in its slot instead of failing class
                // initialization. A field whose value is null throws, is caught, and leaves null
                // too.
                ret[i] = fields[i].get(null).toString();
            } catch (Exception e) {
            }
        }
        // Called from static initializers, so any exception escaping here would fail loading of
        // the whole nested class.
        return ret;
    }

    /**
     * Provider for information about the device.
     */
    public static final class Device {

        /**
         * Contains build data.
         */
        public interface BuildColumns {
        }

        /**
         * Provider for build information about the device.
         */
        public static final class Build2 {
            /**
             * Build information about the device.
             */
            public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "device/build");
            /**
             * The MIME type of CONTENT{@link Uri}s that contains a directory of build info.
             */
            public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.webroot.engine.infoprovider." +
                "device/build".replace('/', '.');
            /**
             * Build columns
             */
            public static final String[] COLUMNS = getConstantValues(BuildColumns.class);
        }

        /**
         * Interface that holds information about the OS.
         */
        public interface OsColumns {

        }

        /**
         * Device OS features of the Info Provider.
         */
        public static final class Os {

            /**
             * OS information.
             */
            public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                "device/os");

            /**
             * The MIME type of CONTENT{@link Uri}s that contains a directory of OS info.
             */
            public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.webroot.engine.infoprovider." +
                "device/os".replace('/', '.');


            /**
             * OS columns
             */
            public static final String[] COLUMNS = getConstantValues(OsColumns.class);
        }

        /**
         * Interface that holds the account information.
         */
        public interface AccountsColumns {

        }

        /**
         * Account features of the Info Provider.
         */
        public static final class Accounts {

            /**
             * Account information.
             */
            public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                "device/accounts");

            /**
             * The MIME type of CONTENT{@link Uri}s that contains a directory of account ids
             */
            public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.webroot.engine.infoprovider." +
                "device/accounts".replace('/', '.');


            /**
             * Account column
             */
            public static final String[] COLUMNS = getConstantValues(AccountsColumns.class);
        }


        /**
         * Interface that holds the telephony information.
         */
        public interface TelephonyColumns {

        }

        /**
         * Telephony features of the Info Provider.
         */
        public static final class Telephony2 {

            /**
             * Telephony information.
             */
            public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
                "device/telephony");

            /**
             * The MIME type of CONTENT{@link Uri}s that contains a directory of telephony info
             */
            public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.com.webroot.engine.infoprovider." +
                "device/telephony".replace('/', '.');


            /**
             * Telephony columns
             */
            public static final String[] COLUMNS = getConstantValues(TelephonyColumns.class);
        }
    }
}
