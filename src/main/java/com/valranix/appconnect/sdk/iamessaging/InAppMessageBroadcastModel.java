/*
 * Carries one shown in-app message to broadcast subscribers: its id, inbox settings, the event
 * that triggered it, goal payload items and its content. The two constructors differ only in the
 * content type. One sets the custom content and the other the native content, leaving the other
 * field null, so a reader can tell which kind of message was shown by checking for null. In the
 * dialog activity, native content is used and the list holds the message's conversion rules.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.models.InAppMessageContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageCustomContent;
import com.valranix.appconnect.sdk.network.models.InAppMessageInboxConfig;

import java.util.List;

public class InAppMessageBroadcastModel {

    /**
     * These fields are final and set by both constructors; only the two content fields differ
     * between them.
     */
    public final String messageId;
    public final InAppMessageInboxConfig inboxConfig;
    public final String triggerEventName;
    public final List<GoalPayloadItem> goalPayloadItems;
    /**
     * Non-null only when the custom-content constructor was used.
     */
    public InAppMessageCustomContent customContent;
    /**
     * Non-null only when the native-content constructor was used.
     */
    public InAppMessageContent nativeContent;

    public InAppMessageBroadcastModel(final InAppMessageCustomContent customContent,
                                      final InAppMessageInboxConfig inAppMessageInboxConfig,
                                      final String messageId,
                                      final String triggerEventName,
                                      final List goalPayloadItems) {
        this.messageId = messageId;
        this.customContent = customContent;
        this.triggerEventName = triggerEventName;
        this.inboxConfig = inAppMessageInboxConfig;
        this.goalPayloadItems = goalPayloadItems;
    }

    public InAppMessageBroadcastModel(final InAppMessageContent content,
                                      final InAppMessageInboxConfig inboxConfig,
                                      final String messageId,
                                      final String triggerEventName,
                                      final List goalPayloadItems) {
        this.messageId = messageId;
        this.nativeContent = content;
        this.triggerEventName = triggerEventName;
        this.inboxConfig = inboxConfig;
        this.goalPayloadItems = goalPayloadItems;
    }

    public InAppMessageCustomContent getCustomContent() {
        return customContent;
    }

    public List<GoalPayloadItem> getGoalPayloadItems() {
        return goalPayloadItems;
    }

    public InAppMessageInboxConfig getInboxConfig() {
        return inboxConfig;
    }

    public String getMessageId() {
        return messageId;
    }

    public InAppMessageContent getNativeContent() {
        return nativeContent;
    }

    public String getTriggerEventName() {
        return triggerEventName;
    }
}
