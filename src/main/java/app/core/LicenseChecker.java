/*
 * Talks to the licensing cloud service on top of a LicenseStore that caches the license record.
 * initialize must run first, because every other method uses the context, identifiers and store it
 * sets. activate uses the stored keycode, parent keycode and cache age to decide whether a network
 * check is needed; it saves a good answer and then loops once more so that it returns from the
 * cache. The scan, device-info and header methods need a stored keycode and turn any failure into
 * null or false.
 */
package app.core;

import android.content.Context;

import com.obdator.engine.common.LmExceptions;
import com.obdator.engine.common.strada.StradaClient;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public final class LicenseChecker extends CloudClient {
    private Context appContext;
    private String clientId;
    private String keycode;
    private LicenseStore store;

    @Override
    public final void initialize(Context context, String keycode, String clientId) {
        this.appContext = context.getApplicationContext();
        this.keycode = keycode;
        this.clientId = clientId;
        this.store = LicenseStore.getInstance(context);
    }

    @Override
    public final void activate(String keycode, long cacheMs) throws LmExceptions.WRLicenseManagerInvalidKeycode, LmExceptions.WRLicenseManagerLicenseCheckAuthFailure, LmExceptions.WRLicenseManagerNetworkError, LmExceptions.WRLicenseManagerUnexpectedError {
        String apiKeycode = keycode;
        // after a successful check the loop runs again and returns on the freshly stored license
        while (true) {
            // Normalizes on each pass: null becomes empty and dashes are dropped, so "ab-cd" is
            // compared as "abcd" against the stored values, with case ignored.
            if (apiKeycode == null) {
                apiKeycode = "";
            } else {
                apiKeycode = apiKeycode.replace("-", "");
            }
            String storedKeycode = this.store.getKeycode();
            if (apiKeycode.equalsIgnoreCase(storedKeycode)) {
                // Long.MAX_VALUE means the cache never expires. The loop sets this value after
                // saving, so the second pass returns here.
                if (cacheMs == Long.MAX_VALUE || this.store.isCacheValid(cacheMs)) {
                    return;
                }
            } else if (apiKeycode.equalsIgnoreCase(this.store.getOemParentKeycode())) {
                if (storedKeycode != null) {
                    if (this.store.isCacheValid(cacheMs)) {
                        return;
                    }
                    apiKeycode = storedKeycode;
                }
            } else {
                // For an unrelated keycode, the old parent link is dropped from the in-memory
                // record only; it reaches storage with the next merge.
                synchronized (this.store.lock) {
                    this.store.licenseJson.remove("oem_parent_keycode");
                }
            }
            try {
                String requestKeycode = apiKeycode;
                StradaClient client = StradaClient.getInstance(this.appContext, requestKeycode, this.keycode, this.clientId, false);
                Map<String, Object> request = new HashMap();
                request.put("authRequest", client.requestInfo);
                LicenseModels.LicenseResponse response = StradaClient.fromJson(client.post("CheckLicense?apiKey=" + client.apiKey, StradaClient.gson.toJson(request, request.getClass())), LicenseModels.LicenseResponse.class);
                LicenseStatus status = new LicenseStatus(response);
                LicenseStore store = this.store;
                // Success is signalled by the message "ok" in any case, or by "1".
                if (status.statusMessage.equalsIgnoreCase("ok") || status.statusMessage.equals("1")) {
                    String parentKeycode = null;
                    String savedKeycode;
                    // An empty licenseKey means the requested keycode is itself the license.
                    // Otherwise the service issued its own key, which is stored as the keycode,
                    // and the requested one is kept as its parent. Example: requesting P and
                    // getting back C saves keycode C with parent P. The next pass then matches P
                    // against the parent and returns, because isCacheValid(Long.MAX_VALUE) holds
                    // for the fresh record.
                    if (status.licenseKey.equals("")) {
                        savedKeycode = requestKeycode;
                    } else {
                        savedKeycode = status.licenseKey;
                        parentKeycode = requestKeycode;
                    }
                    try {
                        store.saveLicense(savedKeycode, parentKeycode, status.modules, status.getExpiryTime(), new Date().getTime(), false);
                        cacheMs = Long.MAX_VALUE;
                        continue;
                    } catch (JSONException jsonException) {
                        DebugLog.onError();
                        throw new LmExceptions.WRLicenseManagerUnexpectedError(jsonException.getLocalizedMessage());
                    }
                }
                String responseInfo = "Response code: " + status.statusCode + " [" + status.statusMessage + "]";
                DebugLog.onDestroy();
                // Codes 1, 40, 41 and 42 count as an invalid keycode. Code 3 first stores the
                // requested keycode marked as disabled, so getType then reports Disabled, and then
                // raises the disabled error. Any other code maps through FailureType.fromCode.
                switch (status.statusCode) {
                    default:
                        throw new LmExceptions.WRLicenseManagerLicenseCheckResultFailure("License check returned error.  " + responseInfo, LmExceptions.WRLicenseManagerException.FailureType.fromCode(status.statusCode));
                    case 1:
                    case 40:
                    case 41:
                    case 42:
                        throw new LmExceptions.WRLicenseManagerInvalidKeycode("License check failed due to invalid keycode.  " + responseInfo);
                    case 3:
                        try {
                            store.saveLicense(requestKeycode, null, status.modules, status.getExpiryTime(), new Date().getTime(), true);
                        } catch (JSONException jsonException2) {
                            DebugLog.onError();
                            throw new LmExceptions.WRLicenseManagerUnexpectedError(jsonException2.getLocalizedMessage());
                        }
                        throw new LmExceptions.WRLicenseManagerDisabledKeycode("License check failed due to disabled keycode.  " + responseInfo);
                }
            } catch (StradaClient.KeycodeException e) {
                throw new LmExceptions.WRLicenseManagerInvalidKeycode(e);
            } catch (StradaClient.NoConnectionException e2) {
                throw new LmExceptions.WRLicenseManagerNetworkNotConnected(e2);
            } catch (StradaClient.CongestionException e3) {
                throw new LmExceptions.WRLicenseManagerNetworkError(e3);
            } catch (StradaClient.AuthException e4) {
                throw new LmExceptions.WRLicenseManagerLicenseCheckAuthFailure(e4);
            } catch (Exception e22) {
                throw new LmExceptions.WRLicenseManagerUnexpectedError(e22);
            }
        }
    }

    @Override
    public final ScanModels.ScanResult scanFileList(String[] md5List, String scanType) {
        try {
            String licenseKey = this.store.getKeycode();
            if (licenseKey == null || licenseKey.length() <= 0) {
                return null;
            }
            StradaClient client = StradaClient.getInstance(this.appContext, licenseKey, this.keycode, this.clientId, true);
            Map<String, Object> request = new HashMap();
            request.put("authRequest", client.requestInfo);
            request.put("md5s", md5List);
            request.put("onlyDetections", Boolean.valueOf(true));
            request.put("scanType", scanType);
            return StradaClient.fromJson(client.post("2.0/LookupApps?apiKey=" + client.apiKey, StradaClient.gson.toJson(request, request.getClass())), ScanModels.ScanResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final ScanModels.ScanResult scanAppList(ScanModels.FileScanRequest[] scanRequests) {
        try {
            String licenseKey = this.store.getKeycode();
            if (licenseKey == null || licenseKey.length() <= 0) {
                return null;
            }
            StradaClient client = StradaClient.getInstance(this.appContext, licenseKey, this.keycode, this.clientId, true);
            Map<String, Object> request = new HashMap();
            request.put("authRequest", client.requestInfo);
            request.put("apps", scanRequests);
            request.put("onlyDetections", Boolean.valueOf(true));
            return StradaClient.fromJson(client.post("2.0/ScanApps?apiKey=" + client.apiKey, StradaClient.gson.toJson(request, request.getClass())), ScanModels.ScanResult.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final boolean checkKey(String clientId) {
        try {
            String licenseKey = this.store.getKeycode();
            if (licenseKey != null && licenseKey.length() > 0) {
                StradaClient client = StradaClient.getInstance(this.appContext, licenseKey, this.keycode, this.clientId, true);
                LicenseModels.ResultStatus status = StradaClient.fromJson(client.post("2.0/SendDeviceInfo?apiKey=" + client.apiKey, clientId), LicenseModels.ResultStatus.class);
                if (status.status == 0) {
                    return true;
                }
                new StringBuilder("Error from strada sending device info: ").append(status.message);
                DebugLog.onStart();
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public final HashMap buildInfoMap() {
        try {
            String licenseKey = this.store.getKeycode();
            if (licenseKey == null || licenseKey.length() <= 0) {
                return null;
            }
            return StradaClient.getInstance(this.appContext, licenseKey, this.keycode, this.clientId, true).takeResponseHeaders();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final LicenseStore getEngine() {
        return this.store;
    }
}
