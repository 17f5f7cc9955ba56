/*
 * Contract for a predicate that accepts or rejects a candidate string.
 */
package app.core;

interface Matcher2 {
    boolean accepts(String candidate);
}
