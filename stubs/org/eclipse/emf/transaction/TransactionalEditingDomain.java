// EMF Transaction stand-in (its only release needs OSGi): an editing domain on EMF Edit's.
package org.eclipse.emf.transaction;

import net.astah.model.extension.c;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.*;

public interface TransactionalEditingDomain extends EditingDomain {

	class Factory {
		public static final Factory INSTANCE = new Factory();

		public TransactionalEditingDomain createEditingDomain() {
			class Domain extends AdapterFactoryEditingDomain implements TransactionalEditingDomain {
				Domain() {
					super(new c.DescriptionAdapterFactory(), new BasicCommandStack());
					getResourceSet().getAdapterFactories().add(getAdapterFactory());
				}
			}
			return new Domain();
		}
	}
}
