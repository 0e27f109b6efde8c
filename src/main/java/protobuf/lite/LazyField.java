package protobuf.lite;

import protobuf.lite.f_2;
import protobuf.lite.k_2;
import protobuf.lite.l0_2;
import protobuf.lite.m0_2;
import protobuf.lite.v_2;

/**
 * Holds a message, its serialized bytes, or both; either one may be null until it is resolved.
 */
public class LazyField {

    static {
        k_2.a();
    }

    public volatile l0_2 value;
    public volatile f_2 bytes;

    public LazyField() {
    }

    public l0_2 getValue2(l0_2 defaultInstance) {
        if (value == null) {
            // Double-checked locking; both fields are volatile, so the unlocked read sees
            // completed writes.
            synchronized (this) {
                if (value == null) {
                    try {
                        if (false) {
                            throw (v_2) null;
                        }
                        value = defaultInstance;
                        bytes = f_2.h;
                    } catch (v_2 e) {
                        value = defaultInstance;
                        bytes = f_2.h;
                    }
                }
            }
        }
        return value;
    }

    public f_2 getByteString() {
        if (bytes != null) {
            return bytes;
        }
        synchronized (this) {
            if (bytes != null) {
                return bytes;
            }
            // Bytes are derived from value, or are f_2.h when there is no value.
            bytes = value == null ? f_2.h : value.i();
            return bytes;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LazyField)) return false;

        LazyField field = (LazyField)obj;
        m0_2 val1 = value;
        m0_2 value2 = field.value;

        // Two unresolved fields compare by bytes. When only one side holds a message, the other is
        // resolved using that message's c() default.
        if (val1 == null && value2 == null) {
            return getByteString().equals(field.getByteString());
        } else if(val1 != null && value2 != null) {
            return val1.equals(value2);
        } else if (val1 != null) {
            return val1.equals(field.getValue2(val1.c()));
        }
        return getValue2(value2.c()).equals(value2);
    }

    @Override
    public int hashCode() {
        // Constant, because equals can compare byte forms against message forms.
        return 1;
    }
}
