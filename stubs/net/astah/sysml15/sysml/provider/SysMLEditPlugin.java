// Host API stand-in: the SysML edit plug-in and its strings.
package net.astah.sysml15.sysml.provider;

import java.util.Map;

public class SysMLEditPlugin {
	private static final SysMLEditPlugin INSTANCE = new SysMLEditPlugin();

	public static SysMLEditPlugin cHl() {
		return INSTANCE;
	}

	public String getString(String key) {
		return Map.of("_UI_Block_type", "Block").get(key);
	}
}
