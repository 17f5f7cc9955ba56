package com.solrotro.pfm.constants;

/**
 * Constants of the investment conformity test screens.
 */
public final class ConformityTestConstants {

    private ConformityTestConstants() {
    }

    /**
     * The rows of a conformity test answer list, in the order the service sends them: the fixed
     * selectors first, then the questions from QUESTION_START_VALUE on. The screens index the
     * list with these ordinals.
     */
    public enum SELECTOR_VIEW_TYPE {
        AGE_VALUE,
        EDUCATION_SELECTOR_VALUE,
        JOB_SELECTOR_VALUE,
        EXPERIMENT_SELECTOR_VALUE,
        TIME_RANGE_SELECTOR_VALUE,
        RADIO_VALUE,
        QUESTION_START_VALUE
    }
}
