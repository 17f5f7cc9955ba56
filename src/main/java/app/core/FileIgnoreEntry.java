/*
 * An entry of the file ignore list: a file path and hash on top of the shared definition data.
 * IgnoreListStore builds it from saved JSON or from a path being ignored, matches on getFilePath
 * case-insensitively, and saves it with toJSON.
 */
package app.core;

import com.obdator.engine.DefinitionMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileIgnoreEntry extends IgnoreItem {
	private String filePath;
	private String fileHash;

	protected FileIgnoreEntry(JSONObject savedObj) throws JSONException {
		super(savedObj);

		// The path is required; a missing key throws JSONException and the loader skips this
		// entry.
		this.filePath = savedObj.getString("filePath");
		try {
			// Entries saved without a hash still load, with an empty hash.
			this.fileHash = savedObj.getString("fileHash");
		}
		catch (Exception e) {
			this.fileHash = "";
		}
	}

	protected FileIgnoreEntry(String filePath, String fileHash, DefinitionMetadata passedInDefMetadata) {
		super(passedInDefMetadata);

		this.filePath = filePath;
		this.fileHash = fileHash;
	}

	public final synchronized String getFilePath() {
		return filePath;
	}
	
	@Override
	protected final synchronized JSONObject toJSON() throws JSONException {
		JSONObject objectToJSON = null;
		
		objectToJSON = super.toJSON();
		
		if (objectToJSON != null) {
			objectToJSON.put("filePath", this.filePath);
			objectToJSON.put("fileHash", this.fileHash);
		}
		
		return objectToJSON;
	}
	
}
