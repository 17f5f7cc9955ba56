/*
 * Holds one eagerly created logger tagged "SecureWebLib", shared through getInstance.
 */
package app.core;

public final class SecureWebLib extends TaggedLogger {

    private SecureWebLib() {
        super("SecureWebLib");
    }

    private static SecureWebLib INSTANCE = new SecureWebLib();

    public static SecureWebLib getInstance(){
        return INSTANCE;
    }
}
