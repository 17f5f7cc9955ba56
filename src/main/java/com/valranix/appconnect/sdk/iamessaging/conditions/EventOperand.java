package com.valranix.appconnect.sdk.iamessaging.conditions;

import com.valranix.appconnect.sdk.internal.ObjectToMapConverter;
import com.valranix.appconnect.sdk.util.CollectionUtil;
import com.valranix.appconnect.sdk.util.MapUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Event operand.
 *
 * <p>This class resolves the operand value of an event.
 * This class has the matching event representation as {@link Map<String, Object>}.
 * The event object is converted to a map representation using a generic
 * converter {@link ObjectToMapConverter}</p>
 */
public class EventOperand implements Operand<List<Object>> {

    public List<Object> operandValue;

    public final ObjectToMapConverter converter = new ObjectToMapConverter();

    public final Map<String, Object> eventMap;

    /**
     * Instantiate an {@link EventOperand}.
     *
     * @param eventObject corresponding event.
     */
    public EventOperand(final Object eventObject) {
        // The event is converted once; a null map makes every later lookup fail.
        eventMap = converter.convert(eventObject);
    }

    /**
     * Extract the corresponding value for key.
     *
     * @param value corresponding key.
     */
    public boolean findOperandValueForKey(final String value) {

        // The key is a dotted path, so "user.address.city" becomes ["user", "address", "city"].
        // Pattern.quote is needed because split takes a regex, where "." alone matches any
        // character.
        operandValue = eventMap == null
            ? null
            : MapUtils.flattenGet(
            eventMap,
            new LinkedList<>(
                Arrays.asList(value.split(Pattern.quote(".")))
            ), converter);

        // The result of each call replaces the previous one, and getOperand returns only the
        // latest lookup. The call returns false for a null or empty result.
        return !CollectionUtil.isEmpty(operandValue);
    }

    /**
     * Returns the operand value found for the last key.
     *
     * @return operand value.
     */
    @Override
    public List<Object> getOperand() {
        return operandValue;
    }
}
