package com.valbenia.staging.dependency;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/** Stands in for the platform's API: com.valbenia.staging.dependency.StagingDependency, something a staged element needs. */
public final class StagingDependency
{
    private final String target;

    private final String name;

    private final List<String> attributes;

    StagingDependency(final String target, final String name, final String[] attributes)
    {
        this.target = Objects.requireNonNull(target, "target");
        this.name = Objects.requireNonNull(name, "name");
        this.attributes = Arrays.asList(attributes.clone());
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof StagingDependency))
        {
            return false;
        }
        final StagingDependency other = (StagingDependency) obj;
        return this.target.equals(other.target) && this.name.equals(other.name) && this.attributes.equals(other.attributes);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.target, this.name, this.attributes);
    }

    @Override
    public String toString()
    {
        return this.name + " -> " + this.target;
    }
}
