package com.ralsarex.huijia.wash.utils;

/**
 * Single shared parser instance held by the brand list, which sorts brands by the initials the
 * server sends, so the parser itself does no conversion.
 */
public class CharacterParser {
    private static final CharacterParser INSTANCE = new CharacterParser();

    private CharacterParser() {
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }
}
