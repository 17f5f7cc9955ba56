package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.MalwareFoundItemFile;
import com.obdator.engine.ScanEngine;
import com.obdator.engine.info.AppInfoDatabase;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// keeps the lists of apps and files the user chose to ignore
public final class IgnoreListStore {
	/**
	 * Set by every public entry point, because loadAll and the save methods take no context. It
	 * must be set before loadAll runs.
	 */
	private static Context appContext;
	/**
	 * Both lists stay null until loadAll, which always fills both together.
	 */
	private static ArrayList<InstalledAppIgnoreEntry> appIgnores;
	private static ArrayList<FileIgnoreEntry> fileIgnores;

	// adds a quarantined app or file to the matching ignore list
	protected static synchronized void apply(Context appContext, QuarantineFile item) {
		IgnoreListStore.appContext = appContext;
		
		if ((appIgnores == null) || (fileIgnores == null))
			loadAll();

		// Only InstalledApp and File items are handled. Any other type changes nothing.
		switch (item.type) {
			case InstalledApp:
				String displayName = item.packageDisplayName;
				String packageName = item.packageName;
				// resolve the definition metadata for the item's definition id
				item.definitionMetadata = ScanEngine.refineFor(appContext, item.definitionMetadata, item.definitionId);
				addAppIgnore(appContext, displayName, packageName, item.definitionMetadata);
				break;
			case File:
				String filePath = item.originalPath;
				item.definitionMetadata = ScanEngine.refineFor(appContext, item.definitionMetadata, item.definitionId);
				// Files are always ignored with an empty hash.
				addFileIgnore(appContext, filePath, "", item.definitionMetadata);
				break;
			default:
				break;
		}
	}

	private static synchronized void addAppIgnore(Context appContext, String displayName, String packageName, DefinitionMetadata passedInDefMetadata) {
		// prefer the definition metadata from the last scan's app matches
		InstalledAppMatch app = InstalledAppCache.getByPackage(appContext, packageName);
		// Reads the metadata before the cache entry is removed below. After removal, getByPackage
		// would return null.
		if (app != null) {
			DefinitionMetadata suspectedMetadata = app.getDefMetadata(appContext);
			if (suspectedMetadata != null)
				passedInDefMetadata = suspectedMetadata;
		}
		
		// trying to ignore an app. remove it from the app list and file list

		InstalledAppCache.remove(appContext, packageName);
		// Also drops the app's packaged files from the file cache. The caches are cleaned even
		// when the app was already ignored.
		FileMatchCache.removePackage(appContext, packageName);
		
		// if this app is already in the app ignore list then we don't have to do anything
		if (IgnoreListStore.indexOfAppIgnore(appContext, packageName) >= 0)
			return;
		
		// add this app to the ignore list
		appIgnores.add(new InstalledAppIgnoreEntry(displayName, packageName, passedInDefMetadata));
		// Rewrites the whole app ignore file on each addition.
		saveAppIgnores();
	}
	
	private static synchronized void addFileIgnore(Context appContext, String filePath, String fileHash, DefinitionMetadata passedInDefMetadata) {
		// when the path holds a package, ignore it as an app rather than a file
		if (AppInfoDatabase.isInstalled(appContext, filePath)) {
			PackageManager packageManager = appContext.getPackageManager();
			PackageInfo info = packageManager.getPackageArchiveInfo(filePath, 0);
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				// Points both source paths at the archive so the label can be loaded from a
				// package that is not installed.
				appInfo.sourceDir = filePath;
				appInfo.publicSourceDir = filePath;
				
				addAppIgnore(appContext, packageManager.getApplicationLabel(appInfo).toString(), info.packageName, passedInDefMetadata);
				FileMatchCache.removePackage(appContext, info.packageName); // remove any other records from the same app in the File Match Cache
				return;
			}
		}
			
		// Metadata precedence is the last-scan file match, then the quarantine record, then the
		// passed-in value. The lookup must run before the file is removed from the cache.
		DefinitionMetadata quarantinedMetadata = null;
		MalwareFoundItemFile lastScanFile = FileMatchCache.getByPath(appContext, filePath);
		if (lastScanFile != null) {
			quarantinedMetadata = lastScanFile.getDefMetadata(appContext);
		}
		else {
			QuarantineFile quarantinedFile = QuarantineFileLookup.findByPath(filePath);
			if (quarantinedFile != null) {
				quarantinedFile.definitionMetadata = ScanEngine.refineFor(appContext, quarantinedFile.definitionMetadata, quarantinedFile.definitionId);
				quarantinedMetadata = quarantinedFile.definitionMetadata;
			}
		}
		
		if (quarantinedMetadata != null)
			passedInDefMetadata = quarantinedMetadata;
		
		// trying to ignore a file. remove it from the file list
		FileMatchCache.remove(appContext, filePath);
		
		// if this file is already in the file ignore list then we don't have to do anything
		if (IgnoreListStore.indexOfFileIgnore(appContext, filePath) >= 0)
			return;
		
		// add this file to the ignore list
		fileIgnores.add(new FileIgnoreEntry(filePath, fileHash, passedInDefMetadata));
		// Rewrites the whole file ignore file on each addition.
		saveFileIgnores();
	}
	
	public static synchronized void removeAppIgnore(Context appContext, String packageName) {
		IgnoreListStore.appContext = appContext;
		
		if ((appIgnores == null) || (fileIgnores == null))
			loadAll();
		
		int i = -1;
		
		// Matches ignoring case and removes only the first match. An unknown package changes
		// nothing and is not saved.
		for (int thisIndex = 0; thisIndex < IgnoreListStore.appIgnores.size(); thisIndex++) {
			if (IgnoreListStore.appIgnores.get(thisIndex).getPackageName().equalsIgnoreCase(packageName)) {
				i = thisIndex;
				break;
			}
		}
		
		if (i >= 0) {
			IgnoreListStore.appIgnores.remove(i);
			saveAppIgnores();
		}
	}
	
	// returns -1 if not in app ignore list
	public static synchronized int indexOfAppIgnore(Context appContext, String packageName) {
		IgnoreListStore.appContext = appContext;
		
		if ((appIgnores == null) || (fileIgnores == null))
			loadAll();
		
		// Package names are compared ignoring case.
		for (int i = 0; i < appIgnores.size(); i++) {
			if (appIgnores.get(i).getPackageName().compareToIgnoreCase(packageName) == 0)
				return i;
		}
		
		return -1;
	}
	
	// returns -1 if not in file ignore list
	public static synchronized int indexOfFileIgnore(Context appContext, String filePath) {
		IgnoreListStore.appContext = appContext;
		
		if ((appIgnores == null) || (fileIgnores == null))
			loadAll();
		
		// Paths are compared ignoring case.
		for (int i = 0; i < fileIgnores.size(); i++) {
			if (fileIgnores.get(i).getFilePath().compareToIgnoreCase(filePath) == 0)
				return i;
		}
		
		return -1;
	}
	
	/**
	 * Both files hold a bare JSON array, not the {"array":...} shape the caches use. A missing
	 * file or malformed top-level JSON leaves that list empty, and bad entries are skipped.
	 */
	private static synchronized void loadAll() {
		appIgnores = new ArrayList<InstalledAppIgnoreEntry>();
		fileIgnores = new ArrayList<FileIgnoreEntry>();
		
		// load app ignore list
		try {
			FileInputStream in = appContext.openFileInput("AppIgnoreList");
			byte[] b;
			try {
				b = new byte[in.available()];
				in.read(b);
			} finally {
				in.close();
			}
			String strResult = new String(b);

			JSONArray appArray;
			try {
				appArray = new JSONArray(strResult);

				for (int i = 0; i < appArray.length(); i++) {
					try {
						JSONObject thisObj = appArray.getJSONObject(i);
						InstalledAppIgnoreEntry newApp = new InstalledAppIgnoreEntry(thisObj);

						appIgnores.add(newApp);
					} catch (JSONException e) {
						DefaultLogger.onError();
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				DefaultLogger.onError();
				e.printStackTrace();
			}
		}
		catch (FileNotFoundException e) {
			// no saved list yet
		}
		catch (IOException e) {
			// the list stays empty
			DefaultLogger.onError();
		}
		
		// load file ignore list
		try {
			FileInputStream in = appContext.openFileInput("FileIgnoreList");
			byte[] b;
			try {
				b = new byte[in.available()];
				in.read(b);
			} finally {
				in.close();
			}
			String strResult = new String(b);
			
			JSONArray fileArray;
			try {
				fileArray = new JSONArray(strResult);

				for (int i = 0; i < fileArray.length(); i++) {
					try {
						JSONObject thisObj = fileArray.getJSONObject(i);
						FileIgnoreEntry newFile = new FileIgnoreEntry(thisObj);

						fileIgnores.add(newFile);
					} catch (JSONException e) {
						DefaultLogger.log();
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {
				DefaultLogger.onError();
				e.printStackTrace();
			}
		}
		catch (FileNotFoundException e) {
			// no saved list yet
		}
		catch (IOException e) {
			// the list stays empty
			DefaultLogger.onError();
		}
	}
	
	private static boolean saveAppIgnores() {
		String out = "";
		
		out += "[";
		
		// Joins each entry's JSON text with commas inside brackets. For example, two entries give
		// "[{...},{...}]".
		for (int i = 0; i < appIgnores.size(); i++) {
			try {
				out += appIgnores.get(i).toJSON().toString();
				
				if (i < appIgnores.size() - 1)
					out += ",";
			}
			catch (JSONException e) {
				DefaultLogger.onError();
				e.printStackTrace();
			}
		}
		
		out += "]";
		
		try {
			// MODE_PRIVATE replaces the whole file on every save.
			FileOutputStream outFile = appContext.openFileOutput("AppIgnoreList", Context.MODE_PRIVATE);
			try {
				outFile.write(out.getBytes());
			} finally {
				outFile.close();
			}
		}
		catch (FileNotFoundException e) {
			DefaultLogger.onError();
			
			return false;
		}
		catch (IOException e) {
			DefaultLogger.onError();
			
			return false;
		}
		
		return true;
	}

	private static boolean saveFileIgnores() {
		String out = "";

		out += "[";

		// Same bracket-and-comma joining as saveAppIgnores.
		for (int i = 0; i < fileIgnores.size(); i++) {
			try {
				out += fileIgnores.get(i).toJSON().toString();

				if (i < fileIgnores.size() - 1)
					out += ",";
			}
			catch (JSONException e) {
				DefaultLogger.onError();
				e.printStackTrace();
			}
		}

		out += "]";

		try {
			FileOutputStream outFile = appContext.openFileOutput("FileIgnoreList", Context.MODE_PRIVATE);
			try {
				outFile.write(out.getBytes());
			} finally {
				outFile.close();
			}
		}
		catch (FileNotFoundException e) {
			DefaultLogger.onError();

			return false;
		}
		catch (IOException e) {
			DefaultLogger.onError();

			return false;
		}

		return true;
	}
}
