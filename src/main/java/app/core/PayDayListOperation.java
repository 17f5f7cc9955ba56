package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry1PayDayListMobileOutput;

/**
 * The service request that answers with SpoChangeEntry1PayDayListMobileOutput (SpoChangeEntry1PayDayList).
 */
public final class PayDayListOperation extends ListItemFactory {
    public PayDayListOperation() {
        super(RequestType.BASE_URL + "spochangeentry1paydaylist.json", SpoChangeEntry1PayDayListMobileOutput.class.getName());
    }
}
