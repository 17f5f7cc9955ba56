package com.solrotro.pfm.input.moneytransfers.spo.order;

import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeConfirmMobileInput;

/** The same fields as SpoChangeConfirmMobileInput. */
public class SpoOrderConfirmMobileInput extends SpoChangeConfirmMobileInput {
}
