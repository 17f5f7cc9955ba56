package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;

/**
 * Package info of a card with its total debt, answered with CardPackageInfoWithTotalDebtMobileOutput.
 */
public final class CardPackageDetailTask extends ListItemFactory {
    public CardPackageDetailTask() {
        super(RequestType.BASE_URL + "cardpackagedetail.json", CardPackageInfoWithTotalDebtMobileOutput.class.getName());
    }
}
