package app.core;

import com.solrotro.android.common.beans.UserProfileCommonInfo;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The customer's session: one instance while a customer is logged in, holding what the login
 * answered ({@link #currentUserInfo}, filled by LoginActivity). Setting {@link #instance} to
 * null ends the session. Dates the screens offer are the server's, not the device's.
 */
public final class SessionManager {

    public static SessionManager instance;

    public UserProfileCommonInfo currentUserInfo;

    /** The server time string the offset was computed from, and the offset itself. */
    private String offsetSource;
    private long serverTimeOffset;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /** True when there is no session, or no customer in it. */
    public static boolean isSessionEmpty() {
        return instance == null || instance.currentUserInfo == null;
    }

    /** True while the app shows its first design (not the new one): pages then use their first texts. */
    public boolean isPrimaryLayout() {
        return !com.solrotro.android.application.GBApplication.isNewDesign();
    }

    public static void clearSession() {
        instance = null;
    }

    /**
     * The server's current time: the login's currentServerTime ("yyyy-MM-dd HH:mm:ss") moved on
     * by the time passed since; the device time when the login sent none.
     */
    public Calendar getCalendar() {
        String serverTime = currentUserInfo == null ? null : currentUserInfo.currentServerTime;
        if (serverTime == null) {
            offsetSource = null;
            serverTimeOffset = 0L;
        } else if (!serverTime.equals(offsetSource)) {
            offsetSource = serverTime;
            try {
                Date parsed;
                synchronized (DateFormats.dateTimeFormat) {
                    parsed = DateFormats.dateTimeFormat.parse(serverTime);
                }
                serverTimeOffset = parsed.getTime() - System.currentTimeMillis();
            } catch (ParseException e) {
                serverTimeOffset = 0L;
            }
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis() + serverTimeOffset);
        return calendar;
    }

    public HashMap<String, String> getHolidays() {
        return currentUserInfo == null ? null : currentUserInfo.holidays;
    }
}
