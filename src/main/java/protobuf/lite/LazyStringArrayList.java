package protobuf.lite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Elements are stored as String, ByteString or byte[]; get and remove return them as String.
 */
public class LazyStringArrayList extends AbstractProtobufList implements LazyStringList, RandomAccess {

    public final List<Object> list;

    static {
        new LazyStringArrayList(10).isMutable = false;
    }

    public LazyStringArrayList(int capacity) {
        this(new ArrayList(capacity));
    }

    public LazyStringArrayList(ArrayList<Object> list) {
        this.list = list;
    }

    @Override
    public Internal.ProtobufList mutableCopyWithCapacity(int i) {
        // i is the new capacity and must be at least size().
        if (i < size()) throw new IllegalArgumentException();
        ArrayList list = new ArrayList(i);
        list.addAll(this.list);
        return new LazyStringArrayList(list);
    }

    /**
     * Read-only view of the stored elements in their raw mixed forms.
     */
    @Override
    public List<?> getUnderlyingElements() {
        return Collections.unmodifiableList(list);
    }

    @Override
    public Object getRaw(int i) {
        return list.get(i);
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        // Returns an UnmodifiableLazyStringList wrapper while isMutable is set, otherwise this list.
        return isMutable ? new UnmodifiableLazyStringList(this) : this;
    }

    @Override
    public void add(int position, Object o) {
        // A non-String throws ClassCastException before ensureIsMutable() runs.
        String s = (String)o;
        ensureIsMutable();
        list.add(position, s);
        modCount++;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        ensureIsMutable();

        Collection<?> clc = collection;

        // For a LazyStringList source, its raw elements are copied, so byte forms stay undecoded.
        if (collection instanceof LazyStringList) {
            clc = ((LazyStringList)collection).getUnderlyingElements();
        }
        boolean result = list.addAll(index, clc);
        // modCount goes up even when nothing was added.
        modCount++;
        return result;
    }

    @Override
    public boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public void clear() {
        ensureIsMutable();
        list.clear();
        modCount++;
    }

    @Override
    public Object get(int index) {
        Object o = list.get(index);
        String value;
        if (o instanceof String) {
            value = (String)o;
        } else if (o instanceof ByteString) {
            ByteString byteString = (ByteString)o;

            // An empty ByteString gives "". The decoded String replaces the stored element only when isValidUtf8()
            // holds; otherwise every get decodes it again.
            value = byteString.size() == 0 ? "" : byteString.toString(UTF_8);
            if (byteString.isValidUtf8()) {
                list.set(index, value);
            }
        } else {
            byte[] bytes = (byte[])o;
            value = new String(bytes, UTF_8);

            // The String is cached in place only when Internal.isValidUtf8 returns true; otherwise the byte[]
            // stays and is decoded on each get.
            if (Internal.isValidUtf8(bytes)) {
                list.set(index, value);
            }
        }
        return value;
    }

    @Override
    public Object remove(int location) {
        ensureIsMutable();
        Object o = list.remove(location);
        modCount++;
        return asString(o);
    }

    @Override
    public Object set(int location, Object o) {
        String s = (String)o;
        ensureIsMutable();
        // Returns the old element as a String; modCount is not changed.
        return asString(list.set(location, s));
    }

    @Override
    public void add(ByteString value) {
        ensureIsMutable();
        // Appended in byte form, with no decoding.
        list.add(value);
        modCount++;
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * Same conversions as get, but nothing is cached; any type other than String or ByteString must be a
     * byte[], or a ClassCastException follows.
     */
    public static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteString) {
            ByteString bs = (ByteString)o;
            return bs.size() == 0 ? "" : bs.toString(UTF_8);
        }
        byte[] bytes = (byte[])o;
        return new String(bytes, UTF_8);
    }
}
