/*
 * Names the two decimal separators, dot and comma, each paired with a lowercase label.
 */
package com.valbenia.addon.dex.configuration;

/**
 * The decimal character.
 *
 */
public enum DecimalSymbol
{
    DOT("dot"),
    COMMA("comma");

    private String symbol;

    DecimalSymbol(final String symbol)
    {
        this.symbol = symbol;
    }

    public String getSymbol()
    {
        return symbol;
    }
}
