// Host API stand-in: STAMP's Component class, its name attribute and a reference.
package net.astah.stpa.stamp;

import org.eclipse.emf.ecore.*;

public class STAMPPackage {

	public static class a {
		public static final EClass Component = EcoreFactory.eINSTANCE.createEClass();
		public static final EReference mwu = EcoreFactory.eINSTANCE.createEReference();
		public static final EAttribute mwD = EcorePackage.Literals.ENAMED_ELEMENT__NAME;

		static {
			EcoreFactory.eINSTANCE.createEPackage().getEClassifiers().add(Component);
			Component.setName("Component");
			Component.getESuperTypes().add(EcorePackage.Literals.ENAMED_ELEMENT);
			mwu.setName("component");
		}
	}
}
