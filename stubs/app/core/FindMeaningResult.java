// Stand-in for the Nuance Nina SDK's FindMeaningResult, which the files name in app.core (the SDK is not served
// by any registry), written from its callers in this project (InterpretationMapper).
package app.core;

/**
 * What the server made of a text: its meanings, best first, each with its concepts.
 */
public class FindMeaningResult {

    public static class Concept {
        public String name;
        public String value;
        public String literal;
    }

    public static class Meaning {
        public double confidence;
        public Concept[] concepts;
    }

    public String inputText;
    public String inputTextFiltered;
    public Meaning[] meanings;
}
