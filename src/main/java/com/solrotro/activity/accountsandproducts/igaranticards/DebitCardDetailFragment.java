/*
 * Adds nothing to BasePFMFragment; all behavior is inherited.
 */
package com.solrotro.activity.accountsandproducts.igaranticards;

import com.solrotro.pfm.fragments.base.BasePFMFragment;

public class DebitCardDetailFragment extends BasePFMFragment {
}
