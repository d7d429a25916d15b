/*
 * Contract for registering pattern classes and rebuilding a pattern from its stored numeric id;
 * getRegistry always hands out the one shared implementation instance rather than creating a new
 * one.
 */
package com.valbenia.addon.dama.ext.registration;

import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.pattern.DAMAPattern;
import com.valbenia.service.OperationException;

import java.util.Set;

public interface DAMAPatternRegistry
{
	public static DAMAPatternRegistry getRegistry()
	{
		return DamaRegistryPatternImpl.INSTANCE;
	}
	
	public DAMAPattern getPattern(Integer patternId) throws DAMException;
	
	public void registerDAMAPattern(final Class<? extends DAMAPattern> patternDefinition) throws OperationException;
	
	public Set<Class<? extends DAMAPattern>> getDefinitions();	
	
	
}
