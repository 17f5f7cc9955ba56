/*
 * Pairs the ETIMEDEPOSIT_OPEN_TIME_LIST request type with the fully qualified name of
 * EtimeDepositOpenTimeListMobileOutput for ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

public final class EtimeDepositOpenTimeListResponseType extends ListItemFactory {
    public EtimeDepositOpenTimeListResponseType() {
        super(RequestType.ETIMEDEPOSIT_OPEN_TIME_LIST, EtimeDepositOpenTimeListMobileOutput.class.getName());
    }
}
