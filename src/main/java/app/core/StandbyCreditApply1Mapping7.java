package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

/**
 * Service of the first page of the standby credit application, loaded again from a later step: RequestType.BASE_URL + "standbycreditapply17.json", answered with StandbyCreditApply1NwMobileOutput.
 */
public final class StandbyCreditApply1Mapping7 extends ListItemFactory {
    public StandbyCreditApply1Mapping7() {
        super(RequestType.BASE_URL + "standbycreditapply17.json", StandbyCreditApply1NwMobileOutput.class.getName());
    }
}
