/*
 * Resolves synchronization rules from a URI fragment. Two fragments are recognized, and each
 * yields one of a mirrored pair of rules linking a SysML Block's name to a STAMP Component
 * feature. Each rule gets a display name built from localized type labels and a single path entry.
 * It also gets a proxy that points to its inverse through the opposite fragment, so neither
 * builder constructs the other rule.
 */
package app.dnd.convert;

import java.util.Objects;

import net.astah.model.extension.ExtensionFactory;
import net.astah.model.extension.PathSynchronizationEntry;
import net.astah.model.extension.SynchronizationRule;
import net.astah.stpa.stamp.STAMPPackage;
import net.astah.stpa.stamp.provider.STAMPEditPlugin;
import net.astah.sysml15.sysml.blocks.BlocksPackage;
import net.astah.sysml15.sysml.provider.SysMLEditPlugin;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.uml2.uml.UMLPackage;

public class SyncRuleResolver implements SynchronizationRule.a {

	@Override
	public SynchronizationRule F(URI uri) {
		// A missing fragment becomes an empty string, which falls through to the default case and
		// returns null.
		String fragment = Objects.toString(uri.fragment(), "");
		switch (fragment) {
			case "SysMLBlockToSTAMPComponent":
				return createSysMLToStampRule(uri);
			case "STAMPComponentToSysMLBlock":
				return createStampToSysMLRule(uri);
			default:
				return null;
		}
	}

	/**
	 * The source path runs on the SysML side: backward along BlocksPackage feature nbm, forward
	 * along it again, then to the element name. The target is the STAMP Component path.
	 */
	private SynchronizationRule createSysMLToStampRule(URI uri) {
		SynchronizationRule rule = ExtensionFactory.kXt.bPh();
		rule.setName(NLS.bind("SysML {0} <-> STAMP {1}",
			SysMLEditPlugin.cHl().getString("_UI_Block_type"),
			STAMPEditPlugin.ctr().getString("_UI_Component_type")));

		// Only a proxy to the inverse rule is attached, addressed by the same URI with the
		// opposite fragment.
		addProxyRule(rule, uri.appendFragment("STAMPComponentToSysMLBlock"));

		PathSynchronizationEntry entry = ExtensionFactory.kXt.bPi();
		var sourcePath = PathBuilder.create(
				ModelPathFactory.builder()
					.inverse(BlocksPackage.a.nbm)
					.feature(BlocksPackage.a.nbm)
					.feature(UMLPackage.Literals.NAMED_ELEMENT__NAME)
			.build());
		entry.f(sourcePath);

		var targetPath = PathBuilder.create(ModelPathFactory.builder()
			.feature(STAMPPackage.a.mwu, STAMPPackage.a.mwD).build());
		entry.g(targetPath);
		rule.bRf().add(entry);

		return rule;
	}

	/**
	 * This rule mirrors createSysMLToStampRule, with source and target paths swapped.
	 */
	private SynchronizationRule createStampToSysMLRule(URI uri) {
		SynchronizationRule rule = ExtensionFactory.kXt.bPh();
		rule.setName(NLS.bind("STAMP {0} <-> SysML {1}",
			STAMPEditPlugin.ctr().getString("_UI_Component_type"),
			SysMLEditPlugin.cHl().getString("_UI_Block_type")));

		addProxyRule(rule, uri.appendFragment("SysMLBlockToSTAMPComponent"));

		PathSynchronizationEntry entry = ExtensionFactory.kXt.bPi();
		var sourcePath = PathBuilder.create(
			ModelPathFactory.builder()
				.feature(STAMPPackage.a.mwu, STAMPPackage.a.mwD)
				.build());
		entry.f(sourcePath);

		var targetPath = PathBuilder.create(
				ModelPathFactory.builder()
					.inverse(BlocksPackage.a.nbm)
					.feature(BlocksPackage.a.nbm)
					.feature(UMLPackage.Literals.NAMED_ELEMENT__NAME)
					.build());
		entry.g(targetPath);
		rule.bRf().add(entry);

		return rule;
	}

	private void addProxyRule(SynchronizationRule rule, URI ruleUri) {
        // The rule object carries only a proxy URI and stands in for the rule that the URI
        // resolves to.
        SynchronizationRule inverseRuleProxy = ExtensionFactory.kXt.bPh();
        ((InternalEObject) inverseRuleProxy).eSetProxyURI(ruleUri);
		rule.b(inverseRuleProxy);
	}
}
