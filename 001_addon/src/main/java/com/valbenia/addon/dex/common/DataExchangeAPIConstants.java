package com.valbenia.addon.dex.common;

import java.util.Locale;

/**
 * This class gathers all constants.
 */
public final class DataExchangeAPIConstants
{

    /**
     * Blank.
     */
    public final static String BLANK_CHARACTER = ""; //$NON-NLS-1$

    /**
     * Utf8
     */
    public final static String UTF8 = "UTF-8"; //$NON-NLS-1$

    /**
     * Comma
     */
    public static final String COMMA_CHARACTER = ","; //$NON-NLS-1$

    /**
     * Semicolon
     */
    public static final String SEMICOLON_CHARACTER = ";"; //$NON-NLS-1$

    /**
     * Space
     */
    public static final String SPACE_CHARACTER = " "; //$NON-NLS-1$

    /**
     * Line return
     */
    public static final String LINE_RETURN_CHARACTER = "\r"; //$NON-NLS-1$

    /**
     * Tab
     */
    public static final String TAB_CHARACTER = "\t"; //$NON-NLS-1$

    /**
     * Default font color
     */
    public static final String DEFAULT_FONT_COLOR = "#000000"; //$NON-NLS-1$

    /**
     * Default background color
     */
    public static final String DEFAULT_BACKGROUND_COLOR = "#FFFFFF"; //$NON-NLS-1$

    /**
     * Defaut font size for excel
     */
    public static final short EXCEL_DEFAULT_FONT_SIZE = 10;

    /**
     * Default font name for excel
     */
    public static final String EXCEL_DEFAULT_FONT_NAME = "Arial"; //$NON-NLS-1$

    /**
     * Default simulation value
     */
    public static final int SIMULATION_DEFAULT = -1;

    /**
     * Default locale
     */
    public final static Locale DEFAULT_LOCALE = Locale.US;

    /**
     * Private constructor
     */
    private DataExchangeAPIConstants()
    {

    }

}
