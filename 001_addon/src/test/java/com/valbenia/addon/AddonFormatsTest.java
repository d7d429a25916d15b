/*
 * Unit tests for two format helpers. AddonXsFormats must read XML Schema date, time and boolean
 * text and write it back, and AddonDisplayPolicy must format numbers and read locale codes
 * according to the locale.
 */
package com.valbenia.addon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class AddonFormatsTest
{
    private final AddonXsFormats formats = new AddonXsFormats();

    @Test
    void xmlSchemaDatesReadAndWriteBack()
    {
        assertEquals("2024-02-29", this.formats.formatDate(this.formats.parseDate("2024-02-29")));
        final Date dateTime = this.formats.parseDateTime("2024-03-01T13:45:00.5");
        // A one-digit fraction is written back with three digits: ".5" becomes ".500".
        assertEquals("2024-03-01T13:45:00.500", this.formats.formatDateTime(dateTime));
        // A time read without a fraction comes back with ".000".
        assertEquals("13:45:00.000", this.formats.formatTime(this.formats.parseTime("13:45:00")));
    }

    @Test
    void xmlSchemaBooleansAcceptOnlyTheirFourForms()
    {
        // "1" is one of the XML Schema boolean forms, besides "true", "false" and "0"; "yes" is
        // none of them and must throw.
        assertEquals(Boolean.TRUE, this.formats.parseBoolean("1"));
        assertEquals(Boolean.FALSE, this.formats.parseBoolean("false"));
        assertThrows(IllegalArgumentException.class, () -> this.formats.parseBoolean("yes"));
    }

    @Test
    void displayFollowsTheLocale()
    {
        assertEquals("1,234.50", AddonDisplayPolicy.formatTypeDecimal(new BigDecimal("1234.50"), Locale.US));
        // Germany groups thousands with a dot.
        assertEquals("12.345", AddonDisplayPolicy.formatTypeInteger(12345, Locale.GERMANY));
        assertEquals(Locale.CANADA_FRENCH, AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava("fr-CA"));
        // The hyphen form of XML Schema and the underscore form of Java give the same locale.
        assertEquals(Locale.CANADA_FRENCH, AddonDisplayPolicy.parseLocaleFromXMLSchemaOrJava("fr_CA"));
    }
}
