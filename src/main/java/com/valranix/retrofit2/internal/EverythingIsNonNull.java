package com.valranix.retrofit2.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A meta-annotation to indicate that every class/method/field in a package is by default non-null
 * (i.e. they can be explicitly annotated as @Nullable). Not annotating a field implies that the
 * field must not be null.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface EverythingIsNonNull {}
