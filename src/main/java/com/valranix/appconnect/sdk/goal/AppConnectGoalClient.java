package com.valranix.appconnect.sdk.goal;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.iamessaging.InAppMessagingClient;
import com.valranix.appconnect.sdk.internal.BaseGoalClient;
import com.valranix.appconnect.sdk.internal.GoalPayloadMapper;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.push.PushClient;
import com.valranix.appconnect.sdk.util.Base64GZIPToStringConverter;
import com.valranix.appconnect.sdk.util.Logger;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;

/**
 * Responsible for triggering goal requests to backend.
 */
public class AppConnectGoalClient extends BaseGoalClient {

  /**
   * Public constructor.
   *
   * @param coreClient
   *     Core client instance.
   * @param pushClient
   *     Push client instance.
   * @param inAppMessagingClient
   *     In-app message client instance.
   * @param appConnectDBI
   *     DB Interface object.
   * @param timeProvider
   *     Time provider.
   * @param logger
   *     Logger instance.
   */
  public AppConnectGoalClient(@NonNull final AppConnectCore coreClient,
                              @NonNull final PushClient pushClient,
                              @NonNull final InAppMessagingClient inAppMessagingClient,
                              @NonNull final AppConnectDBI appConnectDBI,
                              @NonNull final CurrentTimeProvider timeProvider,
                              @NonNull Logger logger) {
    // The goal DAO and the in-app messaging broadcast are pulled from the passed objects during
    // construction, so both must be usable before this client is built. Each instance gets its own
    // new converter and payload mapper. The JSON converter comes from getInstance.
    super(
        coreClient,
        pushClient,
        AppConnectJsonConverter.getInstance(),
        appConnectDBI.getGoalDao(),
        new Base64GZIPToStringConverter(),
        new GoalPayloadMapper(),
        timeProvider,
        inAppMessagingClient.getInAppMessagingBroadcast(),
        logger);
  }
}
