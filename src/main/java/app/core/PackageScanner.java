/*
 * Offers three ways to run a scan and report it as events: a thread for an installed package, a
 * thread for a single file, and a direct call for a package scan of the SYNC_ES type. Each sends a
 * start event, runs a synchronous engine scan, and treats a non-null scan result as a hit. On a
 * hit it reads the match back from InstalledAppCache or FileMatchCache to build the detection
 * event. Completion events are sent from finally blocks, so an early return or an exception still
 * ends with a completion event.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.obdator.engine.MalwareFoundItemFile;
import com.obdator.engine.ProtectionEventSender;

/**
 * Entry points for package and file scans
 */
public final class PackageScanner
{
	/**
	 * Scans a package and reports start, detection and completion events
	 */
	public static final class PackageScanThread extends Thread
	{
		Context context;
		String packageName;

		/**
		 * ctor
		 */
		public PackageScanThread(Context context, String packageName)
		{
			// Keeps the application context instead of the caller's context, because the thread
			// can outlive the caller.
			this.context = context.getApplicationContext();
			this.packageName = packageName;
		}

		@Override
		public final void run()
		{
			// Resolve the app label, falling back to the package name
			String appName = packageName;
			try
			{
				PackageManager pm = context.getPackageManager();
				// Throws NameNotFoundException for a package that is not installed, or
				// ClassCastException when the label is not a plain String. In both cases appName
				// stays the package name.
				appName = (String) pm.getApplicationLabel(pm.getPackageInfo(this.packageName, 0).applicationInfo);
			}
			catch (PackageManager.NameNotFoundException e)
			{
			}
			catch (ClassCastException e)
			{
			}

			ProtectionEventSender.sendIsScanStart(context, this.packageName, appName);
			try
			{
				// A null result sends no detection. A non-null result still needs a cached match
				// before a detection is sent.
				if (com.obdator.engine.ScanManager.scanPackageWithListener(context, com.obdator.engine.ScanManager.ScanType.SYNC_IS, this.packageName, null) != null)
				{
					InstalledAppMatch amatch = InstalledAppCache.getByPackage(context, this.packageName);
					if (amatch != null)
					{
						ProtectionEventSender.sendIsDetection(context, this.packageName, appName, amatch.getDefMetadata(context));
					}
				}
			}
			catch (Exception e)
			{
				DefaultLogger.onError();
			} finally {
				// The completion event uses the same appName as the start event.
				ProtectionEventSender.sendIsScanComplete(context, this.packageName, appName);
				ProtectionServiceController.isEnabled(context);
			}
		}
	}

	/**
	 * Scans a single file and reports start, detection and completion events
	 */
	static final class FileScanThread extends Thread
	{
		private Context context;
		private String path;

		/**
		 * ctor
		 */
		public FileScanThread(Context context, String path)
		{
			this.context = context.getApplicationContext();
			this.path = path;
		}

		@Override
		public final void run()
		{
			try
			{
				ProtectionEventSender.sendFileScanStart(context, path);

				// Skip files already recorded as malware
				if (FileMatchCache.getByPath(context, path) != null)
				{
					// A file already in FileMatchCache is not scanned again. The return still
					// passes through finally, so the completion event is sent, but no detection
					// event is.
					DefaultLogger.log();
					return;
				}

				new StringBuilder("Scanning file: ").append(path);
				DefaultLogger.log();

				if (com.obdator.engine.ScanManager.scanPackageWithListener(context, com.obdator.engine.ScanManager.ScanType.SYNC_FSS, path, (com.obdator.engine.ScanManager.ScanResultListener) null) != null)
				{
					MalwareFoundItemFile alist[] = new MalwareFoundItemFile[1];
					// The detection is read back from the cache after the scan rather than taken
					// from the scan result, so the event is skipped if nothing was cached for this
					// exact path.
					alist[0] = FileMatchCache.getByPath(context, path);
					if(alist[0] != null) {
						ProtectionEventSender.sendFileDetections(context,alist);
					}
				}
			}
			catch (Exception e)
			{
				DefaultLogger.onError();
			} finally {
				ProtectionEventSender.sendFileScanComplete(context, path);
			}
		}
	}

	/**
	 * Scans a package with the SYNC_ES scan type and reports the events.
	 */
	protected static void scanPackage(Context context, String packagename)
	{
		// A null name returns before any event, so no start event is sent without a matching
		// completion event.
		if (packagename == null) {
			return;
		}

		ProtectionEventSender.sendEsAppStarted(context, packagename);

		DefaultLogger.log();

		try
		{
			ProtectionEventSender.sendEsScanStart(context, packagename);
			// A throttled package has already had its started and scan-start events sent, and the
			// finally block still sends its completion event, but no scan runs.
			if (RecentActionThrottle.isRecent(packagename)) {
				DefaultLogger.log();
				return;
			}

			// There is no catch here: an exception from the scan reaches the caller after the
			// completion event is sent.
			if (com.obdator.engine.ScanManager.scanPackageWithListener(context, com.obdator.engine.ScanManager.ScanType.SYNC_ES, packagename, null) != null) {
				// Retrieve remaining meta data
				String appName = packagename;
				try {
					PackageManager pm = context.getPackageManager();
					appName = (String) pm.getApplicationLabel(pm.getPackageInfo(packagename, 0).applicationInfo);
				} catch (PackageManager.NameNotFoundException e) {
				} catch (ClassCastException e) {
				}

				InstalledAppMatch amatch = InstalledAppCache.getByPackage(context, packagename);
				if (amatch != null) {
					ProtectionEventSender.sendEsDetection(context, packagename, appName, amatch.getDefMetadata(context));
				}
			}
		} finally {
			ProtectionEventSender.sendEsScanComplete(context, packagename);
			DefaultLogger.log();
		}
	}
}
