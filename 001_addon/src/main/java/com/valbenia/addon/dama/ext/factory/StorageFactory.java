package com.valbenia.addon.dama.ext.factory;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dama.common.APIUtils;
import com.valbenia.addon.dama.connector.ConnectorManagementRegisterBridge;
import com.valbenia.addon.dama.connector.ConnectorManagerDefinition;
import com.valbenia.addon.dama.ext.StorageManager;
import com.valbenia.addon.dama.ext.bean.ConnectorType;
import com.valbenia.addon.dama.paths.DrivePaths;

/**
 * A factory that creates specific {@linkplain StorageManager storage managers} by resources'
 * location.
 */
public class StorageFactory
{
	// Singleton
	private static StorageFactory storageFactory = null;

	/**
	 * Constructor
	 */
	private StorageFactory()
	{

	}

	/**
	 * Lazily creates the single shared instance. The method is synchronized so two threads calling
	 * it first cannot each build one.
	 */
	public static synchronized StorageFactory getInstance()
	{
		if (storageFactory == null)
		{
			storageFactory = new StorageFactory();
		}
		return storageFactory;
	}

	/**
	 * Retrieves a specific storage manager for a specific drive.
	 * 
	 * @param dataSpacesRecord
	 *            The drive record.
	 */
	public StorageManager getStorageManager(final Adaptation dataSpacesRecord)
	{
		Adaptation connectorRecord = APIUtils.getConnectorRecord(dataSpacesRecord);
		String connector = connectorRecord.getString(DrivePaths._ReferenceData_DriveType._StorageType);
		// Dispatches on the storage type read from the connector record. Any type not listed below
		// yields null, so callers must handle a missing manager.
		switch (connector)
		{
			case "Default drive":
				return DriveFactoryProvider.getDriveFactory().getStorageManager(new ConnectorType(connector));
			case "Custom":
				return getStorageManger(dataSpacesRecord);
			default:
				return null;
		}

	}

	// Bridge between Connector Management API and DAM External
	private StorageManager getStorageManger(Adaptation dataSpacesRecord)
	{
		// look up the component java class from the drive record
		String className = dataSpacesRecord.getString(DrivePaths._DriveGroup_Drive._ComponentJavaClass);
		// A drive with no component Java class configured has no storage manager, so null is
		// returned instead of failing.
		if (className == null)
		{
			return null;
		}

		ConnectorManagerDefinition connectorManagerDefinition = ConnectorManagementRegisterBridge.INSTANCE.getConnectorManagerDefinition(className);

		// The class name is not registered with the connector management bridge, so null is
		// returned.
		if (connectorManagerDefinition == null)
		{
			return null;
		}
		return connectorManagerDefinition.getStorageManager();
	}

}
