package app.core;

import com.solrotro.pfm.output.fullsupport.FullSupportMobileOutput;

/**
 * Full support by video call: RequestType.FULL_SUPPORT_VIDEO_CALL, answered with
 * FullSupportMobileOutput.
 */
public final class FullSupportVideoCallBinding extends ListItemFactory {
    public FullSupportVideoCallBinding() {
        super(RequestType.FULL_SUPPORT_VIDEO_CALL, FullSupportMobileOutput.class.getName());
    }
}
