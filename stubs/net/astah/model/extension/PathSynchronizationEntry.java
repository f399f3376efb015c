// Host API stand-in: the source and target paths of a rule.
package net.astah.model.extension;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class PathSynchronizationEntry extends MinimalEObjectImpl.Container {
	private String sourcePath;
	private String targetPath;

	public String getSourcePath() {
		return sourcePath;
	}

	public void f(String sourcePath) {
		this.sourcePath = sourcePath;
	}

	public String getTargetPath() {
		return targetPath;
	}

	public void g(String targetPath) {
		this.targetPath = targetPath;
	}
}
