package com.solrotro.pfm.utils;

/**
 * The public page's quick actions whose taps are counted (PublicQuickActionData keeps their counts
 * and order): the market rates and "do it digitally".
 */
public enum PublicQuickAction {
    PUBLIC_MARKET,
    DO_IT_DIGITALLY
}
