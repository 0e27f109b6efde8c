package protobuf.lite;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Holds a message, its serialized bytes, or both; either one may be null until it is resolved.
 */
public class LazyField {

    static {
        ExtensionRegistryLite.getEmptyRegistry();
    }

    public volatile MessageLite value;
    public volatile ByteString bytes;

    public LazyField() {
    }

    public MessageLite getValue(MessageLite defaultInstance) {
        if (value == null) {
            // Double-checked locking; both fields are volatile, so the unlocked read sees
            // completed writes.
            synchronized (this) {
                if (value == null) {
                    try {
                        if (false) {
                            throw (InvalidProtocolBufferException) null;
                        }
                        // Stored bytes are parsed into the message and kept; with none, or with no
                        // default instance to parse them, the default instance stands for the field.
                        if (bytes != null && defaultInstance != null) {
                            value = defaultInstance.getParserForType().parseFrom(bytes);
                        } else {
                            value = defaultInstance;
                            bytes = ByteString.EMPTY;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        value = defaultInstance;
                        bytes = ByteString.EMPTY;
                    }
                }
            }
        }
        return value;
    }

    public ByteString getByteString() {
        if (bytes != null) {
            return bytes;
        }
        synchronized (this) {
            if (bytes != null) {
                return bytes;
            }
            // Bytes are derived from value, or are ByteString.EMPTY when there is no value.
            bytes = value == null ? ByteString.EMPTY : value.toByteString();
            return bytes;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LazyField)) return false;

        LazyField field = (LazyField)obj;
        MessageLiteOrBuilder val1 = value;
        MessageLiteOrBuilder value2 = field.value;

        // Two unresolved fields compare by bytes. When only one side holds a message, the other is
        // resolved using that message's getDefaultInstanceForType().
        if (val1 == null && value2 == null) {
            return getByteString().equals(field.getByteString());
        } else if(val1 != null && value2 != null) {
            return val1.equals(value2);
        } else if (val1 != null) {
            return val1.equals(field.getValue(val1.getDefaultInstanceForType()));
        }
        return getValue(value2.getDefaultInstanceForType()).equals(value2);
    }

    @Override
    public int hashCode() {
        // Constant, because equals can compare byte forms against message forms.
        return 1;
    }
}
