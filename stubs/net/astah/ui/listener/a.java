// Host API stand-in: a diagram view's drop listener; the view holds its diagram as client property.
package net.astah.ui.listener;

import java.awt.*;
import java.awt.datatransfer.*;
import java.awt.dnd.*;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.JComponent;

import net.astah.dd.di.*;
import net.astah.golf.geom2D.e;

public abstract class a implements DropTargetListener {
	public static final DataFlavor FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.List", "models");

	public static Transferable transferable(List<?> models) {
		return new Transferable() {
			@Override
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { FLAVOR };
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return FLAVOR.equals(flavor);
			}

			@Override
			public Object getTransferData(DataFlavor flavor) {
				// Any flavor gets the model list here, even one that isFlavorSupported rejects,
				// whereas the java.awt Transferable contract has getTransferData throw
				// UnsupportedFlavorException for a flavor it does not support.
				return models;
			}
		};
	}

	protected List<?> i(DropTargetDropEvent event) {
		try {
			return (List<?>) event.getTransferable().getTransferData(FLAVOR);
		} catch (UnsupportedFlavorException | IOException ex) {
			return List.of();
		}
	}

	protected Component k(DropTargetEvent event) {
		return event.getDropTargetContext().getComponent();
	}

	protected Diagram a(DropTargetEvent event) {
		return (Diagram) ((JComponent) k(event)).getClientProperty(Diagram.class);
	}

	protected Diagram j(DropTargetEvent event) {
		return a(event);
	}

	protected e d(DropTargetEvent event) {
		Point location = event instanceof DropTargetDropEvent drop ? drop.getLocation()
			: ((DropTargetDragEvent) event).getLocation();
		return new e(location.x, location.y);
	}

	protected List<DiagramNode> a(DropTargetDragEvent event, DiagramElement parent, int depth, boolean flag) {
		List<DiagramNode> nodes = new ArrayList<>();
		for (DiagramElement child : parent.children) {
			if (child.bounds.contains(d(event))) {
				nodes.add(new DiagramNode(child, depth));
				nodes.addAll(a(event, child, depth + 1, flag));
			}
		}
		return nodes;
	}

	protected HitResult a(DropTargetDragEvent event, Predicate<DiagramNode> test) {
		return a(event, a(event), 1, false).stream().filter(test).max(Comparator.comparingInt(DiagramNode::getDepth))
			.map(node -> new HitResult(node.getModel())).orElse(null);
	}

	public record DiagramNode(DiagramElement getModel, int getDepth) {
	}

	public record HitResult(DiagramElement getTarget) {
	}
}
