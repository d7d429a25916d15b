/*
 * A mutable bean with one string field that stays null until it is set; nothing is validated.
 */
package com.valbenia.addon.dint.userservice.messaging.table;

/**
 * Form-side holder of the publish service: the code of the chosen service configuration.
 */
public class PublishMessagingOption
{
	private String configuration;

	public PublishMessagingOption()
	{
	}

	public String getConfiguration()
	{
		return this.configuration;
	}

	public void setConfiguration(String configuration)
	{
		this.configuration = configuration;
	}
}
