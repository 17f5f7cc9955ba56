/*
 * Watches the Downloads directory of each storage root for files that finish writing or are moved
 * in. Each such file is reported, and unless it is already cached, it is scanned after a
 * two-second quiet period. Observers live in a static list, so start and stop act across
 * instances. Pending scan timers are kept in a shared table keyed by full path, so a later event
 * for the same path replaces or cancels the earlier timer.
 */
package app.core;

import android.content.Context;
import android.os.Environment;
import android.os.FileObserver;

import com.obdator.engine.ProtectionEventSender;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

final class FileWatcher {
	private static ArrayList<DirectoryObserver> observers = null;
	private Context context;
	private static final Hashtable<String, Timer>
		pendingTimers = new Hashtable<String, Timer>();
	
	public FileWatcher(Context context) {
		this.context = context;
	}
	
	public synchronized boolean start() {
		// stopAll always leaves observers null, so the check below always passes and start returns
		// true each time it runs.
		stopAll();
		boolean didStart = false;
		if(observers == null) {
			observers = new ArrayList<DirectoryObserver>();
			List<File> roots = StorageLocations.findStorageRoots();
			// With no storage roots found, only the public Downloads directory is watched.
			if(roots.isEmpty()) {
				watchDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
			} else {
				for (File root : roots) {
					watchDirectory(new File(root, Environment.DIRECTORY_DOWNLOADS));
				}
			}
			didStart = true;
		}
		return didStart;
	}
	
	public synchronized void stop() {
		stopAll();
	}
	
	private void watchDirectory(File watchDirectory) {
		// A directory that does not exist is skipped silently; start still returns true even if
		// nothing ends up watched.
		if(watchDirectory.exists()) {
			DirectoryObserver observer = new DirectoryObserver(watchDirectory.getAbsolutePath()) {
				@Override
				public final void onEvent(int event, String file) {
					if(file == null) {
						return;
					}
					final String fullPath = path + "/" + file;
					// a file still being written cancels its pending scan
					if ((event & FileObserver.MODIFY) != 0)	{
						synchronized(pendingTimers) {
							if(pendingTimers.containsKey(fullPath)) {
								pendingTimers.get(fullPath).cancel();
								pendingTimers.remove(fullPath);
							}
						}
					}
					if (((event & FileObserver.CLOSE_WRITE) != 0) || ((event & FileObserver.MOVED_TO) != 0)) {
						ProtectionEventSender.sendFileDownloaded(context, fullPath);
						// Files already in the match cache are still reported, but no scan is
						// scheduled.
						if(FileMatchCache.getByPath(context.getApplicationContext(), fullPath) != null) {
							return;
						}
						final Timer timer = new Timer();
						synchronized (pendingTimers) {
							// put returns any timer already waiting for this path; cancelling it
							// ensures only the latest event leads to a scan.
							Timer previous = pendingTimers.put(fullPath, timer);
							if(previous != null) {
								previous.cancel();
							}
						}
						// scan the file after a short delay unless it is modified again
						timer.schedule(new TimerTask() {
							@Override
							public final void run() {
								synchronized(pendingTimers) {
									pendingTimers.remove(fullPath);
								}
								new PackageScanner.FileScanThread(context, fullPath).start();
								// Cancelling ends this single-use timer's background thread once
								// its one task has run.
								timer.cancel();
							}
						}, 2000);
					}
				}

			};
			observer.startWatching();
			observers.add(observer);
			new StringBuilder("Starting FileSystem file observer, watching: ").append(watchDirectory.getAbsolutePath());
			DefaultLogger.log();
		}
	}
	
	private static void stopAll() {
		if(observers != null) {
			DefaultLogger.log();
			for (int i = 0; i < observers.size(); i++) {
				DirectoryObserver dirObserver = observers.get(i);
				dirObserver.stopWatching();
				// Each slot is nulled after its observer is stopped, before the whole list is
				// dropped.
				observers.set(i, null);
			}
			observers = null;
		}
	}
	
	private static abstract class DirectoryObserver extends FileObserver {
		String path = null;

		public DirectoryObserver(String path) {
			super(path);
			this.path = path;
		}
	}
}
