/*
 * Reads each nested class of R by reflection and checks that every static int has top byte 0x7f, a
 * next byte matching that class's table entry, and no repeat within its class.
 */
package ht.reac.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RTest {
  @Test
  public void eachIdCarriesPackageAndTypeByteAndIsUniqueInItsType() throws Exception {
    Map<String, Integer> typeBytes = new HashMap<>();
    typeBytes.put("drawable", 0x02);
    typeBytes.put("layout", 0x03);
    typeBytes.put("array", 0x06);
    typeBytes.put("color", 0x08);
    typeBytes.put("id", 0x0a);
    typeBytes.put("string", 0x0d);
    typeBytes.put("menu", 0x0f);
    Class<?>[] types = R.class.getDeclaredClasses();
    assertEquals(typeBytes.size(), types.length);
    for (Class<?> type : types) {
      // A nested class absent from the table gets null here, and unboxing it throws.
      int typeByte = typeBytes.get(type.getSimpleName());
      Map<Integer, String> names = new HashMap<>();
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        // For 0x7f0a0001, >>>24 gives 0x7f and (>>>16)&0xff gives 0x0a.
        assertEquals(name, 0x7f, id >>> 24);
        assertEquals(name, typeByte, (id >>> 16) & 0xff);
        // put returns the earlier name stored for this id, so non-null means a repeat within this
        // class; other classes may reuse it.
        assertNull(name + " shares its id", names.put(id, name));
      }
    }
  }
}
