package com.valbenia.addon.dqid.model.bean;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

/**
 * To use {@link DAOBean#create(ProcedureContext)} and {@link DAOBean#update(ProcedureContext)} when executing a procedure requiring a
 * {@link ProcedureContext}.
 * 
 */
public final class DAOBeanProcedure implements Procedure {

	/**
	 * Possible operations.
	 */
	public enum Operation {
		/**
		 * Creation.
		 */
		CREATE,
		/**
		 * Update.
		 */
		UPDATE
	}

	private final DAOBean bean;
	private final Operation operation;

	/**
	 * Constructor with required objects.
	 * 
	 * @param bean
	 *            the bean on which to execute.
	 * @param operation
	 *            the operation to perform.
	 */
	public DAOBeanProcedure(DAOBean bean, Operation operation) {
		this.bean = bean;
		this.operation = operation;
	}

	@Override
	public void execute(ProcedureContext context) throws Exception {
		// Any operation other than CREATE, null included, runs an update.
		if (this.operation == Operation.CREATE) {
			// The one-argument overloads run with all privileges and triggers enabled, and the
			// returned record is discarded.
			this.bean.create(context);
		} else {
			this.bean.update(context);
		}
	}

}
