// Stand-in for protobuf-javalite's UnmodifiableLazyStringList over this package's LazyStringList:
// a read-only view that reads through to the wrapped list.
package protobuf.lite;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public class UnmodifiableLazyStringList extends AbstractList implements LazyStringList, RandomAccess {
    private final LazyStringList list;

    public UnmodifiableLazyStringList(LazyStringList list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Object getRaw(int index) {
        return list.getRaw(index);
    }

    @Override
    public void add(ByteString element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<?> getUnderlyingElements() {
        // Wraps the result in one more unmodifiable view, whereas protobuf's class returns the
        // wrapped list's getUnderlyingElements() result unchanged.
        return Collections.unmodifiableList(list.getUnderlyingElements());
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        return this;
    }
}
