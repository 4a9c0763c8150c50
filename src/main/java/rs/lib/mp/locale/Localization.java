/*
 * format runs translate first, then substitutes numbered placeholders.
 */
package rs.lib.mp.locale;

/**
 * English is the source language and no translation tables exist, so texts are returned as
 * they are.
 */
public final class Localization {
    private Localization() {
    }

    public static String translate(String text) {
        return text;
    }

    /**
     * Translates the text, then fills {0}, {1}... with the arguments.
     */
    public static String format(String text, Object... args) {
        String result = translate(text);
        for (int i = 0; i < args.length; i++) {
            // Replaces every occurrence of each placeholder, so format("{0} of {1}", 3, 5) gives
            // "3 of 5"; with no arguments the text comes back unchanged.
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return result;
    }
}
