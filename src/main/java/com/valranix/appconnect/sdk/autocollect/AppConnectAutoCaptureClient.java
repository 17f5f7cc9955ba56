/*
 * Exposes the auto-capture client as a public type by building an AutoCaptureClientImpl from the
 * SDK core, APM client, remote config, id container and logger, and handing it to the
 * DelegatingAutoCaptureClient superclass.
 */
package com.valranix.appconnect.sdk.autocollect;

import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.internal.AutoCaptureClientImpl;
import com.valranix.appconnect.sdk.internal.DelegatingAutoCaptureClient;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * Publicly available auto collect client.
 */
public final class AppConnectAutoCaptureClient extends DelegatingAutoCaptureClient {

	public AppConnectAutoCaptureClient(AppConnectCore core,
			APMClient apmClient,
			RemoteConfig remoteConfig,
			AppConnectIdContainer appConnectIdContainer,
			Logger logger) {
		// Each public client gets its own new implementation instance built from the same five
		// arguments it was given.
		super(new AutoCaptureClientImpl(core, apmClient, remoteConfig, appConnectIdContainer, logger));
	}
}
