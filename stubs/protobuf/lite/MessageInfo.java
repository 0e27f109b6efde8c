// Stand-in for protobuf-javalite's MessageInfo, which the served protobuf-javalite keeps
// package-private. getSyntax gives 1 for proto2 and 2 for proto3.
package protobuf.lite;

import com.google.protobuf.MessageLite;

public interface MessageInfo {
    int getSyntax();

    boolean isMessageSetWireFormat();

    MessageLite getDefaultInstance();
}
