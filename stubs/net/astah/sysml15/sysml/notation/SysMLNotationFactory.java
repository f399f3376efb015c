// Host API stand-in: creates SysML presentations.
package net.astah.sysml15.sysml.notation;

import net.astah.jmodel.RectPresentation;

public class SysMLNotationFactory {
	public static final SysMLNotationFactory njj = new SysMLNotationFactory();

	public RectPresentation cCY() {
		return new RectPresentation();
	}
}
