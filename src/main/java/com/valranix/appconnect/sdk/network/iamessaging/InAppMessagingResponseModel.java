/*
 * Response model holding a list of in-app messages. The list is not required, so null passes the
 * check, while each message in a non-null list is checked.
 */
package com.valranix.appconnect.sdk.network.iamessaging;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.models.InAppMessage;
import com.valranix.moshi.Json;

import java.util.List;

@NullSafe
public final class InAppMessagingResponseModel extends BaseResponseModel {

    @Json(name = "messages")
    private List<InAppMessage> messages;

    public List<InAppMessage> getMessages() {
        return messages;
    }
}
