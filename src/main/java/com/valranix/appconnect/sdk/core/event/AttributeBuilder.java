package com.valranix.appconnect.sdk.core.event;

import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Utility class for holding attributes as LinkedHashMap.
 * Implementors can be used for building any Attributes that can be attached to events.
 */
public abstract class AttributeBuilder<T extends AttributeBuilder> {

    /**
     * {@link LinkedHashMap} which holds the attributes.
     */
    public final LinkedHashMap<String, Object> attributes;

    /**
     * Default constructor of {@link AttributeBuilder}.
     */
    public AttributeBuilder() {
        // Insertion order is kept, so attributes come back in put order. Putting an existing key
        // replaces the value but keeps its first position.
        this.attributes = new LinkedHashMap<>();
    }

    /**
     * Returns the {@link Map} containing the attributes.
     *
     * @return {@link Map} containing the attributes.
     */
    public abstract Map<String, Object> getAttributes();

    /**
     * Puts an attribute with an {@link Integer} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final Integer value) {
        // The typed overloads only limit what callers can pass; each stores through
        // putCustomAttribute unchecked. A bare null literal as value does not compile here, since
        // every overload matches it.
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Adds the KeyValue pairs of properties to the property container.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     */
    public void putCustomAttribute(final String key, final Object value) {
        // No validation: any key and value, null included, go straight into the map.
        attributes.put(key, value);
    }

    /**
     * Puts an attribute with a {@link Double} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final Double value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link Float} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final Float value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link Boolean} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final Boolean value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link String} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final String value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link BigDecimal} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final BigDecimal value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link Date} value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final Date value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link Integer} Array value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final int[] value) {
        // Arrays are stored by reference, so later changes to the caller's array show up in the
        // attributes.
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Puts an attribute with a {@link String} Array value.
     *
     * @param key   the name of the attribute.
     * @param value the value of the attribute.
     * @return instance of the implementing class.
     */
    public T put(final String key, final String[] value) {
        this.putCustomAttribute(key, value);

        return self();
    }

    /**
     * Subclasses should override this method and return a reference to instance of themselves.
     *
     * @return instance of the implementing class.
     */
    public abstract T self();
}
