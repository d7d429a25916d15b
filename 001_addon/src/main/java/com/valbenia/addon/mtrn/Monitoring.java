package com.valbenia.addon.mtrn;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.mtrn.context.MonitoringKey;
import com.valbenia.addon.mtrn.context.MonitoringStatus;
import com.valbenia.addon.mtrn.context.RestartContext;
import com.valbenia.addon.mtrn.context.StartContext;
import com.valbenia.addon.mtrn.context.StopContext;
import com.valbenia.addon.mtrn.context.SuspendContext;
import com.valbenia.addon.mtrn.context.UpdateContext;

import java.util.List;

/**
 * Lifecycle of one monitored execution. start returns the key that every other call takes, and all
 * calls except getMonitoringTable report failures as MonitoringException. Obtain the instance
 * through MonitoringFactory. Records are read and written with the field paths in MonitoringPaths,
 * and the input, working and output parameter lists correspond to the matching parameter groups
 * there.
 */
public interface Monitoring
{
	/**
	* Starts a new monitoring
	* @param startContext : attributes necessary to monitor
	* the execution
	* @return an object <code>MonitoringKey</code> to identify the
	* started monitoring
	*/
	public MonitoringKey start(final StartContext startContext) throws MonitoringException;

	/**
	 * Updates an existing monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @param updateContext : attributes necessary to update the monitoring
	 * @return a <code>MonitoringStatus</code> object containing information 
	 * on the monitoring
	 */
	public MonitoringStatus update(final MonitoringKey key, final UpdateContext updateContext) throws MonitoringException;
	
	/**
	 * Ends an existing monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @param stopContext : attributes necessary to stop the monitoring
	 * @return a <code>MonitoringStatus</code> object containing information 
	 * on the monitoring
	 */
	public MonitoringStatus stop(final MonitoringKey key, final StopContext stopContext) throws MonitoringException;

	/**
	 * Restart an existing monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @param restartContext : attributes necessary to restart the monitoring execution
	 * @return a <code>MonitoringStatus</code> object containing information 
	 * on the monitoring
	 */
	public MonitoringStatus restart(final MonitoringKey key, final RestartContext restartContext) throws MonitoringException;
	
	/**
	 * Suspend an existing monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @param suspendContext : attributes necessary to suspend the monitoring execution
	 * @return a <code>MonitoringStatus</code> object containing information 
	 * on the monitoring
	 */
	public MonitoringStatus suspend(final MonitoringKey key, final SuspendContext suspendContext) throws MonitoringException;
	
	/**
	 * Gets the status of the monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @return a <code>MonitoringStatus</code> object containing information 
	 * on the monitoring
	 */
	public MonitoringStatus getStatus(final MonitoringKey key) throws MonitoringException;
	
	/**
	 * Gets the input parameters of the monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @return a list of Parameters
	 */
	public List<Parameter> getInputParameters(final MonitoringKey key) throws MonitoringException;
	
	/**
	 * Gets the working parameters of the monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @return a list of Parameters
	 */
	public List<Parameter> getWorkingParameters(final MonitoringKey key) throws MonitoringException;
	
	/**
	 * Gets the output parameters of the monitoring
	 * @param key : the object <code>MonitoringKey</code> associated to the 
	 * started monitoring
	 * @return a list of Parameters
	 */
	public List<Parameter> getOutputParameters(final MonitoringKey key) throws MonitoringException;
	
	/**
	 * Returns the monitoring table
	 * @return an adaptation table
	 */
	public AdaptationTable getMonitoringTable();
}
