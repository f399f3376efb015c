package app.dnd.convert;

import net.astah.jmodel.UMLDiagram;

import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Profile;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.util.UMLUtil;

final class StereotypeUtil {

	/**
	 * The «Block» stereotype of the SysML profile applied to the nearest package of the namespace
	 * (of a UML diagram, its namespace), or null.
	 */
	static Stereotype getDefaultStereotype(Object diagramOrNamespace) {
		Object owner = diagramOrNamespace instanceof UMLDiagram diagram ? diagram.axy() : diagramOrNamespace;
		org.eclipse.uml2.uml.Package nearest = owner instanceof Namespace namespace ? namespace.getNearestPackage() : null;
		Profile profile = nearest == null ? null : nearest.getAppliedProfile("SysML");
		return profile == null ? null : profile.getOwnedStereotype("Block");
	}

	static boolean isBlock(org.eclipse.uml2.uml.Class clazz) {
		Stereotype block = getDefaultStereotype(clazz);
		return block != null && clazz.isStereotypeApplied(block);
	}
}

final class ProfileChecker {

	static boolean isValid(Profile profile) {
		return profile.isDefined();
	}
}

/**
 * Adds a class to a package and applies a stereotype to it; it cannot execute without a package
 * or a stereotype.
 */
class StereotypeApplication extends AddCommand {

	private final org.eclipse.uml2.uml.Class clazz;
	private final Stereotype stereotype;

	StereotypeApplication(EditingDomain domain, Namespace namespace, org.eclipse.uml2.uml.Class clazz,
			Stereotype stereotype) {
		super(domain, namespace, UMLPackage.Literals.PACKAGE__PACKAGED_ELEMENT, clazz);
		this.clazz = clazz;
		this.stereotype = stereotype;
	}

	@Override
	protected boolean prepare() {
		return stereotype != null && super.prepare();
	}

	@Override
	public void doExecute() {
		super.doExecute();
		UMLUtil.StereotypeApplicationHelper.INSTANCE.applyStereotype(clazz, stereotype.getDefinition());
	}
}
