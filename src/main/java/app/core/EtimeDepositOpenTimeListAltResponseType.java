/*
 * Pairs ETIMEDEPOSIT_OPEN_TIME_LIST_ALT with the fully qualified name of
 * EtimeDepositOpenTimeListMobileOutput, the output class the non-alternate type uses too.
 */
package app.core;

import com.solrotro.pfm.output.investments.etimedeposit.EtimeDepositOpenTimeListMobileOutput;

public final class EtimeDepositOpenTimeListAltResponseType extends ListItemFactory {
    public EtimeDepositOpenTimeListAltResponseType() {
        super(RequestType.ETIMEDEPOSIT_OPEN_TIME_LIST_ALT, EtimeDepositOpenTimeListMobileOutput.class.getName());
    }
}
