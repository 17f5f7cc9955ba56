package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsConfirmOutput;

/**
 * HGS payment confirm: RequestType.BASE_URL + "hgspaymentconfirm.json", answered with HgsConfirmOutput.
 */
public final class HgsConfirmBinding2 extends ListItemFactory {
    public HgsConfirmBinding2() {
        super(RequestType.BASE_URL + "hgspaymentconfirm.json", HgsConfirmOutput.class.getName());
    }
}
