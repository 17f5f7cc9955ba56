package app.core;

import com.solrotro.pfm.output.investments.invesmentextres.PreferenceUpdateOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): the confirmed statement
 * preference update of an investment product, answered with PreferenceUpdateOkOutput.
 */
public final class PreferenceUpdateOkService extends ListItemFactory {
    public PreferenceUpdateOkService() {
        super(RequestType.BASE_URL + "preferenceupdateok.json", PreferenceUpdateOkOutput.class.getName());
    }
}
