package app.core;

import com.solrotro.pfm.output.moneytransfers.spo.SpoProcessingFeeMobileOutput;

/**
 * The service request that answers with SpoProcessingFeeMobileOutput (SpoProcessingFee).
 */
public final class SpoProcessingFeeRequest extends ListItemFactory {
    public SpoProcessingFeeRequest() {
        super(RequestType.BASE_URL + "spoprocessingfee.json", SpoProcessingFeeMobileOutput.class.getName());
    }
}
