/*
 * Rewrites free text so that each space-separated token written as a number becomes words from
 * NumberWords.toWords. Tokens may use "1.234,56" or "1,234.56" grouping, with at most two decimal
 * digits, and the integer and fraction parts are joined by " virgül ". All other tokens, and the
 * spaces between tokens, are kept as they are.
 */
package app.core;

public final class AmountToWordsConverter {

    public static String spellOutAmount(final String gelenKelime) {

        // Null or empty input returns "" rather than null.
        if (gelenKelime == null || gelenKelime.length() == 0)
            return "";

        String gelenKelimeSon = gelenKelime.trim();
        // Splitting on a single space turns runs of spaces into empty tokens; these match neither
        // pattern but still move konum on by one, so offsets stay aligned.
        final String[] wordsList = gelenKelimeSon.split(" ");

        if (wordsList.length > 0) {
            // konum is the start index of the current token inside gelenKelimeSon, which is
            // rewritten as the loop runs.
            int konum = 0;

            for (final String checkword : wordsList) {

                final String checkwordTrimmed = checkword.trim();

                String newWords = "";

                // This pattern takes dots as optional thousands separators and a comma before one
                // or two decimals, e.g. "1.250,5" becomes "1250,5", then the words for 1250 + "
                // virgül " + the words for 5.
                if (checkwordTrimmed.matches("(?:^\\d{1,3}(?:\\.?\\d{3})*(?:,\\d{1,2})?$)")) {
                    final String kNew = checkwordTrimmed.replaceAll("\\.", "");
                    if (!kNew.contains(",")) {
                        newWords = NumberWords.toWords(kNew).trim();
                    } else {
                        String[] yNew = kNew.split(",");
                        if (yNew.length == 2) {
                            String w1 = NumberWords.toWords(yNew[0]).trim();
                            String w2 = NumberWords.toWords(yNew[1]);
                            newWords = w1 + " virgül " + w2;

                        }
                    }
                } else if (checkwordTrimmed.matches("(?:^\\d{1,3}(?:,?\\d{3})*(?:\\.\\d{1,2})?$)")) {
                    final String kNew = checkwordTrimmed.replaceAll(",", "");
                    if (!kNew.contains(".")) {
                        newWords = NumberWords.toWords(kNew).trim();
                    } else {
                        String[] yNew = kNew.split("\\.");
                        if (yNew.length == 2) {
                            String w1 = NumberWords.toWords(yNew[0]).trim();
                            String w2 = NumberWords.toWords(yNew[1]);
                            newWords = w1 + " virgül " + w2;

                        }
                    }
                }

                if (newWords != null && newWords.length() > 0) {
                    // Worked case: in "a 1.000 b", konum is 2 at "1.000". After the splice and the
                    // two additions it is 2 + words length + 1, which is where "b" starts.
                    gelenKelimeSon = gelenKelimeSon.substring(0, konum) + newWords
                            + gelenKelimeSon.substring(konum + checkword.length());
                    konum += newWords.length() - checkword.length();
                }
                konum += checkword.length() + 1;
            }
        }

        return gelenKelimeSon;
    }
}
