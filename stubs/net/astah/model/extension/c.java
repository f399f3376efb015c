// Host API stand-in: an element's description (an EAnnotation detail) and its property source.
package net.astah.model.extension;

import java.util.List;

import org.eclipse.emf.common.notify.*;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.provider.*;

public class c {
	public static void j(EModelElement element, String text) {
		EcoreUtil.setAnnotation(element, "extension", "description", text);
	}

	public static String dI(EModelElement element) {
		return EcoreUtil.getAnnotation(element, "extension", "description");
	}

	public static class DescriptionAdapterFactory extends AdapterFactoryImpl {

		@Override
		public boolean isFactoryForType(Object type) {
			return type == IItemPropertySource.class;
		}

		@Override
		protected Adapter createAdapter(Notifier target) {
			class Provider extends ItemProviderAdapter implements IItemPropertySource {
				Provider() {
					super(DescriptionAdapterFactory.this);
				}

				@Override
				public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
					return List.of(new ItemPropertyDescriptor(adapterFactory, "description", "", ExtensionPackage.a.kZK) {
						@Override
						public Object getPropertyValue(Object owner) {
							return new PropertyValueWrapper(adapterFactory, owner, dI((EModelElement) owner), null);
						}
					});
				}
			}
			return new Provider();
		}
	}
}
