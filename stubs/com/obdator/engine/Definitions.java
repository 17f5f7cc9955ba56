// Stand-in for the obdator engine SDK's definitions errors (not in the tree), written from its
// callers (DefinitionsLoader): a definitions file that cannot be read or unpacked.
package com.obdator.engine;

public final class Definitions {
    private Definitions() {
    }

    public static class DefinitionsException extends Exception {
        public DefinitionsException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
