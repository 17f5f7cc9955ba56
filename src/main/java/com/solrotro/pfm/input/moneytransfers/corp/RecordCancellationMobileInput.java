package com.solrotro.pfm.input.moneytransfers.corp;

/** The same fields as RecordApprovalMobileInput. */
public class RecordCancellationMobileInput extends RecordApprovalMobileInput {
}
