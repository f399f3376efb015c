// Host API stand-in: a STAMP component, a named model element.
package net.astah.stpa.stamp;

import org.eclipse.emf.ecore.impl.ENamedElementImpl;

public class Component extends ENamedElementImpl {
	public Component() {
		eSetClass(STAMPPackage.a.Component);
	}
}
