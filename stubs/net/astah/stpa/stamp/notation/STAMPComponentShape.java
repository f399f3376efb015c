// Host API stand-in: the shape of a STAMP component.
package net.astah.stpa.stamp.notation;

public class STAMPComponentShape extends STAMPShape {
}
