/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.internal.CustomAttributeBuilder
 * (vendor SDK class whose source is not in the tree): the builder of custom (customer, component)
 * attributes, a BaseAttributes.
 */
package com.valranix.appconnect.sdk.internal;

public abstract class CustomAttributeBuilder<T extends CustomAttributeBuilder> extends BaseAttributes<T> {
}
