/*
 * Keeps one shared string value, empty at the start, that any caller can read or replace through
 * the single instance.
 */
package com.valmeto.sastv.util;

/**
 * Stores the Token value
 *
 * Singleton
 *
 */
public class Token {
    private static final Token _instance = new Token();
    private String value;

    public static Token getInstance() {
        return _instance;
    }

    private Token() {
        this.value = "";
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
