package app.core;

import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountOkMobileOutput;

/**
 * Descriptor binding the MONEY_TRANSFER_TO_ACCOUNT_OK service to its mobile output class, passed
 * by class name.
 */
public final class MoneyTransferToAccountOkDescriptor extends ListItemFactory {

    public MoneyTransferToAccountOkDescriptor() {
        super(ServiceType.MONEY_TRANSFER_TO_ACCOUNT_OK, MoneyTransferToAccountOkMobileOutput.class.getName());
    }

    @Override
    protected final int getMinimumAmount() {
        return 10000;
    }

    @Override
    protected final int getMaximumAmount() {
        return 95000;
    }
}
