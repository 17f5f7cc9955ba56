/*
 * Two flags telling a QR scanner page whether the operation is direct or quick.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class ParamatikQRScannerPageInitializationParameters extends NavigationCommonBasePageOutput {

    public boolean isDirectOperation;

    public boolean isQuickOperation;
}
