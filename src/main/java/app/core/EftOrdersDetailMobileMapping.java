package app.core;

import com.solrotro.pfm.output.moneytransfers.orders.MoneyTransferEftOrdersDetailMobileOutput;

/**
 * Service of one EFT order's detail: RequestType.BASE_URL + "eftordersdetail.json", answered with MoneyTransferEftOrdersDetailMobileOutput.
 */
public final class EftOrdersDetailMobileMapping extends ListItemFactory {
    public EftOrdersDetailMobileMapping() {
        super(RequestType.BASE_URL + "eftordersdetail.json", MoneyTransferEftOrdersDetailMobileOutput.class.getName());
    }
}
