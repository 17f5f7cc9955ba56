package com.valranix.appconnect.sdk.iamessaging.conditions;

import java.util.List;

/**
 * List Operand.
 *
 * <p>This class has the matching representation as {@link List<String>}.</p>
 * Remarks: This class is only a class representation for operator evaluation part.
 */
public class ListOperand implements Operand<List<String>> {

    /**
     * The list is kept as passed, with no copy, and null is allowed; InAppCoreOperator treats null
     * or empty as no match.
     */
    public final List<String> values;

    /**
     * Instantiate an {@link ListOperand}.
     *
     * @param values corresponding details.
     */
    public ListOperand(final List<String> values) {
        this.values = values;
    }

    /**
     * Returns the operand value.
     *
     * @return operand value.
     */
    @Override
    public List<String> getOperand() {
        return this.values;
    }
}
