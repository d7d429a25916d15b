/*
 * Checks that a CSV line split on ";" with a limit of -1 is turned back into its real cells, with
 * a quoted cell that holds an escaped quote and the separator rejoined into one.
 */
package com.valbenia.addon.adix.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The cells of a CSV line with ";" as separator and the double quote as delimiter.
 */
class FileUtilsTest
{
    @Test
    void aQuotedCellKeepsAnEscapedQuoteFollowedByTheSeparator()
    {
        // The split gives five pieces, "1", "\"a", "b\"\"", "c\"" and "2", and the three middle
        // pieces, which lie inside one pair of quotes, must come back as one cell that keeps its
        // quotes.
        final List<String> cells = FileUtils.getInstance().optimizeValues("1;\"a;b\"\";c\";2".split(";", -1), ";", "\"", false);
        assertEquals(List.of("1", "\"a;b\"\";c\"", "2"), cells);
    }
}
