/*
 * Exposes lazy protobuf fields stored as map values as their messages. LazyIterator wraps each
 * entry whose value is a LazyFieldWrapper in a LazyEntry, and LazyEntry reads the resolved message
 * and writes a new one into the same field.
 */
package protobuf.lite;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import com.google.protobuf.MessageLite;

/**
 * equals, hashCode and toString all go through the message that getValue(null) resolves, which is
 * null while no value has been set.
 */
public class LazyFieldWrapper extends LazyField {

    /**
     * While value is still null, getValue(null) takes the no-parse branch: value stays null and
     * the stored bytes are replaced by ByteString.EMPTY.
     */
    public MessageLite getMessage() {
        return getValue(null);
    }

    @Override
    public boolean equals(Object obj) {
        // obj is compared as given, so a wrapper equals a message equal to its own; with no
        // message, only a null obj is equal.
        return Objects.equals(getMessage(), obj);
    }

    @Override
    public int hashCode() {
        // With no message, the hash is 0.
        return Objects.hashCode(getMessage());
    }

    @Override
    public String toString() {
        return String.valueOf(getMessage());
    }

    public static class LazyIterator<K> implements Iterator {

        public Iterator<Map.Entry<K, Object>> iterator;

        public LazyIterator(Iterator<Map.Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Object next() {
            Map.Entry<K, Object> entry = iterator.next();
            // Entries with any other value are returned unchanged.
            if (entry.getValue() instanceof LazyFieldWrapper) {
                return new LazyEntry<K>(entry);
            }
            return entry;
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }

    public static class LazyEntry<K> implements Map.Entry<K, Object> {

        public Map.Entry<K, LazyFieldWrapper> entry;

        public LazyEntry(Map.Entry entry) {
            this.entry = entry;
        }

        @Override
        public K getKey() {
            return entry.getKey();
        }

        @Override
        public Object getValue() {
            LazyFieldWrapper field = entry.getValue();
            if (field == null) {
                return null;
            }
            return field.getMessage();
        }

        @Override
        public Object setValue(Object o) {

            // Only a MessageLite is accepted; null or anything else falls through to the
            // IllegalArgumentException below.
            if (o instanceof MessageLite) {
                LazyFieldWrapper field = entry.getValue();
                // Returns the previous message, or null if the field was never resolved; bytes are
                // cleared so that getByteString later rebuilds them from the new value.
                MessageLite oldValue = field.value;
                field.bytes = null;
                field.value = (MessageLite) o;
                return oldValue;
            }
            throw new IllegalArgumentException("LazyField now only used for MessageSet, " +
                    "and the value of MessageSet must be an instance of MessageLite");
        }
    }
}
