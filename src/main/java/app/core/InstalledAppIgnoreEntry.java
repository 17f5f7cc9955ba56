/*
 * An entry of the app ignore list, keyed by package name; IgnoreListStore compares getPackageName
 * case-insensitively and saves each entry with toJSON.
 */
package app.core;

import com.obdator.engine.DefinitionMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstalledAppIgnoreEntry extends IgnoreItem {
	private String displayName;
	private String packageName;

	protected InstalledAppIgnoreEntry(JSONObject savedObj) throws JSONException {
		super(savedObj);

		// Both names are required; a missing key throws JSONException, which the loader logs
		// before skipping this entry.
		this.displayName = savedObj.getString("displayName");
		this.packageName = savedObj.getString("packageName");
	}

	protected InstalledAppIgnoreEntry(String displayName, String packageName, DefinitionMetadata passedInDefMetadata) {
		super(passedInDefMetadata);

		this.displayName = displayName;
		this.packageName = packageName;
	}

	public final synchronized String getPackageName() {
		return packageName;
	}
	
	@Override
	protected final synchronized JSONObject toJSON() throws JSONException {
		JSONObject objectToJSON = null;
		
		objectToJSON = super.toJSON();
		
		// A null parent result means the definition data could not be written, so null is passed
		// on.
		if (objectToJSON != null) {
			objectToJSON.put("displayName", this.displayName);
			objectToJSON.put("packageName", this.packageName);
		}
		
		return objectToJSON;
	}
	
}
