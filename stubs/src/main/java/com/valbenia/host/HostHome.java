// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/** A dataspace (or snapshot) of the in-memory host: its datasets by name. */
public final class HostHome implements AdaptationHome
{
    private final HostRepository repository;

    private final HomeKey key;

    private final HostHome parent;

    private final List<AdaptationHome> children = new ArrayList<>();

    private final Map<String, HostAdaptation> datasets = new LinkedHashMap<>();

    private UserMessage label;

    private UserMessage description;

    private boolean open = true;

    private boolean initialVersion;

    HostHome(final HostRepository repository, final HomeKey key, final HostHome parent, final UserMessage label,
        final UserMessage description)
    {
        this.repository = repository;
        this.key = key;
        this.parent = parent;
        this.label = label;
        this.description = description;
        if (parent != null)
        {
            synchronized (parent)
            {
                parent.children.add(this);
            }
        }
    }

    void setLabels(final UserMessage label, final UserMessage description)
    {
        this.label = label;
        this.description = description;
    }

    void markInitialVersion()
    {
        this.initialVersion = true;
    }

    void close()
    {
        this.open = false;
    }

    void detach()
    {
        if (this.parent != null)
        {
            synchronized (this.parent)
            {
                this.parent.children.remove(this);
            }
        }
    }

    synchronized void putDataset(final HostAdaptation dataset)
    {
        this.datasets.put(dataset.getAdaptationName().getStringName(), dataset);
    }

    synchronized void removeDataset(final HostAdaptation dataset)
    {
        this.datasets.remove(dataset.getAdaptationName().getStringName());
    }

    @Override
    public HomeKey getKey()
    {
        return this.key;
    }

    @Override
    public Repository getRepository()
    {
        return this.repository;
    }

    HostRepository getHostRepository()
    {
        return this.repository;
    }

    @Override
    public String getLabel(final Locale locale)
    {
        return this.label == null ? null : this.label.formatMessage(locale);
    }

    @Override
    public String getDescription(final Locale locale)
    {
        return this.description == null ? null : this.description.formatMessage(locale);
    }

    @Override
    public String getLabelOrName(final Locale locale)
    {
        final String text = this.getLabel(locale);
        return text == null || text.isEmpty() ? this.key.getName() : text;
    }

    @Override
    public boolean isBranch()
    {
        return this.key.isBranch();
    }

    @Override
    public boolean isVersion()
    {
        return this.key.isVersion();
    }

    @Override
    public boolean isOpen()
    {
        return this.open;
    }

    @Override
    public boolean isOpenBranch()
    {
        return this.open && this.isBranch();
    }

    @Override
    public boolean isBranchReference()
    {
        return HostRepository.REFERENCE.equals(this.key);
    }

    @Override
    public boolean isInitialVersion()
    {
        return this.initialVersion;
    }

    @Override
    public boolean isTechnicalBranch()
    {
        return false;
    }

    @Override
    public boolean isTechnicalVersion()
    {
        return false;
    }

    @Override
    public boolean isRelationalMode()
    {
        return false;
    }

    @Override
    public AdaptationHome getParent()
    {
        return this.parent;
    }

    @Override
    public AdaptationHome getParentBranch()
    {
        AdaptationHome home = this.parent;
        while (home != null && !home.isBranch())
        {
            home = home.getParent();
        }
        return home;
    }

    @Override
    public synchronized List<AdaptationHome> getBranchChildren()
    {
        final List<AdaptationHome> list = new ArrayList<>();
        for (final AdaptationHome child : this.children)
        {
            if (child.isBranch())
                list.add(child);
        }
        return list;
    }

    @Override
    public synchronized List<AdaptationHome> getVersionChildren()
    {
        final List<AdaptationHome> list = new ArrayList<>();
        for (final AdaptationHome child : this.children)
        {
            if (child.isVersion())
                list.add(child);
        }
        return list;
    }

    /** A dataset found binds its data model to the classes of the module started now (see HostRepository.model). */
    @Override
    public Adaptation findAdaptationOrNull(final AdaptationName name)
    {
        final HostAdaptation dataset;
        synchronized (this)
        {
            dataset = name == null ? null : this.datasets.get(name.getStringName());
        }
        if (dataset != null)
        {
            this.repository.model(dataset.getSchemaLocation());
        }
        return dataset;
    }

    @Override
    public List<Adaptation> findAllRoots()
    {
        final List<Adaptation> list = new ArrayList<>();
        synchronized (this)
        {
            for (final HostAdaptation dataset : this.datasets.values())
            {
                if (dataset.getParent() == null)
                    list.add(dataset);
            }
        }
        for (final Adaptation dataset : list)
        {
            this.repository.model(dataset.getSchemaLocation());
        }
        return list;
    }

    @Override
    public synchronized List<Adaptation> findAllChildren(final Adaptation dataset)
    {
        final List<Adaptation> list = new ArrayList<>();
        for (final HostAdaptation each : this.datasets.values())
        {
            if (each.getParent() == dataset)
                list.add(each);
        }
        return list;
    }

    @Override
    public List<Adaptation> findAllDescendants(final Adaptation dataset)
    {
        final List<Adaptation> list = new ArrayList<>();
        for (final Adaptation child : this.findAllChildren(dataset))
        {
            list.add(child);
            list.addAll(this.findAllDescendants(child));
        }
        return list;
    }

    @Override
    public String toString()
    {
        return this.key.format();
    }
}
