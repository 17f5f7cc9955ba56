package com.solrotro.pfm.input.moneytransfers.spo.order;

import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeEntry2MobileInput;

/** The same fields as SpoChangeEntry2MobileInput. */
public class SpoOrderEntry2MobileInput extends SpoChangeEntry2MobileInput {
}
