/*
 * Shows a modal preview of a drop. The constructor asks the subclass, through getOrCreateElement,
 * what each dropped element becomes and adds one checked box per element, followed by Cancel and
 * Convert buttons that record their option and dispose the dialog. Once it closes, the caller
 * reads getSelectedOption and getSelectedElements. createJob then has the subclass append its
 * create commands for the checked elements into one compound command and wraps that in a
 * ConversionJob that executes it.
 */
package app.dnd.convert;

import java.awt.GridLayout;
import java.util.*;
import java.util.stream.IntStream;

import javax.swing.*;

import net.astah.dd.di.Diagram;
import net.astah.golf.geom2D.e;

import org.eclipse.core.runtime.*;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.*;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.uml2.uml.Element;

/**
 * Modal dialog that previews a conversion: one checked row per dropped element, naming it and
 * what it becomes. Cancel is option 0, Convert option 1.
 */
public abstract class ConversionDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Source of the link annotation; the tests find the created element as its first reference.
	 */
	static final String LINK = "app.dnd.convert.link";

	protected List<?> elements;
	protected Diagram diagram;
	protected final Map<Object, Object> convertedElements = new HashMap<>();

	private final List<JCheckBox> rows = new ArrayList<>();
	/**
	 * Stays 0, the Cancel option, when the window is closed without pressing a button.
	 */
	private int selectedOption;

	public ConversionDialog(JFrame owner, List<?> elements, Diagram diagram) {
		super(owner, "Convert", true);
		this.elements = elements;
		this.diagram = diagram;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setLayout(new GridLayout(0, 1));
		for (Object element : elements) {
			// getOrCreateElement runs inside this constructor, before any subclass field
			// initializer, so it can rely only on elements, diagram and convertedElements. Rows go
			// in element order, which getSelectedElements depends on.
			rows.add(new JCheckBox(name(element) + " → " + kind(getOrCreateElement(element)), true));
			add(rows.get(rows.size() - 1));
		}
		add(button("Cancel", 0));
		add(button("Convert", 1));
		pack();
	}

	private JButton button(String text, int option) {
		JButton button = new JButton(text);
		button.addActionListener(event -> {
			selectedOption = option;
			dispose();
		});
		return button;
	}

	private static String name(Object element) {
		EObject object = (EObject) element;
		return (String) object.eGet(object.eClass().getEStructuralFeature("name"));
	}

	/** The preview's kind, after the names of its stereotypes. */
	private static String kind(Object preview) {
		// A class with a Block stereotype applied reads «Block» Class; a null preview reads -.
		String stereotypes = preview instanceof Element element ? element.getAppliedStereotypes().stream()
			.map(stereotype -> "«" + stereotype.getName() + "» ").reduce("", String::concat) : "";
		return preview == null ? "-" : stereotypes + ((EObject) preview).eClass().getName();
	}

	public int getSelectedOption() {
		return selectedOption;
	}

	public List<?> getSelectedElements() {
		return IntStream.range(0, elements.size()).filter(index -> rows.get(index).isSelected()).mapToObj(elements::get)
			.toList();
	}

	protected abstract Object getOrCreateElement(Object droppedData);

	protected abstract void appendCreateCommand(EditingDomain domain, CompoundCommand command, Object element, e point);

	/**
	 * Links the source to the target by an annotation on the source; nothing for a null target.
	 */
	protected void appendLinkCommand(EditingDomain domain, CompoundCommand command, EModelElement source, EObject target) {
		if (target == null) {
			return;
		}
		EAnnotation link = EcoreFactory.eINSTANCE.createEAnnotation();
		link.setSource(LINK);
		link.getReferences().add(target);
		command.append(new AddCommand(domain, source, EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS, link));
	}

	public Job createJob(TransactionalEditingDomain domain, e point) {
		CompoundCommand command = new CompoundCommand(getTitle());
		// Commands are built now, from the current checks; the job only executes them.
		for (Object element : getSelectedElements()) {
			appendCreateCommand(domain, command, element, point);
		}
		return new ConversionJob(domain, getTitle()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				return command.canExecute() ? runSafely(command::execute) : createUnexecutableStatus();
			}
		};
	}
}
