/*
 * Tests SafeObjectInputStream on one serialized ArrayList that the constructor builds, checking a
 * round trip, an altered serialVersionUID and an unknown class name. JUnit creates a fresh
 * instance for each test, so each test alters its own copy of data.
 */
package serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SafeObjectInputStreamTest {
	private final List<Object> items = new ArrayList<Object>(Arrays.asList(1, "two", 3L, 4.5, 'x'));
	private final byte[] data;
	/** Index just past the class name java.util.ArrayList, where its serialVersionUID starts. */
	private final int suidIndex;

	public SafeObjectInputStreamTest() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(items);
		}
		data = bytes.toByteArray();
		// ISO-8859-1 maps each byte to one char, so string and byte indexes match; 19 is the
		// length of the class name.
		suidIndex = new String(data, "ISO-8859-1").indexOf("java.util.ArrayList") + 19;
	}

	private Object read() throws Exception {
		return new SafeObjectInputStream(new ByteArrayInputStream(data)).readObject();
	}

	@Test
	public void readsBackWhatWasWritten() throws Exception {
		assertEquals(items, read());
	}

	@Test
	public void takesLocalDescriptorWhenSerialVersionUidDiffers() throws Exception {
		// Flipping the low bit of the first serialVersionUID byte makes the stream's UID differ
		// from the local class's.
		data[suidIndex] ^= 1;
		// Plain ObjectInputStream rejects the mismatched UID, while the safe stream still reads
		// the whole list.
		assertThrows(InvalidClassException.class, () -> new ObjectInputStream(new ByteArrayInputStream(data)).readObject());
		assertEquals(items, read());
	}

	@Test
	public void logsClassItCannotFind() throws Exception {
		// Replaces ArrayList, the last nine bytes of the name, with a name of the same length, so
		// the stream still parses but names java.util.NoSuchCls.
		System.arraycopy("NoSuchCls".getBytes(), 0, data, suidIndex - 9, 9);
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true));
		try {
			assertThrows(ClassNotFoundException.class, this::read);
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("java.util.NoSuchCls"));
	}
}
