package com.solrotro.pfm.constants;

import app.core.IntValued;

/**
 * The help topics of the investment screens, read the way HowToType is. IGHowToTypeNone (0)
 * means the screen has no help topic.
 */
public enum IGHowToType implements IntValued {
    IGHowToTypeNone(0);

    private final int value;

    IGHowToType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
