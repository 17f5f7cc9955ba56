package com.valranix.appconnect.sdk.core.event;

import java.util.Map;

/**
 * Builder class for creating custom event attributes.
 */

public class Attributes extends AttributeBuilder<Attributes> {

    @Override
    public Map<String, Object> getAttributes() {
        // Returns the live map, so changes through it affect this builder.
        return attributes;
    }


    @Override
    public Attributes self() {
        return this;
    }
}
