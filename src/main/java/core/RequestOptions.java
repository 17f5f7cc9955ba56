package core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Service request of the time deposit offer that a notification brings (the customer takes or
 * turns down the offered new term): etimedeposittriggeredbyntfctnok, answered with its message.
 */
public final class RequestOptions extends ListItemFactory {
    public RequestOptions() {
        super(RequestType.BASE_URL + "etimedeposittriggeredbyntfctnok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
