/*
 * Builds a TR IBAN from a branch and account number with mod-97 check digits, using letterToDigits
 * and mod97 to turn the text into digits and reduce it, and splits a reference string into two
 * parts.
 */
package app.core;

public final class IbanGenerator {

    public static String[] splitReference(String str) {
        // After dropping the two leading characters, returns characters 8-12 and 17 onward; input
        // shorter than 19 characters makes substring throw.
        str = str.substring(2);
        return new String[]{str.substring(8, 13), str.substring(17)};
    }

    public static String generateIban(String branch, String accountNumber) {
        String buffer = "";
        if (branch.length() != 5) {
            for (int i = 0; i < 5 - branch.length(); i++) {
                buffer = buffer + "0";
            }
        }
        // Zero-pads to five digits, so "123" becomes "00123"; values already five or more long are
        // kept as they are.
        branch = buffer + branch;
        buffer = "";
        if (accountNumber.length() != 11) {
            for (int i = 0; i < 11 - accountNumber.length(); i++) {
                buffer = buffer + "0";
            }
        }
        accountNumber = buffer + accountNumber;
        String check = "000620" + branch + accountNumber;
        String num = "";
        for (int i = 0; i < check.length(); i++) {
            String let = check.substring(i, i + 1).toUpperCase();
            if (("0".compareTo(let) <= 0) && ("9".compareTo(let) >= 0)) {
                num = num + let;
            } else {
                num = num + letterToDigits(let);
            }
        }
        for (int i = 0; i < "TR".length(); i++) {
            // The country letters are appended as digits, T=29 and R=27, then "00" stands in the
            // check-digit position.
            num = num + letterToDigits("TR".substring(i, i + 1));
        }
        num = num + "00";
        // mod97 gives 0..96, so this is 2..98; a single digit such as 7 is padded to "07".
        num = Integer.toString(98 - mod97(num));
        return "TR" + (num.length() == 1 ? "0" + num : num) + "000620" + branch + accountNumber;
    }

    public static String letterToDigits(String let) {
        for (int i = 0; i < "ABCDEFGHIJKLMNOPQRSTUVWXYZ".length(); i++) {
            if (let.compareTo("ABCDEFGHIJKLMNOPQRSTUVWXYZ".substring(i, i + 1)) == 0) {
                // A maps to 10 through Z to 35; any other input gives 36.
                return (i + 10) + "";
            }
        }
        return ("ABCDEFGHIJKLMNOPQRSTUVWXYZ".length() + 10) + "";
    }

    public static int mod97(String str) {
        int index = 0;
        int remainder = 0;
        for (; index < str.length(); index++) {
            // Reducing after each digit keeps the remainder below 97, so long digit strings never
            // overflow int: "123" goes 1, 12, then 123 % 97 = 26.
            remainder = remainder * 10 + Integer.parseInt(str.substring(index, index + 1));
            remainder %= 97;
        }
        return remainder;
    }
}
