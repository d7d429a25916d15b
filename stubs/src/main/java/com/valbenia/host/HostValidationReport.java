// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import com.onwbp.base.text.Severity;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;

/**
 * The validation report of data of the in-memory host. The host's data models grow from use and
 * declare no type, facet or constraint (see {@link HostSchemaNode}), so validating their data finds
 * nothing: the report holds no item.
 */
final class HostValidationReport implements ValidationReport
{
    static final HostValidationReport NOTHING_FOUND = new HostValidationReport();

    private HostValidationReport()
    {
    }

    @Override
    public boolean hasItems()
    {
        return false;
    }

    @Override
    public boolean hasItemsOfSeverity(final Severity severity)
    {
        return false;
    }

    @Override
    public ValidationReportItemIterator getItemsOfSeverity(final Severity severity)
    {
        return new ValidationReportItemIterator()
        {
            @Override
            public boolean hasNext()
            {
                return false;
            }

            @Override
            public ValidationReportItem nextItem()
            {
                return null;
            }

            @Override
            public void close()
            {
            }
        };
    }
}
