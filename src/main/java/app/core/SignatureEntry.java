package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Entry of a signature node that describes a signed package. */
public final class SignatureEntry {

    /** Name of the signature entry. */
    @SerializedName("name") private String name;

    /** Data of this entry. */
    @SerializedName("data") public byte[] data;

    /** Checksum of this entry. */
    @SerializedName("checksum") public String checksum;

    /**
     * Creates a new signature entry object.
     * @param name of the signature entry.
     * @param data to assign to this entry.
     */
    SignatureEntry(String name, byte[] data) {
        this.name = name;
        this.data = data;
        checksum = null;
    }

    /**
     * Get signature entries as JSON from ArrayList of entries.
     * @param ary to retrieve entries from.
     * @return JSON string of signature entries.
     */
    public static String toJson(ArrayList ary) {
        // A null list gives "", and fromJson turns "" back into an empty list.
        if (ary == null)
            return "";

        Gson gson = new Gson();

        // serializing as arrays instead of ArrayLists
        Object[] vals = ary.toArray(new SignatureEntry[ary.size()]);
        if (vals == null)
            return gson.toJson(JsonNull.INSTANCE);
        return gson.toJson(vals, vals.getClass());
    }

    /**
     * List of signature entries from JSON string.
     * @param json to retrieve signature entry from.
     * @return List of signature entries.
     */
    public static List<SignatureEntry> fromJson(String json) {
        if (json == null || json.length() <= 0) {
            return new ArrayList<SignatureEntry>();
        }

        SignatureEntry[] vals = new Gson().fromJson(json,
            SignatureEntry[].class);
        // Arrays.asList returns a fixed-size list backed by the array, so add and remove throw
        // UnsupportedOperationException.
        return Arrays.asList(vals);
    }
}
