package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.obdator.engine.http.HttpConnector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UrlChecker {
    private static HashMap<String, Long> expiryTimes = new HashMap<>();

    private static final List<String> trustedHosts = Arrays.asList("downloads.vendor.example",
            "www.vendor.example", "vendor.example");

    private static ArrayList<String> pendingLookups = new ArrayList<>();

    private static HashMap<String, LookupResult> resultCache = new HashMap<>();
    private static HashMap<String, Long> cacheTimestamps = new HashMap<>();
    private static Long lastPurge = new Date().getTime();
    private static Object purgeLock = new Object();
    private String currentUrl;
    private Lookup serverLookup = new ServerLookup();

    public UrlChecker() {
    }

    /**
     * Checks a URL against the local lists, the caches and, if needed, the lookup server
     */
    public final LookupResult checkUrl(Context context, String url) {

        // Creates a new result summary with the default values
        LookupResult result = new LookupResult();

        // Strip any protocol name from the URL before we decide if we want to check it
        // (i.e., "http://" becomes "")
        if (url.contains("://")) {
            currentUrl = url.substring(url.indexOf("://") + 3);
        } else {
            currentUrl = url;
        }

        // Strip off any parameters in the URL (i.e., stuff after a '?')
        int index = currentUrl.indexOf('?');
        if (index >= 0) {
            currentUrl = currentUrl.substring(0, index);
        }

        // Strip any trailing slash from the URL so that we can treat
        // "www.mydomain.com" and "www.mydomain.com/" the same
        if (currentUrl.length() > 0) {
            if (currentUrl.charAt(currentUrl.length() - 1) == '/') {
                currentUrl = currentUrl.substring(0, currentUrl.length() - 1);
            }
        }

        // Anything left of the URL?
        if (currentUrl.length() == 0) {
            // No URL to check - allow
            result.result = 0;
            return result;
        }

        // Check the device cache to see if we've already checked it, and if it's still valid
        result = getCachedResult(currentUrl, result);
        if (result.result == 8) {
            // URL was in Browsing Allowed cache - allow
            return result;
        }

        // Is the url on the ignore list?
        if (UrlIgnoreList.indexOfUrl(context, url) >= 0) {
            result.result = 8;
            return result;
        }

        // Is the url on the block list?
        if (UrlBlockList.findBlockIndex(context, url) >= 0) {
            result.result = 9;
            return result;
        }

        // Separate out the host from the rest of the URL. "www.example.com/this/file.htm" becomes
        // "www.example.com" + "this/file.htm"
        String host = currentUrl;
        if ((index = currentUrl.indexOf('/')) > 0) {
            host = currentUrl.substring(0, index);
        }

        // Is the host in our whitelist? If so, skip the lookup.
        if (trustedHosts.contains(host)) {
            return result;
        }

        // Each URL check can only be performed once. If it's already being checked, return
        // the current result
        synchronized (pendingLookups) {
            // Check if the URL is currently being checked
            if (pendingLookups.indexOf(currentUrl) >= 0) {
                new StringBuilder("Already checking: ").append(currentUrl);
                ErrorLog.logNoBrowser();
                return result;
            } else {
                pendingLookups.add(currentUrl);
            }
        }

        try {
            // Flag indicating if lookup is already in global cache
            boolean inGlobalCache = false;
            synchronized (resultCache) {
                // Is the url in the global cache?
                if (resultCache.containsKey(currentUrl)) {
                    long cacheTime = cacheTimestamps.get(currentUrl);
                    if (cacheTime >= (new Date().getTime() - (60 * 60 * 1000))) {
                        // Found it in the cache - use it
                        new StringBuilder("Result for ").append(currentUrl).append(" found in cache");
                        ErrorLog.logNoBrowser();

                        result = resultCache.get(currentUrl);
                        inGlobalCache = (result.result != -1);
                    }
                }
            }

            // We didn't find it in our cache - attempt to look up the result from the server
            if (!inGlobalCache) {
                result = this.serverLookup.lookup();
            }
        } finally {
            // Mark as no longer being checked
            synchronized (pendingLookups) {
                pendingLookups.remove(currentUrl);
            }
        }

        // Check to see if it's time to purge old entries from the cache
        Date nowDate = new Date();
        synchronized (purgeLock) {
            // Only purge every hour
            Long purgeTime = nowDate.getTime() - (60 * 60 * 1000);
            if (lastPurge < purgeTime) {
                ErrorLog.logNoBrowser();

                synchronized (resultCache) {
                    // Create the list of URLs to purge
                    ArrayList<String> purgeIds = new ArrayList<>();
                    for (String id : cacheTimestamps.keySet()) {
                        long cacheTime = cacheTimestamps.get(id);
                        if (cacheTime < purgeTime) {
                            purgeIds.add(id);

                            ErrorLog.logNoBrowser();
                        }
                    }
                    // Purge them
                    for (String id : purgeIds) {
                        cacheTimestamps.remove(id);
                        resultCache.remove(id);
                    }
                }
                lastPurge = nowDate.getTime();
            }
        }

        return result;
    }

    /**
     * Gets result from Browsing Allowed cache
     */
    private static LookupResult getCachedResult(String url, LookupResult result) {
        synchronized (expiryTimes) {
            // Check to see if it's in the cache
            Long expiryTime = expiryTimes.get(url);
            long now = new Date().getTime();
            if (expiryTime != null) {
                ErrorLog.logNoBrowser();

                // Is this cached entry still good?
                if (now < expiryTime) {
                    ErrorLog.logNoBrowser();

                    result.result = 8;
                    return result;
                } else {
                    ErrorLog.logNoBrowser();

                    expiryTimes.remove(url);
                }
            } else {
                ErrorLog.logNoBrowser();
            }

            // Delete any entries that are expired, since we're in the neighborhood
            Iterator<Map.Entry<String, Long>> iter = expiryTimes.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<String, Long> curEntry = iter.next();
                Long entryDate = curEntry.getValue();
                if (now > entryDate) {
                    iter.remove();
                }
            }
            return result;
        }
    }

    /**
     * Interface for URL lookup methods
     */
    private interface Lookup {
        LookupResult lookup();
    }

    /**
     * Summary of lookup result
     */
    final class LookupResult {
        /**
         * The overall result for the URL
         */
        public int result;

        /**
         * A list of all categories associated with the URL
         */
        public ArrayList<IntPair> categories;

        /**
         * The URL's risk score
         */
        public int riskScore;

        /**
         * Is the URL an "A1" category?
         */
        public boolean isA1Category;

        public LookupResult() {
            this.result = 5;
            this.categories = new ArrayList<>();
            this.riskScore = 100;
            this.isA1Category = false;
        }
    }

    /**
     * Looks up URL using the server
     */
    final class ServerLookup implements Lookup {

        private int sequence = 1;
        private int version;
        private Object lock = new Object();

        @Override
        public final LookupResult lookup() {
            // Send the request to the server and process the results
            return requestResult();
        }

        private LookupResult requestResult() {
            synchronized (this.lock) {
                this.version = this.sequence++;
            }
            byte rawSalt[] = new byte[32];
            new SecureRandom().nextBytes(rawSalt);

            // Timestamp in GMT
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            Date date = new Date();
            cal.setTime(date);
            String tstamp = String.format("%d-%02d-%02dT%02d:%02d:%02dZ", cal.get(Calendar
                    .YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), cal.get
                    (Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));
            String digest = computeDigest(rawSalt, tstamp);
            String nonce = Base64.encodeToString(rawSalt, Base64.NO_WRAP);
            LookupResult result = sendRequest(tstamp, nonce, digest);

            // Store the result
            synchronized (resultCache) {
                resultCache.put(currentUrl, result);
                cacheTimestamps.put(currentUrl, new Date().getTime());
            }
            return result;
        }

        // SHA-1 over the nonce bytes, the timestamp and a fixed 8-character salt
        private String computeDigest(byte[] rawSalt, String tstamp) {
            byte rawDigest[] = null;
            byte rawBinarySecret[] = new byte[rawSalt.length + 8 + tstamp.length()];
            for (int idx = 0; idx < rawSalt.length; idx++) {
                rawBinarySecret[idx] = rawSalt[idx];
            }
            for (int idx = rawSalt.length; idx < (rawSalt.length + tstamp.length()); idx++) {
                rawBinarySecret[idx] = (byte) tstamp.charAt(idx - rawSalt.length);
            }

            for (int idx = (rawSalt.length + tstamp.length()); idx < ((rawSalt.length + tstamp.length()) + 8); idx++) {
                rawBinarySecret[idx] = (byte) "XXXXXXXX".charAt(idx - rawSalt.length - tstamp.length());
            }

            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                rawDigest = digest.digest(rawBinarySecret);
                return Base64.encodeToString(rawDigest, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                ErrorLog.logException();

            }
            return "";
        }

        private LookupResult sendRequest(String tstamp, String nonce, String digest) {
            String url = String.format("{\"id\":1,\"url\":%s}", JSONObject.quote(currentUrl));
            String constructedString = String.format("{\"auth\":{\"ts\":\"%s\"," +
                    "\"nonce\":\"%s\",\"digest\":\"%s\"},\"type\":0," +
                    "\"ver\":%d,\"urls\":[%s]}", tstamp, nonce, digest, this.version, url);

            ErrorLog.logNoBrowser();

            if (!TextUtils.isEmpty(constructedString)) {
                HashMap<String, String> header = new HashMap<>();
                header.put("Content-type", "application/json");
                header.put("Accept", "*/*");
                header.put("User-Agent", "ExampleAgent/2.0");
                header.put("Connection", "close");
                try {
                    return parseResponse(new HttpConnector()
                            .post("https://lookup.service.example/ptc/lookupurl", header,
                                    constructedString).getBody());
                } catch (Exception e) {
                    ErrorLog.logException();
                }
            }
            LookupResult result = new LookupResult();
            result.result = -1;
            return result;
        }

        private LookupResult parseResponse(String rawResponse) {
            LookupResult result = new LookupResult();
            result.result = -1;

            ErrorLog.logNoBrowser();

            try {
                JSONObject obj = new JSONObject(rawResponse);
                JSONObject auth = obj.getJSONObject("auth");
                if (verifyAuth(auth)) {
                    int ver = obj.getInt("ver");
                    if (this.version == ver) {
                        JSONArray urls = obj.getJSONArray("urls");
                        int len = urls.length();
                        if (len > 0) {
                            JSONObject urlObj = (JSONObject) urls.get(0);
                            result.result = urlObj.getInt("result");
                            result.isA1Category = (urlObj.getInt("a1cat") == 1 ? true : false);
                            result.riskScore = urlObj.getInt("bcri");
                            JSONArray categories = urlObj.getJSONArray("categories");
                            if (categories.length() == 0) {
                                result.categories.add(new IntPair(0, 100));
                            } else {
                                for (int i = 0; i < categories.length(); i++) {
                                    try {
                                        JSONObject category = (JSONObject) categories
                                                .getJSONObject(i);
                                        final IntPair ip = new IntPair(category.getInt("catid"),
                                                category.getInt("conf"));
                                        result.categories.add(ip);
                                    } catch (JSONException ex) {
                                        new StringBuilder("Invalid category information in UrlChecker response(").append(i).append("): ").append(rawResponse);
                                        ErrorLog.logException();

                                    }
                                }
                            }
                        } else {
                            ErrorLog.logNoBrowser();

                        }
                    } else {
                        ErrorLog.logNoBrowser();

                    }
                } else {
                    ErrorLog.logNoBrowser();

                }
            } catch (JSONException ex) {
                ErrorLog.logException();
            }

            return result;
        }

        private boolean verifyAuth(JSONObject auth) {
            String currentNonce = "";
            try {
                String svrTstamp = auth.getString("ts");
                String svrNonce = auth.getString("nonce");
                String svrDigest = auth.getString("digest");
                byte[] decodedNonce = Base64.decode(svrNonce, Base64.DEFAULT);
                currentNonce = computeDigest(decodedNonce, svrTstamp);
                int diff = svrDigest.compareTo(currentNonce);
                return (diff == 0) ? true : false;
            } catch (Exception e) {
                ErrorLog.logException();

            }
            return false;
        }
    }
}
