package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.falcon.FalconTransactionNotificationAnswerOutput;

/**
 * Service of the answer to a Falcon transaction notification given with no session (from the
 * notification, before login): RequestType.BASE_URL + "publicfalcontransactionnotificationanswer.json",
 * answered with FalconTransactionNotificationAnswerOutput.
 */
public final class Worker extends ListItemFactory {
    public Worker() {
        super(RequestType.BASE_URL + "publicfalcontransactionnotificationanswer.json", FalconTransactionNotificationAnswerOutput.class.getName());
    }
}
