/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.internal.BaseAttributes (vendor SDK
 * class whose source is not in the tree): an attribute builder whose subclasses say which keys the
 * SDK reserves; the attributes are the builder's map.
 */
package com.valranix.appconnect.sdk.internal;

import com.valranix.appconnect.sdk.core.event.AttributeBuilder;

import java.util.Map;

public abstract class BaseAttributes<T extends BaseAttributes> extends AttributeBuilder<T> {

    /** True for a key the SDK's own attributes use. */
    public abstract boolean isKeyReserved(String key);

    @Override
    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
