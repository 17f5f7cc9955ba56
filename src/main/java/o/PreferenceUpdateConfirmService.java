package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.investments.invesmentextres.PreferenceUpdateConfirmOutput;

/**
 * The confirm step of an investment product's statement preference update
 * (PreferenceUpdateConfirmMobileInput): the summary the confirm page shows.
 */
public final class PreferenceUpdateConfirmService extends ListItemFactory {
    public PreferenceUpdateConfirmService() {
        super(RequestType.BASE_URL + "preferenceupdateconfirm.json", PreferenceUpdateConfirmOutput.class.getName());
    }
}
