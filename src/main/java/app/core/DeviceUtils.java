/*
 * Small static checks on the digits of an integer and on whether the device reports the watch
 * hardware feature.
 */
package app.core;

import android.content.Context;

import java.util.regex.Pattern;

public final class DeviceUtils {
    private static Pattern pattern = null;

    /**
     * Example: 12345 / 100 = 123 and 123 % 10 = 3, so true; a negative value leaves a remainder of
     * zero or less and returns false.
     */
    public static boolean isHundredsDigitThree(int googlePlayServicesVersion) {
        return (googlePlayServicesVersion / 100) % 10 == 3;
    }

    /**
     * Integer division truncates toward zero, so 12345 gives 12 and -1500 gives -1.
     */
    public static int getThousandsPart(int value) {
        return value / 1000;
    }

    public static boolean isWatch(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.type.watch");
    }
}
