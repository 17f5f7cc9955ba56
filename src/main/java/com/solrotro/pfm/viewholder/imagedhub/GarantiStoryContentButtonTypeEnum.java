/*
 * Maps integer codes to story button types; the only code is 1, for the swipe button.
 */
package com.solrotro.pfm.viewholder.imagedhub;

public enum GarantiStoryContentButtonTypeEnum {
	GARANTI_STORY_SWIPE_BUTTON(1)
    ;
	

    GarantiStoryContentButtonTypeEnum(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    private int value;

    public static GarantiStoryContentButtonTypeEnum getByValue(int value)
    {
        for (GarantiStoryContentButtonTypeEnum datatype : values())
        {
            if (datatype.getValue() == value)
            {
                return datatype;
            }
        }
        // Every code except 1 throws IllegalArgumentException here, so unknown server values are
        // never silently accepted.
        throw new IllegalArgumentException("No datatype with " + value + " exists");
    }
}
