// Host API stand-in: a presentation for each model at the point, under the parent.
package net.astah.sysml15.sysml.ui.control;

import net.astah.jmodel.RectPresentation;
import net.astah.jomt.jcontrol.CreateModelPresentationCommand;
import net.astah.sysml15.sysml.notation.SysMLNotationFactory;

import org.eclipse.emf.ecore.EObject;

public class CreateSysMLModelPresentationCommand extends CreateModelPresentationCommand {

	@Override
	public void run() {
		for (EObject model : models) {
			RectPresentation presentation = SysMLNotationFactory.njj.cCY();
			presentation.model = model;
			presentation.bounds.setFrame(point.getX(), point.getY(), presentation.bounds.getWidth(),
				presentation.bounds.getHeight());
			presentation.parent = parent;
			diagram.getPresentations().add(presentation);
			created.add(presentation);
		}
	}
}
