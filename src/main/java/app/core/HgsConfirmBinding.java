package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsConfirmOutput;

/**
 * HGS application confirm: RequestType.BASE_URL + "hgsapplyconfirm.json", answered with HgsConfirmOutput.
 */
public final class HgsConfirmBinding extends ListItemFactory {
    public HgsConfirmBinding() {
        super(RequestType.BASE_URL + "hgsapplyconfirm.json", HgsConfirmOutput.class.getName());
    }
}
