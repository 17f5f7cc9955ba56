/*
 * Holds one process-wide SQLite database, provider.db, with four tables for device accounts,
 * build, OS and telephony data. getInstance goes through createInstance, which builds the object
 * once under a lock. The constructor opens the database through the nested helper, which creates
 * the tables on first open and drops and recreates them on upgrade. Callers read the open handle
 * through getDatabase, and contains helps decide whether a projection asks for a given column.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public final class DeviceInfoDatabase 
{
	/**
	 * Shared singleton, set under the lock in createInstance and cleared again in finalize.
	 */
	private static DeviceInfoDatabase instance;
	 
	/**
	 * Handed to the helper; raising it above the version stored on the device triggers onUpgrade,
	 * which discards every stored row.
	 */
	private static int DATABASE_VERSION = 5;
	
	private static final Object lock = new Object();

	private final DatabaseHelper dbHelper;
	
	private SQLiteDatabase database;
	
	/**
	 * Static accessor for the handle the constructor opened, which may be read-only if opening it
	 * for writing failed.
	 */
	public static SQLiteDatabase getDatabase(DeviceInfoDatabase deviceInfoDatabase) 
	{
		return deviceInfoDatabase.database;
	}

	public static DeviceInfoDatabase getInstance(Context context) 
	{
		return createInstance(context);
	}

	/**
	 * A null projection counts as selecting every column, so it returns true. Otherwise names are
	 * compared exactly and case-sensitively: {"name","email"} with "email" gives true, and an
	 * empty array gives false.
	 */
	public static boolean contains(String[] projection, String columnName)
	{
		// No projection (means get all)?
		if (projection == null) 
		{
			// Yes: return true
			return true;
		}
		// Projection is not null, search for column name
		for (String projectionColumn : projection) 
		{
			if (columnName.equals(projectionColumn)) 
			{
				return true;
			}
		}
		
		return false;
		
	}
	
	private static DeviceInfoDatabase createInstance(Context context) 
	{
		// The lock makes concurrent first calls build only one instance; the Context passed on any
		// later call is ignored.
		synchronized (lock) 
		{
			if (instance == null) 
			{
				instance = new DeviceInfoDatabase(context);
			}
			return instance;
		}
	}

	private DeviceInfoDatabase(Context context) 
	{
		dbHelper = new DatabaseHelper(context, "provider.db", DATABASE_VERSION);
		try 
		{
			// Tries a writable handle first and settles for a readable one on SQLiteException; a
			// failure of that second call is not caught here.
			database = dbHelper.getWritableDatabase();
		} 
		catch (SQLiteException e) 
		{
			database = dbHelper.getReadableDatabase();
		}
	}

	/**
	 * Closing the handle and clearing the static instance lets the next getInstance call open a
	 * fresh database; any error during this is swallowed.
	 */
	@Override
	protected final void finalize() 
	{
		try 
		{
			database.close();
			database = null;
			instance = null;
		} 
		catch (Throwable tr) 
		{
			// Ignore
		}
	}
	
	private static final class DatabaseHelper extends SQLiteOpenHelper 
	{
		public DatabaseHelper(Context context, String name, int version) 
		{
			super(context, name, null, version);
		}
		
		@Override
		public final void onCreate(SQLiteDatabase db) 
		{
			// Each statement uses create if not exists, so running it against a table that is
			// already there leaves that table unchanged.
			db.execSQL("create table if not exists deviceaccts (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"name text, " +
					"email text, " +
					"type text " +
			");");
			db.execSQL("create table if not exists devicebuild (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"board text, " +
					"bootloader text, " +
					"brand text, " +
					"device text, " +
					"display text, " +
					"hardware text, " +
					"id text, " +
					"manufacturer text, " +
					"model text, " +
					"product text " +
			");");
			// These column names are the same 32 keys that OsInfoJsonObject renames; count and
			// flag columns are integers defaulting to 0.
			db.execSQL("create table if not exists deviceos (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"deviceid text, " +
					"devicename text, " +
					"locale text, " +
					"apilevel text, " +
					"androidversion text, " +
					"osversion text, " +
					"sdcardstate text, " +
					"serialno text, " +
					"versionstr text, " +
					"macaddr text, " +
					"inetaddr text, " +
					"wifissid text, " +
					"wifibssid text, " +
					"wifisecurity text, " +
					"connstatus text, " +
					"geolocation text, " +
					"cpuinfo text, " +
					"installedpkgcount  integer not null default 0, " +
					"runningpkgcount  integer not null default 0, " +
					"memavailkb  integer not null default 0, " +
					"memtotalkb  integer not null default 0, " +
					"datadiravail  integer not null default 0, " +
					"datadirtotal  integer not null default 0, " +
					"extstorageavail  integer not null default 0, " +
					"extstoragetotal  integer not null default 0, " +
					"wificonnected  integer not null default 0, " +
					"wifirssi  integer not null default 0, " +
					"hwkbdpresent  integer not null default 0, " +
					"tballpresent  integer not null default 0, " +
					"emulator  integer not null default 0, " +
					"debuggable  integer not null default 0, " +
					"rooted  integer not null default 0 " +
			");");
			db.execSQL("create table if not exists devicetelephony (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
					"enabled  integer not null default 0, " +
					"simpresent  integer not null default 0, " +
					"phonenumber text, " +
					"countrycode text, " +
					"gsmenabled  integer not null default 0, " +
					"phonetype text, " +
					"simserialno text, " +
					"callstate text, " +
					"deviceid text, " +
					"deviceswversion text, " +
					"nwoperatorname text, " +
					"nwtype text " +
			");");
			
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// No need to keep any data in the database
			db.execSQL("DROP TABLE IF EXISTS deviceaccts");
			db.execSQL("DROP TABLE IF EXISTS devicebuild");
			db.execSQL("DROP TABLE IF EXISTS deviceos");
			db.execSQL("DROP TABLE IF EXISTS devicetelephony");

			// Rebuilds all four tables with the current schema after the drops, so an upgrade from
			// any older version ends with the same layout as a fresh install.
			onCreate(db);
		}
	}
}
