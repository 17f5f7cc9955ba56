/*
 * Final subclass that passes its subscription manager, remote config, rate limiting container and
 * time provider unchanged to BaseRateLimitingHandler, where all event rate limiting logic lives.
 */
package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.BaseRateLimitingHandler;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.subscription.SubscriptionManager;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Rate limiting handler for events.
 */
public final class AppConnectRateLimitingHandler extends BaseRateLimitingHandler {
    public AppConnectRateLimitingHandler(
            final SubscriptionManager<Boolean> rateLimitingSubscriptionManager,
            final RemoteConfig remoteConfig,
            final RateLimitingContainer rateLimitingContainer,
            final CurrentTimeProvider timeProvider) {
        super(rateLimitingSubscriptionManager, remoteConfig,
                rateLimitingContainer, timeProvider);
    }
}
