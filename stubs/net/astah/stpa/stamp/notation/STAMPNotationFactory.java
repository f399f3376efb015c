// Host API stand-in: creates STAMP shapes.
package net.astah.stpa.stamp.notation;

public class STAMPNotationFactory {
	public static final STAMPNotationFactory mCj = new STAMPNotationFactory();

	public STAMPComponentShape cru() {
		return new STAMPComponentShape();
	}
}
