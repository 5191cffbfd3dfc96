/*
 * Both methods return value unchanged, and every char key argument is ignored.
 */
package serialization;

/** Hands the hidden strings back as they are given: nothing is decoded here. */
public class StringDecoder {
	public static String decodeWithTwoKeys(String value, char first, char second) {
		return value;
	}

	public static String decodeWithThreeKeys(String value, char first, char second, char third) {
		return value;
	}
}
