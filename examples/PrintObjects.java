/*
 * Reads the first object from each file named in args through SafeObjectInputStream and prints it.
 */
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import serialization.SafeObjectInputStream;

public class PrintObjects {
	public static void main(String[] args) throws Exception {
		for (String name : args) {
			try (ObjectInputStream in = new SafeObjectInputStream(new FileInputStream(name))) {
				System.out.println(in.readObject());
			}
		}
	}
}
