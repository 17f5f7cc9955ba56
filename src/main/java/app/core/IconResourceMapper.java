/*
 * Maps a numeric code to an icon resource id through a fixed switch, returning -1 for any unlisted
 * code.
 */
package app.core;

public abstract class IconResourceMapper {
    public static int getIconResource(int i) {
        // Codes 11 to 16 and 21 to 29 map to one consecutive run of ids, e.g. 11 gives 2130837852
        // and 21 continues at 2130837858; callers must check for -1 before using the result.
        switch (i) {
            case 11:
                return 2130837852;
            case 12:
                return 2130837853;
            case 13:
                return 2130837854;
            case 14:
                return 2130837855;
            case 15:
                return 2130837856;
            case 16:
                return 2130837857;
            case 21:
                return 2130837858;
            case 22:
                return 2130837859;
            case 23:
                return 2130837860;
            case 24:
                return 2130837861;
            case 25:
                return 2130837862;
            case 26:
                return 2130837863;
            case 27:
                return 2130837864;
            case 28:
                return 2130837865;
            case 29:
                return 2130837866;
            default:
                return -1;
        }
    }
}
