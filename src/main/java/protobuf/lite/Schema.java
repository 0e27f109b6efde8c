/*
 * Declares the per-type operations on a message T: merging, freezing, initialization checks,
 * equality, hashing, writing and sizing.
 */
package protobuf.lite;

import java.io.IOException;

public interface Schema<T> {

    void mergeFrom(T t, T other);

    void makeImmutable(T t);

    boolean isInitialized(T t);

    boolean equalsMessage(T first, T second);

    int hashCodeOf(T t);

    void writeTo(T t, Writer writer) throws IOException;

    int getSerializedSize(T message);
}
