// Host API stand-in: the STAMP edit plug-in and its strings.
package net.astah.stpa.stamp.provider;

import java.util.Map;

public class STAMPEditPlugin {
	private static final STAMPEditPlugin INSTANCE = new STAMPEditPlugin();

	public static STAMPEditPlugin ctr() {
		return INSTANCE;
	}

	public String getString(String key) {
		return Map.of("_UI_Component_type", "Component").get(key);
	}
}
