/*
 * Mutable holder of one external id. It is null until setId is called and can be replaced at any
 * time.
 */
package com.valbenia.addon.dama.externalmanagement.bean;

/**
 * A digital asset, or one version of it, held by an external DAM connector, known by its id in
 * that connector.
 */
public class ExternalDigitalAsset
{
	private String id;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}
}
