package com.onwbp.base.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for the platform's API: com.onwbp.base.text.Nomenclature (the values of a list, in order, with labels). */
public class Nomenclature<T>
{
    private final List<NomenclatureItem<T>> items;

    public Nomenclature()
    {
        this.items = new ArrayList<>();
    }

    public Nomenclature(final int initialCapacity)
    {
        this.items = new ArrayList<>(initialCapacity);
    }

    public void addItem(final NomenclatureItem<T> item)
    {
        this.items.add(item);
    }

    public NomenclatureItemValue<T> addItemValue(final T value, final String defaultLabel)
    {
        final NomenclatureItemValue<T> item = new NomenclatureItemValue<>(value, defaultLabel);
        this.items.add(item);
        return item;
    }

    public NomenclatureItemValue<T> addItemWithMessage(final T value, final UserMessage label)
    {
        final NomenclatureItemValue<T> item = new NomenclatureItemValue<>(value);
        item.setLabel(label);
        this.items.add(item);
        return item;
    }

    public List<NomenclatureItem<T>> getItems()
    {
        return Collections.unmodifiableList(this.items);
    }

    /** The item at this position. */
    public NomenclatureItem<T> getItems(final int index)
    {
        return this.items.get(index);
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof Nomenclature && this.items.equals(((Nomenclature<?>) obj).items);
    }

    @Override
    public int hashCode()
    {
        return this.items.hashCode();
    }

    @Override
    public String toString()
    {
        return this.items.toString();
    }
}
