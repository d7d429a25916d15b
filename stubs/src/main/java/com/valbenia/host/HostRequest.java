// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestPagination;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.service.Session;

/**
 * A request on a table of the in-memory host: the records that match its XPath predicate and its
 * filter, in the table's order or sorted by its criteria. Its result is what the records were when
 * it ran.
 */
public final class HostRequest implements Request
{
    private final HostTable table;

    private final Map<String, Object> parameters = new LinkedHashMap<>();

    private String xpathPredicate;

    private AdaptationFilter filter;

    private RequestSortCriteria sortCriteria;

    private int fetchSize;

    HostRequest(final HostTable table)
    {
        this.table = table;
    }

    @Override
    public RequestResult execute()
    {
        final HostXPath predicate = new HostXPath(this.xpathPredicate, this.parameters);
        final List<Adaptation> selected = new ArrayList<>();
        for (final HostAdaptation record : this.table.records())
        {
            if (predicate.matches(record) && (this.filter == null || this.filter.accept(record)))
                selected.add(record);
        }
        if (this.sortCriteria != null)
        {
            Comparator<Adaptation> order = (a, b) -> 0;
            for (final RequestSortCriteria.Criterion criterion : this.sortCriteria.getCriteria())
            {
                Comparator<Adaptation> one = (a, b) -> compareValues(a.get(criterion.getPath()), b.get(criterion.getPath()));
                order = order.thenComparing(criterion.isAscending() ? one : one.reversed());
            }
            selected.sort(order);
        }
        return new Result(selected);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static int compareValues(final Object a, final Object b)
    {
        if (a == null || b == null)
            return a == b ? 0 : a == null ? -1 : 1;
        if (a instanceof Comparable && a.getClass().isInstance(b))
            return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }

    @Override
    public RequestPagination paginate()
    {
        // This stub always throws here instead of paging, unlike the platform, whose
        // Request.paginate returns a pagination over the request's records.
        throw HostPaths.notInHost("Request.paginate");
    }

    @Override
    public void setXPathFilter(final String xpathPredicate)
    {
        this.xpathPredicate = xpathPredicate;
    }

    @Override
    public void setXPathParameter(final String name, final Object value)
    {
        this.parameters.put(name, value);
    }

    @Override
    public void setSpecificFilter(final AdaptationFilter filter)
    {
        this.filter = filter;
    }

    @Override
    public AdaptationFilter getSpecificFilter()
    {
        return this.filter;
    }

    @Override
    public void setSortCriteria(final RequestSortCriteria sortCriteria)
    {
        this.sortCriteria = sortCriteria;
    }

    @Override
    public RequestSortCriteria getSortCriteria()
    {
        return this.sortCriteria;
    }

    /** The in-memory host applies no permission to requests: the session changes nothing. */
    @Override
    public void setSession(final Session session)
    {
    }

    @Override
    public void setFetchSize(final int fetchSize)
    {
        this.fetchSize = fetchSize;
    }

    @Override
    public int getFetchSize()
    {
        return this.fetchSize;
    }

    /** The records a request selected. */
    private final class Result implements RequestResult
    {
        private final List<Adaptation> records;

        private int next;

        Result(final List<Adaptation> records)
        {
            this.records = records;
        }

        @Override
        public Adaptation nextAdaptation()
        {
            return this.next < this.records.size() ? this.records.get(this.next++) : null;
        }

        @Override
        public int getSize()
        {
            return this.records.size();
        }

        @Override
        public boolean isEmpty()
        {
            return this.records.isEmpty();
        }

        @Override
        public boolean isSizeGreaterOrEqual(final int size)
        {
            return this.records.size() >= size;
        }

        @Override
        public Request getRequest()
        {
            return HostRequest.this;
        }

        @Override
        public AdaptationTable getTable()
        {
            return HostRequest.this.table;
        }

        @Override
        public void close()
        {
            this.next = this.records.size();
        }
    }
}
