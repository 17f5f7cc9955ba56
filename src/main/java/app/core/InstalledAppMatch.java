/*
 * An installed app matched by the last scan, held by InstalledAppCache and keyed on packageName.
 * It is built from a package name, including when reading the old comma-joined format, or from its
 * saved JSON, and is written back by toJSON.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.obdator.engine.DefinitionMetadata;
import com.obdator.engine.MalwareFoundItem;
import com.obdator.engine.MalwareFoundType;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstalledAppMatch extends MalwareFoundItem {
	public String packageName;
	public String displayName;
	private Drawable icon = null;
	
	protected InstalledAppMatch(Context appContext, String packageName, DefinitionMetadata passedInDefMetadata) {
		super(MalwareFoundType.InstalledApp, passedInDefMetadata);

		this.packageName = packageName;
		try {
			// The label comes from the package manager; an app that is no longer installed gets an
			// empty display name.
			ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(this.packageName, 0);
			this.displayName = (String) appContext.getPackageManager().getApplicationLabel(appInfo);
		}
		catch (PackageManager.NameNotFoundException e) {
			this.displayName = "";
		}
	}

	protected InstalledAppMatch(Context appContext, JSONObject savedObj) throws JSONException {
		super(appContext, MalwareFoundType.InstalledApp, savedObj);

		// Missing keys throw JSONException; InstalledAppCache's loader logs that and skips the
		// entry.
		this.packageName = savedObj.getString("packageName");
		this.displayName = savedObj.getString("displayName");
	}

	@Override
	protected final JSONObject toJSON() {
		synchronized(this) {
			JSONObject saveObj = super.toJSON();
			// Returns null on any JSON failure rather than throwing.
			if (saveObj == null)
				return null;

			try {
				saveObj.put("packageName", this.packageName);
				saveObj.put("displayName", this.displayName);
			} catch (JSONException e) {
				DefaultLogger.onError();
				return null;
			}
			return saveObj;
		}
	}
	
}
