package app.core;

import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;

/**
 * Processing fees of a money transfer, answered with MoneyTransferProcessingFeeMobileOutput.
 */
public final class MoneyTransferProcessingFeeTask extends ListItemFactory {
    public MoneyTransferProcessingFeeTask() {
        super(RequestType.BASE_URL + "moneytransferprocessingfee.json", MoneyTransferProcessingFeeMobileOutput.class.getName());
    }
}
