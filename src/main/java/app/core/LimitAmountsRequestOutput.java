package app.core;

import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;

/**
 * Service request of the min max limit step, answered with MinMaxLimitMobileOutput.
 */
public final class LimitAmountsRequestOutput extends ListItemFactory {
    public LimitAmountsRequestOutput() {
        super(RequestType.BASE_URL + "minmaxlimit.json", MinMaxLimitMobileOutput.class.getName());
    }
}
