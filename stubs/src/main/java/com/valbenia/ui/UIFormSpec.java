package com.valbenia.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Stands in for the platform's API: com.valbenia.ui.UIFormSpec, the form a service page writes (id, encoding, bottom bar). */
public class UIFormSpec
{
    private String id;

    private String urlForAction;

    private boolean multipart;

    private boolean detectionOfLostModificationDisabled;

    private final List<UIButtonSpec> actionsBack = new ArrayList<>();

    private final List<UIButtonSpec> actionsForward = new ArrayList<>();

    private final List<UIButtonSpec> actionsInplace = new ArrayList<>();

    private final Set<UIButtonSpec> actionsHighlighted = new HashSet<>();

    public void setId(final String anId)
    {
        this.id = anId;
    }

    public String getId()
    {
        return this.id;
    }

    public String getURLForAction()
    {
        return this.urlForAction;
    }

    public boolean isMultipart()
    {
        return this.multipart;
    }

    /** The buttons of the bottom bar: back, then in place, then forward. */
    public List<UIButtonSpec> getBottomBarButtons()
    {
        final List<UIButtonSpec> buttons = new ArrayList<>(this.actionsBack);
        buttons.addAll(this.actionsInplace);
        buttons.addAll(this.actionsForward);
        return buttons;
    }

    public void setURLForAction(final String anURL)
    {
        this.urlForAction = anURL;
    }

    public void setMultipart(final boolean isMultipart)
    {
        this.multipart = isMultipart;
    }

    public void setDetectionOfLostModificationDisabled(final boolean isDisabled)
    {
        this.detectionOfLostModificationDisabled = isDisabled;
    }

    public void addActionBackInBottomBar(final UIButtonSpecJSAction aButton)
    {
        this.actionsBack.add(aButton);
    }

    public void addActionBackInBottomBar(final UIButtonSpecJSAction aButton, final boolean isHighlighted)
    {
        this.actionsBack.add(aButton);
        this.highlight(aButton, isHighlighted);
    }

    public void addActionBackInBottomBar(final UIButtonSpecLink aButton)
    {
        this.actionsBack.add(aButton);
    }

    public void addActionForwardInBottomBar(final UIButtonSpecJSAction aButton)
    {
        this.actionsForward.add(aButton);
    }

    public void addActionForwardInBottomBar(final UIButtonSpecJSAction aButton, final boolean isHighlighted)
    {
        this.actionsForward.add(aButton);
        this.highlight(aButton, isHighlighted);
    }

    public void addActionInplaceInBottomBar(final UIButtonSpecJSAction aButton)
    {
        this.actionsInplace.add(aButton);
    }

    private void highlight(final UIButtonSpec aButton, final boolean isHighlighted)
    {
        if (isHighlighted)
        {
            this.actionsHighlighted.add(aButton);
        }
    }
}
