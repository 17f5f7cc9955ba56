/*
 * Receives per-file scan results from the engine and turns them into the file-scanning share of
 * scan progress. It also reports each result's success or failure through ScanEvents. It reads and
 * writes progress fields on the ScanTask it was built for, and FileScanCallback passes it to the
 * engine with every file it submits.
 */
package app.core;

import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.ScannerListener;

final class FileProgressListener implements com.obdator.engine.ScanManager.ScanResultListener {
    final ScanTask scanTask;
    /**
     * Share of the overall progress given to file scanning; the app scan in ScanTask is budgeted
     * from the remaining half.
     */
    final int weight = 50;

    FileProgressListener(final ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public final void onPathResult(final String pathName, final String result) {
        // While no files have been counted, nothing is computed and filesProcessed does not
        // advance, which also avoids dividing by zero.
        if (this.scanTask.totalFileCount > 0) {
            // The arithmetic is integer arithmetic on long values before rounding, e.g. 50 * 20
            // processed / 100 total = 10; filesProcessed is read before the increment below, so
            // the first result yields 0.
            this.scanTask.fileCallbackProgress = Math.round(this.weight * this.scanTask.filesProcessed / this.scanTask.totalFileCount);
            final ScannerListener.ScanProgressEventType eventType = ScannerListener.ScanProgressEventType.ScanningFiles;
            final int p1 = this.scanTask.progressBase;
            final int p2 = this.scanTask.appProgress;
            final int p3 = this.scanTask.appCallbackProgress;
            final int p4 = this.scanTask.fileCallbackProgress;
            StorageLocations.getDisplayName(result);
            ScanEvents.notifyProgress();
            this.scanTask.filesProcessed++;
        }
    }

    @Override
    public final void onMetadataResult(final boolean success, final DefinitionMetadata metadata) {
        if (metadata != null) {
            metadata.getCategory();
        }
        // The outcome of each metadata result goes out as either a succeeded or a failed event,
        // never both.
        if (success) {
            ScanEvents.notifyScanSucceeded();
            return;
        }
        ScanEvents.notifyScanFailed();
    }
}
