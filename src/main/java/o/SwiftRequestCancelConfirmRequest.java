package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestCancelConfirmMobileOutput;

/**
 * The confirm step of cancelling SWIFT requests (SwiftRequestCancelConfirmMobileInput: the chosen
 * requests' item values), answered with SwiftRequestCancelConfirmMobileOutput.
 */
public final class SwiftRequestCancelConfirmRequest extends ListItemFactory {
    public SwiftRequestCancelConfirmRequest() {
        super(RequestType.BASE_URL + "swiftrequestcancelconfirm.json", SwiftRequestCancelConfirmMobileOutput.class.getName());
    }
}
