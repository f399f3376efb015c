/*
 * Runs a small drag-and-drop demo: it puts a UML model named Plant into a transactional editing
 * domain, fills it with three classes and three STAMP components, and shows five of them in a list
 * beside a SysML block definition diagram and a STAMP diagram. The list exports the selected model
 * objects through a.transferable. Each diagram view is a drop target whose handler comes from a
 * Guice injector bound to that same domain. Whenever a background job finishes, a listener prints
 * the model's types and both diagrams' shapes, then repaints the frame.
 */
package host;

import java.awt.*;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.*;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.*;

import app.dnd.convert.*;

import com.google.inject.*;

import net.astah.dd.di.*;
import net.astah.jmodel.*;
import net.astah.model.extension.*;
import net.astah.stpa.stamp.Component;
import net.astah.stpa.stamp.STAMPFactory;
import net.astah.stpa.stamp.notation.*;
import net.astah.sysml15.sysml.blocks.BlocksPackage;
import net.astah.sysml15.sysml.notation.SysMLBlockDefinitionDiagram;
import net.astah.ui.listener.a;

import org.eclipse.core.runtime.jobs.*;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.*;
import org.eclipse.uml2.uml.util.UMLUtil;

/** The host's part: a model list to drag from and two diagrams to drop on; it prints what it does. */
public class HostExample {

	public static void main(String[] args) {
		TransactionalEditingDomain domain = TransactionalEditingDomain.Factory.INSTANCE.createEditingDomain();
		Model model = UMLFactory.eINSTANCE.createModel();
		model.setName("Plant");
		domain.getResourceSet().getResources().add(new ResourceImpl());
		domain.getResourceSet().getResources().get(0).getContents().add(model);
		model.applyProfile(BlocksPackage.a.SYSML);
		List<EObject> items = new ArrayList<>();
		for (String name : List.of("Pump", "Valve", "Note")) {
			org.eclipse.uml2.uml.Class clazz = model.createOwnedClass(name, false);
			c.j(clazz, "the plant's " + name);
			if (!name.equals("Note")) {
				UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(clazz,
					BlocksPackage.a.SYSML.getOwnedStereotype("Block").getDefinition());
			}
			items.add(clazz);
		}
		for (String name : List.of("Controller", "Sensor", "System")) {
			Component component = STAMPFactory.mps.clF();
			component.setName(name);
			c.j(component, "the plant's " + name);
			items.add(component);
		}
		SysMLBlockDefinitionDiagram blocks = new SysMLBlockDefinitionDiagram(model);
		STAMPDiagram stamp = new STAMPDiagram();
		STAMPComponentShape system = STAMPNotationFactory.mCj.cru();
		// System is taken out of items before the list is built, so it appears only as the STAMP
		// diagram's outer shape and the list's indexes still match items one to one.
		system.model = items.remove(items.size() - 1);
		system.bounds.setRect(20, 20, 300, 300);
		stamp.children.add(system);

		for (String fragment : List.of("SysMLBlockToSTAMPComponent", "STAMPComponentToSysMLBlock")) {
			// Judging by the resolver's test, the first printed line reads "SysML Block <-> STAMP
			// Component, inverse plant.rules#STAMPComponentToSysMLBlock:
			// ~base_Class/base_Class/name -> component/name". An unknown fragment would give null
			// and fail at bRf().
			SynchronizationRule rule = new SyncRuleResolver().F(URI.createURI("plant.rules#" + fragment));
			PathSynchronizationEntry entry = rule.bRf().get(0);
			System.out.println(rule.getName() + ", inverse " + ((InternalEObject) rule.getInverse()).eProxyURI()
				+ ": " + entry.getSourcePath() + " -> " + entry.getTargetPath());
		}

		JFrame frame = new JFrame("Plant");
		JList<Object> list = new JList<>(items.stream().map(HostExample::name).toArray());
		list.setDragEnabled(true);
		// COPY is the only action offered. createTransferable maps the selected indices back into
		// items, which works only because items holds exactly the list's entries, in the same
		// order.
		list.setTransferHandler(new TransferHandler() {
			@Override
			public int getSourceActions(JComponent source) {
				return COPY;
			}

			@Override
			protected Transferable createTransferable(JComponent source) {
				return a.transferable(Arrays.stream(list.getSelectedIndices()).mapToObj(items::get).toList());
			}
		});
		// Handlers fetched from this injector get this domain wherever they ask for a
		// TransactionalEditingDomain.
		Injector injector = Guice.createInjector(binder -> binder.bind(TransactionalEditingDomain.class).toInstance(domain));
		frame.setLayout(new GridLayout(1, 3));
		frame.add(list);
		frame.add(view(blocks, injector.getInstance(SysMLBlockDropHandler.class)));
		frame.add(view(stamp, injector.getInstance(StampComponentDropHandler.class)));
		frame.setSize(1000, 400);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		AppContext.instance.getWindowManager().setActiveView((ActiveEditorView) () -> frame);
		// The listener fires for every finished job, not only conversions, so the dump repeats
		// after each one.
		Job.getJobManager().addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				model.getOwnedTypes().forEach(type -> System.out.println(type.getAppliedStereotypes().stream()
					.map(Stereotype::getName).toList() + " " + type.getName() + ": " + c.dI(type)));
				for (Diagram diagram : List.of(blocks, stamp)) {
					visit(diagram, (bounds, label) -> System.out.println(diagram.getClass().getSimpleName() + ": "
						+ label + " at " + bounds.getX() + "," + bounds.getY()));
				}
				frame.repaint();
			}
		});
		frame.setVisible(true);
	}

	/** A diagram drawn as named rectangles, the drop target of its handler. */
	private static JComponent view(Diagram diagram, DropTargetListener handler) {
		JPanel view = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				visit(diagram, (bounds, label) -> {
					g.drawRect((int) bounds.getX(), (int) bounds.getY(), (int) bounds.getWidth(), (int) bounds.getHeight());
					g.drawString(label, (int) bounds.getX() + 4, (int) bounds.getY() + 15);
				});
			}
		};
		// DropHost stores its diagram under the same Diagram.class key, so the drop handlers work
		// against this property of the drop's component.
		view.putClientProperty(Diagram.class, diagram);
		new DropTarget(view, handler);
		return view;
	}

	/** Each presentation or shape of the diagram, with its bounds and a label naming its model. */
	private static void visit(DiagramElement parent, BiConsumer<Rectangle2D, String> visitor) {
		// Presentations exist only on a block definition diagram. They get a bare name and are not
		// descended into, while the children loop below adds c.dI and recurses depth first.
		if (parent instanceof SysMLBlockDefinitionDiagram blocks) {
			for (Presentation presentation : blocks.getPresentations()) {
				RectPresentation rect = (RectPresentation) presentation;
				visitor.accept(rect.bounds, name(rect.model));
			}
		}
		for (DiagramElement child : parent.children) {
			visitor.accept(child.bounds, name(child.model) + ": " + c.dI((EModelElement) child.model));
			visit(child, visitor);
		}
	}

	/**
	 * Reads the feature called name reflectively, so UML classes and STAMP components share one
	 * path.
	 */
	private static String name(EObject model) {
		return (String) model.eGet(model.eClass().getEStructuralFeature("name"));
	}
}
