/*
 * Final subclass of MediaContent that adds no members of its own.
 */
package app.core;

public final class PlainMobileOutputInfo extends MediaContent {

}
