package o;

import android.content.Context;

import app.core.PreferenceStore2;

/**
 * The assistant's proactive channel kept on the device: the channel type of the proactive message
 * in force ("UGI", "FH", "INTPRE", "LIVECHAT", ...; "UGI" when none was kept).
 */
public final class ProactiveChannelPreference {
    static final String CHANNEL_TYPE = "ugiProactiveChannelType";

    private ProactiveChannelPreference() {
    }

    public static String get(Context context) {
        String channelType = PreferenceStore2.getString3(context, CHANNEL_TYPE);
        return channelType == null || channelType.isEmpty() ? "UGI" : channelType;
    }
}
