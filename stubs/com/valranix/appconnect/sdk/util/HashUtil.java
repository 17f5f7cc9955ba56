/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.util.HashUtil (vendor SDK class
 * whose source is not in the tree): hashes the SDK takes of labels.
 */
package com.valranix.appconnect.sdk.util;

public interface HashUtil {
    /** Lower-case hex MD5 of the text's UTF-8 bytes; null when it cannot be computed. */
    String md5(String text);
}
