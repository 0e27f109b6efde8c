/*
 * Checks that a LazyField holding only serialized bytes gives back the same message and the same
 * bytes, and that a LazyFieldWrapper with nothing set hashes to 0, prints "null" and equals no
 * message.
 */
package protobuf.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.protobuf.StringValue;

import org.junit.Test;

public class LazyFieldTest {
    @Test
    public void storedBytesReadBackAsTheirMessageAndAnUnsetWrapperActsAsNull() {
        StringValue message = StringValue.newBuilder().setValue("kept").build();
        LazyField field = new LazyField();
        field.bytes = message.toByteString();
        assertEquals(message, field.getValue(StringValue.getDefaultInstance()));
        assertEquals(message.toByteString(), field.getByteString());

        LazyFieldWrapper unset = new LazyFieldWrapper();
        assertEquals(0, unset.hashCode());
        assertEquals("null", unset.toString());
        assertFalse(unset.equals(message));
    }
}
