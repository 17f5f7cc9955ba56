/*
 * Uppercases the first character of each space-separated word, leaves the rest of each word as
 * given, and joins the words with single spaces.
 */
package app.core;

public final class TextCapitalizer {
    public static String capitalizeWords(String input) {
        // Null and empty input come back unchanged.
        if (input == null || input.isEmpty()) {
            return input;
        }
        String[] splittedWords = input.split(" ");
        StringBuilder outputBuilder = new StringBuilder("");
        if (splittedWords != null) {
            for (int i = 0; i < splittedWords.length; i++) {
                String actualWord = splittedWords[i];
                // Runs of spaces produce empty pieces, which are skipped; for example, "hello
                // world " becomes "Hello World" after trim.
                if (actualWord.isEmpty()) continue;
                outputBuilder.append(Character.toUpperCase(actualWord.charAt(0)) + actualWord.substring(1));
                outputBuilder.append(" ");
            }
        }
        return outputBuilder.toString().trim();
    }
}
