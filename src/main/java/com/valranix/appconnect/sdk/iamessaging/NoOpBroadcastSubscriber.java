/*
 * Stands in as a broadcast subscriber target that ignores every subscribe and unsubscribe request,
 * so subscribers added through it receive no broadcasts.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public final class NoOpBroadcastSubscriber implements InAppMessagingBroadcastSubscriber {

    @Override
    public void subscribe(Subscriber<InAppMessageBroadcastModel> subscriber) {
        // no op
    }

    @Override
    public void unsubscribe(Subscriber<InAppMessageBroadcastModel> subscriber) {
        // no op
    }
}
