package protobuf.lite;

import protobuf.lite.h_2;
import protobuf.lite.p1_2;

/**
 * Operations on messages of type T, supplied for each message type.
 */
public interface Schema<T> {

    void mergeFrom(T t, T other);

    void makeImmutable(T t);

    boolean isInitialized(T t);

    boolean equalsMessage(T first, T second);

    int hashCodeOf(T t);

    void writeTo(T t, p1_2 writer) throws h_2.c_2;

    int getSerializedSize(T message);
}
