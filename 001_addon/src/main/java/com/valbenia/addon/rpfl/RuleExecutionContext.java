package com.valbenia.addon.rpfl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Present the execution context
 */
public interface RuleExecutionContext
{

/*************************
 *   Input data
 ************************/

  /**
   * Access procedure context
   * @return a {@link ProcedureContext}
   */
	ProcedureContext getProcedureContext();

	/**
   * Access the value context for update.
   * @return a {@link ValueContextForUpdate}
   */
	ValueContextForUpdate getValueContextForUpdate();

	/**
	 * Access input data field.
	 * @return a {@link ValueContext} 
	 */
	ValueContext getValueContext();
  
	/**
   * Access the context adaptation bean.
   * @return an {@link Adaptation}
   */
	Adaptation getAdaptation();

	/**
	 * Access the context session.
	 * @return a {@link Session}
	 */
  Session getSession();

	/**
	 * Returns this package's Hook type, unlike the other accessors, which expose platform types.
	 */
	Hook getWhen();

}
