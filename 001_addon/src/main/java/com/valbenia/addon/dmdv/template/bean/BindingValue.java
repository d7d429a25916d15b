/*
 * Base for element bindings that pairs the bound property with a binding name. NodeImage builds
 * that name as element name plus property, so an image named logo gives logosource.
 */
package com.valbenia.addon.dmdv.template.bean;

public abstract class BindingValue
{
    private String property;
    private String bindingName;

    public String getProperty()
    {
        return property;
    }

    public void setProperty(String property)
    {
        this.property=property;
    }

    public String getBindingName()
    {
        return bindingName;
    }

    public void setBindingName(String bindingName)
    {
        this.bindingName=bindingName;
    }
}
