// Host API stand-in: a STAMP diagram.
package net.astah.stpa.stamp.notation;

import net.astah.dd.di.Diagram;

public class STAMPDiagram extends Diagram {
}
