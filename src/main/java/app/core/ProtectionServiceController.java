/*
 * Keeps two process-wide singletons: a ProtectionHost whose ForegroundAppMonitor tracks the
 * foreground app, and a FileWatcher for file-system protection. It starts, stops or wakes them
 * according to the current protection settings. Execution protection counts as on when
 * ActiveProtection reports it or when the "ild" preference is true. ensureNotification starts
 * ActiveProtectionService in persistent mode, optionally with a notification rebuilt from values
 * saved in PrefsStore.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.obdator.engine.ActiveProtection;
import com.obdator.engine.ActiveProtectionService;
import com.obdator.engine.common.InitOptionsEnum;

public final class ProtectionServiceController {

    private static ProtectionHost service = null;
    private static FileWatcher monitor = null;

    public static void stopMonitor() {
        if (monitor != null) {
            monitor.stop();
            monitor = null;
        }
    }

    /**
     * A watcher whose start returns false is dropped, so the next call builds a fresh one instead
     * of reusing it. Turning protection off stops and clears any existing watcher.
     */
    public static void updateMonitor(Context context) {
        if (ActiveProtection.isFileSystemProtectionOn(context)) {
            if (monitor == null) {
                monitor = new FileWatcher(context);
            }
            if (!monitor.start()) {
                monitor = null;
            }
        } else if (monitor != null) {
            monitor.stop();
            monitor = null;
        }
    }

    /**
     * The host is built from the application context, so the singleton does not keep the caller's
     * Activity or Service alive. Every call, whether it creates the host or not, resumes an
     * existing monitor.
     */
    private static void ensureService(Context context) {
        if (service == null) {
            service = new ProtectionHost(context.getApplicationContext());
        }
        if (service.monitor != null) {
            service.monitor.resumeWatching();
        }
    }

    protected static void syncService(Context context) {
        if (service == null) {
            final boolean executionProtectionOn = PrefsStore.getBoolean(context, "ild");
            if (ActiveProtection.isExecutionProtectionOn(context) || executionProtectionOn) {
                ensureService(context);
            } else {
                if (service!= null) {
                    service.monitor.stop();
                    service.monitor = null;
                    service = null;
                }
            }
        }
        if (service != null && service.monitor != null) {
            ForegroundAppMonitor appMonitor = service.monitor;
            // Below Jelly Bean, setting screenOn and calling notifyAll under the monitor's lock
            // wakes any thread waiting on that lock.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                synchronized (appMonitor.lock) {
                    ForegroundAppMonitor.screenOn = true;
                    appMonitor.lock.notifyAll();
                }
            }
        }
    }

    public static void stopService() {
        if (service != null) {
            service.monitor.stop();
            service.monitor = null;
            service = null;
        }
    }

    /**
     * Unlike syncService, this re-checks the settings even when a host exists, so it also tears
     * the host down once protection is off.
     */
    public static void ensureRunning(Context context) {
        final boolean executionProtectionOn = PrefsStore.getBoolean(context, "ild");
        if (ActiveProtection.isExecutionProtectionOn(context) || executionProtectionOn) {
            ensureService(context);
        } else {
            if (service != null) {
                service.monitor.stop();
                service.monitor = null;
                service = null;
            }
        }
    }

    /**
     * Flags the monitor for a refresh and releases its observer; does nothing when no host or
     * monitor exists.
     */
    public static void signalMonitor() {
        if (service != null && service.monitor != null) {
            service.monitor.needsRefresh = true;
            ForegroundAppMonitor.releaseObserver();
        }
    }

    public static void refresh(Context context) {
        if (service == null) {
            ensureRunning(context);
        }
        if (service != null && service.monitor != null) {
            service.monitor.resumeWatching();
        }
    }

    public static boolean isEnabled(Context context) {
        return ensureNotification(context, false);
    }

    /**
     * Returns true when the service is already running, or when it has just been started because
     * the persistent option is set. isEnabled passes false, so that start gets no rebuilt
     * notification.
     */
    public static boolean ensureNotification(Context context, boolean savedNotificationInUse) {
        if (ActiveProtectionService.isRunning()) {
            return true;
        } else if (WebrootSdkManager.isOptionSet(context, InitOptionsEnum.OPTION_PERSISTENT)) {
            postSavedNotification(context, savedNotificationInUse);
            return true;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    private static void postSavedNotification(Context context, boolean usePersistedPrefs) {
        int id = 0;
        Notification notification = null;
        // With usePersistedPrefs false, the service starts with a null notification and id 0.
        if (usePersistedPrefs) {
            // -1 marks that no id was saved, for example after clearSavedId removed it.
            id = PrefsStore.getIntOrDefault(context, "PREF_SAVEDON_ID", -1);
            int icon = PrefsStore.getInt(context, "PREF_SAVEDON_ICON");
            String title = PrefsStore.getString(context, "PREF_SAVEDON_TITLE");
            String text = PrefsStore.getString(context, "PREF_SAVEDON_TEXT");
            String ticker = PrefsStore.getString(context, "PREF_SAVEDON_TICKER");
            String targetActivity = PrefsStore.getString(context, "PREF_SAVEDON_TARGET");
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo != null) {
                // A stored icon of 0 or less, or an empty title, falls back to the app's own icon
                // and label.
                if (icon <= 0) {
                    icon = appInfo.icon;
                }
                if (title.length() <= 0) {
                    title = context.getString(appInfo.labelRes);
                }
            }
            PendingIntent contentIntent = null;
            // An unknown class name makes forName throw; the catch leaves contentIntent null, so
            // the notification is still built.
            try {
                contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, Class.forName(targetActivity)), 0);
            } catch (Exception e) {
                // Catch all
            }
            notification = new Notification(icon, ticker, System.currentTimeMillis());
            notification.setLatestEventInfo(context, title, text, contentIntent);
        }
        ActiveProtectionService.startWithNotification(context, notification, id);
    }

    public static void clearSavedId(ActiveProtectionService context) {
        PrefsStore.remove(context, "PREF_SAVEDON_ID");
    }
}
