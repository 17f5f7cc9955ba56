package com.solrotro.android.utils;

import android.net.Uri;

/**
 * Preferences shared between the bank's apps through content providers (PreferenceSync reads and
 * writes the other apps' values through them).
 */
public final class DPreference {
    private DPreference() {
    }

    /**
     * The provider side of the shared preferences: where one value of one preference file lives.
     */
    public static final class PreferenceProvider {
        private PreferenceProvider() {
        }

        /**
         * content://authority/name/key: the value under key in the preference file name of the
         * provider registered under authority.
         */
        public static Uri buildUri(String name, String key, String authority) {
            return new Uri.Builder().scheme("content").authority(authority).appendPath(name).appendPath(key).build();
        }
    }
}
