package app.core;

import com.solrotro.pfm.output.GTTokenActivationOutput;

/**
 * Token activation of this device (TokenizationInfoInput: device id, encrypted customer number), GTTokenizationActivationUtils: RequestType.GT_TOKEN_ACTIVATION, answered with GTTokenActivationOutput.
 */
public final class GTTokenActivationService extends ListItemFactory {
    public GTTokenActivationService() {
        super(RequestType.GT_TOKEN_ACTIVATION, GTTokenActivationOutput.class.getName());
    }
}
