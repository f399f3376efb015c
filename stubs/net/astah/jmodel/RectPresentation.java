// Host API stand-in: a rectangular presentation: model, bounds, parent.
package net.astah.jmodel;

import java.awt.geom.Rectangle2D;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class RectPresentation extends MinimalEObjectImpl.Container implements Presentation {
	public EObject model;
	public final Rectangle2D bounds = new Rectangle2D.Double(0, 0, 120, 40);
	public RectPresentation parent;
}
