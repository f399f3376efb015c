// Host API stand-in: a diagram, the root of its elements.
package net.astah.dd.di;

public class Diagram extends DiagramElement {
}
