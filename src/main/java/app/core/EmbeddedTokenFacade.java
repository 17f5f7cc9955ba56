/*
 * Routes embedded token operations either to an installed companion app through its content
 * provider client or to the local CepSifrematikManager. Every operation first calls initialize, so
 * enabled and initialized are recomputed from the currently installed package before a route is
 * chosen. When the companion is not enabled, a stored activation flag decides whether the local
 * manager is used. One shared instance from getInstance holds the flags and the last version name
 * read.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.pfm.activity.login.CepsifrematikSetPinActivity;
import com.solrotro.pfm.activity.login.LoginActivity;

/**
 * Singleton facade for embedded token operations.
 * Routes each operation either to the installed Sifrematik application
 * or to the local CepSifrematikManager.
 */
public final class EmbeddedTokenFacade
{
    /**
     * Holds the companion package's version name after initialize, or null when it was not found.
     */
    private String token;
    private static EmbeddedTokenFacade instance = null;

    public boolean enabled = false;
    public boolean initialized = false;

    protected EmbeddedTokenFacade() {}

    public static EmbeddedTokenFacade getInstance()
    {
        if (instance == null) {
            instance = new EmbeddedTokenFacade();
        }

        return instance;
    }

    /**
     * enabled becomes true only when the package has a single launcher activity and its version
     * passes isNotLegacyVersion. If that check throws, the error is logged when logging is on and
     * initialized keeps its earlier value.
     */
    public final void initialize(Context mContext)
    {
        BankAppInfo appPackage = BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE);

        try {
            initialized = AppUtils.hasSingleLauncherActivity(mContext, appPackage);
        } catch (Exception exception) {
            String str = "Error while initialize" + exception.toString();
            if (GBApplication.isLoggingEnabled()) {
                String tag = "EmbeddedTokenFacade";
                Log.d(tag, !TextUtils.isEmpty(str) ? str : "");
            }
        }

        if (initialized) {
            token = AppUtils.getVersionName(mContext, BankAppInfo.CEP_SIFREMATIK_PACKAGE);
            enabled = AppUtils.isNotLegacyVersion(token);
        } else {
            enabled = false;
            token = null;
        }
    }

    public static void setActivatedOnCepsube(Context context, boolean isActivated)
    {
        // queryStatus, verifyPin and encryptParam read this same preference key directly, so
        // renaming it here alone would split the stored flag.
        PreferenceStore2.putBoolean3(context, "ACTIVATED_ON_CEPSUBE_KEY", isActivated);
    }

    public static boolean isActivatedOnCepsube(Context context)
    {
        return PreferenceStore2.getBoolean3(context, "ACTIVATED_ON_CEPSUBE_KEY");
    }

    /**
     * Three outcomes: the companion's own status when enabled, a status built field by field from
     * the local manager when activated locally, and otherwise a status carrying only the uid.
     */
    public final CepsubeContentProviderClient.CSQueryStatus queryStatus(Context context)
    {
        initialize(context);

        boolean isActivatedOnCepsube = PreferenceStore2.getBoolean3(context, "ACTIVATED_ON_CEPSUBE_KEY");

        if (enabled) {
            return CepsubeContentProviderClient.getStatus2(context);
        } else if (isActivatedOnCepsube) {
            CepsubeContentProviderClient.CSQueryStatus csQueryStatus = new CepsubeContentProviderClient.CSQueryStatus();

            csQueryStatus.setStatus(CepSifrematikManager.getInstance().refreshStatus(context));

            CepSifrematikManager.getInstance();
            csQueryStatus.setFatalCounter(CepSifrematikManager.getAttemptCount(context));

            CepSifrematikManager.getInstance();
            csQueryStatus.setEncryptedSerial(CepSifrematikManager.buildShortParam(context));

            CepSifrematikManager.getInstance();
            csQueryStatus.setSerial(CepSifrematikManager.getDisplayCode(context));

            CepSifrematikManager.getInstance();
            csQueryStatus.setUid(CepSifrematikManager.getOrCreateUid(context));

            // The encrypted token info is reloaded from preferences into the shared
            // SecureTokenStore before it is reported as the opaque id.
            SecureTokenStore secureTokenStore = SecureTokenStore.getInstance();
            secureTokenStore.encTokenInfo = PreferenceStore2.getString3(context, SecureTokenStore.encTokenInfoName());

            csQueryStatus.setOpaqueId(secureTokenStore.encTokenInfo);
            return csQueryStatus;
        } else {
            CepsubeContentProviderClient.CSQueryStatus csQueryStatus = new CepsubeContentProviderClient.CSQueryStatus();
            CepSifrematikManager.getInstance();
            csQueryStatus.setUid(CepSifrematikManager.getOrCreateUid(context));
            return csQueryStatus;
        }
    }

    /**
     * Returns false when the companion is not enabled and nothing was activated locally.
     */
    public final boolean verifyPin(String pin, Context context)
    {
        initialize(context);

        boolean isActivatedOnCepsube = PreferenceStore2.getBoolean3(context, "ACTIVATED_ON_CEPSUBE_KEY");

        if (enabled) {
            return CepsubeContentProviderClient.validatePin(context, pin);
        } else if (isActivatedOnCepsube) {
            CepSifrematikManager.getInstance();
            return CepSifrematikManager.verifyAndStore(pin, context);
        }

        return false;
    }

    /**
     * Returns an empty string when neither route applies; the local route also clears the shared
     * tokenId after building the parameter.
     */
    public final String encryptParam(String param, LoginActivity activity)
    {
        initialize(activity);

        String encryptedParam = "";
        boolean isActivatedOnCepsube = PreferenceStore2.getBoolean3(activity, "ACTIVATED_ON_CEPSUBE_KEY");

        if (enabled) {
            encryptedParam = CepsubeContentProviderClient.generateHash(activity, param);
        } else if (isActivatedOnCepsube) {
            CepSifrematikManager.getInstance();
            encryptedParam = CepSifrematikManager.buildEncryptedParam(activity);
            SecureTokenStore.getInstance().tokenId = "";
        }

        return encryptedParam;
    }

    /**
     * Unlike the other operations, this tests initialized plus the extended version check instead
     * of enabled, and it ignores the activation flag. The local manager is therefore used whenever
     * the companion fails either test.
     */
    public final String generateSign(Context context, String version, String transactionId, String data)
    {
        initialize(context);

        String sign = null;

        if (initialized && AppUtils.isNotLegacyVersionExtended(AppUtils.getVersionName(context, BankAppInfo.CEP_SIFREMATIK_PACKAGE))) {
            sign = CepsubeContentProviderClient.generateSign(context, version, transactionId, data);
        } else {
            CepSifrematikManager.getInstance();
            sign = CepSifrematikManager.decryptData(transactionId, data, context);
            SecureTokenStore.getInstance().tokenId = "";
        }

        return sign;
    }

    public static boolean isSupportedVersion(Context context)
    {
        return AppUtils.isNotLegacyVersionExtended(AppUtils.getVersionName(context, BankAppInfo.CEP_SIFREMATIK_PACKAGE));
    }

    /**
     * Without an enabled companion, keys are synced locally whatever the activation flag says, and
     * the return and status codes are copied from the local result into an ActivationResult.
     */
    public final CepsubeContentProviderClient.ActivationResult activateToken(
        CepsifrematikSetPinActivity activity,
        String param1,
        String param2,
        String param3,
        String param4,
        String param5,
        String param6)
    {
        initialize(activity);

        if (enabled) {
            return CepsubeContentProviderClient.activateToken(activity, param1, param2, param3, param4, param5, param6);
        }

        CepSifrematikManager.getInstance();
        BytesException bytesException = CepSifrematikManager.syncKeys(activity, param1, param2, param3, param4, param5, param6);

        CepsubeContentProviderClient.ActivationResult activationResult = new CepsubeContentProviderClient.ActivationResult();
        activationResult.returnCode = bytesException.returnCode;
        activationResult.statusCode = bytesException.statusCode;
        return activationResult;
    }

    /**
     * Runs initialize on the shared facade and tells whether it came out enabled.
     */
    public static boolean ensureInitialized(Context context)
    {
        getInstance().initialize(context);
        return getInstance().enabled;
    }
}
