package app.core;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * The service request that logs a video call link a page offers (LogVideoCallLinkMobileInput:
 * the transaction type it was offered for), answered with a plain BaseGsonOutput.
 */
public final class LogVideoCallLinkService extends ListItemFactory {
    public LogVideoCallLinkService() {
        super(RequestType.BASE_URL + "logvideocalllink.json", BaseGsonOutput.class.getName());
    }
}
