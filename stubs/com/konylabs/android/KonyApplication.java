// Stand-in for the app runtime's application class, which no registry serves:
// only the logger that SafeObjectInputStream calls, writing to System.err.
package com.konylabs.android;

public class KonyApplication {
	public static KonyApplication getKonyLoggerInstance() {
		return new KonyApplication();
	}

	public void log(int level, String tag, String message) {
		System.err.println(level + " " + tag + ": " + message);
	}
}
