package com.onwbp.adaptation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.valbenia.schema.Path;

/** Stands in for the platform's API: com.onwbp.adaptation.RequestSortCriteria. */
public class RequestSortCriteria
{
    /** One criterion: a field and its direction. */
    public static final class Criterion
    {
        private final Path path;
        private final boolean ascending;

        Criterion(final Path path, final boolean ascending)
        {
            this.path = path;
            this.ascending = ascending;
        }

        public Path getPath()
        {
            return this.path;
        }

        public boolean isAscending()
        {
            return this.ascending;
        }

        @Override
        public boolean equals(final Object obj)
        {
            return obj instanceof Criterion && Objects.equals(this.path, ((Criterion) obj).path)
                && this.ascending == ((Criterion) obj).ascending;
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(this.path, this.ascending);
        }

        @Override
        public String toString()
        {
            return this.path + (this.ascending ? ":ASC" : ":DESC");
        }
    }

    private final List<Criterion> criteria = new ArrayList<>();

    public RequestSortCriteria add(final Path path)
    {
        return this.add(path, true);
    }

    public RequestSortCriteria add(final Path path, final boolean ascending)
    {
        this.criteria.add(new Criterion(path, ascending));
        return this;
    }

    public List<Criterion> getCriteria()
    {
        return Collections.unmodifiableList(this.criteria);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof RequestSortCriteria && this.criteria.equals(((RequestSortCriteria) obj).criteria);
    }

    @Override
    public int hashCode()
    {
        return this.criteria.hashCode();
    }

    @Override
    public String toString()
    {
        return this.criteria.toString();
    }
}
