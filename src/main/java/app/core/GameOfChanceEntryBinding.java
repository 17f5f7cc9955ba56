package app.core;

import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceEntryMobileOutput;

/**
 * The service of the game-of-chance payment entry page (cs//pymnt/gameofchance/entry), answered with GameOfChanceEntryMobileOutput.
 */
public final class GameOfChanceEntryBinding extends ListItemFactory {
    public GameOfChanceEntryBinding() {
        super(RequestType.BASE_URL + "gameofchanceentry.json", GameOfChanceEntryMobileOutput.class.getName());
    }
}
