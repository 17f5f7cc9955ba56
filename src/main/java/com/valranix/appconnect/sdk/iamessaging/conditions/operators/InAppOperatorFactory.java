/*
 * Maps a rule's operator code to a new InAppCoreOperator wrapping the matching operator
 * implementation, so condition checks can take the code straight from a rule. Each call builds
 * fresh instances, so callers share no operator state. An unknown code yields null, which callers
 * must handle.
 */
package com.valranix.appconnect.sdk.iamessaging.conditions.operators;

import com.valranix.appconnect.sdk.iamessaging.conditions.InAppCoreOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.AfterOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.BeforeOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.BetweenOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.BooleanOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.ContainsAllOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.ContainsAnyOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.ContainsOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.EqualOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.ExactMatchOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.ExistsOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.GreaterThanOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.GreaterThanOrEqualOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.NexactMatchOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.NotContainsAllOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.NotContainsAnyOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.NotContainsOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.NotEqualOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.StartsWithEqualOperator;
import com.valranix.appconnect.sdk.iamessaging.conditions.operators.StartsWithOperator;

/**
 * Operator factory.
 * This class holds the list of operators defined for the in app message conditioning.
 */
public final class InAppOperatorFactory {

    /**
     * Returns the defined operator.
     *
     * @param operator String The operator type. The value should be one reserved for in-app rules.
     * @return the resolved operator else {@code null}.
     */
    public static InAppCoreOperator create(final String operator) {
        // Codes match exactly and case-sensitively, so "eq" or " EQ" returns null. A null code
        // throws NullPointerException, because a switch on a String dereferences it.
        switch (operator) {
            case "ST":
                return new InAppCoreOperator(new StartsWithOperator());
            case "STE":
                return new InAppCoreOperator(new StartsWithEqualOperator());
            case "EQ":
                return new InAppCoreOperator(new EqualOperator());
            // NEQ, NCONT, NCONT_ANY, NCONT_ALL and NEXMATCH each get their own negated class
            // rather than a wrapper around the positive one.
            case "NEQ":
                return new InAppCoreOperator(new NotEqualOperator());
            case "GT":
                return new InAppCoreOperator(new GreaterThanOperator());
            case "GTE":
                return new InAppCoreOperator(new GreaterThanOrEqualOperator());
            case "BEFORE":
                return new InAppCoreOperator(new BeforeOperator());
            case "AFTER":
                return new InAppCoreOperator(new AfterOperator());
            // The _ANY and _ALL suffixes are part of the code, so "CONT_ANY" selects its own
            // operator and never falls back to "CONT".
            case "CONT":
                return new InAppCoreOperator(new ContainsOperator());
            case "NCONT":
                return new InAppCoreOperator(new NotContainsOperator());
            case "CONT_ANY":
                return new InAppCoreOperator(new ContainsAnyOperator());
            case "CONT_ALL":
                return new InAppCoreOperator(new ContainsAllOperator());
            case "NCONT_ANY":
                return new InAppCoreOperator(new NotContainsAnyOperator());
            case "NCONT_ALL":
                return new InAppCoreOperator(new NotContainsAllOperator());
            case "EXMATCH":
                return new InAppCoreOperator(new ExactMatchOperator());
            case "NEXMATCH":
                return new InAppCoreOperator(new NexactMatchOperator());
            case "BOOLEAN":
                return new InAppCoreOperator(new BooleanOperator());
            case "BETWEEN":
                return new InAppCoreOperator(new BetweenOperator());
            // EXIST is spelled without a trailing S, so "EXISTS" reaches the default and gets
            // null.
            case "EXIST":
                return new InAppCoreOperator(new ExistsOperator());
            // Any code not listed above returns null instead of throwing, so the caller can detect
            // a rule with an unsupported operator.
            default:
                return null;
        }
    }

}
