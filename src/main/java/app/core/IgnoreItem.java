/*
 * Base for ignore-list entries: keeps the definition id and metadata, which toJSON writes as the
 * first keys of each subclass's object.
 */
package app.core;

import com.obdator.engine.DefinitionMetadata;

import org.json.JSONException;
import org.json.JSONObject;

public class IgnoreItem {
	private DefinitionMetadata metadata = null;
    private String definitionId = null;
	protected IgnoreItem(JSONObject savedObj) {
		// optString yields an empty string when the key is absent, and toJSON then leaves the key
		// out again.
		this.definitionId = savedObj.optString("definitionID");
		if (savedObj.has("metadata")) {
			try {
				// A metadata block that fails to parse is logged and left null, so the entry still
				// loads.
				metadata = new DefinitionMetadata(savedObj.getJSONObject("metadata"));
			} catch (JSONException e) {
				DefaultLogger.onError();
			}
		}
	}

	protected IgnoreItem(DefinitionMetadata passedInDefMetadata) {
		this.metadata = passedInDefMetadata;
	}
	
	protected synchronized JSONObject toJSON() throws JSONException {
		
		JSONObject objectToJSON = null;

		try {
			objectToJSON = new JSONObject();
			if ((this.definitionId != null) && (this.definitionId.length() > 0))
				objectToJSON.put("definitionID", this.definitionId);
			if (this.metadata != null)
				objectToJSON.put("metadata", this.metadata.toJSON());
		}
		catch (JSONException e) {
			DefaultLogger.onError();
			
			return null;
		}
		
		return objectToJSON;
	}
}
