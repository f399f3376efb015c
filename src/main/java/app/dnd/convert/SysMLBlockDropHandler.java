/*
 * Lets STAMP Components be dropped onto a SysML block definition diagram and turned into
 * stereotyped UML classes with presentations. dragOver keeps the presentation under the cursor in
 * dropTargetPresentation, and dragExit clears it. A local drop that carries Components onto a
 * SysMLBlockDefinitionDiagram opens a dialog, and option 1 schedules a BlockConversionJob. The
 * dialog's own command hook does nothing. Instead, the job loops over the selected Components. For
 * each one it creates a class in the diagram's namespace, copies the name, places a presentation,
 * and appends a link command. All link commands run together at the end. Preview data is a single
 * cached class in a private resource.
 */
package app.dnd.convert;

import com.google.common.collect.Lists;

import jakarta.inject.Inject;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;

import net.astah.dd.di.Diagram;
import net.astah.emf.edit.EMFEditExtensionPlugin;
import net.astah.golf.control.i;
import net.astah.golf.control.m;
import net.astah.golf.geom2D.e;
import net.astah.jmodel.Presentation;
import net.astah.jmodel.RectPresentation;
import net.astah.jmodel.UMLDiagram;
import net.astah.jomt.jcontrol.CreateModelPresentationCommand;
import net.astah.jomt.jutil.u;
import net.astah.model.extension.c;
import net.astah.stpa.stamp.Component;
import net.astah.sysml15.sysml.notation.SysMLBlockDefinitionDiagram;
import net.astah.sysml15.sysml.notation.SysMLNotationFactory;
import net.astah.sysml15.sysml.ui.control.CreateSysMLModelPresentationCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.common.util.CacheAdapter;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.util.UMLUtil;

@SuppressWarnings("unchecked")
public class SysMLBlockDropHandler extends net.astah.ui.listener.a {

	/**
	 * The job uses this outer field, not its own domain parameter, for stereotype application and
	 * link commands.
	 */
	@Inject private TransactionalEditingDomain editingDomain;

	/**
	 * createPresentation passes this value to the presentation command. It may be null.
	 */
	private RectPresentation dropTargetPresentation;

	@Override
	public void drop(DropTargetDropEvent e) {
		if (!e.isLocalTransfer()) {
			return;
		}
		List<?> droppedComponents = findDroppedComponents(e);
		if (droppedComponents.isEmpty()) {
			return;
		}

		Diagram diagram = j(e);
		if (!(diagram instanceof SysMLBlockDefinitionDiagram)) {
			return;
		}

		JFrame frame = (JFrame) ((ActiveEditorView) AppContext.instance.getWindowManager().getActiveView()).getComponent();
		BlockConversionDialog dialog = createDialog(diagram, frame, droppedComponents, e);
		dialog.setLocationRelativeTo(frame);
		dialog.setVisible(true);

		if (dialog.getSelectedOption() != 1) {
			return;
		}

		Job job = dialog.createJob(editingDomain, d(e));
		job.schedule();
	}

	protected BlockConversionDialog createDialog(Diagram diagram, JFrame frame,
			List<?> droppedData, DropTargetDropEvent e) {
		return new BlockConversionDialog(frame, droppedData, diagram, e);
	}

	private List<?> findDroppedComponents(DropTargetDropEvent e) {
		// Any dropped Component qualifies. No stereotype check is made.
		return Lists.newArrayList(ElementFilter.filterByType(i(e), Component.class));
	}

	@Override
	public void dragEnter(DropTargetDragEvent e) {
		// do nothing
	}

	@Override
	public void dragOver(DropTargetDragEvent e) {
		RectPresentation pres = u.a(
				d(e), Collections.singletonList(SysMLNotationFactory.njj.cCY()), a(e));
		// The field holds null when no matching presentation lies under the cursor.
		if (dropTargetPresentation != pres) {
			dropTargetPresentation = pres;
		}
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent e) {
		// do nothing
	}

	@Override
	public void dragExit(DropTargetEvent e) {
		dropTargetPresentation = null;
	}

	protected class BlockConversionDialog extends ConversionDialog {
		private static final long serialVersionUID = 1L;

		/**
		 * The event is kept until the job runs. The job uses it to read the drop action and to
		 * build the controller request.
		 */
		final DropTargetDropEvent dropEvent;

		private Resource resource;
		private org.eclipse.uml2.uml.Class cachedClass;

		public BlockConversionDialog(JFrame frame, List<?> elements, Diagram diagram, DropTargetDropEvent e) {
			super(frame, elements, diagram);
			this.diagram = diagram;
			this.dropEvent = e;
		}

		@Override
		protected Object getOrCreateElement(Object droppedData) {
			return convertedElements.computeIfAbsent(droppedData, obj -> {
				if (resource == null) {
					resource = new ResourceImpl();
					// The resource carries the UML2 CacheAdapter before any class is added to it.
					resource.eAdapters().add(CacheAdapter.INSTANCE);
				}
				// Every dropped item maps to the same cached class, and only on a block definition
				// diagram.
				if (diagram instanceof SysMLBlockDefinitionDiagram) {
					return getOrCreateUmlClass();
				}
				return null;
			});
		}

		@Override
		public void dispose() {
			if (resource != null) {
				resource.eAdapters().clear();
				resource.getContents().clear();
			}
			super.dispose();
		}

		protected org.eclipse.uml2.uml.Class getOrCreateUmlClass() {
			if (cachedClass == null) {
				// The class is put into the resource before the stereotype is applied, because the
				// helper stores the stereotype application next to the element.
				// getDefaultStereotype must not return null here.
				org.eclipse.uml2.uml.Class clazz = UMLFactory.eINSTANCE.createClass();
				Stereotype defaultStereotype = StereotypeUtil.getDefaultStereotype(diagram);
				resource.getContents().add(clazz);
				UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(
					clazz, defaultStereotype.getDefinition());
				cachedClass = clazz;
			}
			return cachedClass;
		}

		/**
		 * The dialog appends no commands. All conversion work happens in BlockConversionJob.
		 */
		protected void appendCreateCommand(EditingDomain domain, CompoundCommand command, Object element, e point) {
			// do nothing
		}

		@Override
		public Job createJob(TransactionalEditingDomain domain, e point) {
			// The command starts empty. The job fills it with link commands while converting.
			CompoundCommand command = new CompoundCommand(getTitle());
			return new BlockConversionJob(domain, "STAMPToSysMLConvert", command, point);
		}

		private class BlockConversionJob extends ConversionJob {

			protected CompoundCommand command;
			protected e point;
			/**
			 * Used as both the severity and the code.
			 */
			public static final int ERROR = IStatus.ERROR;

			protected BlockConversionJob(TransactionalEditingDomain domain, String name,
					CompoundCommand command, e point) {
				super(domain, name);
				setPriority(Job.INTERACTIVE);
				this.command = command;
				this.point = point;
			}

			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return runSafely(() -> convertComponents(monitor));
			}

			protected void convertComponents(IProgressMonitor monitor) {
				SubMonitor progress = SubMonitor.convert(monitor, BlockConversionDialog.this.elements.size());
				// Items that are not Components are skipped, and so are items whose class creation
				// fails. Neither case stops the loop.
				for (Object droppedData : getSelectedElements()) {
					if (!(droppedData instanceof Component)) {
						// ignore elements that are not components
						continue;
					}
					Component component = (Component) droppedData;
					org.eclipse.uml2.uml.Class clazz = createUmlClass();
					if (clazz == null) {
						continue;
					}

					clazz.setName(component.getName());
					c.j(clazz, c.dI(component));

					// The presentation may be null. It is passed to appendLinkCommand regardless.
					Presentation pres = createPresentation(clazz, point);
					appendLinkCommand(editingDomain, command, component, pres);

					// The point is shifted 50 down per converted Component. For example, a start
					// at (100, 200) puts the second class at (100, 250).
					point.m(point.getX(), point.getY() + 50);
				}

				// The compound command executes once, after every class and presentation has
				// already been created.
				CommandRunner.execute(command);
				progress.done();
			}

			private Presentation createPresentation(org.eclipse.uml2.uml.Class clazz, e point) {
				// Null is returned when the diagram is not a UMLDiagram or when m.xs yields
				// nothing.
				if (!(BlockConversionDialog.this.diagram instanceof UMLDiagram)) {
					return null;
				}
				UMLDiagram umlDiagram = (UMLDiagram) BlockConversionDialog.this.diagram;

				Set<EObject> model = new HashSet<>();
				model.add(clazz);

				CreateSysMLModelPresentationCommand cmd = new CreateSysMLModelPresentationCommand();
				cmd.af(model);
				cmd.d(umlDiagram);
				cmd.v(point);
				cmd.k(dropTargetPresentation);
				cmd.eY(false);
				// Only a copy drop action sets the extra true flag on the command.
				if (dropEvent.getDropAction() == DnDConstants.ACTION_COPY) {
					cmd.eZ(true);
				}
				m ctrl = m.xs();
				if (ctrl == null) {
					return null;
				}
				ctrl.e(new i(SysMLBlockDropHandler.this.k(dropEvent), 0, "CreateModelPresentation", cmd, 0));

				List<?> presentations = cmd.axw();
				// Only the first presentation that the command produced is returned.
				return presentations.isEmpty() ? null : (Presentation) presentations.get(0);
			}

			private org.eclipse.uml2.uml.Class createUmlClass() {
				Namespace namespace = getDiagramNamespace();
				if (namespace == null) {
					return null;
				}
				org.eclipse.uml2.uml.Class clazz = UMLFactory.eINSTANCE.createClass();
				Stereotype defaultStereotype = StereotypeUtil.getDefaultStereotype(namespace);
				// The class is returned only when the StereotypeApplication command succeeds in
				// the diagram's namespace. Otherwise the caller skips the Component.
				return CommandRunner.execute(
					new StereotypeApplication(editingDomain,
						namespace, clazz, defaultStereotype)) ? clazz : null;
			}

			private Namespace getDiagramNamespace() {
				if (!(BlockConversionDialog.this.diagram instanceof UMLDiagram)) {
					return null;
				}
				EObject obj = ((UMLDiagram) BlockConversionDialog.this.diagram).axy();
				// A non-Namespace owner yields null, which makes createUmlClass fail for every
				// Component.
				return obj instanceof Namespace ? (Namespace) obj : null;
			}

			@Override
			protected IStatus createUnexecutableStatus() {
				return new Status(ERROR, EMFEditExtensionPlugin.Ys.getSymbolicName(),
					ERROR, net.astah.emf.edit.e.CommandJob_unexecutableCommand, null);
			}
		}
	}
}
