/*
 * Loads classes by name and creates instances through their no-argument constructor. Each loaded
 * Class is kept in a shared concurrent map keyed by name, so later lookups skip Class.forName. The
 * single instance is built eagerly, and building it fills the map with the classes of the JDBC
 * drivers registered with DriverManager at that moment. Lookup failures are either logged at debug
 * level and returned as null, or, in getJavaInstanceForTransformation, thrown as
 * DataExchangeException.
 */
package com.valbenia.addon.dex;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.LoggingCategory;

import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class maintains methods to load class from its name.
 *
 *
 */
public final class ClassCache {

	private static final ClassCache INSTANCE = new ClassCache();
	/**
	 * Keys are plain class names and entries are never removed. The key ignores the class loader,
	 * so a name first loaded through one loader is returned for any later loader.
	 */
	private final Map<String, Class> classCache = new ConcurrentHashMap<String, Class>();

	private ClassCache() {
		registerJDBCDrivers();
	}

	public static ClassCache getInstance() {
		return INSTANCE;
	}

	public <T> T getJavaInstance(String javaClass) {
		return getJavaInstance(javaClass,getClass().getClassLoader());
	}

	public <T> T getJavaInstance(String javaClass, ClassLoader classLoader) {
		try {
			final Class<T> clazz = (Class<T>) getJavaClass(javaClass,classLoader);
			if (clazz == null) {
				return null;
			}
			return clazz.newInstance();
		} catch (final Exception ex) {
			// Instantiation errors are swallowed here, so the caller only sees null.
			if (LoggingCategory.getKernel().isDebug())
				LoggingCategory.getKernel().debug(APIErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			return null;
		}
	}

	/**
	 * Get instance of java class with specific caught exception.
	 *
	 * @param javaClass Qualify name of java class
	 * @return instance of java class
	 * @throws DataExchangeException There has exception
	 */
	public <T> T getJavaInstanceForTransformation(String javaClass) throws DataExchangeException
	{
		try
        {
			Class<T> clazz = classCache.get(javaClass);
			if(clazz == null)
			{
				// Unlike getJavaClass, this always uses this class's own loader. It reports each
				// failure kind as its own error instead of returning null.
				clazz = (Class<T>) Class.forName(javaClass,true,getClass().getClassLoader());
				classCache.put(javaClass, clazz);
			}
			return clazz.newInstance();
        }
        catch (ClassNotFoundException ex)
        {
        	throw new DataExchangeException(APIErrorMessages.get_Adix_Api_ClassNotFound(javaClass));
        }
        catch (InstantiationException ex)
        {
        	throw new DataExchangeException(
        			APIErrorMessages.get_Adix_Api_Tranformer_ClassImplementedInvalid(javaClass));
        }
        catch (IllegalAccessException ex)
        {
        	throw new DataExchangeException(
        			APIErrorMessages.get_Adix_Api_Tranformer_ClassImplementedInvalid(javaClass));
        }
	}

	public Class<?> getJavaClass(String javaClass, ClassLoader classLoader){
		return getJavaClass(javaClass, classLoader, true);
	}

	public Class<?> getJavaClass(String javaClass, boolean writeExceptionToLog){
		return getJavaClass(javaClass, getClass().getClassLoader(), writeExceptionToLog);
	}

	private Class<?> getJavaClass(String javaClass, ClassLoader classLoader, boolean writeExceptionToLog){
		try{
			Class<?> clazz = classCache.get(javaClass);
			if(clazz == null)
			{
				clazz = Class.forName(javaClass, true,classLoader);
				classCache.put(javaClass, clazz);
			}
			return clazz;
		}catch(Exception ex){
			// Logging happens only when requested and debug is enabled, and the result is null
			// either way.
			if(writeExceptionToLog)
				if (LoggingCategory.getKernel().isDebug())
					LoggingCategory.getKernel().debug(APIErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
		return null;
	}

	private void registerJDBCDrivers() {
		Enumeration<Driver> drivers = DriverManager.getDrivers();
		while (drivers.hasMoreElements()) {
			Driver d = drivers.nextElement();
			Class jdbcClass = d.getClass();

			classCache.put(jdbcClass.getName(), jdbcClass);

			// For this one driver name, the listed Oracle types are preloaded without logging, so
			// a class that cannot be found is skipped silently.
			if ("oracle.jdbc.driver.OracleDriver".equalsIgnoreCase(d.getClass().getName())) {
				getJavaClass("oracle.sql.TIMESTAMP", false);
				getJavaClass("oracle.sql.TIMESTAMPLTZ", false);
				getJavaClass("oracle.sql.TIMESTAMPTZ", false);
			}
		}
	}
}
