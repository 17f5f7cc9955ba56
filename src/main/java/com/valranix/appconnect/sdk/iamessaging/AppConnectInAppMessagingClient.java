/*
 * Provides the public in-app messaging client, building its delegate from the core client, SDK
 * state, feature checker, time provider and logger. All of its behaviour comes from the delegating
 * base class.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.sdkstate.SdkStateClient;
import com.valranix.appconnect.sdk.internal.DelegatingInAppMessagingClient;
import com.valranix.appconnect.sdk.internal.InAppMessagingClientDelegate;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.SystemFeatureChecker;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

public final class AppConnectInAppMessagingClient extends DelegatingInAppMessagingClient {

    public AppConnectInAppMessagingClient(final AppConnectCore coreClient,
                                          final SdkStateClient sdkStateClient,
                                          final SystemFeatureChecker systemFeatureChecker,
                                          final CurrentTimeProvider currentTimeProvider,
                                          final Logger logger) {
        // The delegate is created here and owned by this instance, so each client built this way
        // has its own delegate.
        super(new InAppMessagingClientDelegate(coreClient,
                sdkStateClient,
                systemFeatureChecker,
                currentTimeProvider,
                logger));
    }
}
