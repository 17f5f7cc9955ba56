package app.core;

import android.content.Context;

import com.obdator.engine.MalwareFoundItemFile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide cache of the file matches from the last scan, keyed by file path and mirrored to
 * "last_scan_file_matches". Same locking, lazy load and batch rules as InstalledAppCache. files
 * and filesByPath always hold the same entries.
 */
public final class FileMatchCache {
	private static ArrayList<MalwareFoundItemFile> files = null;
	private static HashMap<String, MalwareFoundItemFile> filesByPath = null; // convenience for lookup by path
	private static Object lock = new Object();
	private static boolean deferSave = false;
	
	public static int count(Context appContext) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			return files.size();
		}
	}
	
	public static MalwareFoundItemFile getAt(Context appContext, int index) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			return files.get(index);
		}
	}
	
	public static MalwareFoundItemFile getByPath(Context appContext, String filePath) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			return filesByPath.get(filePath);
		}
	}
	
	// call this while doing a long list of changes. that will disable the automatic saving of this cache after each add/remove
	// be sure to call endBatch() when done!
	protected static void beginBatch(Context appContext) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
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
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			deferSave = false;
			save(appContext); // make sure to save the changes to the list!
		}
	}
	
	/**
	 * Saves at once even inside a batch.
	 */
	public static void clear(Context appContext) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			files.clear();
			filesByPath.clear();
			
			save(appContext);
		}
	}
	
	// adds this file to the list. silently fails if this file was already in there, ignoring case of the path
	protected static void add(Context appContext, MalwareFoundItemFile file) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		// This first lookup is exact-case only. The loop below repeats the check ignoring case.
		if (getByPath(appContext, file.getFilePath()) != null)
			return; // prevent inserting duplicates
		
		synchronized (lock) {
			boolean isInIgnoreList = false;
			String malwareFullPath = file.getFilePath();
			// Walks every key without stopping early, so each add costs one pass over the whole
			// map. For example, with "/sdcard/A.apk" present, adding "/sdcard/a.apk" changes
			// nothing.
			Iterator<String> pathIterator = filesByPath.keySet().iterator();
			while (pathIterator.hasNext()) {
				String itFullPath = pathIterator.next();
				if (itFullPath.equalsIgnoreCase(malwareFullPath))
					isInIgnoreList = true;
			}
			if (!isInIgnoreList) {
				files.add(file);
				filesByPath.put(file.getFilePath(), file);
				
				if (!deferSave) {
					save(appContext);
				}
				
			}
		}
	}
	
	/**
	 * Looks up the path with exact case. An unknown path returns without saving.
	 */
	public static void remove(Context appContext, String filePath) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			MalwareFoundItemFile file = filesByPath.get(filePath);
			if (file == null) {
				return;
			}
			
			files.remove(file);
			filesByPath.remove(filePath);
			
			if (!deferSave) {
				save(appContext);
			}
		}
	}
	
	// removes every packaged file that belongs to the given package
	protected static void removePackage(Context appContext, String packageName) {
		synchronized (lock) {
			if (files == null) {
				load(appContext);
			}
		}
		
		synchronized (lock) {
			boolean anyRemoved = false;
			
			// Deletes through the iterator. Calling files.remove inside this loop would throw
			// ConcurrentModificationException.
			for (Iterator<MalwareFoundItemFile> i = files.iterator(); i.hasNext();) {
				MalwareFoundItemFile file = i.next();

				// Only entries whose isPackage() is true are matched, and package names are
				// compared ignoring case.
				if (file.isPackage() && file.getPackageName().compareToIgnoreCase(packageName) == 0) {
					filesByPath.remove(file.getFilePath());
					i.remove();
					
					anyRemoved = true;
				}
			}
			
			// Writes only when something was actually removed, so an unknown package costs no disk
			// write.
			if (anyRemoved && !deferSave) {
				save(appContext);
			}
		}
	}
	
	/**
	 * Same two formats and fallback rules as the app cache. A missing or unreadable file leaves
	 * both collections empty, and a bad entry is logged and skipped.
	 */
	private static void load(Context appContext) {
		files = new ArrayList<MalwareFoundItemFile>();
		filesByPath = new HashMap<String, MalwareFoundItemFile>();
		
		boolean oldFormat = false;
		try {
			FileInputStream in = appContext.openFileInput("last_scan_file_matches");
			byte[] b;
			try {
				b = new byte[in.available()];
				in.read(b);
			} finally {
				in.close();
			}
			String strResult = new String(b);
			
			if (strResult.length() <= 0)
				return;
			
			try {
				// A missing "array" key also throws JSONException, and the text is then parsed as
				// the old format.
				JSONObject serveResponse = new JSONObject(strResult);
				//if parsed correctly, it'll be an obj. if the app is using the old method of json storage, it'll error.
				JSONArray listArray = serveResponse.getJSONArray("array");
				for (int i = 0; i < listArray.length(); i++) {
					try {
						JSONObject thisObj = listArray.getJSONObject(i);
						MalwareFoundItemFile newFile = new MalwareFoundItemFile(appContext, thisObj);
	
						files.add(newFile);
						filesByPath.put(newFile.getFilePath(), newFile);
					} catch (JSONException e) {
						DefaultLogger.onError();
					}
				}
			}
			catch (JSONException e) {
				// not the object format, so it is the old format
				oldFormat = true;
			}
			
			if (oldFormat) {
				// parse the old style: file paths joined by ","
				DefaultLogger.onError();
				// Old-format entries carry no definition metadata.
				String [] matchlist = strResult.split("\"\\,\\\"");
				for (int i = 0; i < matchlist.length; i++) {
					MalwareFoundItemFile newFile = new MalwareFoundItemFile(appContext, matchlist[i], null);
					files.add(newFile);
					filesByPath.put(newFile.getFilePath(), newFile);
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
		
		// Writes {"array":[...]} and then stores the count under CURRENT_FILE_THREAT_COUNT, but
		// only if the write succeeded.
		synchronized (lock) {
			JSONArray listArray = new JSONArray();
			for (int i = 0; i < files.size(); i++)
			{
				listArray.put(files.get(i).toJSON());
			}
			
			JSONObject arrayObj = new JSONObject();
			try {
				arrayObj.put("array", listArray);
			} catch (JSONException e) { // won't happen
				
			}
			
			try {
				
				FileOutputStream out = appContext.openFileOutput("last_scan_file_matches", Context.MODE_PRIVATE);
				try {
					out.write(arrayObj.toString().getBytes());
				} finally {
					out.close();
				}
				
				PrefsStore.setInt(appContext, "CURRENT_FILE_THREAT_COUNT", files.size());
			}
			catch (FileNotFoundException e) {
				DefaultLogger.onError();
				
				return false;
			}
			catch (IOException e) {
				DefaultLogger.onError();
				
				return false;
			}
			catch (NullPointerException e) {
				DefaultLogger.onError();
				
				return false;
			}
			
			return true;
		}
	}
}
