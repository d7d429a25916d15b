/*
 * Holds the fixed choices offered by the template test forms: service types, application types and
 * service levels, each as an unmodifiable list whose strings the export executor compares exactly.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TestTemplateServiceConstant
{
    public static final List<String> SERVICE_TYPES = Collections.unmodifiableList(Arrays.asList("import", "export", "transfer"));
    public static final List<String> APPLICATION_TYPES = Collections.unmodifiableList(Arrays.asList("CSV", "Excel", "SQL"));
    public static final List<String> SERVICE_LEVEL = Collections.unmodifiableList(Arrays.asList("Table", "Dataset"));
}
