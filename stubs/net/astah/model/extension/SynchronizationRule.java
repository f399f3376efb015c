// Host API stand-in: a synchronization rule and its inverse.
package net.astah.model.extension;

import java.util.*;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class SynchronizationRule extends MinimalEObjectImpl.Container {
	private String name;
	private final List<PathSynchronizationEntry> entries = new ArrayList<>();
	private SynchronizationRule inverse;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<PathSynchronizationEntry> bRf() {
		return entries;
	}

	public SynchronizationRule getInverse() {
		return inverse;
	}

	public void b(SynchronizationRule inverse) {
		this.inverse = inverse;
	}

	public interface a {
		SynchronizationRule F(URI uri);
	}
}
