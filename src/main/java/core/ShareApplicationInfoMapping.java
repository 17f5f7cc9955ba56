package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.share.ShareApplicationInfoMobileOutput;

/**
 * Text and link for sharing the application, answered with ShareApplicationInfoMobileOutput.
 */
public final class ShareApplicationInfoMapping extends ListItemFactory {
    public ShareApplicationInfoMapping() {
        super(RequestType.BASE_URL + "shareapplicationinfo.json", ShareApplicationInfoMobileOutput.class.getName());
    }
}
