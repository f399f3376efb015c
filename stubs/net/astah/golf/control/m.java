// Host API stand-in: the controller, which runs the command of an event.
package net.astah.golf.control;

public class m {
	private static final m CONTROLLER = new m();

	public static m xs() {
		return CONTROLLER;
	}

	public void e(i event) {
		event.command.run();
	}
}
