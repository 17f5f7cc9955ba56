package app.core;

import com.solrotro.pfm.output.deeplinking.DeepLinkCheckOutput;

/**
 * Checks a deep link: RequestType.DEEP_LINK_CHECK, answered with DeepLinkCheckOutput.
 */
public final class DeepLinkCheckTask extends ListItemFactory {
    public DeepLinkCheckTask() {
        super(RequestType.DEEP_LINK_CHECK, DeepLinkCheckOutput.class.getName());
    }
}
