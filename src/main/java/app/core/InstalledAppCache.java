package app.core;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide cache of the app matches from the last scan, kept in memory and mirrored to the
 * private file "last_scan_app_matches". All state is static and guarded by lock. apps and
 * appsByPackage always hold the same entries, so every change touches both.
 */
public final class InstalledAppCache {
	private static ArrayList<InstalledAppMatch> apps = null;
	private static HashMap<String, InstalledAppMatch> appsByPackage = null; // convenience for lookup by package name
	private static Object lock = new Object();
	/**
	 * When true, add and remove change memory only and endBatch writes the file. Batches do not
	 * nest: a single endBatch turns saving back on.
	 */
	private static boolean deferSave = false;
	
	/**
	 * Every entry point first loads the saved list if nothing is in memory yet, so the first call
	 * through any method reads the file.
	 */
	public static int count(Context appContext) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			return apps.size();
		}
	}
	
	public static InstalledAppMatch getAt(Context appContext, int index) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			// An index outside 0..count-1 throws from ArrayList.
			return apps.get(index);
		}
	}
	
	public static InstalledAppMatch getByPackage(Context appContext, String packageName) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			return appsByPackage.get(packageName);
		}
	}
	
	// call this while doing a long list of changes. that will disable the automatic saving of this cache after each add/remove
	// be sure to call endBatch() when done!
	protected static void beginBatch(Context appContext) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			// we'll wait to save the list until endBatch() is called
			deferSave = true;
		}
	}
	
	// call this after you've done a long list of changes; it saves them all at once
	// without this call, your changes stay in memory but are not saved to disk
	protected static void endBatch(Context appContext) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			// Saves even when nothing changed during the batch.
			deferSave = false;
			save(appContext); // make sure to save the changes to the list!
		}
	}
	
	public static void clear(Context appContext) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			apps.clear();
			appsByPackage.clear();
			// Saves at once even inside a batch.
			save(appContext);
		}
	}
	
	// adds this app to the list. silently fails if this app was already in there
	protected static void add(Context appContext, InstalledAppMatch app) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		// A package already present leaves both the list and the file unchanged. Package names are
		// compared with exact case here.
		if (getByPackage(appContext, app.packageName) != null)
			return; // prevent inserting duplicates
		
		synchronized (lock) {
			apps.add(app);
			appsByPackage.put(app.packageName, app);
			if (!deferSave)
				save(appContext);
		}
	}
	
	public static void remove(Context appContext, String packageName) {
		synchronized (lock) {
			if (apps == null)
				load(appContext);
		}
		
		synchronized (lock) {
			InstalledAppMatch app = appsByPackage.get(packageName);
			if (app == null)
				return;
			
			apps.remove(app);  // add() prevents multiple entries for the same package
			appsByPackage.remove(packageName);
			
			if (!deferSave)
				save(appContext);
		}
	}
	
	/**
	 * Both collections are replaced with empty ones before reading, so a missing, empty or
	 * unreadable file gives an empty cache rather than null ones.
	 */
	private static void load(Context appContext) {
		apps = new ArrayList<InstalledAppMatch>();
		appsByPackage = new HashMap<String, InstalledAppMatch>();
		
		boolean oldFormat = false;
		
		try {
			FileInputStream in = appContext.openFileInput("last_scan_app_matches");
			byte[] b = new byte[in.available()];
			in.read(b);
			in.close();
			String strResult = new String(b);
			
			if (strResult.length() <= 0)
				return;

			try {
				// A missing "array" key also throws JSONException, and that also sends the text to
				// the old-format parser. Entries that fail to parse are logged and skipped; the
				// rest still load.
				JSONObject serveResponse = new JSONObject(strResult);
				//if parsed correctly, it'll be an obj. if the app is using the old method of json storage, it'll error.
				JSONArray listArray = serveResponse.getJSONArray("array");
				for (int i = 0; i < listArray.length(); i++) {
					try {
						JSONObject thisObj = listArray.getJSONObject(i);
						InstalledAppMatch newApp = new InstalledAppMatch(appContext, thisObj);
						apps.add(newApp);
						appsByPackage.put(newApp.packageName, newApp);
					} catch (JSONException e) {
						DefaultLogger.onError();
					}
				}
			}  catch (JSONException e) {
				// not the object format, so it is the old format
				oldFormat = true;
			}
			
			if (oldFormat) {
				// parse the old style: package names joined by ","
				DefaultLogger.onError();
				// Splits on the separator "," between entries. Old-format entries get no
				// definition metadata, and their display name comes from the package manager.
				String [] matchlist = strResult.split("\"\\,\\\"");
				for (int i = 0; i < matchlist.length; i++) {
					InstalledAppMatch newApp = new InstalledAppMatch(appContext, matchlist[i], null);
					apps.add(newApp);
					appsByPackage.put(newApp.packageName, newApp);
				}
			}
		}
		catch (FileNotFoundException e) {
			// no saved list yet
		}
		catch (IOException e) {
			// the list stays empty
		}
	}
	
	// synced on lock so the list doesn't change while it is written
	private static boolean save(Context appContext) {
		// Writes the whole list as {"array":[...]}, the shape load expects. Returns false if the
		// file cannot be written.
		synchronized (lock) {
			JSONArray listArray = new JSONArray();
			for (int i = 0; i < apps.size(); i++) {
				listArray.put(apps.get(i).toJSON());
			}
			
			JSONObject arrayObj = new JSONObject();
			try {
				arrayObj.put("array", listArray);
			} catch (JSONException e) { // won't happen
				
			}
			
			try {
				FileOutputStream out = appContext.openFileOutput("last_scan_app_matches", Context.MODE_PRIVATE);
				try {
					out.write(arrayObj.toString().getBytes());
				} finally {
					out.close();
				}
				
				// The stored count is updated only after the file was written and closed.
				PrefsStore.setInt(appContext, "CURRENT_APP_THREAT_COUNT", apps.size());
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
	
}
