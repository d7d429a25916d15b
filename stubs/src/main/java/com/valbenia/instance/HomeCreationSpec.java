package com.valbenia.instance;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.service.UserReference;

/** Stands in for the platform's API: com.valbenia.instance.HomeCreationSpec (what Repository.createHome creates). */
public final class HomeCreationSpec
{
    private HomeKey key;

    private AdaptationHome parent;

    private UserReference owner;

    private AdaptationHome homeToCopyPermissionsFrom;

    private UserMessage label;

    private UserMessage description;

    public HomeKey getKey()
    {
        return this.key;
    }

    public void setKey(final HomeKey key)
    {
        this.key = key;
    }

    public AdaptationHome getParent()
    {
        return this.parent;
    }

    public void setParent(final AdaptationHome parent)
    {
        this.parent = parent;
    }

    public void setOwner(final UserReference owner)
    {
        this.owner = owner;
    }

    public void setHomeToCopyPermissionsFrom(final AdaptationHome home)
    {
        this.homeToCopyPermissionsFrom = home;
    }

    public UserMessage getLabel()
    {
        return this.label;
    }

    public void setLabel(final UserMessage label)
    {
        this.label = label;
    }

    public UserMessage getDescription()
    {
        return this.description;
    }

    public void setDescription(final UserMessage description)
    {
        this.description = description;
    }
}
