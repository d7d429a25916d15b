/*
 * A mutable holder whose fields all start null and are filled through setters. Nothing here
 * enforces which of the two ways of naming a template is used, or that a file is present for an
 * import. It also carries the session given to it, stored as it is.
 */
package com.valbenia.addon.dint.userservice.testtemplateapi;

import com.valbenia.service.Session;
import java.io.File;

/**
 * Input holder of the import and export template test services: the template (by uuid, or by name,
 * table, level, type and application type) and, for imports, the file.
 */
public class TestTemplateServiceOption
{
	/**
	 * Alone enough to name the template; the name and the fields from dataspace key to application
	 * type form the other way, and none of them are checked here.
	 */
	private String uuid;
	private String name;
	/**
	 * Dataspace key, dataset name and table path together place the table the template belongs to.
	 */
	private String dataspaceKey;
	private String datasetName;
	private String tablePath;
	private String serviceLevel;
	private String serviceType;
	private String applicationType;
	/**
	 * Left null when no file is given, as for exports.
	 */
	private File file;
	/**
	 * Stored by plain assignment, like every other field.
	 */
	private Session session;

	public TestTemplateServiceOption()
	{
	}

	public String getUuid()
	{
		return this.uuid;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	public String getName()
	{
		return this.name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getDataspaceKey()
	{
		return this.dataspaceKey;
	}

	public void setDataspaceKey(String dataspaceKey)
	{
		this.dataspaceKey = dataspaceKey;
	}

	public String getDatasetName()
	{
		return this.datasetName;
	}

	public void setDatasetName(String datasetName)
	{
		this.datasetName = datasetName;
	}

	public String getTablePath()
	{
		return this.tablePath;
	}

	public void setTablePath(String tablePath)
	{
		this.tablePath = tablePath;
	}

	public String getServiceLevel()
	{
		return this.serviceLevel;
	}

	public void setServiceLevel(String serviceLevel)
	{
		this.serviceLevel = serviceLevel;
	}

	public String getServiceType()
	{
		return this.serviceType;
	}

	public void setServiceType(String serviceType)
	{
		this.serviceType = serviceType;
	}

	public String getApplicationType()
	{
		return this.applicationType;
	}

	public void setApplicationType(String applicationType)
	{
		this.applicationType = applicationType;
	}

	public File getFile()
	{
		return this.file;
	}

	public void setFile(File file)
	{
		this.file = file;
	}

	public Session getSession()
	{
		return this.session;
	}

	public void setSession(Session session)
	{
		this.session = session;
	}
}
