package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.internal.BaseSuperAttributeHandler;
import com.valranix.appconnect.sdk.util.Logger;

/**
 * Utility class to handle super attributes in events.
 */
public final class AppConnectSuperAttributeHandler extends BaseSuperAttributeHandler {
    /**
     * Default constructor of {@link AppConnectSuperAttributeHandler}
     * @param superAttributeContainer to store super attributes
     * @param logger to log the errors
     */
    public AppConnectSuperAttributeHandler(
            final SuperAttributeContainer superAttributeContainer,
            final Logger logger) {
        // Forwards both dependencies to BaseSuperAttributeHandler, which holds all behavior.
        super(superAttributeContainer, logger);
    }
}
