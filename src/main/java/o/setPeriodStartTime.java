package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.falcon.FalconTransactionNotificationAnswerOutput;

/**
 * Service of a logged-in customer's answer to a Falcon transaction notification
 * (FalconTransactionNotificationAnswerInput): RequestType.BASE_URL +
 * "falcontransactionnotificationanswer.json", answered with FalconTransactionNotificationAnswerOutput.
 */
public final class setPeriodStartTime extends ListItemFactory {
    public setPeriodStartTime() {
        super(RequestType.BASE_URL + "falcontransactionnotificationanswer.json", FalconTransactionNotificationAnswerOutput.class.getName());
    }
}
