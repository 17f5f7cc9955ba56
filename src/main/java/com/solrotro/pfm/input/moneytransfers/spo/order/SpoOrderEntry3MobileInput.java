package com.solrotro.pfm.input.moneytransfers.spo.order;

import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeEntry3MobileInput;

/** The same fields as SpoChangeEntry3MobileInput. */
public class SpoOrderEntry3MobileInput extends SpoChangeEntry3MobileInput {
}
