// Host API stand-in: the innermost (last) presentation at a point.
package net.astah.jomt.jutil;

import java.awt.geom.Point2D;
import java.util.List;

import net.astah.dd.di.Diagram;
import net.astah.jmodel.*;

public class u {

	public static RectPresentation a(Point2D point, List<? extends Presentation> kinds, Diagram diagram) {
		RectPresentation innermost = null;
		if (diagram instanceof UMLDiagram) {
			for (Presentation presentation : ((UMLDiagram) diagram).getPresentations()) {
				if (presentation instanceof RectPresentation rect && rect.bounds.contains(point)
						&& kinds.stream().anyMatch(kind -> kind.getClass() == rect.getClass())) {
					innermost = rect;
				}
			}
		}
		return innermost;
	}
}
