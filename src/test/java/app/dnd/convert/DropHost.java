/*
 * A test fixture that wires a drop handler as the host would: a model with the SysML profile in a
 * fresh editing domain, a handler of type T from a Guice injector bound to that domain, and a
 * panel carrying the diagram under the Diagram.class key, with a DropTarget for the handler.
 * dragOver and drop feed the handler synthetic events at given points. drop also answers the
 * conversion dialog and waits for the jobs it starts.
 */
package app.dnd.convert;

import static java.awt.dnd.DnDConstants.ACTION_COPY;

import java.awt.*;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.*;
import java.util.List;

import javax.swing.*;

import com.google.inject.Guice;

import net.astah.dd.di.Diagram;
import net.astah.sysml15.sysml.blocks.BlocksPackage;
import net.astah.ui.listener.a;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.util.UMLUtil;

/** The host's part: a model, the handler on a view of the diagram, its events, a click in the dialog. */
class DropHost<T extends a> {
	final Model model = UMLFactory.eINSTANCE.createModel();
	final T handler;
	private final DropTarget target;
	/**
	 * Set by the timer on the event thread and read by the test thread.
	 */
	private volatile boolean shown;

	DropHost(Class<T> type, Diagram diagram) {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		domain.getResourceSet().getResources().add(new ResourceImpl());
		domain.getResourceSet().getResources().get(0).getContents().add(model);
		model.applyProfile(BlocksPackage.a.SYSML);
		handler = Guice.createInjector(binder -> binder.bind(TransactionalEditingDomain.class).toInstance(domain))
			.getInstance(type);
		JPanel view = new JPanel();
		view.putClientProperty(Diagram.class, diagram);
		target = new DropTarget(view, handler);
		// The active view yields no component.
		AppContext.instance.getWindowManager().setActiveView((ActiveEditorView) () -> null);
	}

	org.eclipse.uml2.uml.Class createClass(String name, Profile... blockProfiles) {
		org.eclipse.uml2.uml.Class clazz = model.createOwnedClass(name, false);
		// Each profile's Block stereotype is applied in the given order; with no profiles the
		// class stays plain.
		for (Profile profile : blockProfiles) {
			UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(clazz,
				profile.getOwnedStereotype("Block").getDefinition());
		}
		return clazz;
	}

	void dragOver(int x, int y) {
		handler.dragOver(new DropTargetDragEvent(target.getDropTargetContext(), new Point(x, y), ACTION_COPY, ACTION_COPY));
	}

	/** Drops the models, clicks the answer in the dialog and waits for the jobs; tells whether a dialog opened. */
	boolean drop(int x, int y, String answer, Object... models) throws InterruptedException {
		shown = false;
		// Every 20 ms, on the event thread, the timer clicks the answer in any showing
		// ConversionDialog. The dialog has to open and close while handler.drop runs, because the
		// timer stops right after it returns.
		Timer clicker = new Timer(20, tick -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof ConversionDialog && window.isShowing()) {
					shown = true;
					click(window, answer);
				}
			}
		});
		clicker.start();
		Transferable transferable = a.transferable(List.of(models));
		// The event's own getTransferable would ask the drop target context, which has no drag
		// under way.
		handler.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(x, y), ACTION_COPY, ACTION_COPY, true) {
			@Override
			public Transferable getTransferable() {
				return transferable;
			}
		});
		clicker.stop();
		// A null family joins all jobs, so the conversion has finished before the test asserts.
		Job.getJobManager().join(null, null);
		return shown;
	}

	private static void click(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof AbstractButton button && text.equals(button.getText())) {
				button.doClick();
			} else if (child instanceof Container inner) {
				click(inner, text);
			}
		}
	}
}
