/*
 * Keeps one process-wide map from URL to session cookie data built by parsing a raw cookie header
 * string. storeCookies splits the string on ';' and '=' into an ordered name/value map.
 * storeSession then derives a shortened id from the JSESSIONID value and stores the map only when
 * that id is non-empty. getJSessionId and getCookieString read entries back by exact URL key.
 * clearInstance empties the map and drops the singleton, so the next getInstance starts with no
 * entries.
 */
package app.core;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class CookieManager2 {
	/**
	 * Created lazily by getInstance and set back to null by clearInstance.
	 */
	private static CookieManager2 instance = null;
	/**
	 * Keyed by the exact url string given to storeCookies, in insertion order; a later store for
	 * the same url replaces the earlier entry.
	 */
	private LinkedHashMap<String, CookieManager2.SessionCookie> cookies = new LinkedHashMap<String, CookieManager2.SessionCookie>();

	private CookieManager2() {}

	/**
	 * Synchronized on the class so that concurrent first calls create only one instance.
	 */
	public synchronized static CookieManager2 getInstance() {
		if (instance == null) {
			instance = new CookieManager2();			
		}
		return instance;
	}

	/**
	 * A null url or a null or blank string stores nothing; pieces lacking a non-blank name and
	 * value are dropped, so "JSESSIONID=abc; path=/; secure" yields {JSESSIONID=abc, path=/}, and
	 * a repeated name keeps its first position but its last value.
	 */
	public final void storeCookies(String url, String cookieString) {
		if (url != null && cookieString != null && !cookieString.trim().equals("")) {
			String[] cookieStringArray = cookieString.split(";");
			if (cookieStringArray.length > 0) {
				LinkedHashMap<String, String> cookieMap = new LinkedHashMap<String, String>();

				String[] cookieStringElementArray;
				for(String cookie : cookieStringArray) {
					if (cookie != null && !cookie.trim().equals("")) {
						cookieStringElementArray = cookie.split("=");
						// Only the first two '='-separated parts are used, so "k=a=b" stores k as
						// a.
						if (cookieStringElementArray.length > 1 && cookieStringElementArray[0] != null && !cookieStringElementArray[0].trim().equals("") && cookieStringElementArray[1] != null && !cookieStringElementArray[1].trim().equals("")) {
							cookieMap.put(cookieStringElementArray[0].trim(), cookieStringElementArray[1].trim());
						}
					}
				}

				// When no pair survives parsing, nothing is stored and any earlier entry for this
				// url is left as it was.
				if (cookieMap.size() > 0) {
					this.storeSession(url, cookieMap);
				}
			} else {
				cookieStringArray = cookieString.split("=");
				if (cookieStringArray.length > 1) {
					LinkedHashMap<String, String> cookieMap = new LinkedHashMap<String, String>(1);
					if (cookieStringArray[0] != null && !cookieStringArray[0].trim().equals("") && cookieStringArray[1] != null && !cookieStringArray[1].trim().equals("")) {
						cookieMap.put(cookieStringArray[0].trim(), cookieStringArray[1].trim());
					}

					if (cookieMap.size() > 0) {
						this.storeSession(url, cookieMap);
					}
				}
			}
		}
	}

	/**
	 * When JSESSIONID is absent or the derived id is blank, the whole parsed map is discarded
	 * rather than stored.
	 */
	private void storeSession(String url, LinkedHashMap<String, String> cookieMap) {
		synchronized(this) {
			String jSessionId = null;
			if (url != null) {
				// The lookup is case-sensitive, so a cookie named "jsessionid" does not count.
				jSessionId = cookieMap.get("JSESSIONID");
				if (jSessionId != null && !jSessionId.trim().equals("")) {
					jSessionId = jSessionId.trim();
					String subStr1;
					// An id with a ':' past index 4 loses its first four characters and is cut
					// one character before the next ':'; any other id is kept whole.
					if (jSessionId.indexOf(":", 4) > 4) {
						subStr1 = jSessionId.substring(4, jSessionId.length());
						// Example: "0001abcdefgh:rest" gives subStr1 "abcdefgh:rest", whose ':' is
						// at index 8, so the id becomes "abcdefg".
						jSessionId = subStr1.substring(0, subStr1.indexOf(":") - 1);
					} else {
						jSessionId = jSessionId.substring(0, jSessionId.length());
					}

					// Ids of ten characters or fewer are kept whole; lengths 11 to 20 keep indices
					// 2 to 8, 21 to 30 keep 13 to 18, and longer ids keep 21 to 28; for example,
					// "ABCDEFGHIJKLMNO" (15 characters) becomes "CDEFGHI".
					if (jSessionId.length() > 10) {
						if (jSessionId.length() > 10 && jSessionId.length() <= 20) {
							jSessionId = jSessionId.substring(2, 9);
						} else if (jSessionId.length() > 20 && jSessionId.length() <= 30) {
							jSessionId = jSessionId.substring(13, 19);
						} else if (jSessionId.length() > 30) {
							jSessionId = jSessionId.substring(21, 29);
						} else {
							jSessionId = null;
						}
					}
				} else {
					jSessionId = null;
				}
				if (jSessionId != null && !"".equals(jSessionId.trim())) {
					CookieManager2.SessionCookie cookie = new CookieManager2.SessionCookie(jSessionId, cookieMap);
					CookieManager2 ci = getInstance();
					ci.cookies.put(url, cookie);
					int mapCount = ci.cookies.size();
					if (AppConfig.debugMode)
						Log.d("CookieManager", "mapCount: " + mapCount);
				}
			}
		}
	}

	/**
	 * Returns the shortened id derived in storeSession, not the raw JSESSIONID value; returns null
	 * when no entry exists for this exact url.
	 */
	public static String getJSessionId(String url) {
		CookieManager2.SessionCookie sessionCookie = getInstance().cookies.get(url);
		if (sessionCookie != null) {
			if (AppConfig.debugMode)
				Log.d("CookieManager", "getJSessionId: [host: " + url + "]");
			return sessionCookie.jSessionId;
		} else {
			return null;
		}
	}

	/**
	 * Returns the "name=value;..." string rebuilt from the stored map, or null when the url has no
	 * entry.
	 */
	public static String getCookieString(String url) {
		CookieManager2.SessionCookie sessionCookie = getInstance().cookies.get(url);
		if (sessionCookie != null) {
			if (AppConfig.debugMode)
				Log.d("CookieManager", "getCookieString: [host: " + url + "]");
			return sessionCookie.cookieString;
		} else {
			return null;
		}
	}

	/**
	 * After this call, the static getters create a fresh empty manager through getInstance and
	 * return null for every url.
	 */
	public synchronized static void clearInstance() {
		if (instance != null) {
			if (instance.cookies != null) {
				instance.cookies.clear();
				instance.cookies = new LinkedHashMap<String, CookieManager2.SessionCookie>();
			}
			instance = null;
		}
	}

	/**
	 * cookieString is computed once in the constructor, so it reflects the map as it was at that
	 * moment.
	 */
	private final class SessionCookie {
		String jSessionId;
		String cookieString;
		private LinkedHashMap<String, String> cookieMap;

		private SessionCookie(String jSessionId, LinkedHashMap<String, String> cookieMap) {
			this.jSessionId = jSessionId;
			this.cookieMap = cookieMap;
			this.cookieString = this.buildCookieString();
		}

		/**
		 * Joins entries in insertion order with ';' and no spaces, so {JSESSIONID=abc, path=/}
		 * becomes "JSESSIONID=abc;path=/"; an empty or null map gives null.
		 */
		private String buildCookieString() {
			if (this.cookieMap != null && this.cookieMap.size() > 0) {
				StringBuilder sb = new StringBuilder();
				Iterator<String> keys = this.cookieMap.keySet().iterator();

				while(keys.hasNext()) {
					String key = keys.next();
					String val = this.cookieMap.get(key);
					if (key != null && val != null) {
						sb.append(key).append("=").append(val);
					} else {
						sb.append(key);
					}

					if (keys.hasNext()) {
						sb.append(";");
					}
				}

				String result = sb.toString();
				if (!"".equals(result.trim())) {
					return result;
				} else {
					return null;
				}
			} else {
				return null;
			}
		}
	}
}
