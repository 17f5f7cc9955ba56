package com.midator.core;

class EVNatives {

    static {
        // The core library is only loaded when both support libraries loaded.
        loadCore: {
            try {
                System.loadLibrary("n");
                System.loadLibrary("o");
            } catch (Throwable io) {
                // If either support library fails to load, the core library is not attempted.
                break loadCore;
            }

            try {
                System.loadLibrary("evnative_5_1_1");
            } catch (Throwable io) {
            }
        }
    }

    /**
     * The call forces class initialization. Load failures are swallowed, so true does not mean
     * loading succeeded.
     */
    static boolean require() {
        return true;
    }

}
