// Host API stand-in: the description attribute of every element.
package net.astah.model.extension;

import org.eclipse.emf.ecore.*;

public class ExtensionPackage {

	public static class a {
		public static final EAttribute kZK = EcoreFactory.eINSTANCE.createEAttribute();

		static {
			kZK.setName("description");
		}
	}
}
