// Host API stand-in: creates STAMP components.
package net.astah.stpa.stamp;

public class STAMPFactory {
	public static final STAMPFactory mps = new STAMPFactory();

	public Component clF() {
		return new Component();
	}
}
