package com.solrotro.pfm.output.virtualassistant;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * How the virtual assistant reaches its speech service (VirtualAssistantInitializationParameters.
 * connectionParameters): locale and voice, the service's id/key, host and port, the cloud
 * application's names, log level and timeouts.
 */
public class VirtualAssistantConnectionParameters extends BaseGsonOutput {

	public String ninaAppLocale;

	public String ttsPreferredVoiceName;

	public String ninaNmaid;

	public String ninaNmaidKey;

	public String nmspHost;

	public int nmspPort;

	public String mmfCloudName;

	public String mmfApplicationName;

	public String mmfApplicationVersion;

	public String mmfCompanyName;

	public int mmfCloudConfigurationLogLevelIntValue;

	public int connectionTimeout;

	public int interpretationTimeout;

}
