// Host API stand-in: a command creating presentations of models.
package net.astah.jomt.jcontrol;

import java.awt.geom.Point2D;
import java.util.*;

import net.astah.jmodel.*;

import org.eclipse.emf.ecore.EObject;

public abstract class CreateModelPresentationCommand implements Runnable {
	protected Set<EObject> models;
	protected UMLDiagram diagram;
	protected Point2D point;
	protected RectPresentation parent;
	protected boolean flag;
	protected boolean copy;
	protected final List<Presentation> created = new ArrayList<>();

	public void af(Set<EObject> models) {
		this.models = models;
	}

	public void d(UMLDiagram diagram) {
		this.diagram = diagram;
	}

	public void v(Point2D point) {
		this.point = point;
	}

	public void k(RectPresentation parent) {
		this.parent = parent;
	}

	public void eY(boolean flag) {
		this.flag = flag;
	}

	public void eZ(boolean copy) {
		this.copy = copy;
	}

	public List<Presentation> axw() {
		return created;
	}
}
