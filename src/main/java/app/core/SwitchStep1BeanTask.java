package app.core;

import com.solrotro.pfm.output.SwitchStep1MobileOutput;

/**
 * First step of the switch to the other channel: RequestType.SWITCH_STEP1, answered with
 * SwitchStep1MobileOutput.
 */
public final class SwitchStep1BeanTask extends ListItemFactory {
    public SwitchStep1BeanTask() {
        super(RequestType.SWITCH_STEP1, SwitchStep1MobileOutput.class.getName());
    }
}
