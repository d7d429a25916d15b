/*
 * Names a connector kind with a string. Four shared constants cover the built-in kinds, and the is
 * checks compare against them by value, not by reference.
 */
package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.utils.AddonStringUtils;

public class ConnectorType {

	public static final ConnectorType LOCAL_CONNECTOR = new ConnectorType("Default drive");
	public static final ConnectorType AWS_CONNECTOR = new ConnectorType("Amazon S3");
	public static final ConnectorType CUSTOM = new ConnectorType("Custom");
	public static final ConnectorType EXTERNAL = new ConnectorType("External");
	private final String connectorType;

	public String getConnectorType() {
		return connectorType;
	}

	public ConnectorType(String connectorType) {
		this.connectorType = connectorType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the name, in line with equals.
		result = prime * result + ((connectorType == null) ? 0 : connectorType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An instance of a subclass never equals one of another class, even with the same name.
		if (getClass() != obj.getClass())
			return false;
		ConnectorType other = (ConnectorType) obj;
		// A null name and an empty name count as equal to each other.
		if (AddonStringUtils.isEmpty(connectorType)) {
			if (!AddonStringUtils.isEmpty(other.connectorType)) {
				return false;
			}
		} else if (!connectorType.equals(other.connectorType)) {
			return false;
		}
		return true;
	}

	/**
	 * Any instance named "Default drive" counts, not only the constant itself.
	 */
	public boolean isDamaDrive() {
		return equals(LOCAL_CONNECTOR);
	}

	public boolean isAwsConnector() {
		return equals(AWS_CONNECTOR);
	}

	public boolean isCustomConnector() {
		return equals(CUSTOM);
	}

	public boolean isExternalConnector() {
		return equals(EXTERNAL);
	}
}
