/*
 * Turns the property beans stored at a path of a record into Property objects, keeping their
 * order.
 */
package com.valbenia.addon.dint.dataaccess.messaging.utils;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dint.dataaccess.messaging.model.Property;
import com.valbenia.addon.dint.schema.config.messaging.common.PropertyBean;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the property list of a messaging Connector or Producer record.
 */
public final class PropertiesLoaderUtils
{
	private PropertiesLoaderUtils()
	{
	}

	/**
	 * The properties held at the path of the record, in order; an empty list when there are none.
	 */
	@SuppressWarnings("unchecked")
	public static List<Property> getProperties(Adaptation record, Path propertiesPath)
	{
		List<Property> properties = new ArrayList<>();
		// Unchecked cast: a value that is not a List fails here with ClassCastException, and an
		// element that is not a PropertyBean fails only in the loop below.
		List<PropertyBean> beans = (List<PropertyBean>) record.get(propertiesPath);
		if (beans == null)
		{
			return properties;
		}
		for (PropertyBean bean : beans)
		{
			// Key and value are copied as they are, nulls included.
			properties.add(new Property(bean.getKey(), bean.getValue()));
		}
		return properties;
	}
}
