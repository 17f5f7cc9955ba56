/*
 * Passes RequestType.GAME_OF_CHANCE_OK_MOBILE and the output class's name to ListItemFactory, and
 * overrides its connect and read timeouts with 10000 and 95000.
 */
package app.core;

import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceOkMobileOutput;

public final class GameOfChanceOkMobileRequest extends ListItemFactory
{
    public GameOfChanceOkMobileRequest()
    {
        super(RequestType.GAME_OF_CHANCE_OK_MOBILE, GameOfChanceOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout()
    {
        return 10000;
    }

    @Override
    protected final int getReadTimeout()
    {
        return 95000;
    }
}
