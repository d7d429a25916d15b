/*
 * Lets scripts log at four levels, each method passing its message unchanged to the common logging
 * category. Every method carries a Completion annotation naming its single message parameter.
 */
package com.valbenia.addon.common.script;

import com.valbenia.addon.common.CommonLogger;

/**
 *
 * This class is responsible of logging the message of the script.
 *
 */
public final class ScriptLogger
{
	@Completion(Parameters="\"message\"")
	public void error(String message)
	{
	  CommonLogger.getLoggingCategory().error(message);
	}

	@Completion(Parameters="\"message\"")
	public void debug(String message) {
        CommonLogger.getLoggingCategory().debug(message);
	}

	@Completion(Parameters="\"message\"")
	public void info(String message) {
        CommonLogger.getLoggingCategory().info(message);
	}

	@Completion(Parameters="\"message\"")
	public void warn(String message) {
        CommonLogger.getLoggingCategory().warn(message);
	}
}
