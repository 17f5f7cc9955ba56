// Stand-in for an AppConnect SDK annotation (the SDK is not served by any registry), written from its callers in
// this project (the SDK's models and NullSafetyChecker, which reads it at run time).
package com.valranix.appconnect.sdk.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A model whose fields NullSafetyChecker checks (required fields must not be null).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NullSafe {
}
