/*
 * Stores a protobuf repeated field in a plain array that grows by about half when full, and keeps
 * one shared empty instance whose isMutable flag is cleared. Inserts shift the tail right in place
 * when there is spare capacity, and otherwise copy into a larger array around the gap; removes
 * shift the tail left. get, set and remove check indices against size, not against the array
 * length.
 */
package protobuf.lite;

import java.util.Arrays;
import java.util.RandomAccess;

import com.google.protobuf.Internal;

/**
 * Array-backed list. Only the first size slots of elements are in use; the array may be longer,
 * and every mutator calls ensureIsMutable() first.
 */
public final class ProtobufArrayList<E> extends AbstractProtobufList<E> implements RandomAccess {

    public static final ProtobufArrayList<Object> EMPTY_LIST;
    public E[] elements;
    public int size;

    static {
        // One shared empty instance, built with isMutable cleared.
        ProtobufArrayList<Object> protobufArrayList = new ProtobufArrayList<>(new Object[0], 0);
        EMPTY_LIST = protobufArrayList;
        protobufArrayList.isMutable = false;
    }

    public ProtobufArrayList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public void add(int position, E o) {
        ensureIsMutable();
        // position == size is allowed and appends.
        if (position < 0 || position > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(position));
        }
        if (size < elements.length) {
            System.arraycopy(elements, position, elements, position+1, size - position);
        } else {
            // Growth to size*3/2+1: a full array of length 4 becomes 7 and an empty one becomes 1,
            // so an insert always finds room.
            E[] newElements = (E[])new Object[((size * 3) / 2) + 1];
            System.arraycopy(elements, 0, newElements, 0, position);
            System.arraycopy(elements, position, newElements, position+1, size - position);
            elements = newElements;
        }

        elements[position] = o;
        size++;
        modCount++;
    }

    @Override
    public boolean add(E o) {
        ensureIsMutable();
        if (size == elements.length) {
            // Same growth rule, parsed as (size*3)/2 + 1; for size 10 the new length is 16.
            int newSize = (size * 3/2) + 1;
            elements = Arrays.copyOf(elements, newSize);
        }
        elements[size++] = o;
        modCount++;
        return true;
    }

    @Override
    public E get(int index) {
        checkIndex(index);
        return elements[index];
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        StringBuilder buf = new StringBuilder();
        buf.append("Index:");
        buf.append(index);
        buf.append(", Size:");
        buf.append(size);
        return buf.toString();
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        checkIndex(index);
        E value = elements[index];
        // Removing the last element needs no shift; only size drops.
        if (index < size-1) {
            System.arraycopy(elements, index+1, elements, index, size-index-1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        checkIndex(index);
        E value = elements[index];
        elements[index] = element;
        modCount++;
        return value;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Internal.ProtobufList<E> mutableCopyWithCapacity(int i) {
        // A capacity below size is rejected; Arrays.copyOf pads the extra slots with null, and the
        // copy shares element references with this list.
        if (i < size) throw new IllegalArgumentException();
        return new ProtobufArrayList<E>(Arrays.copyOf(elements, i), size);
    }
}
