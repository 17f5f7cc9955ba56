/*
 * Lists the engine start-up options and two preset sets of them: OPTIONS_DEFAULT holds all six,
 * and OPTIONS_NO_LOCAL_SCAN holds every option except OPTION_LOCAL_SCAN.
 */
package com.obdator.engine.common;

import java.util.EnumSet;

public enum InitOptionsEnum {

    OPTION_CLOUD_SCAN,
    OPTION_LOCAL_SCAN,
    OPTION_FILE_SCAN,
    OPTION_SECUREWEB,
    OPTION_QRESTORE,
    OPTION_PERSISTENT;

    public static final EnumSet<InitOptionsEnum> OPTIONS_DEFAULT = EnumSet.of (OPTION_CLOUD_SCAN, OPTION_LOCAL_SCAN, OPTION_FILE_SCAN, OPTION_SECUREWEB, OPTION_QRESTORE, OPTION_PERSISTENT);
    public static final EnumSet<InitOptionsEnum> OPTIONS_NO_LOCAL_SCAN = EnumSet.of (OPTION_CLOUD_SCAN, OPTION_FILE_SCAN, OPTION_SECUREWEB, OPTION_QRESTORE, OPTION_PERSISTENT);
}
