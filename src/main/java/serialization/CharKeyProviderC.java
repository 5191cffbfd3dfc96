/*
 * Supplies a key through getKey, which always returns 0 here.
 */
package serialization;

public class CharKeyProviderC {
	public static int getKey() {
		return 0;
	}
}
