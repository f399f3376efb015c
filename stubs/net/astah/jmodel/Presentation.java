// Host API stand-in: the presentation of a model element on a UML diagram.
package net.astah.jmodel;

import org.eclipse.emf.ecore.EObject;

public interface Presentation extends EObject {
}
