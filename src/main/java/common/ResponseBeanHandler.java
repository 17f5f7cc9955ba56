package common;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardStandingOrderInformationMobileOutput;

/** A recorded transportation card's standing order details. */
public final class ResponseBeanHandler extends ListItemFactory {
    public ResponseBeanHandler() {
        super(RequestType.BASE_URL + "transportationcardstandingorderdetail.json", TransportationCardStandingOrderInformationMobileOutput.class.getName());
    }
}
