package app.core;

import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;

/**
 * Contact-us data for starting a video call, answered with ContactUsInfoOutput.
 */
public final class VideoCallLinkRequest extends ListItemFactory {
    public VideoCallLinkRequest() {
        super(RequestType.BASE_URL + "videocalllink.json", ContactUsInfoOutput.class.getName());
    }
}
