// Stand-in for protobuf-javalite's Writer (the field writer a Schema writes a message to), which
// the served protobuf-javalite keeps package-private. Nothing here writes through it.
package protobuf.lite;

public interface Writer {
}
