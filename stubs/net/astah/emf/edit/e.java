// Host API stand-in: the EMF edit extension plug-in's messages.
package net.astah.emf.edit;

public class e {
	public static final String CommandJob_unexecutableCommand = "The command cannot be executed.";
}
