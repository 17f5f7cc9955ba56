package app.core;

import com.solrotro.pfm.output.payments.gameofchance.RecordedGameOfChanceMobileModelOutput;

/**
 * The next page of the customer's recorded game-of-chance payments (GameOfChanceGetRecordInput),
 * answered with RecordedGameOfChanceMobileModelOutput.
 */
public final class GameOfChanceRecordsBinding extends ListItemFactory {
    public GameOfChanceRecordsBinding() {
        super(RequestType.BASE_URL + "gameofchancegetrecord.json", RecordedGameOfChanceMobileModelOutput.class.getName());
    }
}
