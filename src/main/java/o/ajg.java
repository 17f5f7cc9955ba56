package o;

import app.core.SessionManager;

/**
 * Loaded by name (LoginActivity, at the start of a login): a new login starts with no session.
 */
public final class ajg {

    private ajg() {
    }

    public static void ˊ() {
        SessionManager.clearSession();
    }
}
