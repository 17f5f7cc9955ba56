package app.core;

import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.GAME_OF_CHANCE_OK,
 * answered with GameOfChanceOkMobileOutput.
 */
public final class GameOfChanceOkRoute extends ListItemFactory {
    public GameOfChanceOkRoute() {
        super(RequestType.GAME_OF_CHANCE_OK, GameOfChanceOkMobileOutput.class.getName());
    }
}
