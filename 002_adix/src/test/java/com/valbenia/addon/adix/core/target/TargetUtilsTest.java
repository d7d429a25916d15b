/*
 * Builds the zip of a CSV export for a single table named Reference that is mapped to two
 * temporary files, then reads back the names of the zip's entries.
 */
package com.valbenia.addon.adix.core.target;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import com.valbenia.addon.adix.core.common.RelationalTableInfo;
import com.valbenia.addon.dex.mapping.CSVTable;

/**
 * The zip of a CSV export: each exported file is an entry of its own.
 */
class TargetUtilsTest
{
    @Test
    void aTableNamedReferenceExportedInTwoFilesGetsTwoEntries() throws Exception
    {
        final File first = Files.createTempFile("reference", ".csv").toFile();
        final File second = Files.createTempFile("reference", ".csv").toFile();
        first.deleteOnExit();
        second.deleteOnExit();
        final CSVTable reference = new CSVTable("Reference");
        // The table maps to two files and to an empty RelationalTableInfo, with ";" as the
        // separator and UTF-8 as the encoding.
        final File zip = TargetUtils.getInstance().createZipFile(
            Collections.singletonMap(reference, Arrays.asList(first, second)),
            Collections.singletonMap(reference, new RelationalTableInfo()), ";", "UTF-8");
        zip.deleteOnExit();
        final List<String> entries = new ArrayList<>();
        try (ZipFile zipFile = new ZipFile(zip))
        {
            zipFile.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // Two files give three entries in this order: two suffixed (1) and (2), then a plain
        // Reference.csv.
        assertEquals(Arrays.asList("Reference (1).csv", "Reference (2).csv", "Reference.csv"), entries);
    }
}
