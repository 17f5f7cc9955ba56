package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsConfirmOutput;

/**
 * HGS update confirm: RequestType.BASE_URL + "hgsupdateconfirm.json", answered with HgsConfirmOutput.
 */
public final class HgsConfirmBinding3 extends ListItemFactory {
    public HgsConfirmBinding3() {
        super(RequestType.BASE_URL + "hgsupdateconfirm.json", HgsConfirmOutput.class.getName());
    }
}
