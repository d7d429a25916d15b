package com.valbenia.ui.perspective;

import java.util.List;
import java.util.Locale;

/** Stands in for the platform's API: com.valbenia.ui.perspective.Perspective, the perspective a user works in. */
public interface Perspective
{
    String getName();

    String getLabel(Locale aLocale);

    List<?> getSectionItems();
}
