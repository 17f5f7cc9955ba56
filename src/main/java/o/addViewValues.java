package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.applications.card.CardApplicationsFullForm4MobileOutput;

/**
 * The card application full form's third step service, sent with CardApplicationsFullForm4MobileInput
 * (residence ownership, residence start date, monthly income), answered with
 * CardApplicationsFullForm4MobileOutput.
 */
public final class addViewValues extends ListItemFactory {
    public addViewValues() {
        super(RequestType.BASE_URL + "cardapplicationsfullform4.json", CardApplicationsFullForm4MobileOutput.class.getName());
    }
}
