package app.core;

import com.solrotro.pfm.output.defaultaccount.DefaultAccountConfirmOutput;

/**
 * Confirm step of the default accounts and card (a DefaultAccountConfirmInput): the service
 * defaultaccountconfirm, answered with DefaultAccountConfirmOutput (the confirm page's content).
 */
public final class DefaultAccountConfirmService extends ListItemFactory {
    public DefaultAccountConfirmService() {
        super(RequestType.BASE_URL + "defaultaccountconfirm.json", DefaultAccountConfirmOutput.class.getName());
    }
}
