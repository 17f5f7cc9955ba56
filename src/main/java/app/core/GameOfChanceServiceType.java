package app.core;

import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceConfirmMobileOutput;

/**
 * Game of chance payment confirm with the commission account picked on the commission page: RequestType.BASE_URL + "gameofchancecommissionconfirm.json", answered with GameOfChanceConfirmMobileOutput.
 */
public final class GameOfChanceServiceType extends ListItemFactory {
    public GameOfChanceServiceType() {
        super(RequestType.BASE_URL + "gameofchancecommissionconfirm.json", GameOfChanceConfirmMobileOutput.class.getName());
    }
}
