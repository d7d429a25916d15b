/*
 * Plain bean whose two fields start null. The setter stores the given property list by reference,
 * and nothing here checks the connector type or the properties.
 */
package com.valbenia.addon.dint.dto;

import java.util.List;

/**
 * Transfer object for a messaging connector's type and properties
 */
public class MessagingConnectorDTO
{
    private String connectorType;
    private List<KeyValuePair> properties;

    public final String getConnectorType()
    {
        return connectorType;
    }

    public final void setConnectorType(String connectorType)
    {
        this.connectorType = connectorType;
    }

    public final List<KeyValuePair> getProperties()
    {
        return properties;
    }

    public final void setProperties(List<KeyValuePair> properties)
    {
        this.properties = properties;
    }
}
