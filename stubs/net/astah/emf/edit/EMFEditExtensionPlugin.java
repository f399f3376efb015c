// Host API stand-in: the EMF edit extension plug-in.
package net.astah.emf.edit;

public class EMFEditExtensionPlugin {
	public static final EMFEditExtensionPlugin Ys = new EMFEditExtensionPlugin();

	public String getSymbolicName() {
		return getClass().getPackageName();
	}
}
