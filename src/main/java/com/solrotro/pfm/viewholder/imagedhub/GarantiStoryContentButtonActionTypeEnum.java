/*
 * Maps integer codes to story button actions: 1 is a URL and 2 is a deep link.
 */
package com.solrotro.pfm.viewholder.imagedhub;

public enum GarantiStoryContentButtonActionTypeEnum {
	GARANTI_STORY_BUTTON_ACTION_URL(1),GARANTI_STORY_BUTTON_ACTION_DEEPLINK(2)
    ;
	

    GarantiStoryContentButtonActionTypeEnum(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }

    private int value;

    public static GarantiStoryContentButtonActionTypeEnum getByValue(int value)
    {
        for (GarantiStoryContentButtonActionTypeEnum datatype : values())
        {
            if (datatype.getValue() == value)
            {
                return datatype;
            }
        }
        // An unknown code such as 3 throws IllegalArgumentException instead of returning null, so
        // callers must catch it or check the code first.
        throw new IllegalArgumentException("No datatype with " + value + " exists");
    }
}
