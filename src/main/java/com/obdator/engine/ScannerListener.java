/*
 * Lists scan progress stages and lets a running scan poll for cancellation.
 */
package com.obdator.engine;

public interface ScannerListener {
    public enum ScanProgressEventType{
        UpdatingDefs, ScanningInstalledApps, ScanningFiles, ScanCanceled };

    public boolean isCancelled();

}
