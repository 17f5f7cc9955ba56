// Stand-in for the Adjust SDK's config (the Adjust SDK is not served by Maven Central), written from
// its caller (PfmApplication): app token and secret, environment ("production" or "sandbox"), log
// level and attribution callback.
package core;

import android.content.Context;

import com.adjust.sdk.LogLevel;

import app.core.AttributionListener;

public final class TrackerConfig {
    public final Context context;
    public String appToken;
    public String appSecret;
    public final String environment;
    public LogLevel logLevel = LogLevel.INFO;
    public AttributionListener attributionListener;

    public TrackerConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
