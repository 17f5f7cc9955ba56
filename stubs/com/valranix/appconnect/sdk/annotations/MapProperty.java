// Stand-in for an AppConnect SDK annotation (the SDK is not served by any registry), written from its callers in
// this project (the SDK's models and NullSafetyChecker, which reads it at run time).
package com.valranix.appconnect.sdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The key under which the field is put when the model is turned into a map.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MapProperty {
    String value();
}
