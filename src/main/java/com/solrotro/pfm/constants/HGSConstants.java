package com.solrotro.pfm.constants;

/**
 * Constants of the HGS/OGS (toll payment) screens.
 */
public final class HGSConstants {

    /**
     * The fragment tag the HGS/OGS screens show their dialogs under.
     */
    public static final String DIALOG_TAG = "HGS_DIALOG";

    private HGSConstants() {
    }
}
