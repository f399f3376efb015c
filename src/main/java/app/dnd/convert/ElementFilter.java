package app.dnd.convert;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Keeps the elements of one type, in their order.
 */
final class ElementFilter {

	static <T> List<T> filterByType(Collection<?> elements, Class<T> type) {
		return elements.stream().filter(type::isInstance).map(type::cast).toList();
	}
}

/**
 * Finds an object's adapter among the adapter factories of its resource set.
 */
final class AdapterLookup {

	static <T> T adapt(EObject object, Class<T> type) {
		return type.cast(EcoreUtil.getRegisteredAdapter(object, type));
	}
}

/**
 * Executes a command when it can be executed.
 */
final class CommandRunner {

	static boolean execute(Command command) {
		if (!command.canExecute()) {
			return false;
		}
		command.execute();
		return true;
	}
}
