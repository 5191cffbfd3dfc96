/*
 * Reads Java-serialized objects and adjusts each class descriptor taken from the stream.
 * readClassDescriptor may replace certain class names, resolves the name to a local class, and
 * returns the local descriptor when the serial version UIDs differ, so data written by another
 * build can still load. Lookup failures are logged and the stream's own descriptor is returned.
 */
package serialization;

import com.konylabs.android.KonyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

public class SafeObjectInputStream extends ObjectInputStream {

	 private static final String decodedValue;
	    /**
	     * Public mutable fields read by the switch statements in the static initializer and in
	     * readClassDescriptor, which may reassign them.
	     */
	    public static int offsetA = 77;
   public static int offsetB = 1;
   public static int divisor = 2;
	static{
		char first = (char)(CharKeyProviderA.getKey()^0x4ef71db9);
		char second = (char)(CharKeyProviderC.getKey()^0x8ddd97ba);
		// With the initial values, 77 * (77 + 1) = 6006 and 6006 % 2 = 0, so case 0 is taken and
		// the fields keep their values.
		switch (offsetA * (offsetA + getUnitValue()) % divisor) {
		case 0:
			break;
		default:
			offsetA = getShiftValue();
			offsetB = 66;
		}
		decodedValue = StringDecoder.decodeWithTwoKeys("", first, second);
	}
  public SafeObjectInputStream(InputStream in) throws IOException {
    super(in);
  }

  @SuppressWarnings("rawtypes")
  @Override public ObjectStreamClass readClassDescriptor()
      throws IOException, ClassNotFoundException {

      final ObjectStreamClass objectStreamClass = super.readClassDescriptor();
      String resolvedName = objectStreamClass.getName();
      if (resolvedName.startsWith(StringDecoder.decodeWithThreeKeys("",(char)(CharKeyProviderA.getKey()^0x4ef71d49),(char)(CharKeyProviderB.getKey()^0x5d60c6fa),(char)(CharKeyProviderB.getKey()^0x5d60c6e7))) && !resolvedName.endsWith(StringDecoder.decodeWithThreeKeys("",(char)(CharKeyProviderD.getKey()^0x1311a30a),(char)(CharKeyProviderB.getKey()^0x5d60c629),(char)(CharKeyProviderC.getKey()^0x8ddd97be)))) {
	         // Only short names after the first 16 characters are replaced
	         if(resolvedName.substring(16).length() < 4) {
	            char first = (char)(CharKeyProviderC.getKey()^0x8ddd9793);
	            int secondKey = CharKeyProviderC.getKey();
	            // Same arithmetic as the static block; any reassignment here persists across later
	            // calls.
	            switch (offsetA * (offsetA + offsetB) % divisor) {
	            case 0:
	               break;
	            default:
	               offsetA = 66;
	               offsetB = getShiftValue();
	            }
	            resolvedName = StringDecoder.decodeWithTwoKeys("",first,(char)(secondKey^0x8ddd97bb));
	         }

	      }
      try {
         // Resolves the possibly replaced name, not the stream's.
         final Class localClass = Class.forName(resolvedName);
         final ObjectStreamClass localClassDescriptor = ObjectStreamClass
               .lookup(localClass);
         // lookup returns null for classes that are not serializable, which falls through to
         // returning the stream descriptor.
         if (localClassDescriptor != null) {
            final long localSUID = localClassDescriptor.getSerialVersionUID();
            final long streamSUID = objectStreamClass.getSerialVersionUID();
            // ObjectInputStream rejects a descriptor whose UID differs from the local class's, so
            // returning the local one avoids that InvalidClassException.
            if (streamSUID != localSUID) {
               // Prefer the local descriptor when the serial version UIDs differ
               return localClassDescriptor;
            } else {
               return objectStreamClass;
            }
         }
      } catch (final ClassNotFoundException e) {
         // Logs at level 2 with the stream's original name, not the replaced one.
         KonyApplication.getKonyLoggerInstance().log(2, StringDecoder.decodeWithTwoKeys("",(char)(CharKeyProviderB.getKey()^0x5d60c6a0),(char)(CharKeyProviderB.getKey()^0x5d60c6e5)), 
            StringDecoder.decodeWithTwoKeys("",(char)(CharKeyProviderB.getKey()^0x5d60c6b1),(char)(CharKeyProviderB.getKey()^0x5d60c6ea))+
            objectStreamClass.getName()+
            ""+
            e.getMessage()
         );
      }
      return objectStreamClass;
   }
   public static int getShiftValue() {
	    return 94;
	}
   public static int getUnitValue() {
	    return 1;
	}


}
