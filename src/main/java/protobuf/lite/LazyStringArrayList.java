package protobuf.lite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

import protobuf.lite.a0_2;
import protobuf.lite.c_2;
import protobuf.lite.f_2;
import protobuf.lite.j1_2;
import protobuf.lite.l1_2;
import protobuf.lite.t_2;

/**
 * Elements are stored as String, f_2 or byte[]; get and remove return them as String.
 */
public class LazyStringArrayList extends c_2 implements a0_2, RandomAccess {

    public final List<Object> list;

    static {
        new LazyStringArrayList(10).g = false;
    }

    public LazyStringArrayList(int capacity) {
        this(new ArrayList(capacity));
    }

    public LazyStringArrayList(ArrayList<Object> list) {
        this.list = list;
    }

    @Override
    public t_2.d_2 n(int i) {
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
    public List<?> y() {
        return Collections.unmodifiableList(list);
    }

    @Override
    public Object x(int i) {
        return list.get(i);
    }

    @Override
    public a0_2 t() {
        // Returns a j1_2 wrapper while g is set, otherwise this list.
        return g ? new j1_2(this) : this;
    }

    @Override
    public void add(int position, Object o) {
        // A non-String throws ClassCastException before d() runs.
        String s = (String)o;
        d();
        list.add(position, s);
        modCount++;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        d();

        Collection<?> clc = collection;

        // For an a0_2 source, its raw elements are copied, so byte forms stay undecoded.
        if (collection instanceof a0_2) {
            clc = ((a0_2)collection).y();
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
        d();
        list.clear();
        modCount++;
    }

    @Override
    public Object get(int index) {
        Object o = list.get(index);
        String value;
        if (o instanceof String) {
            value = (String)o;
        } else if (o instanceof f_2) {
            f_2 byteString = (f_2)o;

            // An empty f_2 gives "". The decoded String replaces the stored element only when k()
            // holds; otherwise every get decodes it again.
            value = byteString.size() == 0 ? "" : byteString.p(t_2.a);
            if (byteString.k()) {
                list.set(index, value);
            }
        } else {
            byte[] bytes = (byte[])o;
            value = new String(bytes, t_2.a);

            // The String is cached in place only when l1_2.a.b returns 0; otherwise the byte[]
            // stays and is decoded on each get.
            if (l1_2.a.b(0, bytes, 0, bytes.length) == 0) {
                list.set(index, value);
            }
        }
        return value;
    }

    @Override
    public Object remove(int location) {
        d();
        Object o = list.remove(location);
        modCount++;
        return asString(o);
    }

    @Override
    public Object set(int location, Object o) {
        String s = (String)o;
        d();
        // Returns the old element as a String; modCount is not changed.
        return asString(list.set(location, s));
    }

    @Override
    public void m(f_2 value) {
        d();
        // Appended in byte form, with no decoding.
        list.add(value);
        modCount++;
    }

    @Override
    public int size() {
        return list.size();
    }

    /**
     * Same conversions as get, but nothing is cached; any type other than String or f_2 must be a
     * byte[], or a ClassCastException follows.
     */
    public static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof f_2) {
            f_2 bs = (f_2)o;
            return bs.size() == 0 ? "" : bs.p(t_2.a);
        }
        byte[] bytes = (byte[])o;
        return new String(bytes, t_2.a);
    }
}
