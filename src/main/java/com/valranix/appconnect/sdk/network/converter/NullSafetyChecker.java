/*
 * Walks an object graph by reflection and reports the first field annotated @RequiredField that
 * holds null, as a NullSafetyCheckerResult. checkNullSafety and checkArrayElements call each other
 * to check the elements of Object arrays and Iterables and the values of Maps, each against its
 * own runtime class. Unless the instance is an unannotated container, the declared fields of the
 * given class are then read and qualifying nested values are recursed into. Finally the same
 * instance is checked again against its superclass. Checking stops at the first invalid result,
 * and a graph with nothing invalid yields valid().
 */
package com.valranix.appconnect.sdk.network.converter;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of null safety checker.
 */
public final class NullSafetyChecker {

    /**
     * Requires a non-null instance, because the skipFields step calls instance.getClass() and
     * throws NullPointerException on null. clazz only selects which hierarchy level's declared
     * fields are read; the element checks use the instance itself, so they run again at each
     * superclass level.
     */
    public static NullSafetyCheckerResult checkNullSafety(final Class clazz, final Object instance) {
        // Check array elements first
        final NullSafetyCheckerResult sNullSafetyCheckerResult = checkArrayElements(instance);
        if (!sNullSafetyCheckerResult.isValid()) {
            return sNullSafetyCheckerResult;
        }

        // Check if instance is an Iterable
        if (instance instanceof Iterable) {
            final Iterable list = (Iterable) instance;
            final Iterator listIterator = list.iterator();
            while (listIterator.hasNext()) {
                final Object next = listIterator.next();
                // Null elements count as valid, and each non-null element is checked against its
                // own runtime class. For a list [a, null, b] where b has a required null field, a
                // passes, null is skipped and b's invalid result is returned.
                final NullSafetyCheckerResult nullSafetyResult = next == null
                        ? NullSafetyCheckerResult.valid() : checkNullSafety(next.getClass(), next);
                if (!nullSafetyResult.isValid()) {
                    return nullSafetyResult;
                }
            }
        }


        // Check if instance is a Map
        if (instance instanceof Map) {
            final Map<Object, Object> map = (Map<Object, Object>) instance;
            final Iterator entryIterator = map.entrySet().iterator();
            while (entryIterator.hasNext()) {
                final Map.Entry<Object, Object> next = (Map.Entry<Object, Object>) entryIterator.next();
                // Only values are checked; map keys are never inspected.
                final NullSafetyCheckerResult nullSafetyResult = next.getValue() == null
                        ? NullSafetyCheckerResult.valid() : checkNullSafety(next.getValue().getClass(), next.getValue());
                if (!nullSafetyResult.isValid()) {
                    return nullSafetyResult;
                }
            }
        }

        // A container without the annotation has already been checked element by element,
        // so its own fields are not inspected
        final boolean skipFields = !instance.getClass().isAnnotationPresent(NullSafe.class)
                && (instance instanceof Map
                || instance instanceof Iterable
                || instance instanceof Object[]);
        if (skipFields) {
            return NullSafetyCheckerResult.valid();
        }

        final Field[] fields;
        try {
            // Only fields declared by clazz itself are returned, without inherited ones, which is
            // why the superclass pass at the end is needed.
            fields = clazz.getDeclaredFields();
        } catch (SecurityException ignored) {
            return NullSafetyCheckerResult.valid(); // We can't resolve fields
        }

        for (final Field field : fields) {
            if (Modifier.isTransient(field.getModifiers())) {
                // skip transient variables
                continue;
            }
            // The previous accessibility is kept so the finally block can restore it after the
            // read; a field whose accessibility cannot be changed is skipped without affecting the
            // result.
            final boolean accessible = field.isAccessible();
            try {
                field.setAccessible(true);
            } catch (SecurityException ignored1) {
                continue;
            }
            NullSafetyCheckerResult localResult = null;
            try {
                final Object value = field.get(instance);
                // Example message:
                // "com.valranix.appconnect.sdk.network.models.AppConnectButton#buttonId was
                // marked required, but it was null". A primitive field is read boxed and is never
                // null here.
                if (value == null && field.getAnnotation(RequiredField.class) != null) {
                    localResult = NullSafetyCheckerResult.invalid(
                            new StringBuilder().append(clazz.getCanonicalName())
                                    .append("#").append(field.getName())
                                    .append(" was marked required, but it was null")
                                    .toString()
                    );
                    break;
                }

                // A nested value is recursed into only when its runtime class is @NullSafe or it
                // is a Map, Iterable or Object array; a non-null value of any other class, such as
                // a String, ends the check for that field.
                final boolean shouldCheckValue = value != null && !(field.getType().isPrimitive() || field.isSynthetic())
                        && (value.getClass().isAnnotationPresent(NullSafe.class) || value instanceof Map || value instanceof Iterable
                        || value instanceof Object[]);
                if (shouldCheckValue) {
                    // Check the nested value
                    localResult = checkNullSafety(value.getClass(), value);

                    if (!localResult.isValid()) {
                        break;
                    }
                }
            } catch (IllegalAccessException e) {
                // Fallback message
                localResult = NullSafetyCheckerResult.invalid(
                        new StringBuilder()
                                .append("Can not read value of field ")
                                .append(field.getName())
                                .append(" of object")
                                .append(clazz.getCanonicalName())
                                .toString()
                );
                break;
            } finally {
                field.setAccessible(accessible);
                // Each break leaves through this finally, which restores accessibility and then
                // returns the invalid result, so one failing field ends the whole check and not
                // just the loop.
                if (localResult != null && !localResult.isValid()) {
                    return localResult;
                }
            }
        }
        // Execute for super
        if (clazz.getSuperclass() != null) {
            // The superclass pass reuses the same instance and repeats up the hierarchy until
            // getSuperclass() returns null above Object.
            final NullSafetyCheckerResult superResult = checkNullSafety(clazz.getSuperclass(), instance);
            if (!superResult.isValid()) {
                return superResult;
            }
        }
        return NullSafetyCheckerResult.valid();
    }

    /**
     * Starts the check from the model's runtime class, so fields declared in subclasses are
     * included.
     */
    public static NullSafetyCheckerResult checkObjectFieldRequirements(final Object requestModel) {
        final Class clazz = requestModel.getClass();
        return checkNullSafety(clazz, requestModel);
    }

    public static NullSafetyCheckerResult checkArrayElements(final Object value) {
        // Only arrays of reference types qualify; primitive arrays such as int[] are not Object[]
        // and pass as valid without being inspected.
        if (value instanceof Object[]) {
            Object[] sourceObj = (Object[]) value;
            for (Object item : sourceObj) {
                final NullSafetyCheckerResult itemNullSafetyResult = item == null
                        ? NullSafetyCheckerResult.valid() : checkNullSafety(item.getClass(), item);
                if (!itemNullSafetyResult.isValid()) {
                    return itemNullSafetyResult;
                }
            }
        }
        return NullSafetyCheckerResult.valid();
    }
}
