/*
 * Checks that SyncRuleResolver builds each of the two rules from its URI fragment alone, with the
 * other rule as an unresolved inverse proxy in the same resource.
 */
package app.dnd.convert;

import static org.junit.jupiter.api.Assertions.*;

import net.astah.model.extension.*;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.junit.jupiter.api.Test;

class SyncRuleResolverTest {

	@Test
	void eachFragmentGivesItsRuleWithTheOtherAsInverseProxyAndAnyOtherNull() {
		SyncRuleResolver resolver = new SyncRuleResolver();
		String sysml = "~base_Class/base_Class/name";
		String stamp = "component/name";
		// Each row gives the fragment, the inverse fragment, the rule name, the source path and
		// the target path; the paths swap between the two rules.
		String[][] rules = {
			{ "SysMLBlockToSTAMPComponent", "STAMPComponentToSysMLBlock", "SysML Block <-> STAMP Component", sysml, stamp },
			{ "STAMPComponentToSysMLBlock", "SysMLBlockToSTAMPComponent", "STAMP Component <-> SysML Block", stamp, sysml } };
		for (String[] expected : rules) {
			SynchronizationRule rule = resolver.F(URI.createURI("rules.model#" + expected[0]));
			assertEquals(expected[2], rule.getName());
			assertEquals("rules.model#" + expected[1], ((InternalEObject) rule.getInverse()).eProxyURI().toString());
			assertEquals(1, rule.bRf().size());
			PathSynchronizationEntry entry = rule.bRf().get(0);
			assertEquals(expected[3], entry.getSourcePath());
			assertEquals(expected[4], entry.getTargetPath());
		}
		// An unknown fragment and a URI without any fragment both give null.
		assertNull(resolver.F(URI.createURI("rules.model#Other")));
		assertNull(resolver.F(URI.createURI("rules.model")));
	}
}
