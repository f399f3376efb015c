/*
 * Checks SysMLBlockDropHandler on a block definition diagram of the host's model holding one 400
 * by 400 presentation. Dropped STAMP components become Block classes with presentations under that
 * presentation. Cancel changes nothing, and drops without components, or drops on a STAMP diagram,
 * open no dialog.
 */
package app.dnd.convert;

import static org.junit.jupiter.api.Assertions.*;

import net.astah.jmodel.RectPresentation;
import net.astah.model.extension.c;
import net.astah.stpa.stamp.Component;
import net.astah.stpa.stamp.STAMPFactory;
import net.astah.stpa.stamp.notation.STAMPDiagram;
import net.astah.sysml15.sysml.blocks.BlocksPackage;
import net.astah.sysml15.sysml.notation.SysMLBlockDefinitionDiagram;

import org.eclipse.uml2.uml.Class;
import org.junit.jupiter.api.Test;

class SysMLBlockDropHandlerTest {

	private final SysMLBlockDefinitionDiagram diagram = new SysMLBlockDefinitionDiagram(null);
	private final DropHost<SysMLBlockDropHandler> host = new DropHost<>(SysMLBlockDropHandler.class, diagram);
	private final RectPresentation hovered = new RectPresentation();
	private final Component[] components = { STAMPFactory.mps.clF(), STAMPFactory.mps.clF() };

	SysMLBlockDropHandlerTest() {
		// Set here because the host, and so its model, exists only after the field initializers
		// have run. New classes are owned by this model.
		diagram.model = host.model;
		hovered.bounds.setRect(0, 0, 400, 400);
		diagram.getPresentations().add(hovered);
		components[0].setName("Controller");
		components[1].setName("Sensor");
		// Only Controller passes through c.j, so c.dI is compared for one component that did and
		// one that did not.
		c.j(components[0], "controls the pump");
	}

	@Test
	void componentsBecomeBlocksWithPresentationsUnderTheHoveredOne() throws Exception {
		host.dragOver(10, 10);
		// Note is a class, not a component, so two of the three dropped get presentations, at
		// indexes 1 and 2 after the hovered one.
		assertTrue(host.drop(10, 100, "Convert", components[0], host.createClass("Note"), components[1]));

		assertEquals(3, diagram.getPresentations().size());
		for (int index = 0; index < 2; index++) {
			RectPresentation presentation = (RectPresentation) diagram.getPresentations().get(index + 1);
			Class clazz = (Class) presentation.model;
			assertSame(host.model, clazz.getOwner());
			assertNotNull(clazz.getAppliedStereotype("SysML::Block"));
			assertEquals(components[index].getName(), clazz.getName());
			assertEquals(c.dI(components[index]), c.dI(clazz));
			assertEquals(100 + 50 * index, presentation.bounds.getY());
			assertSame(hovered, presentation.parent);
			assertSame(presentation, components[index].getEAnnotation(ConversionDialog.LINK).getReferences().get(0));
		}
	}

	@Test
	void cancelChangesNothingAndOnlyComponentsOnABlockDiagramOpenTheDialog() throws Exception {
		assertTrue(host.drop(10, 100, "Cancel", (Object[]) components));
		assertEquals(1, diagram.getPresentations().size());
		assertTrue(host.model.getOwnedTypes().isEmpty());

		// A Block class alone opens no dialog. Neither do components dropped on a fresh host whose
		// diagram is a STAMP diagram.
		assertFalse(host.drop(10, 100, "Convert", host.createClass("Note", BlocksPackage.a.SYSML)));
		assertFalse(new DropHost<>(SysMLBlockDropHandler.class, new STAMPDiagram()).drop(10, 100, "Convert",
			(Object[]) components));
	}
}
