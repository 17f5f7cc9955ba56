/*
 * Turns an Android Uri into the slash-joined route keys used elsewhere, and parses its query
 * string into a map. buildPathKey has two modes. When the flag is set, it uses the path and
 * rewrites a leading "/cs" or "/ig" segment into a "cs//" or "ig//" prefix. Otherwise it joins
 * host and path with "/". parseQuery splits the encoded query into decoded pairs and keeps only
 * pairs with non-blank keys and values. Both methods return null rather than an empty result when
 * nothing usable is found.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;

public final class UriUtils {
    public static String buildPathKey(Uri value, boolean pathTypeEnum) {
        String os = null;
        if (value != null) {
            String path_ = "";
            if (pathTypeEnum) {
                // Both host and path must be non-empty, otherwise the result stays null. For
                // example, "/cs/a/b" becomes "cs//a/b", "/cs" becomes "cs//", and "/other" is kept
                // as is.
                if (!(TextUtils.isEmpty(value.getHost()) || TextUtils.isEmpty(value.getPath()))) {
                    path_ = value.getPath();
                    if ("/cs".equals(path_)) {
                        path_ = "cs//";
                    } else if (path_.startsWith("/cs/")) {
                        path_ = "cs//" + path_.substring("/cs/".length(), path_.length());
                    } else if (path_.startsWith("/ig/")) {
                        path_ = "ig//" + path_.substring("/ig/".length(), path_.length());
                    }
                    os = path_;
                }
            } else if (!TextUtils.isEmpty(value.getHost())) {
                // getPath usually starts with a slash, so host "cs" with path "/a/b" gives
                // "cs//a/b", the same key shape as the rewrite branch.
                os = value.getHost() + "/" + value.getPath();
            }
        }
        return os;
    }

    public static HashMap<String, String> parseQuery(Uri value) {
        HashMap<String, String> query = null;
        if (value != null) {
            boolean isEmpty;
            String rawQuery = value.getEncodedQuery();
            // A null or blank query returns null, not an empty map.
            if (rawQuery == null || rawQuery.trim().equals("")) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (isEmpty) {
                return query;
            }
            for (String keyValues : rawQuery.split("&")) {
                String key;
                String value2;
                // Only segments that split into exactly two parts are kept. "a=b=c" and "a=" are
                // skipped, because split drops trailing empty strings.
                String[] keyValuesParts = keyValues.split("=");
                if (keyValuesParts != null) {
                    if (keyValuesParts.length == 2) {
                        key = keyValuesParts[0];
                        value2 = keyValuesParts[1];
                        // Blankness is checked before decoding and again after, so "x=1&y=%20"
                        // keeps only x, because y decodes to a space.
                        isEmpty = key == null || key.trim().equals("");
                        if (!isEmpty) {
                            isEmpty = value2 == null || value2.trim().equals("");
                            if (!isEmpty) {
                                try {
                                    key = URLDecoder.decode(key, "UTF-8");
                                    value2 = URLDecoder.decode(value2, "UTF-8");
                                    isEmpty = key == null || key.trim().equals("");
                                    if (!isEmpty) {
                                        isEmpty = value2 == null || value2.trim().equals("");
                                        if (!isEmpty) {
                                            if (query == null) {
                                                // The map is created only for the first valid pair,
                                                // so a query with no usable pairs still yields null.
                                                query = new HashMap<>();
                                            }
                                            // A repeated key keeps the value from its last
                                            // occurrence.
                                            query.put(key, value2);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A decoding failure discards any pairs already collected and
                                    // returns null.
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        return query;
    }
}
