/*
 * Checks StampComponentDropHandler on a STAMP diagram holding one 400 by 400 shape. Block classes
 * dropped while that shape is hovered become component shapes nested in it, and after dragExit
 * they go on the diagram itself.
 */
package app.dnd.convert;

import static org.junit.jupiter.api.Assertions.*;

import net.astah.dd.di.DiagramElement;
import net.astah.model.extension.c;
import net.astah.stpa.stamp.Component;
import net.astah.stpa.stamp.notation.*;
import net.astah.sysml15.sysml.blocks.BlocksPackage;

import org.eclipse.uml2.uml.Class;
import org.junit.jupiter.api.Test;

class StampComponentDropHandlerTest {

	private final STAMPDiagram diagram = new STAMPDiagram();
	private final DropHost<StampComponentDropHandler> host = new DropHost<>(StampComponentDropHandler.class, diagram);
	private final STAMPComponentShape hovered = new STAMPComponentShape();
	private final Class pump = host.createClass("Pump", BlocksPackage.a.SYSML);

	StampComponentDropHandlerTest() {
		hovered.bounds.setRect(0, 0, 400, 400);
		diagram.children.add(hovered);
	}

	@Test
	void blocksBecomeComponentShapesNestedInTheHoveredShape() throws Exception {
		Class valve = host.createClass("Valve", BlocksPackage.a.SYSML);
		c.j(pump, "moves water");
		host.dragOver(10, 10);
		// Three classes are dropped, but Note has no Block stereotype, so only Pump and Valve get
		// shapes.
		assertTrue(host.drop(10, 100, "Convert", pump, host.createClass("Note"), valve));

		assertEquals(2, hovered.children.size());
		for (int index = 0; index < 2; index++) {
			DiagramElement shape = hovered.children.get(index);
			Class clazz = index == 0 ? pump : valve;
			assertEquals(clazz.getName(), ((Component) shape.model).getName());
			assertEquals(c.dI(clazz), c.dI((Component) shape.model));
			// Shapes stack from the drop point, 50 apart: Pump at y 100, Valve at 150.
			assertEquals(100 + 50 * index, shape.bounds.getY());
			assertSame(shape, clazz.getEAnnotation(ConversionDialog.LINK).getReferences().get(0));
		}
	}

	@Test
	void blockAppliedAfterAnotherProfilesBlockGetsAShapeAndAfterExitShapesGoOnTheDiagram() throws Exception {
		// Other's Block is applied before SysML's, so this checks that a class still counts when
		// SysML's Block is not the first one applied.
		Class other = host.createClass("Other", BlocksPackage.createProfile("Other"), BlocksPackage.a.SYSML);
		host.dragOver(10, 10);
		host.handler.dragExit(null);
		assertTrue(host.drop(10, 10, "Convert", other, pump));

		// The hovered shape plus two new ones; index 1 is the first class dropped.
		assertEquals(3, diagram.children.size());
		assertEquals("Other", ((Component) diagram.children.get(1).model).getName());
		assertTrue(hovered.children.isEmpty());
	}
}
