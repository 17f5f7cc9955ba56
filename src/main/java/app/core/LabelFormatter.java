/*
 * Shortens chart axis labels according to a period key: a two-line label may have its first line
 * cut to three characters, and a slash-separated date becomes a day line over a month line.
 * formatDateLabel and formatDateLabelCompact first test for an exact nn/nn/nn date, then hand any
 * other label to formatShortLabel, which depends on screen size, or to formatLabelForPeriod, which
 * does not. Every method returns the original label if any exception is thrown, so a null label
 * comes back as null.
 */
package app.core;

import com.solrotro.android.application.GBApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for formatting chart axis labels and date labels.
 */
public abstract class LabelFormatter {

    /**
     * Formats a label for short display in chart axes.
     * Abbreviates multi-part labels by taking first 3 characters of the first part.
     */
    public static String formatShortLabel(final String label, final String period) {
        String result = label;
        try {
            // Carriage returns are dropped first so that a label split on \n yields clean parts
            // without a trailing \r.
            if (result.contains("\r")) {
                result = result.replace("\r", "");
            }

            boolean isAbbreviatedPeriod = false;
            if (GBApplication.isTablet()) {
                // Large screens: abbreviate only the last-12-months period
                if ("last12months±M".equalsIgnoreCase(period) || "last-12".equalsIgnoreCase(period)) {
                    isAbbreviatedPeriod = true;
                }
            } else {
                // Other screens: abbreviate for multiple period types
                if ("last12months±M".equalsIgnoreCase(period) || "last-12".equalsIgnoreCase(period)
                        || "thisyear±M".equalsIgnoreCase(period) || "last6months±M".equalsIgnoreCase(period)) {
                    isAbbreviatedPeriod = true;
                }
            }

            // For example "September\n14" under last12months±M becomes "Sep\n14"; a first line
            // shorter than three characters is kept, and a label with one or three lines is left
            // unchanged.
            if (isAbbreviatedPeriod) {
                final String[] parts = result.split("\n");
                if (parts != null && parts.length == 2) {
                    if (null != parts[0] && parts[0].length() >= 3) {
                        parts[0] = parts[0].substring(0, 3);
                    }
                    result = parts[0] + "\n" + parts[1];
                }
            } else if ("last15days±D".equalsIgnoreCase(period)) {
                if (result.contains("\n")) {
                    result = result.replace("\n", "");
                }
                final String[] parts = result.split("/");
                if (parts != null && parts.length == 3) {
                    result = parts[0] + "/" + "\n" + parts[1];
                }
            }

            return result;
        }
        catch (final Exception e) {
            return label;
        }
    }

    /**
     * Formats a date label (dd/mm/yy pattern) into a two-line display format.
     * Falls back to {@link #formatShortLabel} if not a date pattern.
     */
    public static String formatDateLabel(final String label, final String period) {
        String result = label;
        try {
            // The pattern has to match the whole label, so "05/03/24" qualifies while "05/03/2024"
            // does not and goes to formatShortLabel instead.
            final Pattern pattern = Pattern.compile("[0-9][0-9]/[0-9][0-9]/[0-9][0-9]");
            final Matcher matcher = pattern.matcher(label);
            if (matcher.matches()) {
                final String[] parts = label.split("/");
                if (parts != null && parts.length == 3) {
                    result = parts[0] + "/" + "\n" + parts[1];
                }
            } else {
                result = formatShortLabel(result, period);
            }
            return result;
        }
        catch (final Exception e) {
            return label;
        }
    }

    /**
     * Formats a date label (dd/mm/yy pattern) into a two-line display format.
     * Falls back to {@link #formatLabelForPeriod} if not a date pattern.
     */
    public static String formatDateLabelCompact(final String label, final String period) {
        String result = label;
        try {
            final Pattern pattern = Pattern.compile("[0-9][0-9]/[0-9][0-9]/[0-9][0-9]");
            final Matcher matcher = pattern.matcher(label);
            if (matcher.matches()) {
                final String[] parts = label.split("/");
                if (parts != null && parts.length == 3) {
                    result = parts[0] + "/" + "\n" + parts[1];
                }
            } else {
                // Unlike formatDateLabel, a non-date label here is shortened the same way on every
                // screen size.
                result = formatLabelForPeriod(result, period);
            }
            return result;
        }
        catch (final Exception e) {
            return label;
        }
    }

    /**
     * Internal helper for period-based label formatting, independent of screen size.
     */
    private static String formatLabelForPeriod(final String label, final String period) {
        String result = label;
        try {
            if (result.contains("\r")) {
                result = result.replace("\r", "");
            }

            // Only the two last-12-months keys trigger the three-character cut here, the same keys
            // the tablet branch of formatShortLabel uses.
            if ("last12months±M".equalsIgnoreCase(period) || "last-12".equalsIgnoreCase(period)) {
                final String[] parts = result.split("\n");
                if (parts != null && parts.length == 2) {
                    if (null != parts[0] && parts[0].length() >= 3) {
                        parts[0] = parts[0].substring(0, 3);
                    }
                    result = parts[0] + "\n" + parts[1];
                }
            } else if ("last15days±D".equalsIgnoreCase(period)) {
                if (result.contains("\n")) {
                    result = result.replace("\n", "");
                }
                final String[] parts = result.split("/");
                if (parts != null && parts.length == 3) {
                    result = parts[0] + "/" + "\n" + parts[1];
                }
            }

            return result;
        }
        catch (final Exception e) {
            return label;
        }
    }
}
