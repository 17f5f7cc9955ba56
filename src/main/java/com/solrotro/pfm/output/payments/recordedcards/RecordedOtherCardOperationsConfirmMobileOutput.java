package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

/**
 * The confirm step of a recorded card of another bank or of another Garanti customer (changed or
 * deleted): the confirmation text the common confirm page shows.
 */
public class RecordedOtherCardOperationsConfirmMobileOutput extends BaseTransactionConfirmOutput {
}
