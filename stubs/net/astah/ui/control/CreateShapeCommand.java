// Host API stand-in: places a shape in its parent by an EMF command.
package net.astah.ui.control;

import java.awt.geom.Point2D;

import net.astah.dd.di.DiagramElement;

import org.eclipse.emf.common.command.*;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class CreateShapeCommand {
	private DiagramElement shape;
	private Point2D location;
	private Object target;
	private DiagramElement parent;
	private boolean flag;

	public void t(DiagramElement shape) {
		this.shape = shape;
	}

	public void q(Point2D location) {
		this.location = location;
	}

	public void vU(Object target) {
		this.target = target;
	}

	public void e(DiagramElement parent) {
		this.parent = parent;
	}

	public void es(boolean flag) {
		this.flag = flag;
	}

	public Command h(TransactionalEditingDomain domain) {
		return new AbstractCommand("Create Shape") {
			@Override
			protected boolean prepare() {
				return true;
			}

			@Override
			public void execute() {
				shape.bounds.setFrame(location.getX(), location.getY(), shape.bounds.getWidth(), shape.bounds.getHeight());
				parent.children.add(shape);
			}

			@Override
			public void redo() {
				execute();
			}
		};
	}
}
