// Stand-in for the Nuance Nina SDK's NinaConfiguration (the session configuration; the SDK is not served by any registry), written
// from its callers in this project (VirtualAssistantActivity).
package com.nuance.nina.mmf;

import core.RecognitionSettings;

/**
 * The speech session's settings. The field names are the ones the callers set: ﾞ the locale, ﹳ the
 * preferred voice, ʿ the app id, ˈ the app key, ˉ the host, ˌ the port, ʾ the cloud name, ʹ the
 * language, ᴵ the log level, ˍ and ˑ two switches, ՙ and י the audio codecs, ʴ the connection
 * timeout, ـ the interpretation timeout, ᵎ the recognition settings.
 */
public class NinaConfiguration {

    public enum AudioCodec {
        PCM_16K,
        SPEEX_WB
    }

    public String ﾞ;
    public String ﹳ;
    public String ʿ;
    public byte[] ˈ;
    public String ˉ;
    public int ˌ;
    public String ʾ;
    public String ʹ;
    public LogLevel ᴵ;
    public boolean ˍ;
    public boolean ˑ;
    public AudioCodec ՙ;
    public AudioCodec י;
    public int ʴ;
    public int ـ;
    public RecognitionSettings ᵎ = new RecognitionSettings();

    /**
     * @return the language of an app locale in the SDK's form ("tr_TR" gives "tr-TR")
     */
    public static String ˊ(String appLocale) {
        return appLocale == null ? null : appLocale.replace('_', '-');
    }
}
