package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UIBeanEditor, the editor of a node in a record form. */
public abstract class UIBeanEditor
{
    public abstract void addForDisplay(UIResponseContext aContext);

    public abstract void addForEdit(UIResponseContext aContext);

    public void addForDisplayInTable(final UIResponseContext aContext)
    {
        this.addForDisplay(aContext);
    }

    /** Writes the editor of a whole list node; writes nothing unless a subclass does. */
    public void addList(final UIResponseContext aContext)
    {
    }

    public boolean shallValidateInput(final UIRequestContext aContext)
    {
        return false;
    }

    public void validateInput(final UIRequestContext aContext)
    {
    }

    public boolean shallValidateInputList(final UIRequestContext aContext)
    {
        return false;
    }

    public void validateInputList(final UIRequestContext aContext)
    {
    }
}
