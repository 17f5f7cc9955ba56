/*
 * Describes the quick money transfer service call by its request key and output class, and
 * overrides its connect timeout to 10000 and its read timeout to 95000.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferOkMobileOutput;

/**
 * {@link ListItemFactory} for quick money transfer request
 */
public final class QuickMoneyTransferRequest extends ListItemFactory {

    public QuickMoneyTransferRequest() {
        super(RequestType.quickMoneyTransferKey, QuickMoneyTransferOkMobileOutput.class.getName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final int getReadTimeout() {
        return 95000;
    }

}
