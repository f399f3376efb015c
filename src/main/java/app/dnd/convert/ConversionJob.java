package app.dnd.convert;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * A background job that converts dropped elements and reports the outcome as its status.
 */
public abstract class ConversionJob extends Job {

	static final String PLUGIN_ID = "app.dnd.convert";

	protected ConversionJob(TransactionalEditingDomain domain, String name) {
		super(name);
	}

	/**
	 * Runs the task; an exception it throws becomes an error status that carries it.
	 */
	protected IStatus runSafely(Runnable task) {
		try {
			task.run();
			return Status.OK_STATUS;
		} catch (RuntimeException ex) {
			return new Status(IStatus.ERROR, PLUGIN_ID, ex.getMessage(), ex);
		}
	}

	protected IStatus createUnexecutableStatus() {
		return new Status(IStatus.ERROR, PLUGIN_ID, "The conversion command cannot be executed.");
	}
}
