/*
 * Applies a wrapped operator between the values found in an event and a list of rule values.
 * StringListOperator and PlainListOperator receive the whole rule list for each event value. Any
 * other operator is applied to each pair of event value and rule value.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions;

import com.valranix.appconnect.sdk.iamessaging.conditions.operators.PlainListOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.StringListOperator;
import com.valranix.appconnect.sdk.util.CollectionUtil;

public class InAppCoreOperator implements Operator<EventOperand, ListOperand> {

    public final Operator operator;

    public InAppCoreOperator(final Operator operator) {
        this.operator = operator;
    }

    @Override
    public boolean resolveAndEvaluate(final Object left, final Object right) {
        return left instanceof EventOperand && right instanceof ListOperand
            && this.evaluate((EventOperand) left, (ListOperand) right);
    }

    @Override
    public boolean evaluate(final EventOperand left, final ListOperand right) {
        // An empty or null rule list never matches.
        if (CollectionUtil.isEmpty(right.getOperand())) {
            return false;
        }

        // For an AndOperator every pair must pass, and an event with no values passes; for any
        // other operator one passing check is enough. With event values [x, y] and rules [r], a
        // non-AND result is true as soon as (x, r) or (y, r) passes, and false if neither does.
        final boolean isAnd = operator instanceof AndOperator;

        for (final Object eventValue : left.getOperand()) {
            if (operator instanceof StringListOperator) {
                if (operator.resolveAndEvaluate(eventValue, right.getOperand())) {
                    return true;
                }
            } else if (operator instanceof PlainListOperator) {
                if (operator.resolveAndEvaluate(eventValue, right.getOperand())) {
                    return true;
                }
            } else {
                for (String operatorValue : right.getOperand()) {
                    final boolean result = operator.resolveAndEvaluate(eventValue, operatorValue);
                    if (isAnd) {
                        if (!result) {
                            return false;
                        }
                    } else {
                        if (result) {
                            return true;
                        }
                    }
                }
            }
        }

        // Reached only when no early return fired: true for AND, meaning every pair passed, and
        // false otherwise.
        return isAnd;
    }
}
