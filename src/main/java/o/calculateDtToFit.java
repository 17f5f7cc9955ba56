package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileOutput;

/**
 * Service request of the story strip: the stories to show, answered with GarantiStoryListMobileOutput.
 */
public final class calculateDtToFit extends ListItemFactory {
    public calculateDtToFit() {
        super(RequestType.BASE_URL + "garantistorylist.json", GarantiStoryListMobileOutput.class.getName());
    }
}
