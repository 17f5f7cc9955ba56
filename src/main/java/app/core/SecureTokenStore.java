/*
 * Keeps key and token values in memory and in PreferenceStore2, under names that depend on whether
 * the running package equals BankAppInfo.CEPSUBESI_PACKAGE. getInstance creates one shared
 * instance on first call; loadSvKey and loadDvKey read a Base64 string and decode it into the
 * matching field, and clearTokens writes empty values under all five stored names.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import com.solrotro.android.application.GBApplication;

public final class SecureTokenStore
{
    private static SecureTokenStore instance;
    public byte[] svKey;
    public byte[] dvKey;
    public Long timestamp;
    public String encTokenInfo;
    public String tokenId;
    public String uid;
    private boolean loaded;

    static {
        SecureTokenStore.instance = null;
    }

    protected SecureTokenStore() {
        // Start as 56-byte arrays; a load that finds no stored value replaces them with null.
        this.svKey = new byte[56];
        this.dvKey = new byte[56];
        this.timestamp = 0L;
        this.encTokenInfo = null;
        this.tokenId = null;
        this.uid = null;
        this.loaded = false;
    }

    public static SecureTokenStore getInstance() {
        if (SecureTokenStore.instance == null) {
            SecureTokenStore.instance = new SecureTokenStore();
        }
        return SecureTokenStore.instance;
    }

    public static boolean isCepsubePackage() {
        final String packageName = GBApplication.getInstance().getPackageName();
        // A null package name counts as false; the answer picks each of the five storage names
        // below.
        return packageName != null && packageName.equals(BankAppInfo.CEPSUBESI_PACKAGE);
    }

    private static String svKeyName() {
        return isCepsubePackage() ? "CEPSUBE_SV_KEY" : "CS_SV";
    }

    private static String dvFileName() {
        return isCepsubePackage() ? "CEPSUBE_FILENAME_DV" : "CS_DV";
    }

    public static String tsFileName() {
        return isCepsubePackage() ? "CEPSUBE_FILENAME_TS" : "CS_TS";
    }

    public static String encTokenInfoName() {
        return isCepsubePackage() ? "CEPSUBE_FILENAME_ENC_TOKEN_INFO" : "CS_ENC";
    }

    public static String uidKeyName() {
        return isCepsubePackage() ? "CEPSUBE_UID_KEY" : "CS_UID";
    }

    public final byte[] loadSvKey(final Context context) {
        final String encoded = PreferenceStore2.getString3(context, svKeyName());
        if (encoded != null) {
            // Flag 0 is Base64.DEFAULT; a malformed string makes decode throw
            // IllegalArgumentException.
            this.svKey = Base64.decode(encoded, 0);
        }
        else {
            this.svKey = null;
        }
        return this.svKey;
    }

    public final void clearTokens(final Context context) {
        // The stored SV and DV keys are nulled, but the in-memory svKey, dvKey and tokenId keep
        // their values; only encTokenInfo, timestamp and uid are reset in memory as well.
        PreferenceStore2.putString3(context, svKeyName(), null);
        PreferenceStore2.putString3(context, dvFileName(), null);
        this.encTokenInfo = null;
        PreferenceStore2.putString3(context, encTokenInfoName(), this.encTokenInfo);
        this.timestamp = 0L;
        PreferenceStore2.putLong3(context, tsFileName(), 0L);
        this.uid = null;
        PreferenceStore2.putString3(context, uidKeyName(), this.uid);
    }

    public final byte[] loadDvKey(final Context context) {
        final String encoded = PreferenceStore2.getString3(context, dvFileName());
        if (encoded != null) {
            this.dvKey = Base64.decode(encoded, 0);
        }
        else {
            this.dvKey = null;
        }
        return this.dvKey;
    }
}
