/*
 * Keeps a SQLite cache of per-APK details (hashes, manifest XML, signing certificates and scan
 * fields), keyed by file path, next to an in-memory map of entries that are checked against a
 * short file checksum. queryInstalled and queryRunning rebuild the appinfoextra table from the
 * package manager or the process list. For each package they fill any missing requested cache
 * columns through updateCacheRow, then return a cursor over appinfoextra left-joined to
 * appinfocache on the file path. ApkInfoCache.getEntry reuses a memory or database entry only
 * while its stored checksum matches the file; otherwise it drops the entry and starts a new dirty
 * one, which flush later writes back. One lazily created AppInfoDatabase instance owns the
 * connection that every table helper uses.
 */
package com.obdator.engine.info;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

import com.obdator.engine.procstats.ProcReader;

import app.core.CertificateReader;
import app.core.Hashes;
import app.core.InstalledManifestReader;
import app.core.ManifestDecoder;
import app.core.PackageUtils;
import app.core.ProcessList;
import app.core.ScanInfo;
import app.core.SignatureEntry;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;

import org.json.JSONArray;

final public class AppInfoDatabase
{
	/**
	 * Guards creation of the single instance, so concurrent first calls share one connection.
	 */
	private static final Object lock = new Object();
	private static AppInfoDatabase instance;

	/**
	 * Opens and upgrades the file named appinfo.db; the database handle below comes from it.
	 */
	private final DatabaseHelper helper;
	private SQLiteDatabase database;

	/**
	 * Only the first caller's context is used to open the database; later contexts are ignored.
	 */
	private static AppInfoDatabase getInstance(Context context)
	{
		synchronized (lock)
		{
			if (instance == null)
				instance = new AppInfoDatabase(context);
			return instance;
		}
	}

	private AppInfoDatabase(Context context)
	{
		helper = new DatabaseHelper(context, "appinfo.db");
		// A writable handle is preferred; if opening it throws SQLiteException, the helper is
		// asked for a readable handle instead.
		try
		{
			database = helper.getWritableDatabase();
		}
		catch (SQLiteException e)
		{
			database = helper.getReadableDatabase();
		}
	}

	@Override
	protected final void finalize() throws Throwable
	{
		// Closes the connection and clears the singleton so a later getInstance opens a new one;
		// any error during cleanup is swallowed.
		try { database.close(); database = null; instance = null; } catch (Throwable ignored) {}
		super.finalize();
	}

	/**
	 * Returns the manifest XML file content for the specified package / file path.
	 * If the manifest was not found, a null will be returned.
	 * @param packageName installed package name (optional)
	 * @param apkFilePath full path to application package file (optional)
	 * @return manifest XML - null if not found.
	 */
	static public String getManifest(Context context, String packageName, String apkFilePath)
	{
		// The installed package is tried first; the APK file is decoded only when that gives null
		// and a path was given. With both arguments empty the result is null.
		String manifestXml = null;
		if (!TextUtils.isEmpty(packageName))
			manifestXml = new InstalledManifestReader().readInstalledManifest(context, packageName);
		if (manifestXml == null && !TextUtils.isEmpty(apkFilePath))
			manifestXml = ManifestDecoder.readManifestXml(apkFilePath, packageName);
		return manifestXml;
	}

	/**
	 * Returns certificate signatures for the specified package / file path. If the
	 * certificates are not found, a null will be returned.
	 * @param packageName installed package name (optional)
	 * @param apkFilePath full path to application package file (optional)
	 * @return list of SignatureEntry objects - null if not found.
	 */
	static public ArrayList<SignatureEntry> getCertificates(Context context, String packageName, String apkFilePath)
	{
		// Same order as getManifest: installed package first, then the APK file, and null when
		// neither yields certificates.
		ArrayList<SignatureEntry> certificates = null;
		if (TextUtils.isEmpty(packageName) == false)
			certificates = CertificateReader.readSignedEntriesForPackage(context, packageName);
		if (certificates == null && TextUtils.isEmpty(apkFilePath) == false)
			certificates = CertificateReader.readSignedEntries(apkFilePath);
		return certificates;
	}

	/**
	 * Returns true if a package name is found for the specified file path.
	 * @param apkFilePath full path to APK file
	 * @return true if a package name was found
	 */
	static public boolean isInstalled(Context context, String apkFilePath)
	{
		// The result depends only on whether a package name can be read from the archive at that
		// path, not on the package manager's list of installed packages.
		return PackageUtils.getArchivePackageName(context, apkFilePath) != null;
	}

	/**
	 * Returns a cursor on a result set of installed application extended information.
	 */
	static public Cursor queryInstalled(Context context, String[] projections, String selection, String[] selectionArgs, String sortOrder)
	{
		// Null is replaced by the default column list, so every cache and extra column in it is
		// requested and filled.
		if (projections == null) projections = AppInfoTable.columns;
		return AppInfoTable.queryAppInfo(context, AppInfoTable.Source.INSTALLED, projections, selection, selectionArgs, sortOrder);
	}

	/**
	 * Returns a cursor on a result set of running application extended information.
	 */
	static public Cursor queryRunning(Context context, String[] projections, String selection, String[] selectionArgs, String sortOrder)
	{
		if (projections == null)
		{
			// Running queries also default to the process columns, which exist only in
			// appinfoextra and are filled per process in queryAppInfo.
			List<String> list = new ArrayList<String>(Arrays.asList(AppInfoTable.columns));
			list.add("processname"); list.add("packagelist");
			list.add("procdump");
			list.add("netdump");
			list.add("processid"); list.add("userid");
			projections = list.toArray(new String[0]);
		}
		return AppInfoTable.queryAppInfo(context, AppInfoTable.Source.RUNNING, projections, selection, selectionArgs, sortOrder);
	}

	static public abstract class AppInfoBase
	{
	}

	static private final class DatabaseHelper extends SQLiteOpenHelper
	{
		public DatabaseHelper(Context context, String name)
		{
			// Schema version 15; when a stored database has a different version, onUpgrade runs.
			super(context, name, null, 15);
		}

		@Override
		public final void onCreate(SQLiteDatabase db)
		{
			AppInfoTable.createTables(db);
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			new StringBuilder("Database version outdated... upgrading from ").append(oldVersion).append(" to ").append(newVersion);
			// An upgrade discards both tables and all cached hashes, manifests and certificates;
			// they are recomputed on later requests.
			AppInfoTable.dropTables(db);
			onCreate(db);
		}
	}

	static final class AppInfoTable extends AppInfoBase
	{
		// ===============================================================
		// | DATABASE INITIALIZATION                                     |
		// ===============================================================

		static void createTables(SQLiteDatabase db)
		{
			// One row per APK path, enforced by UNIQUE(filepath), which the replace call in
			// updateCacheRow relies on. A NULL in sha256, manifest or certs marks that value as
			// not yet stored.
			db.execSQL("create table if not exists appinfocache (filepath text not null default '', shortcrc integer not null default 0, md5 text, malwaretype integer not null default 0, defversion integer not null default 0, zipok integer not null default 0, reputation text, sha256 text, manifest text, certs text, packagename text not null default '', UNIQUE(filepath));");
			// Per-package display data, emptied and refilled on every query; filepathx is the join
			// key to appinfocache.filepath, named differently so unqualified projections stay
			// unambiguous.
			db.execSQL("create table if not exists appinfoextra (_id INTEGER PRIMARY KEY AUTOINCREMENT,filepathx text not null default '', appname text, origin text, issystemapp integer not null default 0, versioncode text, versionname text, sizeinbytes integer not null default 0, firstseen integer not null default 0, lastupdated integer not null default 0, processname text, packagelist text, procdump text, netdump text, processid  integer not null default 0, userid  integer not null default 0 );");
		}

		static void dropTables(SQLiteDatabase db)
		{
			db.execSQL("DROP TABLE IF EXISTS appinfocache");
			db.execSQL("DROP TABLE IF EXISTS appinfoextra");
		}

		static void deleteCacheRow(Context context, String apkFilePath)
		{
			getInstance(context).database.execSQL("DELETE FROM appinfocache WHERE filepath=?", new Object[] { apkFilePath });
		}

		/**
		 * Default projection; _id, the app* fields and the times come from appinfoextra, while
		 * packagename, filepath and the hash fields come from appinfocache.
		 */
		static private final String[] columns =
		{
			"_id", "packagename", "filepath", "md5", "sha256",
			"manifest", "certs", "reputation", "malwaretype", "appname",
			"origin", "issystemapp", "firstseen", "lastupdated", "sizeinbytes",
			"versioncode", "versionname",
		};

		static private enum Source { RUNNING, INSTALLED }

		/**
		 * A null array counts as "every column requested", so each optional field is filled. The
		 * value must not be null.
		 */
		static private boolean contains(String[] array, String value)
		{
			if (array == null) return true;
			for (String item : array) if (value.equals(item)) return true;
			return false;
		}

		/**
		 * Works only when at least one appinfocache column is requested. With a valid cache entry
		 * it computes the MD5 and any missing requested sha256, manifest or certs, then saves if
		 * anything changed. Without an entry (unreadable file, zero checksum or no package name)
		 * it writes a minimal row with path, package name and optionally the manifest.
		 */
		static private void updateCacheRow(Context context, String apkFilePath, String packageName, String[] projections)
		{
			String[] projKeys = { "filepath", "shortcrc", "md5", "malwaretype", "defversion", "zipok", "reputation", "sha256", "manifest", "certs", "packagename" };
			boolean hasKey = false;
			for (String x : projKeys) if (contains(projections, x)) { hasKey = true; break; }
			if (hasKey)
			{
				ApkInfoCache.CacheEntry cached = ApkInfoCache.getEntry(context, apkFilePath);
				if (cached != null)
				{
					cached.computeMd5(apkFilePath);
					String pkgName = cached.packageName;
					ContentValues values = new ContentValues();
					if (contains(projections, "sha256") && cached.needSha256)
					{
						String sha256 = Hashes.sha256OfFile(apkFilePath);
						// An empty string is stored instead of NULL, so loadCacheEntry sees the
						// column as present and does not ask for the hash again. The manifest
						// below follows the same rule.
						if (sha256 == null) sha256 = "";
						values.put("sha256", sha256);
						cached.needSha256 = false;
						cached.dirty = true;
					}
					if (contains(projections, "manifest") && cached.needManifest)
					{
						String manifestXml = getManifest(context, pkgName, apkFilePath);
						if (manifestXml == null) manifestXml = "";
						values.put("manifest", manifestXml);
						cached.needManifest = false;
						cached.dirty = true;
					}
					if (contains(projections, "certs") && cached.needCerts)
					{
						ArrayList<SignatureEntry> certs = getCertificates(context, pkgName, apkFilePath);
						values.put("certs", SignatureEntry.toJson(certs));
						cached.needCerts = false;
						cached.dirty = true;
					}
					if (cached.dirty)
					{
						// saveCacheEntry adds the scan fields to these values, updates or inserts
						// the row and clears the dirty flag.
						saveCacheEntry(context, cached, apkFilePath, values);
						new StringBuilder("Flushed: ").append(values);
					}
				}
				else if (apkFilePath != null && apkFilePath.length() > 0)
				{
					ContentValues values = new ContentValues();
					values.put("filepath", apkFilePath);
					values.put("packagename", packageName);
					if (contains(projections, "manifest"))
					{
						String manifestXml = getManifest(context, packageName, apkFilePath);
						if (manifestXml == null) manifestXml = "";
						values.put("manifest", manifestXml);
					}
					SQLiteDatabase db = getInstance(context).database;
					// REPLACE on the UNIQUE filepath deletes any existing row first, so columns
					// not in values (such as sha256 and certs) return to their defaults. A failed
					// replace returns -1, and a plain insert is then tried.
					long id = db.replace("appinfocache", null, values);
					if (id < 0) db.insert("appinfocache", null, values);
				}
			}
		}

		/**
		 * The values object is shared with the caller and holds the process columns set for the
		 * current process. Only the per-package keys are removed here, so one package's fields
		 * never carry over to the next, while the process fields repeat on every row of that
		 * process.
		 */
		static private void fillExtraRow(Context context, String apkFilePath, String packageName, String[] projections, ContentValues values)
		{
			values.remove("filepathx");
			values.remove("appname");
			values.remove("origin");
			values.remove("issystemapp");
			values.remove("versioncode");
			values.remove("versionname");
			values.remove("versioncode");
			values.remove("sizeinbytes");
			values.remove("firstseen");
			values.remove("lastupdated");
			String foundVersionName = "";
			int foundVersionCode = 0;
			PackageInfo pkgInfo = null;
			PackageManager pm = context.getPackageManager();
			try
			{
				// For a package the manager does not know, the version stays "" and 0 and pkgInfo
				// stays null. The reflective reads below then throw and are caught, leaving the
				// file-based times in place.
				pkgInfo = pm.getPackageInfo(packageName, 0);
				foundVersionName = pkgInfo.versionName;
				foundVersionCode = pkgInfo.versionCode;
			}
			catch (PackageManager.NameNotFoundException e) { e.printStackTrace(); }
			values.put("filepathx", apkFilePath);
			if (contains(projections, "appname"))
			{
				try
				{
					// Any failure while reading the label leaves appname unset in this row.
					ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
					String appLabel = pm.getApplicationLabel(appInfo).toString();
					values.put("appname", appLabel);
				}
				catch (Exception ex) {}
			}
			if (contains(projections, "origin"))
			{
				String installer = pm.getInstallerPackageName(packageName);
				values.put("origin", installer);
			}
			if (contains(projections, "issystemapp"))
			{
				boolean isSystemApp = PackageUtils.isSystemApp(context, packageName);
				// ContentValues stores the Boolean as 1 or 0 in the integer column.
				values.put("issystemapp", isSystemApp);
			}
			if (contains(projections, "versioncode"))
			{
				values.put("versioncode", foundVersionCode);
			}
			if (contains(projections, "versionname"))
			{
				values.put("versionname", foundVersionName);
			}
			// Times start from the file's modification time, then PackageInfo's lastUpdateTime and
			// firstInstallTime replace them when present, and lastupdated takes the larger. For
			// example, mtime 5000 with no package info gives firstseen 5000 and lastupdated 5000.
			// lastUpdateTime 9000 with firstInstallTime 9500 gives firstseen 9500 and lastupdated
			// 9500.
			long lastTime = 0, totalSize = 0;
			try { File file = new File(apkFilePath); lastTime = file.lastModified(); totalSize = file.length(); } catch (SecurityException ex) {}
			try { lastTime = PackageInfo.class.getField("lastUpdateTime").getLong(pkgInfo); } catch (Exception ex) {}
			long firstInstall = lastTime;
			try { firstInstall = PackageInfo.class.getField("firstInstallTime").getLong(pkgInfo); } catch (Exception ex) {}
			lastTime = Math.max(lastTime, firstInstall);
			if (contains(projections, "firstseen")) values.put("firstseen", firstInstall);
			if (contains(projections, "lastupdated")) values.put("lastupdated", lastTime);
			if (contains(projections, "sizeinbytes")) values.put("sizeinbytes", totalSize);
		}

		/**
		 * Every call empties appinfoextra first, so the cursor shows only this call's rows.
		 * Callers running at the same time share that one table.
		 */
		static private Cursor queryAppInfo(Context context, Source source, String[] projections, String selection, String[] selectionArgs, String sortOrder)
		{
			SQLiteDatabase db = getInstance(context).database;
			db.delete("appinfoextra", null, null);
			ContentValues values = new ContentValues();
			if (source == Source.RUNNING)
			{
				HashMap<Integer, JSONArray> connections = null;
				// Connections are read once per query and looked up by each process's uid.
				if (contains(projections, "netdump"))
					connections = ProcReader.getConnectionsByUid();
				db.beginTransaction();
				try
				{
					ArrayList<ProcessList.ProcessInfo> procList = ProcessList.getProcessInfos(context);
					for (ProcessList.ProcessInfo proc : procList)
					{
						// Reset per process so one process's fields never carry over to the next.
						values.clear();
						if (contains(projections, "processid")) values.put("processid", proc.getPid());
						if (contains(projections, "userid")) values.put("userid", proc.getUid());
						if (contains(projections, "processname")) values.put("processname", proc.getProcessName());
						if (contains(projections, "procdump")) values.put("procdump", ProcReader.readProcessStat(proc.getPid()));
						if (contains(projections, "netdump"))
						{
							int uid = proc.getUid();
							JSONArray array = connections == null ? null : connections.get(uid);
							String json = array == null ? null : array.toString();
							values.put("netdump", json);
						}
						if (contains(projections, "packagelist"))
						{
							JSONArray array = new JSONArray();
							String[] names = proc.getPackageNames();
							for (String pkg : names) array.put(pkg);
							values.put("packagelist", array.toString());
						}
						// Writes one extra row per package hosted by the process; a process with
						// two packages yields two rows with identical process fields.
						for (String pkgName : proc.getPackageNames())
						{
							String apkFilePath = PackageUtils.getSourceDir(context, pkgName);
							updateCacheRow(context, apkFilePath, pkgName, projections);
							fillExtraRow(context, apkFilePath, pkgName, projections, values);
							db.insert("appinfoextra", null, values);
						}
					}
					// The extra rows are committed only if every process was handled; an exception
					// rolls all of them back in endTransaction.
					db.setTransactionSuccessful();
				}
				finally
				{
					db.endTransaction();
				}
			}
			else
			{
				db.beginTransaction();
				try
				{
					PackageManager pm = context.getPackageManager();
					// Flags 0: one row is written per application the package manager returns.
					List<ApplicationInfo> paks = pm.getInstalledApplications(0);
					for (ApplicationInfo pak : paks)
					{
						updateCacheRow(context, pak.sourceDir, pak.packageName, projections);
						fillExtraRow(context, pak.sourceDir, pak.packageName, projections, values);
						db.insert("appinfoextra", null, values);
					}
					db.setTransactionSuccessful();
				}
				finally
				{
					db.endTransaction();
				}
			}
			// LEFT OUTER JOIN keeps packages that have no cache row; their cache columns come back
			// NULL.
			StringBuilder tables = new StringBuilder();
			tables.append("appinfoextra");
			tables.append(" LEFT OUTER JOIN ").append("appinfocache");
			tables.append(" ON (").append("appinfoextra.filepathx").append(" = ");
			tables.append("appinfocache.filepath").append(")");
			Cursor cursor = getInstance(context).database.query(tables.toString(), projections, selection, selectionArgs, null, null, sortOrder);
			return cursor;
		}

		/**
		 * Writes the scan fields from the entry together with whatever the caller put in values.
		 * It tries an update first and inserts when no row matched; the return value is true only
		 * on the insert path.
		 */
		static private boolean saveCacheEntry(Context context, ApkInfoCache.CacheEntry cached, String apkFilePath, ContentValues values)
		{
			if (cached == null) return false;
			values.put("filepath", apkFilePath);
			values.put("shortcrc", cached.checksum);
			values.put("packagename", cached.packageName);
			values.put("md5", cached.md5);
			values.put("malwaretype", cached.malwareType);
			values.put("defversion", cached.defVersion);
			values.put("zipok", cached.zipOk);
			values.put("reputation", cached.reputation);
			SQLiteDatabase db = getInstance(context).database;
			boolean insert = (db.update("appinfocache", values, "filepath=?", new String[] { apkFilePath }) <= 0);
			if (insert) db.insert("appinfocache", null, values);
			cached.dirty = false;
			return insert;
		}

		/**
		 * Collects hash, manifest and certificate details of an application package,
		 * reading them from the cache table or computing and storing the missing ones.
		 */
		static private ScanInfo buildResult(Context context, ApkInfoCache.CacheEntry cached, String apkFilePath)
		{
			// Column order here fixes the cursor indexes 0 to 2 read below.
			String[] sqlFields = { "sha256", "manifest", "certs" };
			String sha256 = null, manifestXml = null, certsJson = null;
			Cursor cursor = getInstance(context).database.query("appinfocache", sqlFields, "filepath=?", new String[] { apkFilePath }, null, null, null);
			if (cursor != null)
			{
				try
				{
					if (cursor.moveToFirst())
					{
						sha256 = cursor.getString(0);
						manifestXml = cursor.getString(1);
						certsJson = cursor.getString(2);
					}
				}
				finally
				{
					cursor.close();
				}
			}
			ScanInfo result = new ScanInfo();
			String packageName = cached == null ? null : cached.packageName;
			boolean changed = false;
			try
			{
				PackageManager pm = context.getPackageManager();
				// With a null or unknown package name, getApplicationInfo throws; title is set to
				// null, while summary keeps whatever was set before the failure.
				result.summary = pm.getInstallerPackageName(packageName);
				result.title = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
			}
			catch (Exception ex) { result.title = null; }
			if (sha256 == null)
			{
				sha256 = Hashes.sha256OfFile(apkFilePath);
				// Only a non-null new value counts as a change; a null result is not stored, so it
				// is computed again next time.
				changed = sha256 != null;
			}
			result.url = sha256;
			if (manifestXml == null)
			{
				manifestXml = getManifest(context, packageName, apkFilePath);
				changed = changed || manifestXml != null;
			}
			result.iconUrl = manifestXml;
			List<SignatureEntry> certs;
			if (certsJson == null)
			{
				ArrayList<SignatureEntry> found = getCertificates(context, packageName, apkFilePath);
				certs = found;
				changed = changed || (certs != null && certs.size() > 0);
				certsJson = SignatureEntry.toJson(found);
			}
			else
			{
				// Stored certificates are decoded from JSON instead of reading the APK again.
				certs = SignatureEntry.fromJson(certsJson);
			}
			if (certs != null && certs.size() > 0)
			{
				String[] encoded = new String[certs.size()];
				for (int i = 0; i < certs.size(); i++)
					encoded[i] = Base64.encodeToString(certs.get(i).data, Base64.NO_WRAP);
				result.permissions = encoded;
				String[] digests;
				if (certs != null && certs.size() > 0)
				{
					int size = certs.size();
					digests = new String[size];
					for (int i = 0; i < size; i++)
						digests[i] = certs.get(i).checksum.toLowerCase();
				}
				else
				{
					digests = null;
				}
				result.categories = digests;
			}
			else
			{
				result.permissions = null;
				result.categories = null;
			}
			// Writes back only for a known entry and only when something new was found. All three
			// columns are saved together, and the need flags are cleared to match the row.
			if (cached != null && changed)
			{
				ContentValues values = new ContentValues();
				values.put("certs", certsJson);
				values.put("sha256", sha256);
				values.put("manifest", manifestXml);
				saveCacheEntry(context, cached, apkFilePath, values);
				cached.needSha256 = false;
				cached.needCerts = false;
				cached.needManifest = false;
			}
			return result;
		}

		/**
		 * The receiver decides whether a stored row is still valid; returning false makes
		 * loadCacheEntry delete that row.
		 */
		interface RecordCallback
		{
			boolean tryLoad(
				String apkFilePath, String packageName, long crc32, String md5,
				int malwareType, int defVersion, boolean zipOk, String reputation,
				boolean needSha256, boolean needCerts, boolean needManifest
			);
		}

		static void loadCacheEntry(Context context, String apkFilePath, RecordCallback callback)
		{
			final String sqlFields[] = { "filepath", "shortcrc", "md5", "malwaretype", "defversion", "zipok", "reputation", "sha256", "manifest", "certs", "packagename" };
			// These indexes must follow the order of sqlFields; a change to one needs the same
			// change to the other.
			int iFilePath = 0, iShortCrc = 1, iMd5 = 2, iMalwareType = 3, iDefVersion = 4, iZipOk = 5, iReputation = 6;
			int iSha256Null = 7, iManifestNull = 8, iCertsNull = 9, iPackageName = 10;
			SQLiteDatabase db = getInstance(context).database;
			Cursor cursor = db.query("appinfocache", sqlFields, "filepath=?", new String[] { apkFilePath }, null, null, null);
			if (cursor != null)
			{
				String foundPath = null;
				long crc32 = 0; boolean zipOk = false;
				String md5 = null, reputation = null;
				int malwareType = 0, defVersion = 0;
				boolean needSha256 = false, needCerts = false, needManifest = false; String packageName = null;
				try
				{
					if (cursor.moveToFirst())
					{
						foundPath = cursor.getString(iFilePath);
						crc32 = cursor.getLong(iShortCrc);
						md5 = cursor.getString(iMd5);
						malwareType = cursor.getInt(iMalwareType);
						defVersion = cursor.getInt(iDefVersion);
						zipOk = cursor.getInt(iZipOk) != 0;
						reputation = cursor.getString(iReputation);
						// A NULL column means the value is still needed; an empty string counts as
						// already stored.
						needSha256 = cursor.getString(iSha256Null) == null;
						needManifest = cursor.getString(iManifestNull) == null;
						needCerts = cursor.getString(iCertsNull) == null;
						packageName = cursor.getString(iPackageName);
					}
				}
				finally
				{
					cursor.close();
				}
				// The callback runs only when a row with a non-empty path was found; a false reply
				// deletes that row.
				if (foundPath != null && foundPath.length() > 0 && !callback.tryLoad(
					foundPath, packageName, crc32, md5,
					malwareType, defVersion, zipOk, reputation,
					needSha256, needCerts, needManifest
				))
				{
					String[] whereArgs = { apkFilePath };
					db.execSQL("DELETE FROM appinfocache WHERE filepath=?", whereArgs);
				}
			}
		}

		/**
		 * Saves every dirty entry in one transaction. When a save had to insert a new row, that
		 * row holds no sha256, manifest or certs, so the need flags are set back to true to match
		 * it.
		 */
		static void flushCache(Context context, ConcurrentHashMap<String, ApkInfoCache.CacheEntry> entries)
		{
			if (entries == null) return;
			SQLiteDatabase db = getInstance(context).database;
			db.beginTransaction();
			try
			{
				ContentValues values = new ContentValues();
				Iterator<Map.Entry<String, ApkInfoCache.CacheEntry>> iter = entries.entrySet().iterator();
				for (; iter.hasNext(); )
				{
					Map.Entry<String, ApkInfoCache.CacheEntry> entry = iter.next();
					ApkInfoCache.CacheEntry cached = entry.getValue();
					if (cached == null) continue;
					if (cached.dirty)
					{
						values.clear();
						if (saveCacheEntry(context, cached, entry.getKey(), values))
							cached.needCerts = cached.needManifest = cached.needSha256 = true;
					}
				}
				db.setTransactionSuccessful();
			}
			finally
			{
				db.endTransaction();
			}
		}
	}

	static public final class ApkInfoCache
	{
		static public final class CacheEntry
		{
			/**
			 * checksum comes from computeCrc. The need flags start true for a new entry because
			 * its row has no sha256, manifest or certs yet. dirty means the scan fields differ
			 * from the stored row.
			 */
			long checksum = 0; public String md5 = null;
			public boolean zipOk = false;
			public String packageName = null;
			public int malwareType = 0; String reputation = null;
			public int defVersion = 0;
			boolean needSha256 = true, needCerts = true, needManifest = true;
			public boolean dirty = false;
			private CacheEntry() {}
			/**
			 * The hash is computed only while md5 is null. Obtaining a value marks the entry dirty
			 * so the next save stores it.
			 */
			public String computeMd5(String apkFilePath)
			{
				if (this.md5 == null)
				{
					String md5 = Hashes.md5OfFile(apkFilePath).toLowerCase();
					if (this.md5 == null) { if (md5 != null) dirty = true; }
					else if (this.md5.equalsIgnoreCase(md5) == false) dirty = true;
					this.md5 = md5;
				}
				return this.md5;
			}
			@Override
			public final String toString()
			{
				return "pkg=" + packageName + "; md5=" + md5;
			}
		}

		private ApkInfoCache(Context context)
		{
			appContext = context.getApplicationContext();
		}

		/**
		 * Keyed by APK path; getEntry reads and writes it, and flushCache walks it.
		 */
		final ConcurrentHashMap<String, CacheEntry> entries = new ConcurrentHashMap<String, CacheEntry>();

		Context appContext;

		/**
		 * Checksum over the modification time and the first and last bytes of a ZIP file;
		 * 0 for other files.
		 */
		private static long computeCrc(String filename)
		{
			// Stays 0 when the file cannot be opened, is 2 bytes or smaller, does not begin with
			// "PK", or when any exception occurs; getEntry treats 0 as unusable. The modification
			// time is part of the checksum, so touching the file changes it.
			long crc = 0;
			InputStream is = PackageUtils.openFileWithTimeout(filename);
			if (is != null)
			{
				long fileSize = 0;
				byte header[];
				try
				{
					File file = new File(filename);
					fileSize = file.length();
					String temp = "" + file.lastModified();
					header = temp.getBytes();
					if (fileSize > 2)
					{
						CRC32 checksum = new CRC32();
						checksum.update(header, 0, header.length);
						// At most 100 bytes are read from each end. For a 5000-byte file, the
						// checksum covers the modification-time text, bytes 0–99, and, after
						// skipping 4800, bytes 4900–4999. A 60-byte file is covered by its 60
						// bytes alone.
						int totalRead = 0, totalToRead = (int) (fileSize > 100 ? 100 : fileSize), read = 0;
						header = new byte[totalToRead];
						while ((read = is.read(header)) > 0)
						{
							checksum.update(header, 0, read);
							totalRead += read;
							if (read == -1 || totalRead >= totalToRead) break;
						}
						if (header[0] == 'P' && header[1] == 'K') // ZIP file start = PK
						{
							// Files of 100 bytes or less were read whole in the first pass, so the
							// tail pass is skipped.
							if (fileSize > totalToRead)
							{
								is.skip(Math.max(0, fileSize - totalToRead - totalRead));
								totalRead = 0;
								while ((read = is.read(header)) > 0)
								{
									checksum.update(header, 0, read);
									totalRead += read;
									if (read == -1 || totalRead >= totalToRead) break;
								}
							}
							crc = checksum.getValue();
						}
					}
				}
				catch (Exception ex) {}
				finally { try { is.close(); } catch (Exception ex) {} }
			}
			return crc;
		}

		static public ScanInfo loadDetails(Context context, CacheEntry cached, String apkFilePath) { return AppInfoTable.buildResult(context, cached, apkFilePath); }

		/**
		 * Created on the first getEntry or flush and keeps that caller's application context.
		 */
		static private ApkInfoCache instance = null;

		/**
		 * Attempts to locate a cached APK wrapper for the specified application package.
		 * @param apkFilePath target application file
		 * @return A cached copy of the specified application package
		 */
		static public CacheEntry getEntry(Context context, String apkFilePath)
		{
			if (instance == null) instance = new ApkInfoCache(context);
			final ApkInfoCache cache = instance;
			CacheEntry cached = null;
			// Only non-empty paths of readable files are examined, and a zero checksum makes the
			// method return null.
			if (apkFilePath != null && apkFilePath.length() > 0 && new File(apkFilePath).canRead())
			{
				final long crc = computeCrc(apkFilePath);
				if (crc > 0)
				{
					// The memory map is checked first, then the database row through the callback.
					// The callback rejects rows whose checksum differs from the file's, and rows
					// without a package name when none can be read from the archive; both get
					// deleted.
					cached = cache.entries.get(apkFilePath);
					if (cached == null)
					{
						AppInfoTable.loadCacheEntry(cache.appContext, apkFilePath, new AppInfoTable.RecordCallback()
						{
							@Override
							public boolean tryLoad(
								String apkFilePath, String packageName, long crc32, String md5,
								int malwareType, int defVersion, boolean zipOk, String reputation,
								boolean needSha256, boolean needCerts, boolean needManifest
							)
							{
								if (crc32 != crc) return false;
								if (packageName == null || packageName.length() <= 0)
								{
									packageName = PackageUtils.getArchivePackageName(cache.appContext, apkFilePath);
									if (packageName == null) return false;
								}
								CacheEntry entry = new CacheEntry();
								entry.checksum = crc32;
								entry.md5 = md5;
								entry.malwareType = malwareType;
								entry.defVersion = defVersion;
								entry.zipOk = zipOk;
								entry.reputation = reputation;
								entry.needSha256 = needSha256;
								entry.needCerts = needCerts;
								entry.needManifest = needManifest;
								entry.packageName = packageName;
								cache.entries.put(apkFilePath, entry);
								new StringBuilder("Loaded: ").append(entry);
								return true;
							}
						});
						cached = cache.entries.get(apkFilePath);
					}
					else if (crc != cached.checksum)
					{
						boolean removed = cache.entries.remove(apkFilePath) != null;
						if (removed) AppInfoTable.deleteCacheRow(cache.appContext, apkFilePath);
						cached = null;
					}
					// A new entry requires that the package manager can parse the archive. It is
					// marked dirty so the next save creates its row, and its need flags keep their
					// default true.
					if (cached == null)
					{
						PackageManager pm = cache.appContext.getPackageManager();
						PackageInfo pkg = pm.getPackageArchiveInfo(apkFilePath, 0);
						if (pkg != null)
						{
							String packageName = pkg.packageName;
							if (crc > 0 && packageName != null && packageName.length() > 0)
							{
								cached = new CacheEntry();
								cached.dirty = true;
								cached.checksum = crc;
								cached.packageName = packageName;
								cache.entries.put(apkFilePath, cached);
							}
						}
					}
				}
			}
			return cached;
		}

		/**
		 * Writes dirty in-memory entries to appinfocache; entries that were never loaded through
		 * getEntry are not touched.
		 */
		static public void flush(Context context)
		{
			if (instance == null) instance = new ApkInfoCache(context);
			ApkInfoCache cache = instance;
			AppInfoTable.flushCache(cache.appContext, cache.entries);
		}
	}
}
