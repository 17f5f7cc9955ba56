/*
 * Looks up a URL in a block list that is loaded lazily from an app-private JSON file named
 * UrlBlockList and cached in static lists. Every method is static synchronized, so loading and
 * lookups share the class lock. findBlockIndex stores the context that loadBlockList needs and
 * returns the index of the first matching entry, or -1.
 */
package app.core;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UrlBlockList {
    /**
     * Holds every valid entry in file order; its indexes are what findBlockIndex returns. Once
     * created, the list is non-null even if loading fails, so the file is read at most once.
     */
    private static ArrayList<UrlBlockEntry> urlBlockList;
    /**
     * Also gets every entry whose url contains "*".
     */
    private static ArrayList<UrlBlockEntry> wildcardBlockList;
    private static Context context;
    
    /**
     * Entries containing "*" are skipped here. Domain entries match the host exactly or as a
     * subdomain, with case; other entries match the whole address, without case, with or without a
     * trailing slash.
     */
    private static synchronized int matchBlockEntry(final String host, final String address) {
        for (int i = 0; i < UrlBlockList.urlBlockList.size(); ++i) {
            final UrlBlockEntry entry = UrlBlockList.urlBlockList.get(i);
            if (!entry.url.contains("*")) {
                if (entry.blockDomain) {
                    if (host.equals(entry.url) || host.endsWith("." + entry.url)) {
                        return i;
                    }
                }
                else if (entry.url.compareToIgnoreCase(address) == 0 || address.compareToIgnoreCase(entry.url + "/") == 0) {
                    return i;
                }
            }
        }
        return -1;
    }
    
    private static synchronized int noMatchIndex() {
        return -1;
    }
    
    public static synchronized int findBlockIndex(final Context context, final String url) {
        // Must be stored before the first load, because loadBlockList opens the file through this
        // context.
        UrlBlockList.context = context;
        if (UrlBlockList.urlBlockList == null) {
            loadBlockList();
        }
        if (url.contains("*")) {
            for (int i = 0; i < UrlBlockList.urlBlockList.size(); ++i) {
                final UrlBlockEntry entry = UrlBlockList.urlBlockList.get(i);
                String candidate = new String(url);
                if (entry.blockDomain) {
                    final int schemeEnd = candidate.indexOf("://");
                    if (schemeEnd != -1) {
                        candidate = candidate.substring(schemeEnd + 3);
                    }
                    final int pathStart = candidate.indexOf(47);
                    if (pathStart != -1) {
                        candidate = candidate.substring(0, pathStart);
                    }
                    if (candidate.startsWith("www.")) {
                        candidate = candidate.substring(4);
                    }
                }
                if (entry.url.equalsIgnoreCase(candidate)) {
                    return i;
                }
            }
            return -1;
        }
        noMatchIndex();
        final String address = url.contains("http") && url.indexOf("://") != -1 ? url.substring(3 + url.indexOf("://")) : url;
        String host;
        if (address.contains("/")) {
            host = address.substring(0, address.indexOf("/"));
        }
        else {
            host = address;
        }
        return matchBlockEntry(host, address);
    }
    
    /**
     * Expects a JSON object whose "array" member holds entry objects. Malformed entries and
     * entries without a url are logged and skipped, while the rest are still loaded.
     */
    private static synchronized void loadBlockList() {
        if (UrlBlockList.urlBlockList == null) {
            UrlBlockList.urlBlockList = new ArrayList<UrlBlockEntry>();
            UrlBlockList.wildcardBlockList = new ArrayList<UrlBlockEntry>();
        }
        try {
            // A missing file is silently ignored, leaving both lists empty, so every lookup
            // returns -1.
            final FileInputStream stream = UrlBlockList.context.openFileInput("UrlBlockList");
            final byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            stream.close();
            final String json = new String(bytes);
            try {
                final JSONArray jsonArray = new JSONObject(json).getJSONArray("array");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    try {
                        final UrlBlockEntry urlBlockEntry = new UrlBlockEntry(jsonArray.getJSONObject(i));
                        if (urlBlockEntry.url == null) {
                            ErrorLog.logException();
                            continue;
                        }
                        UrlBlockList.urlBlockList.add(urlBlockEntry);
                        if (urlBlockEntry.url.contains("*")) {
                            UrlBlockList.wildcardBlockList.add(urlBlockEntry);
                        }
                    }
                    catch (JSONException e) {
                        ErrorLog.logException();
                    }
                }
            }
            catch (JSONException e) {
                ErrorLog.logException();
            }
        }
        catch (FileNotFoundException e) {}
        catch (IOException e) {
            ErrorLog.logException();
        }
    }
}
