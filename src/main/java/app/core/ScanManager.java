package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.core.ScanModels.FileScanRequest;
import app.core.ScanModels.MalwareEntry;
import app.core.ScanModels.ScanResult;

import com.obdator.engine.DefinitionCategoryEnum;
import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.MalwareFoundItemFile;
import com.obdator.engine.ScanEngine;
import com.obdator.engine.ScanManager.ScanResultListener;
import com.obdator.engine.common.InitOptionsEnum;
import com.obdator.engine.info.AppInfoDatabase.ApkInfoCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Scans a batch of entries or a single entry. Entries are keyed by their MD5, looked up in the
 * cloud first and, where that is not possible or fails, scanned with the local engine if allowed.
 * Detections are reported through each entry's listener.
 */
public final class ScanManager
{
	/**
	 * Passed to the cloud as a string and used to pick the local engine priority; the batch
	 * constructor always uses ASYNC_SCAN.
	 */
	private com.obdator.engine.ScanManager.ScanType scanMode;
	/**
	 * Keyed by MD5; a repeated hash gets a ":n" suffix, see addEntry.
	 */
	private HashMap<String, ScanEntry> entries;
	private boolean singleMode;

	/**
	 * Shared by every instance; each access is synchronized on the map itself. Values are times in
	 * epoch milliseconds.
	 */
	private static final HashMap<String, Long> recentScans = new HashMap<String, Long>();

	public static final class ScanEntry
	{
		/**
		 * ctor
		 */
		private ScanEntry(String path, ApkInfoCache.CacheEntry info, boolean isApp, ScanResultListener listener)
		{
			this.path = path;
			this.info = info;
			this.isApp = isApp;
			this.listener = listener;
		}

		DefinitionMetadata metadata = null;
		String path;
		ApkInfoCache.CacheEntry info;
		boolean isApp;
		ScanResultListener listener;
	}

	/**
	 * Returns null when the info cache has no entry for the path; addEntry ignores null entries.
	 */
	public static ScanEntry createEntry(Context context, String path, boolean isApp, ScanResultListener listener)
	{
		ApkInfoCache.CacheEntry info = ApkInfoCache.getEntry(context, path);

		if(info == null)
		{
			return null;
		}

		return new ScanEntry(path, info, isApp, listener);
	}

	/**
	 * Empties the caller's list: entries are removed from the end as they are added.
	 */
	public ScanManager(ArrayList<ScanEntry> entries)
	{
		this.singleMode = false;
		this.scanMode = com.obdator.engine.ScanManager.ScanType.ASYNC_SCAN;
		this.entries = new HashMap<String, ScanEntry>();

		while(entries.size() > 0)
		{
			ScanEntry entry = entries.remove(entries.size() - 1);
			addEntry(entry);
		}
	}

	/*
	 * Use this for one file scans.
	 */
	public ScanManager(ScanEntry entry, com.obdator.engine.ScanManager.ScanType type)
	{
		this.singleMode = true;
		this.scanMode = type;
		this.entries = new HashMap<String, ScanEntry>();
		this.addEntry(entry);
	}

	/*---------------------
	 *
 	 * Static Processing
	 *
	 ---------------------*/

	/**
	 * Execute the scan and report entries based on provided files
	 */
	public final DefinitionMetadata scan(Context context)
	{
		// 1800000 ms is 30 minutes, so curTime is now minus half an hour. Only a sync inside that
		// window prunes the map, and it drops stamps taken before the sync.
		synchronized(recentScans)
		{
			//MAINT: Never scan the same thing in the last half hour
			long curTime = new Date().getTime() - 1800000;
			long lastUpTime = WebrootSdkManager.getInitTime(context);

			if(lastUpTime > curTime)
			{
				/*
				 *  Drop recent scans that are older than the last sync time,
				 *  so those entries are looked up again against the new definitions.
				 */
				for(Iterator<Map.Entry<String, Long>> it = recentScans.entrySet().iterator(); it.hasNext(); )
				{
					Long thisVal = it.next().getValue();
					if(thisVal == null || lastUpTime > thisVal)
					{
						it.remove();
					}
				}
			}
		}

		// Perform the duplicate dex check and simply log the execution time for now
		long tStart = System.currentTimeMillis();
		DefaultLogger.log();
		// Runs before the cloud lookup, so entries flagged here already have metadata and are
		// neither sent to the cloud nor scanned locally.
		flagMultipleDex();
		new StringBuilder("ZIP scan done: ").append(System.currentTimeMillis() - tStart).append("ms");
		DefaultLogger.log();

		boolean useCloud = true;
		boolean useLocal = true;
		boolean useCloudAlways = true;
		boolean useLocalAlways = true;

		// Check initialization options
		useCloudAlways = WebrootSdkManager.isOptionSet(context, InitOptionsEnum.OPTION_CLOUD_SCAN);
		useLocalAlways = WebrootSdkManager.isOptionSet(context, InitOptionsEnum.OPTION_LOCAL_SCAN);
		new StringBuilder("Cloud option=").append(useCloudAlways).append("; local option=").append(useLocalAlways);
		DefaultLogger.log();

		// Check whether cloud and local scanning are permitted by SDK settings
		useCloud = ScanEngine.isEnabledFor(context) && useCloudAlways;
		useLocal = !useCloud;

		// The engine's example app ignores the recent scan cache
		boolean isDemo = "com.obdator.engine.example".equals(context.getPackageName());

		/*
		 * Our primary method of scanning is using CLOUD.
		 * If the lookup fails, the entries are scanned locally if that is allowed.
		 */
		if(useCloud)
		{
			try
			{
				HashSet<String> idList = new HashSet<String>();

				for(Iterator<Map.Entry<String, ScanEntry>> it = entries.entrySet().iterator(); it.hasNext(); )
				{
					Map.Entry<String, ScanEntry> thisVal = it.next();
					ScanEntry entry = thisVal.getValue();

					sendEntry(entry);
					boolean isUnknown = entry.metadata == null;

					if(isUnknown)
					{
						// Strip the duplicate key suffix to get the hash
						String name = thisVal.getKey();

						// For example "abc:1" becomes "abc", so duplicate entries are looked up by
						// their shared hash.
						if((name != null) && (name.contains(":")))
						{
							name = name.substring(0, name.indexOf(":"));
						}

						//MAINT: For demo mode we scan everything
						if(!isDemo)
						{
							// The recent-scan check uses the hash without the suffix.
							if(isRecentlyScanned(name))
							{
								continue;
							}
						}

						idList.add(name);
					}
				}

				// An empty set returns true without any network call, so local fallback is not
				// triggered.
				if(!queryCloud(context,idList))
				{
					DefaultLogger.log();
					useLocal = true;
				}
			}
			catch(Exception ex)
			{
				new StringBuilder("Fall back to local scan if allowed: ").append(ex.getMessage());
				DefaultLogger.log();
				useLocal = true;
			}
		}

		if(useLocal && useLocalAlways)
		{
			DefaultLogger.log();
			runLocalScan(context);
		}

		DefinitionMetadata toReturn = null;

		// Only single mode returns a result, that of its first entry; a batch always returns null.
		if(singleMode)
		{
			toReturn = reportEntry(context, this.firstEntry());
		}
		else
		{
			// Otherwise it is a batch and could be more than one malware.  Report every entry.
			for(Iterator<ScanEntry> it = entries.values().iterator(); it.hasNext(); )
			{
				ScanEntry entry = it.next();
				reportEntry(context, entry);
			}
		}

		// Called after every entry is reported, since reporting updates malwareType and the dirty
		// flag on the cache entries.
		ApkInfoCache.flush(context);

		return toReturn;
	}

	/*---------------------
	 *
 	 * Working Procedures
	 *
	 ---------------------*/

	private ScanEntry firstEntry()
	{
		Iterator vals = entries.values().iterator();
		ScanEntry toReturn = null;

		try
		{
			// With no entries, next() throws NoSuchElementException and null is returned.
			toReturn = (ScanEntry)vals.next();
		}
		catch(RuntimeException ex)
		{
		}

		return toReturn;
	}

	/**
	 * Returns the metadata only when the detection is not on an ignore list, but the listener
	 * receives entry.metadata either way. An entry without metadata records category 0.
	 */
	private static DefinitionMetadata reportEntry(Context context, ScanEntry entry)
	{
		DefinitionMetadata toReturn = null;

		if(entry != null)
		{
			int catVal = 0;
			String path = entry.path;
			String infoName = entry.info.packageName;

			if(entry.metadata == null)
			{
			}
			else
			{
				boolean blockByPackage = false;
				boolean blockByPath = false;
				int located = 0;

				located = IgnoreListStore.indexOfAppIgnore(context, infoName);
				blockByPackage = located >= 0;

				// Apps are checked only against the package ignore list; files against both the
				// package and the path lists.
				if(entry.isApp)
				{
					if(!blockByPackage)
					{
						toReturn = entry.metadata;
						InstalledAppCache.add(context, new InstalledAppMatch(context, infoName, entry.metadata));
					}
					else
					{
						toReturn = null;
					}

					new StringBuilder("Malware app found: ").append(infoName).append("/").append(path).append(toReturn == null ? " -- IGNORED" : "");
					DefaultLogger.log();
				}
				else
				{
					located = IgnoreListStore.indexOfFileIgnore(context, path);
					blockByPath = located >= 0;

					if(!(blockByPackage || blockByPath))
					{
						toReturn = entry.metadata;
						FileMatchCache.add(context, new MalwareFoundItemFile(context, path, infoName, entry.metadata));
					}
					else
					{
						toReturn =null;
					}

					new StringBuilder("Malware file found: ").append(path).append(toReturn == null ? " -- IGNORED" : "");
					DefaultLogger.log();
				}

				catVal = entry.metadata.getCategory().getValue();
			}

			// dirty is set only when the stored category actually changes.
			if(entry.info.malwareType != catVal)
			{
				entry.info.dirty = true;
			}

			entry.info.malwareType = catVal;

			String pkg = null;

			// An empty package name is logged as null, so ScanLog prints only the path.
			if(!entry.info.packageName.equals(""))
			{
				pkg = entry.info.packageName;
			}

			ScanLog.logDetection(path, pkg, toReturn);

			if(entry != null)
			{
				// Listener exceptions are swallowed so one listener cannot stop the rest of the
				// batch.
				try
				{
					if(entry.listener != null)
					{
						entry.listener.onMetadataResult(entry.isApp, entry.metadata);
					}
				}
				catch(Exception ex)
				{
				}
			}
		}

		return toReturn;
	}

	/**
	 * Tells the listener which path is being processed before its result is known; listener
	 * exceptions are swallowed.
	 */
	private static void sendEntry(ScanEntry entry)
	{
		try
		{
			if(entry != null)
			{
				if(entry.listener != null)
				{
					entry.listener.onPathResult(entry.info.packageName, entry.path);
				}
			}
		}
		catch(Exception ex)
		{
		}
	}

	/**
	 * Checks entries not yet known to be clean for duplicate DEX entries in the zip.
	 *
	 * Entries with duplicates get a Trojan detection; the others are marked zip ok in the cache.
	 */
	private boolean flagMultipleDex() {
		boolean result = false;

		for (Map.Entry<String,ScanEntry> thisItem : entries.entrySet()) {
			ScanEntry entry = thisItem.getValue();
			ApkInfoCache.CacheEntry info = entry.info;

			// Skip if known good
			if (info.zipOk) {
				continue;
			}

			String path = entry.path;
			// Test only entries with a path
			if (path == null || path.length() <= 0) {
				continue;
			}

			DefinitionMetadata def = null;
			ZipDuplicateChecker checker = new ZipDuplicateChecker(path);

			if (path != null && checker.hasDuplicates) {
				DefaultLogger.log();
				def = new DefinitionMetadata("Multiple.Dex.Entries",
											 DefinitionCategoryEnum.Trojan,
											 9991L);
			}

			if (def == null) {
				// verified zip has no multiple dex.  Set zipOk flag for this item
				if (!info.zipOk) {
					info.dirty = true;
				}
				info.zipOk = true;
			}
			else {
				result = true;
				// A later cloud result for the same hash overwrites this detection in
				// applyResults.
				entry.metadata = def;
			}
		}

		return result;
	}

	/**
	 * Returns false when a cloud call gives no result. Results applied before that failure stay on
	 * their entries.
	 */
	private boolean queryCloud(Context context, HashSet<String> doLookups)
	{
		if(doLookups.size() > 0)
		{
			ScanResult result = CloudClient.scanFiles(context, doLookups.toArray(new String[doLookups.size()]), this.scanMode.toString());

			if(result == null)
			{
				return false;
			}

			applyResults(result.appDetails);
			String[] unknowns = result.unknownMd5s;

			if(unknowns != null && unknowns.length > 0)
			{
				int tru = unknowns.length;

				// Send the unknown hashes in batches of 20
				for(int loopstart = 0; loopstart < tru; loopstart += 20)
				{
					int incrementby = ((loopstart + 20) > tru) ? tru - loopstart : 20;
					FileScanRequest[] reqs = new FileScanRequest[incrementby];

					for(int ks = 0; ks < incrementby; ks++)
					{
						// Every entry sharing the hash is visited, and each writes the same slot
						// ks.
						ArrayList<ScanEntry> refs = this.getEntries(unknowns[loopstart + ks]);

						for(ScanEntry aref : refs)
						{
							String apkPath = aref.path;
							ScanInfo apkInfo = ApkInfoCache.loadDetails(context, aref.info, apkPath);

							FileScanRequest freq = new FileScanRequest();
							freq.applicationName = apkInfo.title;
							freq.base64Certs = apkInfo.permissions;
							freq.certChecksums = apkInfo.categories;
							freq.filePath = apkPath;
							freq.fileSize = "" + new File(apkPath).length();
							freq.installerPackage = apkInfo.summary;
							freq.manifest = apkInfo.iconUrl;
							freq.md5 = aref.info.md5;
							freq.packageName = aref.info.packageName;
							freq.sha256 = apkInfo.url;
							reqs[ks] = freq;
						}
					}

					// result is reused here, so only the detail lists of each batch are applied.
					result = CloudClient.scanApps(context, reqs);

					if(result == null)
					{
						return false;
					}

					applyResults(result.appDetails);
				}
			}

			// Remember the looked-up entries the cloud did not flag as recently scanned
			for(Map.Entry<String, ScanEntry> thisItem : entries.entrySet())
			{
				ScanEntry entry = thisItem.getValue();
				String key = thisItem.getKey();
				boolean isUnknown = (entry.metadata == null) && doLookups.contains(key);

				if(isUnknown)
				{
					synchronized(recentScans)
					{
						recentScans.put(key, new Date().getTime());
					}
				}
			}

			sendDeviceInfo(context);
		}

		return true;
	}

	/*
	 * Handles requests returned by the cloud; the device info is sent on a separate thread.
	 */
	private void sendDeviceInfo(final Context context)
	{
		Map map = CloudClient.getInfoMap(context);
		if( map == null ) {	return; }

		for( Object object : map.keySet() ) {
			String key = (String)object;
			switch( key ) {
				case "REQUEST_DEVICE_INFO":
					// The device info is sent on its own thread, so the scan does not wait for it.
					Thread thread = new Thread(new Runnable() {
						@Override
						public void run() {
							DeviceInfoJsonObject deviceInfo = new DeviceInfoJsonObject(context);
							CloudClient.validateKey(context,deviceInfo.toString());
						}
					});
					thread.start();
					break;
				default:
					break;
			}
		}
	}


	/**
	 * Keys for one hash run "h", "h:0", "h:1" and so on. An entry whose hash cannot be computed is
	 * not scanned at all.
	 */
	private void addEntry(ScanEntry entry)
	{
		if(entry != null)
		{
			ApkInfoCache.CacheEntry info = entry.info;
			String hashval = info.computeMd5(entry.path);

			if(hashval != null && hashval.length() > 0)
			{
				int indy = 0;
				String tkey = hashval;

				while(entries.containsKey(tkey))
				{
					tkey = hashval + ":" + indy;
					indy++;
				}

				entries.put(tkey, entry);
			}
			else
			{
				new StringBuilder("Failed to calculate hash for: ").append(entry.path);
				DefaultLogger.log();
			}
		}
	}


	/**
	 * Returns the base key's entry, then suffixed entries from ":0" up to the first gap. The list
	 * is empty when the base key is missing.
	 */
	private ArrayList getEntries(String hashval)
	{
		ArrayList toReturn = new ArrayList();
		ScanEntry aref = entries.get(hashval);

		if(aref != null)
		{
			toReturn.add(aref);

			int indy = 0;
			String tkey = hashval + ":0";

			while(entries.containsKey(tkey))
			{
				toReturn.add(entries.get(tkey));
				indy++;
				tkey = hashval + ":" + indy;
			}
		}

		return toReturn;
	}


	private void applyResults(final MalwareEntry results[])
	{
		if(results != null)
		{
			for(MalwareEntry aresult : results)
			{
				// Categories of 0 or below are not detections and leave the entry's metadata
				// unchanged.
				if(aresult.malwareType > 0)
				{
					String md5 = aresult.md5;
					String detectName = aresult.malwareName;
					// The detection number is customType only when a partner id is present,
					// otherwise an empty string.
					String detectNumber = TextUtils.isEmpty(aresult.partnerId) ? "" : aresult.customType;
					DefinitionCategoryEnum amal = DefinitionCategoryEnum.fromValue(aresult.malwareType);

					if(md5 != null)
					{
						ArrayList<ScanEntry> refs = getEntries(md5);
						DefinitionMetadata metaRef = null;

						for(ScanEntry aref : refs)
						{
							// Each duplicate entry gets its own metadata instance.
							metaRef = new DefinitionMetadata(detectName, amal, 9999, detectNumber);
							aref.metadata = metaRef;
						}
					}
				}
			}
		}
	}


	private void runLocalScan(Context context)
	{
		// Setup the priority based on the scan mode
		try
		{
			if(this.scanMode == com.obdator.engine.ScanManager.ScanType.ASYNC_SCAN)
			{
				//MAINT: Background scans run at SLOW priority
				ScanEngine.setPriorityFor(context, ScanEngine.ScanPriority.SLOW);
			}
			else if(this.scanMode == com.obdator.engine.ScanManager.ScanType.SYNC_ES)
			{
				ScanEngine.setPriorityFor(context, ScanEngine.ScanPriority.IMMEDIATE);
			}
			else
			{
				ScanEngine.setPriorityFor(context, ScanEngine.ScanPriority.FAST);
			}
		}
		catch(Exception e)
		{
			// A priority failure is logged and the scan still goes ahead.
			DefaultLogger.onError();
			ScanEvents.queryAllListeners();
		}

		/*
		 * IMPORTANT: We need to look up the definition version ID to make sure that apk entries in our cache that match the local definitions
		 *
		 * This will be if the local luc version is different form the version we stored for the last local scan.
		 */
		int defid = 0;

		try
		{
			String defVersion = ScanEngine.getStatusFor(context);
			defid = Integer.parseInt(defVersion);
		}
		catch(Exception e)
		{
		}

		/*
		 * Main for loop building the real results depending on if they are already
		 * known or need a local lookup.
		 */
		for(Iterator<Map.Entry<String, ScanEntry>> it = entries.entrySet().iterator(); it.hasNext(); )
		{
			boolean push = false;
			Map.Entry<String, ScanEntry> thisVal = it.next();
			ScanEntry entry = thisVal.getValue();

			if(entry != null)
			{
				String thisPid = thisVal.getKey();

				if(thisPid != null && thisPid.contains(":"))
				{
					thisPid = thisPid.substring(0, thisPid.indexOf(":"));
				}

				sendEntry(entry);

				boolean isUnknown = (entry.metadata == null);

				if(isUnknown)
				{
					// System image paths are never scanned locally.
					if(entry.path.startsWith("/system/"))
					{
						new StringBuilder("Skip ").append(entry.path);
						DefaultLogger.log();
						push = false;
					}
					else if(entry.info.malwareType > 0)
					{
						push = true;
					}
					else
					{
						if(entry.info.defVersion != defid)
						{
							push = true;
						}
						else
						{
							push = false;
						}
					}

					if(push)
					{
						entry.metadata = ScanEngine.lookupFor(context, thisPid, entry.info.packageName, entry.path);

						if(defid > 0)
						{
							if(entry.info.defVersion != defid)
							{
								entry.info.dirty = true;
							}

							entry.info.defVersion = defid;
						}
					}
				}
			}
		}
	}


	/*---------------------
	 *
 	 * Internal Helpers
	 *
	 ---------------------*/

	private static boolean isRecentlyScanned(String key)
	{
		boolean result = false;

		synchronized(recentScans)
		{
			Long timeStamp = recentScans.get(key);

			if(timeStamp != null)
			{
				long timeNow = new Date().getTime();
				long threshold = timeStamp + 1800000;  //Half hour !!

				if(timeNow < threshold)
				{
					result = true;
				}
			}
		}

		return result;
	}
}
