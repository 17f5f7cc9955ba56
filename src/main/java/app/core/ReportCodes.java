/*
 * Holds three mutable three-letter codes: aprCode, rcdCode and rptCode.
 */
package app.core;

public final class ReportCodes {
    public static String aprCode = "APR";
    public static String rcdCode = "RCD";
    public static String rptCode = "RPT";
}
