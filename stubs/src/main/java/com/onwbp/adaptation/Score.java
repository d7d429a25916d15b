package com.onwbp.adaptation;

/** Stands in for the platform's API: com.onwbp.adaptation.Score (a search score). */
public final class Score
{
    private final float value;

    public Score(final float value)
    {
        this.value = value;
    }

    public float getFloatValue()
    {
        return this.value;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof Score && Float.compare(this.value, ((Score) obj).value) == 0;
    }

    @Override
    public int hashCode()
    {
        return Float.hashCode(this.value);
    }

    @Override
    public String toString()
    {
        return String.valueOf(this.value);
    }
}
