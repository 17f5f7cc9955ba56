package app.core;

import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceConfirmMobileOutput;

/**
 * The game-of-chance entry's confirm service (GameOfChanceActivity sends its
 * GameOfChanceConfirmMobileInput), answered with GameOfChanceConfirmMobileOutput.
 */
public final class GameOfChanceConfirmBinding extends ListItemFactory {
    public GameOfChanceConfirmBinding() {
        super(RequestType.BASE_URL + "gameofchanceconfirm.json", GameOfChanceConfirmMobileOutput.class.getName());
    }
}
