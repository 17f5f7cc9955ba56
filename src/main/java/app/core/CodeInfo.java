/*
 * Holds a space-stripped code and, optionally, its first eight characters.
 */
package app.core;

public final class CodeInfo {

    public String fullCode;
    String prefix;
}
