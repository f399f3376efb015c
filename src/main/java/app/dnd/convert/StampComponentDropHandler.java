/*
 * Lets SysML Block classes be dropped onto a STAMP diagram and turned into STAMP Components. While
 * a drag moves, dragOver records the STAMP component shape under the cursor in dropTargetShape,
 * and dragExit clears it. A drop is handled only if it comes from this JVM, carries at least one
 * class accepted by StereotypeUtil.isBlock, and lands on a STAMPDiagram. In that case a conversion
 * dialog opens, and option 1 schedules a Job built from the injected editing domain. The inner
 * dialog shows preview Components kept in a private resource. Its command building creates one
 * shape per Block and parents it under dropTargetShape, so the hover state is read later during
 * conversion.
 */
package app.dnd.convert;

import jakarta.inject.Inject;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import net.astah.dd.di.Diagram;
import net.astah.golf.geom2D.e;
import net.astah.model.extension.ExtensionPackage;
import net.astah.model.extension.c;
import net.astah.stpa.stamp.Component;
import net.astah.stpa.stamp.STAMPFactory;
import net.astah.stpa.stamp.notation.STAMPComponentShape;
import net.astah.stpa.stamp.notation.STAMPDiagram;
import net.astah.stpa.stamp.notation.STAMPNotationFactory;
import net.astah.stpa.stamp.notation.STAMPShape;
import net.astah.ui.control.CreateShapeCommand;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;

@SuppressWarnings("unchecked")
public class StampComponentDropHandler extends net.astah.ui.listener.a {

	/**
	 * The dialog's job receives this domain, so every edit made by the conversion runs through it.
	 */
	@Inject private TransactionalEditingDomain editingDomain;
	/**
	 * A null value means the new shapes go directly on the diagram rather than inside a component
	 * shape.
	 */
	private STAMPShape dropTargetShape;

	/**
	 * Keeps the dropped order and drops any class that is not a Block. An empty result makes drop
	 * return without doing anything.
	 */
	private List<?> findDroppedUmlClasses(DropTargetDropEvent e) {
		List<org.eclipse.uml2.uml.Class> classes = new ArrayList<>();
		for (org.eclipse.uml2.uml.Class clazz : ElementFilter.filterByType(i(e), org.eclipse.uml2.uml.Class.class)) {
			if (StereotypeUtil.isBlock(clazz)) {
				classes.add(clazz);
			}
		}
		return classes;
	}

	@Override
	public void drop(DropTargetDropEvent e) {
		// Drags that start outside this JVM are ignored.
		if (!e.isLocalTransfer()) {
			return;
		}
		List<?> droppedData = findDroppedUmlClasses(e);
		if (droppedData.isEmpty()) {
			return;
		}

		Diagram diagram = j(e);
		if (diagram instanceof STAMPDiagram == false) {
			return;
		}

		// The cast requires the active view to be an ActiveEditorView whose component is a JFrame.
		// Any other view type throws ClassCastException.
		JFrame parentFrame = (JFrame) ((ActiveEditorView) AppContext.instance.getWindowManager().getActiveView()).getComponent();
		ComponentConversionDialog dialog = createDialog(diagram, parentFrame, droppedData);
		dialog.setLocationRelativeTo(parentFrame);
		dialog.setVisible(true);
		// Only option 1 continues. Any other result from the modal dialog returns before a job is
		// created.
		if (dialog.getSelectedOption() != 1) {
			return;
		}
		Job job = dialog.createJob(editingDomain, d(e));
		// Job.schedule runs the conversion asynchronously, so drop returns before any shape
		// exists.
		job.schedule();
	}

	/**
	 * Subclasses can override this method to supply a different dialog.
	 */
	protected ComponentConversionDialog createDialog(Diagram diagram, JFrame parentFrame, List<?> droppedData) {
		return new ComponentConversionDialog(parentFrame, droppedData, diagram);
	}

	@Override
	public void dragEnter(DropTargetDragEvent e) {
		// do nothing
	}

	@Override
	public void dragOver(DropTargetDragEvent e) {
		List<DiagramNode> nodes = a(e, a(e), 1, false);
		// Only nodes whose model is a STAMP component shape can become the parent of the new
		// shapes.
		nodes.removeIf(node -> !(node.getModel() instanceof STAMPComponentShape));
		if (nodes.isEmpty()) {
			dropTargetShape = null;
			return;
		}
		for (DiagramNode node : nodes) {
			node.getDepth();
		}
		// The hit test uses the same predicate and picks the one shape that becomes the parent. A
		// null hit clears the previous target.
		HitResult hit = a(e, node -> node.getModel() instanceof STAMPComponentShape);
		if (hit == null) {
			dropTargetShape = null;
			return;
		}
		dropTargetShape = (STAMPShape) hit.getTarget();
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent e) {
		// do nothing
	}

	@Override
	public void dragExit(DropTargetEvent e) {
		// The target is cleared on exit so that a later drop does not nest shapes under a shape
		// the cursor has already left.
		dropTargetShape = null;
	}

	protected class ComponentConversionDialog extends ConversionDialog {
		private static final long serialVersionUID = 1L;

		/**
		 * The resource is created lazily and holds only the preview Component. dispose empties it.
		 */
		private Resource resource;
		private Component createdComponent;

		public ComponentConversionDialog(JFrame parent, List<?> elements, Diagram diagram) {
			super(parent, elements, diagram);
		}

		@Override
		public void dispose() {
			if (resource != null) {
				resource.eAdapters().clear();
				resource.getContents().clear();
			}
			super.dispose();
		}

		@Override
		protected Object getOrCreateElement(Object droppedData) {
			// The result is cached per dropped object. Each class accepted by isBlock maps to the
			// same single Component: dropping three Blocks yields one shared preview instance for
			// all three entries.
			return convertedElements.computeIfAbsent(droppedData, obj -> {
				if (!(obj instanceof org.eclipse.uml2.uml.Class)) {
					return null;
				}
				org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) obj;
				if (resource == null) {
					resource = new ResourceImpl();
				}
				if (StereotypeUtil.isBlock(clazz)) {
					if (createdComponent == null) {
						Component component = STAMPFactory.mps.clF();
						resource.getContents().add(component);
						createdComponent = component;
					}
					return createdComponent;
				}
				return null;
			});
		}

		@Override
		protected void appendCreateCommand(EditingDomain domain, CompoundCommand command, Object element, e point) {
			if (!(element instanceof org.eclipse.uml2.uml.Class)) {
				return;
			}
			// The class gets a shape only if it has a Block stereotype, or a stereotype whose
			// ancestor is Block, from a SysML profile that ProfileChecker accepts. Otherwise
			// nothing is appended.
			Stereotype block = findAppliedStereotype((org.eclipse.uml2.uml.Class) element, "Block");
			if (block == null) {
				return;
			}

			org.eclipse.uml2.uml.Class clazz = (org.eclipse.uml2.uml.Class) element;
			// Each Block gets its own new shape and Component, separate from the shared preview
			// instance.
			STAMPShape shape = createShapeWithElement();
			Component component = (Component) ModelBinder.getModelElement(shape);
			component.setName(clazz.getName());
			c.j(component, getComponentDescription(clazz));

			CreateShapeCommand shapeCommand = new CreateShapeCommand();
			shapeCommand.t(shape);
			shapeCommand.q(LocationUtil.toLocation(point));
			shapeCommand.vU(new CreationTarget(diagram, null, point));
			ModelBinder.refresh(dropTargetShape);
			// The parent is the component shape last hovered in dragOver, or the diagram when none
			// was hovered.
			shapeCommand.e(dropTargetShape != null ? dropTargetShape : diagram);
			shapeCommand.es(false);
			command.append(shapeCommand.h((TransactionalEditingDomain) domain));

			// The link command is appended after the creation command in the same compound
			// command, so it runs after the shape exists.
			appendLinkCommand(domain, command, clazz, shape);
			// The shared point moves down 50 so that successive Blocks stack vertically. For
			// example, Blocks placed at (100, 200) are followed by one at (100, 250).
			point.m(point.getX(), point.getY() + 50);
		}

		private String getComponentDescription(org.eclipse.uml2.uml.Class clazz) {
			// Each step of the property-source chain can yield nothing, and any missing step
			// returns null. A non-String editable value would fail the final cast.
			IItemPropertySource provider = AdapterLookup.adapt(clazz, IItemPropertySource.class);
			if (provider == null) {
				return null;
			}
			IItemPropertyDescriptor descriptor = provider.getPropertyDescriptor(clazz, ExtensionPackage.a.kZK);
			if (descriptor == null) {
				return null;
			}

			Object propertyValue = descriptor.getPropertyValue(clazz);
			if (propertyValue instanceof IItemPropertySource == false) {
				return null;
			}

			Object description = ((IItemPropertySource) propertyValue).getEditableValue(propertyValue);
			if (description == null) {
				return null;
			}

			return (String) description;
		}

		// each applied stereotype and its parents are examined
		private Stereotype findAppliedStereotype(org.eclipse.uml2.uml.Class clazz, String stereotypeName) {
			// The applied stereotype is tested before its ancestors, and the first match wins. For
			// a stereotype that specializes Block, the Block ancestor is returned rather than the
			// specialized stereotype.
			Iterator<Stereotype> iterator = clazz.getAppliedStereotypes().iterator();
			while (iterator.hasNext()) {
				Stereotype stereotype = iterator.next();
				if (matchesStereotype(stereotype, stereotypeName)) {
					return stereotype;
				}
				for (Classifier parent : stereotype.allParents()) {
					if (parent instanceof Stereotype && matchesStereotype((Stereotype) parent, stereotypeName)) {
						return (Stereotype) parent;
					}
				}
			}
			return null;
		}

		private boolean matchesStereotype(Stereotype stereotype, String stereotypeName) {
			// A match needs an exact name, a profile named "SysML", and ProfileChecker approval of
			// that profile. A null name never matches.
			if (stereotypeName != null && stereotypeName.equals(stereotype.getName())) {
				Profile profile = stereotype.getProfile();
				if (profile != null && "SysML".equals(profile.getName())) {
					return ProfileChecker.isValid(profile);
				}
			}
			return false;
		}

		/**
		 * Shape and element are created separately and then bound, so subclasses can override
		 * either factory.
		 */
		protected STAMPShape createShapeWithElement() {
			STAMPShape shape = newStampShape();
			EModelElement component = newComponentElement();
			ModelBinder.setModelElement(shape, component);
			return shape;
		}

		protected STAMPShape newStampShape() {
			return STAMPNotationFactory.mCj.cru();
		}

		protected EModelElement newComponentElement() {
			return STAMPFactory.mps.clF();
		}
	}
}
