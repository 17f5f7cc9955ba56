package app.core;

import com.solrotro.android.application.GBApplication;

import java.text.ParseException;
import java.util.Calendar;

public final class PasswordEncryptionScript {

    /**
     * Builds a call to encryptpassword with the password, the current server time and an
     * environment key. If the server time cannot be read, the time is empty.
     */
    public static String buildEncryptScript(String password) {

        String currentServerTime = "";
        try {
            Calendar serverTime = SessionManager.getInstance().getCalendar();
            currentServerTime = DateFormats.shortDateTimeFormat.format(serverTime.getTime());
        } catch (Exception e) {
        }

        String passwordKey;
        // Environments 3 and 4 use their own key; every other value uses the default.
        switch (GBApplication.getEnvironment()) {
        case 3:
        case 4:
            passwordKey = "PASSWORD_KEY_TEST_PLACEHOLDER";
            break;
        default:
            passwordKey = "PASSWORD_KEY_PLACEHOLDER";
            break;
        }

        // Escape the password so it stays inside the script's string literal
        String escapedPassword = password == null ? null : password.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // A null password becomes the text null inside the quotes.
        return "encryptpassword('" + escapedPassword + "', '" + currentServerTime + "', '" + passwordKey + "')";
    }
}
