// Stand-in for the obdator engine SDK's DefinitionMetadata, written from its callers in this project
// (the match caches keep it with each detection; RiskScorer reads its category and custom type).
package com.obdator.engine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the definitions say about one detection: its name, category and custom type.
 */
public class DefinitionMetadata {
    private final String name;
    private final DefinitionCategoryEnum category;
    private final String customType;
    private final long definitionId;

    public DefinitionMetadata(String name, DefinitionCategoryEnum category, long definitionId) {
        this(name, category, definitionId, "");
    }

    public DefinitionMetadata(String name, DefinitionCategoryEnum category, long definitionId, String customType) {
        this.name = name;
        this.category = category;
        this.definitionId = definitionId;
        this.customType = customType;
    }

    /**
     * Reads what toJSON wrote; an unknown category reads as Unclassified.
     */
    public DefinitionMetadata(JSONObject savedObj) throws JSONException {
        this.name = savedObj.optString("name", "");
        DefinitionCategoryEnum savedCategory;
        try {
            savedCategory = DefinitionCategoryEnum.valueOf(savedObj.optString("category"));
        } catch (IllegalArgumentException e) {
            savedCategory = DefinitionCategoryEnum.Unclassified;
        }
        this.category = savedCategory;
        this.customType = savedObj.optString("customType", "");
        this.definitionId = savedObj.optLong("definitionId", 0L);
    }

    public String getName() {
        return name;
    }

    public DefinitionCategoryEnum getCategory() {
        return category;
    }

    public String getCustomType() {
        return customType;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("name", name);
        obj.put("category", category.name());
        obj.put("customType", customType);
        obj.put("definitionId", definitionId);
        return obj;
    }
}
