/*
 * Accepts a String or Number target whose text starts with any String entry in the inherited
 * prefixes; other targets, including null, never match.
 */
package app.core;

import java.util.Iterator;
import java.util.regex.Pattern;

public final class PrefixValueMatcher extends ValueMatcher {

	PrefixValueMatcher() {}

	@Override
	protected final boolean matches(Object target) {
		boolean isString = target instanceof String;
		boolean isNumber = target instanceof Number;
		boolean matches = true;
		if(isString || isNumber){
			String argument = target.toString();
			Iterator<Object> keys = prefixes.iterator();
			while (keys.hasNext()) {
				Object next =  keys.next();
				// Non-String prefixes are skipped, so for the target 12345 a prefix 12 is ignored
				// while "12" matches.
				boolean isStringKey = next instanceof String;
				if(isStringKey){
					// Pattern.quote makes characters such as "." in a prefix match literally.
					matches = argument.matches("" + Pattern.quote(next.toString()) + ".*") ? true : false;
					if(matches){
						return matches;
					}
				}
			}
		}
		return false;
	}
}
