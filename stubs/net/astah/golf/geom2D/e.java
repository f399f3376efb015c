// Host API stand-in: a mutable point.
package net.astah.golf.geom2D;

import java.awt.geom.Point2D;

public class e extends Point2D.Double {
	private static final long serialVersionUID = 1L;

	public e(double x, double y) {
		super(x, y);
	}

	public void m(double x, double y) {
		setLocation(x, y);
	}
}
