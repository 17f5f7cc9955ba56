package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply4SpouseTcknNwOutput;

/**
 * Service request of the standby credit apply spouse tckn nw step, answered with StandbyCreditApply4SpouseTcknNwOutput.
 */
public final class StandbyCreditApply4SpouseTcknMapping extends ListItemFactory {
    public StandbyCreditApply4SpouseTcknMapping() {
        super(RequestType.BASE_URL + "standbycreditapply4spousetcknnw.json", StandbyCreditApply4SpouseTcknNwOutput.class.getName());
    }
}
