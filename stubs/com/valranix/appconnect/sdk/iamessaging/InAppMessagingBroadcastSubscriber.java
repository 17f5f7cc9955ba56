/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.iamessaging.InAppMessagingBroadcastSubscriber (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (NoOpBroadcastSubscriber): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public interface InAppMessagingBroadcastSubscriber {
    void subscribe(Subscriber<InAppMessageBroadcastModel> subscriber);

    void unsubscribe(Subscriber<InAppMessageBroadcastModel> subscriber);
}
