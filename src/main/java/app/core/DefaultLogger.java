/*
 * Final subclass of DebugLog that declares no members of its own.
 */
package app.core;

public final class DefaultLogger extends DebugLog{}
