package app.core;

import com.solrotro.pfm.output.SwitchAvailableForCustomerMobileOutput;

/**
 * Whether the chosen switch target is available (SwitchAvailableInput): RequestType.SWITCH_AVAILABLE, answered with SwitchAvailableForCustomerMobileOutput.
 */
public final class SwitchAvailableTask extends ListItemFactory {
    public SwitchAvailableTask() {
        super(RequestType.SWITCH_AVAILABLE, SwitchAvailableForCustomerMobileOutput.class.getName());
    }
}
