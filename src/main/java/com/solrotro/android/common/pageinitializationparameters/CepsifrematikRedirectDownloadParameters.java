/*
 * Records which of four sources led to a redirect or download page, along with dashboard
 * initialisation parameters.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class CepsifrematikRedirectDownloadParameters extends NavigationCommonBasePageOutput {
    /**
     * Four enum values. The trailing comma after the last one is allowed in Java.
     */
    public enum CepsifrematikRedirectDownloadSource {
        CepsifrematikRedirectDownloadSourceCepsubeToken,
        CepsifrematikRedirectDownloadSourceApplicationComplete,
        CepsifrematikRedirectDownloadSourceOldVersion,
        CepsifrematikRedirectDownloadSourceAdditionalConfirm,
    }

    /**
     * Null until set, so a receiver switching on it must handle null first.
     */
    public CepsifrematikRedirectDownloadSource cepsifrematikRedirectDownloadSource;
    public DashboardInitializationParameters initializationParameters;

}
