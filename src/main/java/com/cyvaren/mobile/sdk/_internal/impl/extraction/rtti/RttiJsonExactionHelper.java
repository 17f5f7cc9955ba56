/*
 * Looks up text fields by name in a JSON array of extraction results. init stores the raw string,
 * and getString indexes the "fields" array of the first object on first use. It then wraps the
 * matching entry as a field with text, confidence and a location box.
 */
package com.cyvaren.mobile.sdk._internal.impl.extraction.rtti;

import com.cyvaren.mobile.sdk._internal.extraction.IJsonExactionHelper;
import com.cyvaren.mobile.sdk._internal.InternalLog;
import com.cyvaren.mobile.sdk.capture.model.Field;
import com.cyvaren.mobile.sdk.capture.model.FieldLocation;

import java.util.HashMap;
import java.util.Map;

import injection.InjectableConstructor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RttiJsonExactionHelper implements IJsonExactionHelper {

    public static final String FIELDS = "fields";
    public static final String NAME = "name";
    public static final String TEXT = "text";
    public static final String CONFIDENCE = "confidence";
    public static final String LEFT = "left";
    public static final String TOP = "top";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    private String json;
    private transient Map<String, JSONObject> fieldsByName;
    @InjectableConstructor
    public RttiJsonExactionHelper() {
    }


    @Override
    public void init(String json) {
        if (json == null) {
            throw new IllegalArgumentException("json cannot be null");
        }
        this.json = json;
        // Clearing the index makes the next lookup parse the new string instead of serving the old
        // fields.
        this.fieldsByName = null;
    }


    @Override
    public JsonTextField getString(String s) {
        JSONObject jsonField = parseFields().get(s);
        return jsonField == null ? null : new JsonTextField(s, jsonField);
    }

    // Lazily indexes the named fields of the first json object; parsed again while empty
    private Map<String, JSONObject> parseFields() {
        // An empty map also triggers a parse, so a string with no named fields, or one that
        // failed, is parsed again on each lookup.
        if (fieldsByName == null || fieldsByName.isEmpty()) {

            fieldsByName = new HashMap<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                JSONArray fields = ((JSONObject) jsonArray.get(0)).optJSONArray(FIELDS);
                if (fields != null) {
                    for (int i = 0; i < fields.length(); i++) {
                        JSONObject o = fields.optJSONObject(i);
                        if (o != null) {
                            String name = o.optString(NAME);
                            // optString gives an empty string for a missing name, so unnamed
                            // entries are skipped; a repeated name keeps the later entry.
                            if (name != null && !name.isEmpty()) {
                                fieldsByName.put(name, o);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // An empty or malformed array is only logged, and the lookup then sees an empty
                // map.
                InternalLog.e(e);
            }
        }
        return fieldsByName;
    }


    public static class JsonTextField extends Field<String> {

        public JsonTextField(String name, JSONObject jsonField) {
            // Absent numbers come back from optDouble as NaN, and absent text as an empty string.
            super(name, jsonField.optString(TEXT), jsonField.optDouble(CONFIDENCE), new FieldLocation(jsonField.optDouble(LEFT), jsonField.optDouble(TOP), jsonField.optDouble(WIDTH), jsonField.optDouble(HEIGHT)));
        }
    }
}
