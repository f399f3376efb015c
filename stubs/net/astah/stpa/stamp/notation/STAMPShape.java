// Host API stand-in: a shape on a STAMP diagram.
package net.astah.stpa.stamp.notation;

import net.astah.dd.di.DiagramElement;

public class STAMPShape extends DiagramElement {
}
