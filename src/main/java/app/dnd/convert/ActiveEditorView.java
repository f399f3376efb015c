package app.dnd.convert;

/**
 * An editor view, shown in its component.
 */
public interface ActiveEditorView {

	java.awt.Component getComponent();
}
