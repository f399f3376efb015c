// Host API stand-in: a UML diagram, with its namespace and presentations.
package net.astah.jmodel;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface UMLDiagram {
	EObject axy();

	List<Presentation> getPresentations();
}
