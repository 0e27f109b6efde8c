// Stand-in for protobuf-javalite's AbstractProtobufList, which the served protobuf-javalite keeps
// package-private: a list that can be frozen, every mutator checking ensureIsMutable() first.
package protobuf.lite;

import com.google.protobuf.Internal;

import java.util.AbstractList;

public abstract class AbstractProtobufList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
    public boolean isMutable = true;

    @Override
    public void makeImmutable() {
        isMutable = false;
    }

    @Override
    public boolean isModifiable() {
        return isMutable;
    }

    public void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }
}
