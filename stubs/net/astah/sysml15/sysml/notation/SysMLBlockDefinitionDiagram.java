// Host API stand-in: a SysML block definition diagram on a namespace.
package net.astah.sysml15.sysml.notation;

import java.util.*;

import net.astah.dd.di.Diagram;
import net.astah.jmodel.*;

import org.eclipse.emf.ecore.EObject;

public class SysMLBlockDefinitionDiagram extends Diagram implements UMLDiagram {
	private final List<Presentation> presentations = new ArrayList<>();

	public SysMLBlockDefinitionDiagram(EObject namespace) {
		model = namespace;
	}

	@Override
	public EObject axy() {
		return model;
	}

	@Override
	public List<Presentation> getPresentations() {
		return presentations;
	}
}
