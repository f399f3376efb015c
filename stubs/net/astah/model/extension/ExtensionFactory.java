// Host API stand-in: creates synchronization rules and entries.
package net.astah.model.extension;

public class ExtensionFactory {
	public static final ExtensionFactory kXt = new ExtensionFactory();

	public SynchronizationRule bPh() {
		return new SynchronizationRule();
	}

	public PathSynchronizationEntry bPi() {
		return new PathSynchronizationEntry();
	}
}
