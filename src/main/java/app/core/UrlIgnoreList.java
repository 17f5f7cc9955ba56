package app.core;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UrlIgnoreList
{
    /**
     * Set by indexOfUrl before loading, because loadIgnoreList needs it to open the file.
     */
    private static Context context;
    /**
     * Null until the first load; afterwards even a missing or unreadable file leaves an empty
     * list, so loading is not retried.
     */
    private static ArrayList<UrlClassificationEntry> entries;
    /**
     * Entries whose url contains *; each of them is also in entries.
     */
    private static ArrayList<UrlClassificationEntry> wildcardEntries;

    // Looks up a non-wildcard entry, either by domain suffix or by the exact URL.
    private static synchronized int findEntry(String host, String url)
    {
        int i = -1;

        // Returns the first match in list order. Exact entries compare against the scheme-less URL
        // ignoring case, allowing one trailing slash on the URL: entry "example.com/page" matches
        // "EXAMPLE.com/page/".
        for (int index = 0; index < entries.size(); index++)
        {
            UrlClassificationEntry entry = entries.get(index);
            // Wildcard entries are matched only by the literal comparison in indexOfUrl.
            if (entry.url.contains("*"))
            {
                continue;
            }
            if (entry.ignoreDomain)
            {
                // Entry "example.com" matches host "example.com" and "mail.example.com" but not
                // "badexample.com".
                if (host.equals(entry.url) || host.endsWith("." + entry.url))
                {
                    i = index;
                    break;
                }
            }
            else if (entry.url.compareToIgnoreCase(url) == 0 || url.compareToIgnoreCase(entry.url + "/") == 0)
            {
                i = index;
                break;
            }
        }

        return i;
    }

    private static synchronized int noMatch()
    {
        return -1;
    }

    /**
     * A null url throws NullPointerException, and a context is needed whenever the list is not yet
     * loaded.
     */
    public static synchronized int indexOfUrl(Context appContext, String url)
    {
        int i = -1;
        context = appContext;
        if (entries == null)
            loadIgnoreList();
        if (url.contains("*"))
        {
            for (i=0; i < entries.size(); i++) {
                UrlClassificationEntry classificationEntry = entries.get(i);
                String candidate = new String(url);
                if (classificationEntry.ignoreDomain)
                {
                    String domain;
                    int schemeEnd = candidate.indexOf("://");
                    if (schemeEnd != -1)
                    {
                        domain = candidate.substring(schemeEnd + 3);
                    }
                    else
                    {
                        domain = candidate;
                    }
                    int pathStart = domain.indexOf('/');
                    if (pathStart != -1)
                    {
                        domain = domain.substring(0, pathStart);
                    }
                    if (domain.startsWith("www."))
                    {
                        domain = domain.substring(4);
                    }
                    candidate = domain;
                }
                // The comparison is whole-string and case-insensitive, so * is matched literally,
                // not as a pattern.
                if (classificationEntry.url.equalsIgnoreCase(candidate))
                {
                    return i;
                }
            }

            return -1;
        }
        else
        {
            noMatch();
            String withoutScheme;
            int schemeEnd = url.indexOf("://");
            if (url.contains("http") && schemeEnd != -1)
            {
                withoutScheme = url.substring(schemeEnd + 3);
            }
            else
            {
                withoutScheme = url;
            }
            String hostPart = withoutScheme;
            if (hostPart.contains("/"))
            {
                hostPart = hostPart.substring(0, hostPart.indexOf("/"));
            }
            String host;
            if (hostPart.startsWith("www."))
            {
                host = hostPart.substring(4);
            }
            else
            {
                host = hostPart;
            }
            int index = findEntry(host, withoutScheme);
            if (index != -1)
            {
                return index;
            }
            return index;
        }
    }

    private static synchronized void loadIgnoreList()
    {
        if (entries==null) {
            entries = new ArrayList<>();
            wildcardEntries = new ArrayList<>();
        }
        try {
            FileInputStream inputStream = context.openFileInput("UrlIgnoreList");
            // Reads the whole file into one string using available() as its size and the platform
            // default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer);
            try {

                // Preferred format is an object whose "array" holds entry objects; an entry with a
                // null url or one that fails to parse is logged and skipped, and the rest are
                // kept.
                JSONArray jsonArr = new JSONObject(json).getJSONArray("array");

                for (int i = 0; i < jsonArr.length(); i++) {
                    try {
                        JSONObject jsonObj = jsonArr.getJSONObject(i);
                        UrlClassificationEntry entry = new UrlClassificationEntry(jsonObj);
                        if (entry.url == null) {
                            ErrorLog.logException();
                            continue;
                        }
                        entries.add(entry);
                        if (entry.url.contains("*")) {
                            wildcardEntries.add(entry);
                        }
                    } catch (JSONException e) {
                        ErrorLog.logException();
                    }
                }
                // Returning here keeps the fallback below from running after the object format
                // parsed.
                return;
            } catch (JSONException e) {
                ErrorLog.logException();
            }
            // Fall back to a plain JSON array of URL strings.
            try {
                // Fallback for a plain array of strings, each becoming one entry.
                JSONArray jsonArr = new JSONArray(json);

                for (int i = 0; i < jsonArr.length(); i++)
                {
                    try {
                        UrlClassificationEntry entry = new UrlClassificationEntry(jsonArr.getString(i));
                        entries.add(entry);
                        if (entry.url.contains("*")) {
                            wildcardEntries.add(entry);
                        }
                    } catch (JSONException e) {
                        ErrorLog.logException();
                    }
                }
            } catch (JSONException e) {
                ErrorLog.logException();
            }
        }
        catch (FileNotFoundException e)
        {
            // A missing file is normal: the list stays empty and nothing is logged.
            return;
        }
        catch (IOException e)
        {
            ErrorLog.logException();
        }
    }
}
