package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsApplyConfirmOutput;

/**
 * OGS application confirm: RequestType.BASE_URL + "ogsapplyconfirm.json", answered with OgsApplyConfirmOutput.
 */
public final class OgsApplyConfirmBinding extends ListItemFactory {
    public OgsApplyConfirmBinding() {
        super(RequestType.BASE_URL + "ogsapplyconfirm.json", OgsApplyConfirmOutput.class.getName());
    }
}
