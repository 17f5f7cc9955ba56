package o;

/**
 * The values of the investment statements' access preference choices (PreferenceUpdateEntryActivity):
 * statements by e-mail yes or no, and the monthly and daily statement documents.
 */
public final class SelectionValues {
    public static final String MAIL_YES = "MAIL_YES";
    public static final String MAIL_NO = "MAIL_NO";
    public static final String DOC_MONTHLY = "DOC_MONTHLY";
    public static final String DOC_DAILY = "DOC_DAILY";
}
