/*
 * Looks up a small descriptor for one of several related apps from its package name: display name,
 * apk file name, package name, launch activity class name and package id. The package names to
 * match against are read once from string resources in a static initializer when the class is
 * first used, so GBApplication.getInstance() must be usable by then. Every lookup builds a new
 * descriptor, and there is no cache.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import com.solrotro.android.application.GBApplication;

public final class BankAppInfo {
    /**
     * These values are configured through string resources rather than fixed in code, so they can
     * differ between builds.
     */
    public static final java.lang.String CEP_SIFREMATIK_PACKAGE;
    public static final java.lang.String CEPBANK_PACKAGE;
    public static final java.lang.String CEPSUBESI_PACKAGE;
    public static final java.lang.String IGARANTI_PACKAGE;
    public static final java.lang.String ETRADER_PACKAGE;
    public static final java.lang.String BONUSAPP_PACKAGE;
    /**
     * Always null, so the descriptor returned for this entry has a null splashActivity.
     */
    public static final java.lang.String bonusappActivity = null;
    /**
     * packageName, splashActivity and packageId are package-private so other app.core code can
     * read them straight from a descriptor.
     */
    java.lang.String packageName;
    private java.lang.String appName;
    private java.lang.String apkFileName;
    java.lang.String splashActivity;
    java.lang.String packageId;

    static {
        CEP_SIFREMATIK_PACKAGE = GBApplication.getInstance().getString(R.string.package_name_cepsifrematik);
        CEPBANK_PACKAGE = GBApplication.getInstance().getString(R.string.package_name_cepbank);
        CEPSUBESI_PACKAGE = GBApplication.getInstance().getString(R.string.package_name_cepsubesi);
        IGARANTI_PACKAGE = GBApplication.getInstance().getString(R.string.package_name_igaranti);
        ETRADER_PACKAGE = GBApplication.getInstance().getString(R.string.package_name_etrader);
        BONUSAPP_PACKAGE = GBApplication.getInstance().getString(R.string.package_name_bonusapp);
    }

    /**
     * Trims the input and compares it without regard to case, testing the constants in the order
     * written. If two resources hold the same value, the earlier branch wins. For example, " ABC "
     * matches a constant "abc". Returns null for a null argument or a name that matches no
     * constant.
     */
    public static app.core.BankAppInfo findByPackage(java.lang.String str) {
        app.core.BankAppInfo bankAppInfo = null;
        if (str != null) {
            if (CEP_SIFREMATIK_PACKAGE.equalsIgnoreCase(str.trim())) {
                bankAppInfo = new app.core.BankAppInfo();
                bankAppInfo.appName = "Cep Sifrematik";
                bankAppInfo.apkFileName = "Cep Sifrematik.apk";
                bankAppInfo.packageName = CEP_SIFREMATIK_PACKAGE;
                // packageName comes from resources, while packageId and splashActivity are fixed
                // strings, so these values are not derived from one another.
                bankAppInfo.splashActivity = "biz.mobinex.android.apps.cep_sifrematik.A";
                bankAppInfo.packageId = "biz.mobinex.android.apps.cep_sifrematik";
            } else if (CEPBANK_PACKAGE.equalsIgnoreCase(str.trim())) {
                bankAppInfo = new app.core.BankAppInfo();
                bankAppInfo.appName = "Cepbank";
                bankAppInfo.apkFileName = "CepbankAndroid.apk";
                bankAppInfo.packageName = CEPBANK_PACKAGE;
                bankAppInfo.splashActivity = "com.solrotro.cepbank.activity.SplashScreenActivity";
                bankAppInfo.packageId = "com.solrotro.cepbank";
            } else if (CEPSUBESI_PACKAGE.equalsIgnoreCase(str.trim())) {
                bankAppInfo = new app.core.BankAppInfo();
                bankAppInfo.appName = "Cepsubesi";
                bankAppInfo.apkFileName = "CepSubesi.apk";
                bankAppInfo.packageName = CEPSUBESI_PACKAGE;
                bankAppInfo.splashActivity = "com.solrotro.pfm.activity.SplashScreenActivity";
                bankAppInfo.packageId = "com.solrotro.cepsubesi";
            } else if (IGARANTI_PACKAGE.equalsIgnoreCase(str.trim())) {
                bankAppInfo = new app.core.BankAppInfo();
                bankAppInfo.appName = "iBank";
                bankAppInfo.apkFileName = "iGaranti.apk";
                bankAppInfo.packageName = IGARANTI_PACKAGE;
                bankAppInfo.splashActivity = "com.solrotro.pfm.activity.SplashScreenActivity";
                bankAppInfo.packageId = "com.igaranti";
            } else if (ETRADER_PACKAGE.equalsIgnoreCase(str.trim())) {
                bankAppInfo = new app.core.BankAppInfo();
                bankAppInfo.appName = "eTrader";
                bankAppInfo.apkFileName = "eTrader.apk";
                bankAppInfo.packageName = ETRADER_PACKAGE;
                bankAppInfo.splashActivity = "garanti.etrader.ETraderSplashScreenActivity";
                bankAppInfo.packageId = "garanti.etrader";
            } else if (BONUSAPP_PACKAGE.equalsIgnoreCase(str.trim())) {
                bankAppInfo = new app.core.BankAppInfo();
                bankAppInfo.appName = "BonusFlas";
                bankAppInfo.apkFileName = "BonusFlas.apk";
                bankAppInfo.packageName = BONUSAPP_PACKAGE;
                // Takes the null constant above, so callers must handle a missing launch activity
                // for this app.
                bankAppInfo.splashActivity = bonusappActivity;
                bankAppInfo.packageId = "com.solrotro.bonusapp";
            }
        }
        return bankAppInfo;
    }
}
