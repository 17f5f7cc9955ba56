/*
 * Holds the license record as one JSON object, guarded by a shared lock, kept encrypted in
 * preferences and loaded once into a process-wide singleton. saveLicense builds a new record from
 * a check result, derives the license type from its modules, and merges it into the cached object
 * before writing the whole object back. The getters read fields from the cached object and fall
 * back to null, false or Free when a field is missing.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.common.LicenseInfo;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseStore extends LicenseInfo {
    private static LicenseStore instance = null;
    private Context context;
    /**
     * Guards licenseJson; LicenseChecker also takes this lock when it removes the parent keycode
     * directly.
     */
    final Object lock = new Object();
    JSONObject licenseJson = null;

    /**
     * Creates the singleton lazily; the context of the first call is the one kept.
     */
    public static LicenseStore getInstance(Context context) {
        if (instance == null) {
            instance = new LicenseStore(context);
        }
        return instance;
    }

    private LicenseStore(Context context) {
        this.context = context.getApplicationContext();
        // A missing or unreadable stored record leaves an empty object, so every getter then
        // reports no license.
        this.licenseJson = loadLicenseInfo("PREF_LICENSE_INFO");
        if (this.licenseJson == null) {
            DebugLog.onDestroy();
            this.licenseJson = new JSONObject();
        }
    }

    /**
     * Returns null both when the preference is empty and when decryption or JSON parsing fails.
     */
    private JSONObject loadLicenseInfo(String prefname) {
        JSONObject result = null;
        String value = PrefsStore.getStringOrDefault(this.context, prefname, "");
        if (value.length() > 0) {
            try {
                result = new JSONObject(AesCrypto.decrypt("<license-info-key>", value));
            } catch (Exception e) {
                DebugLog.onError();
            }
        } else {
            DebugLog.onStart();
        }
        return result;
    }

    @Override
    public final boolean isSdkCapable() {
        try {
            synchronized (this.lock) {
                // Capable when any module is named sdk, or is a mobile module of type sdk. A
                // missing modules array or any JSON error gives false.
                JSONArray modules = this.licenseJson.optJSONArray("modules");
                if (modules != null) {
                    for (int i = 0; i < modules.length(); i++) {
                        String name = modules.getJSONObject(i).optString("name");
                        if ("sdk".equals(name)) {
                            return true;
                        } else if ("mobile".equals(name) && "sdk".equals(modules.getJSONObject(i).optString("type"))) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final LicenseType getType() {
        synchronized (this.lock) {
            // The disabled flag wins over the stored type; a missing or unknown origType name
            // falls back to Free.
            if (this.licenseJson.optBoolean("disabled", false)) {
                return LicenseType.Disabled;
            }
            try {
                return LicenseType.valueOf(this.licenseJson.getString("origType"));
            } catch (Exception e) {
                return LicenseType.Free;
            }
        }
    }

    /**
     * Only the keys set here replace old ones in the merge, so a null modules array or an empty
     * parent keycode leaves the previous modules or parent in place. Dashes are stripped so
     * lookups match activate's normalized keycodes. lastupdated is set to now, and isCacheValid
     * measures against it.
     */
    final void saveLicense(String keycode, String oem_parent_keycode, JSONArray modules, long expirationDate, long lastLicenseCheck, boolean disabled) throws JSONException {
        int daysLeft = 0;
        JSONObject jObject = new JSONObject();
        if (!(oem_parent_keycode == null || oem_parent_keycode.equals(""))) {
            jObject.put("oem_parent_keycode", oem_parent_keycode.replace("-", ""));
        }
        jObject.put("keycode", keycode.replace("-", ""));
        if (modules != null) {
            jObject.put("modules", modules);
        }
        jObject.put("expiration", expirationDate);
        jObject.put("lastLicenseCheck", lastLicenseCheck);
        if (disabled) {
            DebugLog.onShutdown();
        }
        jObject.put("disabled", disabled);
        jObject.put("origType", typeFromModules(modules));
        if (expirationDate > 0) {
            long now = new Date().getTime();
            if (now > expirationDate) {
                daysLeft = 0;
            } else {
                daysLeft = (int) (((long) 0) + (((expirationDate - now) / 86400000) + 1));
            }
        }
        new StringBuilder().append(String.format("Expiration is set to: %1$tD %1$tr", new Object[]{new Date(expirationDate)})).append(" days left: ").append(daysLeft);
        DebugLog.onStart();
        jObject.put("lastupdated", new Date().getTime());
        mergeLicenseInfo(jObject);
    }

    /**
     * Scans modules in order. sync and pwmgmt set flags; a mobile module of type paid sets Paid
     * and the scan goes on; free or trial sets that type and stops the scan. A paid license with
     * both flags becomes Complete: mobile/paid, sync and pwmgmt give Complete, while mobile/trial
     * gives Trial. A module with no name, or a mobile module with no type, gives Free.
     */
    private static LicenseType typeFromModules(JSONArray modules) {
        LicenseType licenseType = LicenseType.Free;
        boolean hasSync = false;
        boolean hasPwmgmt = false;
        if (modules == null) {
            DebugLog.onResume();
        } else {
            int i = 0;
            while (true) {
                try {
                    if (i < modules.length()) {
                        if (modules.getJSONObject(i).getString("name").equalsIgnoreCase("sync")) {
                            hasSync = true;
                        } else if (modules.getJSONObject(i).getString("name").equalsIgnoreCase("pwmgmt")) {
                            hasPwmgmt = true;
                        } else if (modules.getJSONObject(i).getString("name").equalsIgnoreCase("mobile")) {
                            if (modules.getJSONObject(i).getString("type").equalsIgnoreCase("paid")) {
                                licenseType = LicenseType.Paid;
                            } else if (modules.getJSONObject(i).getString("type").equalsIgnoreCase("free")) {
                                licenseType = LicenseType.Free;
                                break;
                            } else if (modules.getJSONObject(i).getString("type").equalsIgnoreCase("trial")) {
                                licenseType = LicenseType.Trial;
                                break;
                            }
                        }
                        i++;
                    } else {
                        break;
                    }
                } catch (JSONException e) {
                    new StringBuilder("JSONException processing license check response: ").append(modules.toString());
                    DebugLog.onError();
                    licenseType = LicenseType.Free;
                    break;
                }
            }
            if (licenseType == LicenseType.Paid && hasSync && hasPwmgmt) {
                licenseType = LicenseType.Complete;
            }
            new StringBuilder("License type based on modules: ").append(licenseType.toString());
            DebugLog.onInit();
        }
        return licenseType;
    }

    /**
     * Valid when the record is younger than cacheMs. With cacheMs 3600000 and lastupdated 1800000
     * ms ago the result is true; a missing lastupdated gives false. Long.MAX_VALUE accepts any
     * record that has a timestamp.
     */
    final boolean isCacheValid(long cacheMs) {
        try {
            boolean z;
            synchronized (this.lock) {
                long lastUpdated = this.licenseJson.getLong("lastupdated");
                if (cacheMs > new Date().getTime() - lastUpdated) {
                    z = true;
                } else {
                    z = false;
                }
            }
            return z;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Null when the record has no parent keycode.
     */
    final String getOemParentKeycode() {
        try {
            String string;
            synchronized (this.lock) {
                string = this.licenseJson.getString("oem_parent_keycode");
            }
            return string;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Copies each key of the new record over the cached one, then encrypts and stores the whole
     * cached object. If storing fails, the change stays in memory only.
     */
    private void mergeLicenseInfo(JSONObject jObject) throws JSONException {
        synchronized (this.lock) {
            JSONArray keys = jObject.names();
            if (keys != null) {
                for (int i = 0; i < keys.length(); i++) {
                    String key = keys.getString(i);
                    if (jObject.opt(key) == null) {
                        this.licenseJson.remove(key);
                    } else {
                        this.licenseJson.put(key, jObject.get(key));
                    }
                }
            }
            try {
                PrefsStore.setString(this.context, "PREF_LICENSE_INFO", AesCrypto.encrypt("<license-info-key>", this.licenseJson.toString()));
            } catch (Exception e) {
                DebugLog.onError();
            }
        }
    }

    @Override
    public final String getKeycode() {
        try {
            String string;
            synchronized (this.lock) {
                string = this.licenseJson.getString("keycode");
            }
            return string;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public final boolean isDisabled() {
        return getType() == LicenseType.Disabled;
    }

    @Override
    public final boolean isValid() {
        String keycode = getKeycode();
        if (keycode != null && keycode.length() > 0) {
            return (!keycode.equalsIgnoreCase(getOemParentKeycode())) && getType() != LicenseType.Disabled;
        } else {
            return false;
        }
    }
}
