package app.dnd.convert;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Builds a path through a model as its steps, in order: a feature by its name, an inverse
 * reference by its name after "~".
 */
final class ModelPathFactory {

	static Builder builder() {
		return new Builder();
	}

	static final class Builder {
		private final List<String> steps = new ArrayList<>();

		Builder inverse(EReference reference) {
			steps.add("~" + reference.getName());
			return this;
		}

		Builder feature(EStructuralFeature... features) {
			for (EStructuralFeature feature : features) {
				steps.add(feature.getName());
			}
			return this;
		}

		List<String> build() {
			return steps;
		}
	}
}

/**
 * Writes a path as the text a synchronization entry holds, e.g. "~base_Class/base_Class/name".
 */
final class PathBuilder {

	static String create(List<String> path) {
		return String.join("/", path);
	}
}
