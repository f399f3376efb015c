// Host API stand-in: an event carrying a command.
package net.astah.golf.control;

public class i {
	final Runnable command;

	public i(Object source, int id, String name, Runnable command, int modifiers) {
		this.command = command;
	}
}
