/*
 * Spells a string of decimal digits as Turkish number words. toWords reverses the string so that
 * index i holds the digit for 10 to the power i, then walks up from the units and prepends each
 * digit's words, so the result reads from the highest place down; unitWord and tensWord map single
 * digits. Places repeat in threes (units, tens, hundreds) with thousand, million and billion
 * marks, up to index 11; digits beyond that are ignored, and any non-digit character makes
 * Integer.parseInt throw.
 */
package app.core;

public final class NumberWords {
    /**
     * Maps 0 to 9 to their unit words; any other value yields an empty string.
     */
    private static String unitWord(int digit) {
        String word = "";
        switch (digit) {
            case 0:
                word = "sıfır";
                break;
            case 1:
                word = "bir";
                break;
            case 2:
                word = "iki";
                break;
            case 3:
                word = "üç";
                break;
            case 4:
                word = "dört";
                break;
            case 5:
                word = "beş";
                break;
            case 6:
                word = "altı";
                break;
            case 7:
                word = "yedi";
                break;
            case 8:
                word = "sekiz";
                break;
            case 9:
                word = "dokuz";
                break;
        }
        return word;
    }

    /**
     * Maps 1 to 9 to the words for ten through ninety; 0 or any other value yields an empty
     * string.
     */
    private static String tensWord(int digit) {
        String word = "";
        switch (digit) {
            case 1:
                word = "on";
                return word;
            case 2:
                word = "yirmi";
                return word;
            case 3:
                word = "otuz";
                return word;
            case 4:
                word = "kırk";
                return word;
            case 5:
                word = "elli";
                return word;
            case 6:
                word = "altmış";
                return word;
            case 7:
                word = "yetmiş";
                return word;
            case 8:
                word = "seksen";
                return word;
            case 9:
                word = "doksan";
                return word;
            default:
                return word;
        }
    }

    public static String toWords(String number) {
        String word = "";
        // Reversing puts the units first: "305" becomes '5','0','3', so index 2 is the hundreds
        // digit. An empty string skips the loop and returns an empty string.
        char[] digits = new StringBuilder(number).reverse().toString().toCharArray();
        for (int i = 0; i < digits.length; i++) {
            switch (i) {
                case 0:
                    // A zero units digit is spelled only when it is the whole number, so "0" gives
                    // "sıfır" while "20" gets no unit word.
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0 || 1 == digits.length) {
                        word = unitWord(Integer.parseInt(String.valueOf(digits[i])));
                        break;
                    }
                    break;
                case 1:
                    // A zero tens digit adds no word, so "305" goes straight from "beş" to the
                    // hundreds.
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = tensWord(Integer.parseInt(String.valueOf(digits[i]))) + " " + word;
                        break;
                    }
                    break;
                case 2:
                    // A 1 in the hundreds is a bare "yüz": "105" gives "yüz beş", while "305"
                    // gives "üç yüz beş". The same rule repeats at indices 5, 8 and 11.
                    if (Integer.parseInt(String.valueOf(digits[i])) == 1) {
                        word = "yüz " + word;
                        break;
                    } else if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " yüz " + word;
                        break;
                    }
                    break;
                // Indices 4 and 5 later prepend their tens and hundreds words in front of the
                // "bin" written here.
                case 3:
                    // the thousands group is skipped only when all three of its digits are zero
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0 || i + 1 >= digits.length || Integer.parseInt(String.valueOf(digits[i + 1])) != 0 || i + 2 >= digits.length || Integer.parseInt(String.valueOf(digits[i + 2])) != 0) {
                        // A leading 1 here is written "bin" alone, so 1001 gives "bin bir". A 1
                        // with higher digits in its group keeps "bir", so 21001 gives "yirmi bir
                        // bin bir". The else branch also covers a zero thousands digit in a
                        // non-zero group, e.g. 10000.
                        if (Integer.parseInt(String.valueOf(digits[i])) != 0 && (Integer.parseInt(String.valueOf(digits[i])) != 1 || (i + 1 < digits.length && Integer.parseInt(String.valueOf(digits[i + 1])) != 0) || (i + 2 < digits.length && Integer.parseInt(String.valueOf(digits[i + 2])) != 0))) {
                            if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                                word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " bin " + word;
                                break;
                            }
                        } else {
                            word = "bin " + word;
                            break;
                        }
                    }
                    break;
                case 4:
                    // Tens of thousands use the same tens words: 45000 prepends "kırk" to "beş
                    // bin".
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = tensWord(Integer.parseInt(String.valueOf(digits[i]))) + " " + word;
                        break;
                    }
                    break;
                case 5:
                    // Hundreds of thousands: 300000 gives "üç yüz bin", with the "bin" already
                    // written at index 3 because digit 5 made the group non-zero.
                    if (Integer.parseInt(String.valueOf(digits[i])) == 1) {
                        word = "yüz " + word;
                        break;
                    } else if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " yüz " + word;
                        break;
                    }
                    break;
                case 6:
                    // the millions group is skipped only when all three of its digits are zero
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0 || i + 1 >= digits.length || Integer.parseInt(String.valueOf(digits[i + 1])) != 0 || i + 2 >= digits.length || Integer.parseInt(String.valueOf(digits[i + 2])) != 0) {
                        // Unlike thousands, a 1 here is spelled "bir milyon". A zero millions
                        // digit in a non-zero group still writes "milyon", so 10000000 gives "on
                        // milyon" once index 7 adds "on".
                        if (Integer.parseInt(String.valueOf(digits[i])) == 0) {
                            word = "milyon " + word;
                            break;
                        } else if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                            word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " milyon " + word;
                            break;
                        }
                    }
                    break;
                case 7:
                    // Tens of millions follow the same pattern, ahead of the millions word.
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = tensWord(Integer.parseInt(String.valueOf(digits[i]))) + " " + word;
                        break;
                    }
                    break;
                case 8:
                    if (Integer.parseInt(String.valueOf(digits[i])) == 1) {
                        word = "yüz " + word;
                        break;
                    } else if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " yüz " + word;
                        break;
                    }
                    break;
                case 9:
                    // No all-zero group check is made here: an input of at most twelve digits with
                    // no leading zeros that reaches index 9 has a non-zero digit among indices 9
                    // to 11. A 1 is spelled "bir milyar".
                    if (Integer.parseInt(String.valueOf(digits[i])) == 0) {
                        word = "milyar " + word;
                        break;
                    } else if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " milyar " + word;
                        break;
                    }
                    break;
                case 10:
                    if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = tensWord(Integer.parseInt(String.valueOf(digits[i]))) + " " + word;
                        break;
                    }
                    break;
                case 11:
                    // Index 11 is the last place read; a thirteenth digit or any beyond it adds no
                    // words.
                    if (Integer.parseInt(String.valueOf(digits[i])) == 1) {
                        word = "yüz " + word;
                        break;
                    } else if (Integer.parseInt(String.valueOf(digits[i])) != 0) {
                        word = unitWord(Integer.parseInt(String.valueOf(digits[i]))) + " yüz " + word;
                        break;
                    }
                    break;
            }
        }
        return word;
    }
}
