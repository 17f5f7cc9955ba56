/*
 * Card fragment that adds nothing to CardFragment's behaviour.
 */
package com.solrotro.pfm.fragments;

import com.solrotro.pfm.fragments.base.CardFragment;

public class CashFlowFragment extends CardFragment {

}
