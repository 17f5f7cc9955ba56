package o;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsTagActivityContainerMobileOutput;

/**
 * The movements of one spending or earning tag (SpendingsAndEarningsMobileInput with its tagId),
 * answered with SpendingsAndEarningsTagActivityContainerMobileOutput.
 */
public final class TagActivityService extends ListItemFactory {
    public TagActivityService() {
        super(RequestType.BASE_URL + "spendingsandearningstagactivity.json", SpendingsAndEarningsTagActivityContainerMobileOutput.class.getName());
    }
}
