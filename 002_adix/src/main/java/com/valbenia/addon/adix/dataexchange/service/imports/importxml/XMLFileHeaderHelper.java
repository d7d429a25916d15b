/*
 * Plain mutable holder for the values read from an exported file's header; each setter stores what
 * it is given with no checks.
 */
package com.valbenia.addon.adix.dataexchange.service.imports.importxml;

import java.util.Date;

/**
 * The header of an XML file exported by the Data Exchange: application name, version and type,
 * and the date the file was generated. Filled by {@link SAXFileHeaderHandler}; valid once the
 * whole header element has been read.
 */
public final class XMLFileHeaderHelper {

	private String applicationName;

	private String applicationVersion;

	private String applicationType;

	/**
	 * The Date is stored and returned as the same object, so later changes to it by a caller show
	 * through.
	 */
	private Date generatedDate;

	/**
	 * False until set, so a fresh holder reads as an invalid header even when its other fields are
	 * filled.
	 */
	private boolean validXMLFileHeader;

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(final String applicationName) {
		this.applicationName = applicationName;
	}

	public String getApplicationVersion() {
		return applicationVersion;
	}

	public void setApplicationVersion(final String applicationVersion) {
		this.applicationVersion = applicationVersion;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(final String applicationType) {
		this.applicationType = applicationType;
	}

	public Date getGeneratedDate() {
		return generatedDate;
	}

	public void setGeneratedDate(final Date generatedDate) {
		this.generatedDate = generatedDate;
	}

	public boolean isValidXMLFileHeader() {
		return validXMLFileHeader;
	}

	public void setValidXMLFileHeader(final boolean validXMLFileHeader) {
		this.validXMLFileHeader = validXMLFileHeader;
	}
}
