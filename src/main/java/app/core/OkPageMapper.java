package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * The answer of a finished transaction's ok step, as its result page reads it (the message; the
 * tracking code from the transaction's own output type).
 */
public final class OkPageMapper {

    public final BaseTransactionOKMobileOutput output;

    public OkPageMapper(BaseTransactionOKMobileOutput output) {
        this.output = output;
    }
}
