package app.dnd.convert;

import java.awt.geom.Point2D;

import net.astah.dd.di.Diagram;
import net.astah.dd.di.DiagramElement;
import net.astah.golf.geom2D.e;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Binds diagram elements to their model elements.
 */
final class ModelBinder {

	static void setModelElement(DiagramElement element, EObject model) {
		element.model = model;
	}

	static EObject getModelElement(DiagramElement element) {
		return element.model;
	}

	/** Resolves a proxy model element; a null element is left alone. */
	static void refresh(DiagramElement element) {
		if (element != null && element.model != null) {
			element.model = EcoreUtil.resolve(element.model, element);
		}
	}
}

final class LocationUtil {

	/** A copy: moving the point afterwards leaves it as it was. */
	static Point2D toLocation(e point) {
		return new Point2D.Double(point.getX(), point.getY());
	}
}

/** Where a new shape is created. */
record CreationTarget(Diagram diagram, DiagramElement parent, e point) {
}
