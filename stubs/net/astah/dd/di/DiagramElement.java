// Host API stand-in: a diagram element: children, bounds, model element.
package net.astah.dd.di;

import java.awt.geom.Rectangle2D;
import java.util.*;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class DiagramElement extends MinimalEObjectImpl.Container {
	public final List<DiagramElement> children = new ArrayList<>();
	public final Rectangle2D bounds = new Rectangle2D.Double(0, 0, 120, 40);
	public EObject model;
}
