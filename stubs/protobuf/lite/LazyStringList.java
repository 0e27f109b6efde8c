// Stand-in for the part of protobuf-javalite's LazyStringList that this package's
// LazyStringArrayList implements (the served interface declares more members than it has).
package protobuf.lite;

import com.google.protobuf.ByteString;

import java.util.List;

public interface LazyStringList extends List {
    Object getRaw(int index);

    void add(ByteString element);

    List<?> getUnderlyingElements();

    LazyStringList getUnmodifiableView();
}
