// Host API stand-in: the built-in UML profile "SysML"; an EClass defines its «Block».
package net.astah.sysml15.sysml.blocks;

import org.eclipse.emf.ecore.*;
import org.eclipse.uml2.uml.*;

public class BlocksPackage {
	private static final String UML_SOURCE = "http://www.eclipse.org/uml2/2.0.0/UML";

	public static class a {
		public static final Profile SYSML = createProfile("SysML");
		public static final EReference nbm = (EReference) ((EClass) SYSML.getDefinition().getEClassifier("Block"))
			.getEStructuralFeature("base_Class");
	}

	public static Profile createProfile(String name) {
		Profile profile = UMLFactory.eINSTANCE.createProfile();
		profile.setName(name);
		EPackage definition = EcoreFactory.eINSTANCE.createEPackage();
		profile.createEAnnotation(UML_SOURCE).getContents().add(definition);
		EClass block = EcoreFactory.eINSTANCE.createEClass();
		block.setName("Block");
		EReference baseClass = EcoreFactory.eINSTANCE.createEReference();
		baseClass.setName("base_Class");
		baseClass.setEType(UMLPackage.Literals.CLASS);
		block.getEStructuralFeatures().add(baseClass);
		EAnnotation stereotype = EcoreFactory.eINSTANCE.createEAnnotation();
		stereotype.setSource(UML_SOURCE);
		stereotype.getReferences().add(profile.createOwnedStereotype("Block", false));
		block.getEAnnotations().add(stereotype);
		definition.getEClassifiers().add(block);
		return profile;
	}
}
