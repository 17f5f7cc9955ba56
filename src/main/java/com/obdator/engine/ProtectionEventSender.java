/*
 * Sends protection events to a separately configured service by starting it with an explicit
 * intent. Every sender first asks EventIntent.isServiceAvailable, which requires protection to be
 * enabled and resolves the receiving class from the "hcEHClassName" preference into a static field
 * shared by all senders. Only then is an EventIntent built and tagged with the event type under
 * "monitorEventType". It gets whichever payload extras are non-null and is passed to startService.
 * Several senders call a PruneRegistry method before that check, so that call happens even when no
 * event is sent. Detection metadata and detection arrays travel as Gson JSON strings.
 */
package com.obdator.engine;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import app.core.PrefsStore;
import app.core.ProtectionServiceController;
import app.core.PruneRegistry;

public final class ProtectionEventSender {

    /**
     * Shared by all senders; each call serializes by the object's runtime class, so fields
     * declared in subclasses are written as well.
     */
    private static Gson serializer = new Gson();

    /**
     * Intent aimed explicitly at serviceClass, with the event type stored as a Serializable enum
     * extra; senders construct it only after isServiceAvailable returned true, so serviceClass has
     * been resolved by then.
     */
    private static class EventIntent extends Intent {
        public EventIntent(Context context, ActiveProtectionEvents.EventTypes eventType) {
            super(context, serviceClass);
            putExtra("monitorEventType", eventType);
        }

        /**
         * Class of the service that receives the events.
         */
        private static Class<?> serviceClass = null;

        /**
         * Returns false whenever protection is disabled, without consulting the cache. Otherwise
         * the class is looked up only while the cache is still null. An empty preference or an
         * unknown class name leaves it null, so the next call reads the preference again. A
         * resolved class is kept for the life of the process even if the preference later changes.
         */
        public static boolean isServiceAvailable(Context context) {
            //check if protection is enabled
            if(ProtectionServiceController.isEnabled(context)) {
                //see if it has been set, if not, get the class name
                if(serviceClass == null) {
                    try {	//get the class name and create a Class instance for it
                        String name = PrefsStore.getString(context, "hcEHClassName");
                        if  (name.length() > 0) {
                            serviceClass = Class.forName(name);
                        }
                    } catch(ClassNotFoundException cnfe) { }
                }
                return serviceClass != null;
            }
            return false;
        }

        // redirects the given intent to the event service
        public static void tagIntent(Context context, ActiveProtectionEvents.EventTypes eventType, Intent srcIntent) {
            // Unlike the constructor, this rewrites a caller-supplied intent in place: its
            // component becomes serviceClass and the event type is added, while its action, data
            // and existing extras stay as they were. Call only after isServiceAvailable returned
            // true.
            srcIntent.setClass(context, serviceClass);
            srcIntent.putExtra("monitorEventType", eventType);
        }
    }

    /**
     * With null metadata nothing is added, so the receiver finds no "matchedDef" extra; otherwise
     * the metadata is written as a JSON string.
     */
    private static final void attachMetadata(EventIntent intent, DefinitionMetadata metadata) {
        if(metadata != null) {
            intent.putExtra("matchedDef", metadata == null ? serializer.toJson(JsonNull.INSTANCE) : serializer.toJson(metadata, metadata.getClass()));
        }
    }

    /**
     * A null path still sends FSS_FILE_DOWNLOADED, just without "filePath"; the other
     * single-string senders below treat a null argument the same way.
     */
    public static void sendFileDownloaded(Context context, String downloadedFilePath) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.FSS_FILE_DOWNLOADED);
            if(downloadedFilePath != null) {
                intent.putExtra("filePath", downloadedFilePath);
            }
            context.startService(intent);
        }
    }

    /**
     * pruneHandlers runs before the availability check, so it happens on every call whether or not
     * the event is delivered.
     */
    public static void sendFileScanStart(Context context, String scanStartFilePath) {
        PruneRegistry.pruneHandlers();
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.FSS_SCAN_START);
            if(scanStartFilePath != null) {
                intent.putExtra("filePath", scanStartFilePath);
            }
            context.startService(intent);
        }
    }

    public static void sendFileDetections(Context context, MalwareFoundItemFile[] fileDetections) {
        PruneRegistry.pruneListeners();
        if(EventIntent.isServiceAvailable(context)) {

            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.FSS_DETECTION);
            // Only a non-null, non-empty array is serialized; for a zero-length array the
            // FSS_DETECTION event is still sent, just without a "fileDetections" extra. The array
            // is written as JSON using its runtime array type.
            if(fileDetections != null && fileDetections.length > 0) {
                intent.putExtra("fileDetections", fileDetections == null ? serializer.toJson(JsonNull.INSTANCE) : serializer.toJson(fileDetections, fileDetections.getClass()));
            }
            context.startService(intent);
        }
    }

    /**
     * Uses the same "filePath" key as the scan-start and download events, so a receiver tells them
     * apart only by "monitorEventType".
     */
    public static void sendFileScanComplete(Context context, String scanCompleteFilePath) {
        PruneRegistry.pruneObservers();
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.FSS_SCAN_COMPLETE);
            if(scanCompleteFilePath != null) {
                intent.putExtra("filePath", scanCompleteFilePath);
            }
            context.startService(intent);
        }
    }

    /**
     * Protected rather than public, so only this package or subclasses can raise the three package
     * lifecycle events; each carries the package name under "packageName" when it is non-null.
     */
    protected static void sendPackageAdded(Context context, String packageName) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.PACKAGE_ADDED);
            if(packageName != null) {
                intent.putExtra("packageName", packageName);
            }
            context.startService(intent);
        }
    }

    protected static void sendPackageReplaced(Context context, String packageName) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.PACKAGE_REPLACED);
            if(packageName != null) {
                intent.putExtra("packageName", packageName);
            }
            context.startService(intent);
        }
    }

    protected static void sendPackageUninstalled(Context context, String packageName) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.PACKAGE_UNINSTALLED);
            if(packageName != null) {
                intent.putExtra("packageName", packageName);
            }
            context.startService(intent);
        }
    }

    /**
     * The package and display names are added independently, so an event may carry either, both or
     * neither.
     */
    public static void sendIsScanStart(Context context, String scanStartPackageName, String scanStartDisplayName) {
        PruneRegistry.pruneEntries();
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.IS_SCAN_START);
            if(scanStartPackageName != null) {
                intent.putExtra("packageName", scanStartPackageName);
            }
            if(scanStartDisplayName != null) {
                intent.putExtra("displayName", scanStartDisplayName);
            }
            context.startService(intent);
        }
    }

    public static void sendIsDetection(Context context, String packageName, String displayName, DefinitionMetadata defMetadata) {
        PruneRegistry.pruneTasks();
        if(EventIntent.isServiceAvailable(context)) {
            EventIntent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.IS_DETECTION);
            if(packageName != null) {
                intent.putExtra("packageName", packageName);
            }
            if(displayName != null) {
                intent.putExtra("displayName", displayName);
            }
            // Must come before startService, since extras added to the intent after it has been
            // sent would not reach the service.
            attachMetadata(intent, defMetadata);
            context.startService(intent);
        }
    }

    public static void sendIsScanComplete(Context context, String scanCompletePackageName, String scanCompleteDisplayName) {
        PruneRegistry.pruneCallbacks();
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.IS_SCAN_COMPLETE);
            if(scanCompletePackageName != null) {
                intent.putExtra("packageName", scanCompletePackageName);
            }
            if(scanCompleteDisplayName != null) {
                intent.putExtra("displayName", scanCompleteDisplayName);
            }
            context.startService(intent);
        }
    }

    /**
     * The three ES events other than detection call no PruneRegistry method and carry only the
     * optional "packageName".
     */
    public static void sendEsAppStarted(Context context, String scanAppStartedPkgName) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ES_APP_STARTED);
            if(scanAppStartedPkgName != null) {
                intent.putExtra("packageName", scanAppStartedPkgName);
            }
            context.startService(intent);
        }
    }
    public static void sendEsScanStart(Context context, String scanStartPkgName) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ES_SCAN_START);
            if(scanStartPkgName != null) {
                intent.putExtra("packageName", scanStartPkgName);
            }
            context.startService(intent);
        }
    }
    public static void sendEsDetection(Context context, String packageName, String displayName, DefinitionMetadata defMetadata) {
        PruneRegistry.pruneWatchers();
        if(EventIntent.isServiceAvailable(context)) {
            EventIntent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ES_DETECTION);
            if(packageName != null) {
                intent.putExtra("packageName", packageName);
            }
            if(displayName != null) {
                intent.putExtra("displayName", displayName);
            }
            attachMetadata(intent, defMetadata);
            context.startService(intent);
        }
    }
    public static void sendEsScanComplete(Context context, String scanCompletePssName) {
        if(EventIntent.isServiceAvailable(context)) {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ES_SCAN_COMPLETE);
            if(scanCompletePssName != null) {
                // The argument is sent under "packageName", the same key as the other ES events.
                intent.putExtra("packageName", scanCompletePssName);
            }
            context.startService(intent);
        }
    }


    public static void sendUsbDebuggingDetection(Context context, boolean wasWhiteListed) {
        PruneRegistry.pruneSessions();
        if (EventIntent.isServiceAvailable(context))
        {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.USBDBG_DETECTION);
            // "safe" is always present for both setting detections and carries wasWhiteListed as
            // given.
            intent.putExtra("safe", wasWhiteListed);
            context.startService(intent);
        }
    }
    public static void sendUnknownSourcesDetection(Context context, boolean wasWhiteListed) {
        PruneRegistry.pruneTimers();
        if (EventIntent.isServiceAvailable(context))
        {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.UNKSRC_DETECTION);
            intent.putExtra("safe", wasWhiteListed);
            context.startService(intent);
        }
    }
    public static void sendDialerDetection(TelScannerActivity context, String numberDialed) {
        PruneRegistry.pruneReceivers();
        // A null number sends nothing, but pruneReceivers has already run. The parameter type
        // restricts callers to passing a TelScannerActivity as the Context.
        if ((numberDialed != null) && EventIntent.isServiceAvailable(context))
        {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.DIALER_DETECTION);
            if(numberDialed != null)
                intent.putExtra("numberDialed", numberDialed);

            context.startService(intent);
        }
    }

    /**
     * The started and canceled events carry no extras; only the event type distinguishes them.
     */
    public static void sendAsyncSysScanStarted(Context context) {
        if (EventIntent.isServiceAvailable(context))
        {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ASYNC_SYSSCAN_STARTED);
            context.startService(intent);
        }
    }

    public static void sendAsyncSysScanCanceled(Context context) {
        if (EventIntent.isServiceAvailable(context))
        {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ASYNC_SYSSCAN_CANCELED);
            context.startService(intent);
        }
    }

    public static void sendAsyncSysScanComplete(Context context, int detectionCount, boolean wasCanceled) {
        if (EventIntent.isServiceAvailable(context))
        {
            Intent intent = new EventIntent(context, ActiveProtectionEvents.EventTypes.ASYNC_SYSSCAN_COMPLETE);
            // "threatsFound" is sent as an int and "canceled" as a boolean, so the receiver must
            // read them with the matching typed getters.
            intent.putExtra("threatsFound", detectionCount);
            intent.putExtra("canceled", wasCanceled);
            context.startService(intent);
        }
    }

    public static void sendUnclassified(Context context, Intent intent)
    {
        if (EventIntent.isServiceAvailable(context))
        {
            // The caller's own intent is mutated and sent, so its action, data and extras are
            // forwarded to the service under the UNCLASSIFIED type; afterwards it no longer
            // targets whatever it pointed at before.
            EventIntent.tagIntent(context, ActiveProtectionEvents.EventTypes.UNCLASSIFIED, intent);
            context.startService(intent);
        }
    }
}
