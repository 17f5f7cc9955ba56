/*
 * Adapts a ScanTask to the engine's cancel-check callback, so the engine can poll that task's
 * cancel flag while it walks files.
 */
package app.core;

public final class CancelChecker implements com.obdator.engine.ScanManager.CancelCheck {
    final ScanTask scanTask;

    CancelChecker(final ScanTask scanTask) {
        this.scanTask = scanTask;
    }

    @Override
    public final boolean isCancelled() {
        return this.scanTask.isCancelled();
    }
}
