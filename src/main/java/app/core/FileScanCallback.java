/*
 * Called by the engine for each file found under a directory passed to ScanManager.scanFile. It
 * queues an asynchronous scan of that path whose results go to the shared FileProgressListener,
 * and it counts each submission on the ScanTask.
 */
package app.core;

import java.io.File;

public final class FileScanCallback implements com.obdator.engine.ScanManager.FileVisitor {
    final com.obdator.engine.ScanManager.ScanResultListener listener;
    final ScanTask scanTask;

    FileScanCallback(final ScanTask scanTask, final FileProgressListener listener) {
        this.scanTask = scanTask;
        this.listener = listener;
    }

    @Override
    public final void onFile(final File file) {
        // The engine uses the task's context, so ScanTask.context must already be set when
        // scanning starts.
        com.obdator.engine.ScanManager.scanPackageWithListener(this.scanTask.context, com.obdator.engine.ScanManager.ScanType.ASYNC_SCAN, file.getPath(), this.listener);
        // Counts files submitted for scanning, as opposed to FileProgressListener.filesProcessed,
        // which counts results received.
        ++this.scanTask.filesScanned;
        new StringBuilder("Scanned file [").append(this.scanTask.filesScanned).append("/").append(this.scanTask.totalFileCount).append("]: ").append(file.getPath());
        DefaultLogger.log();
    }
}
