/*
 * Holds a message's default instance, an encoded info string and an object table, and decodes the
 * leading flags of info once, in the constructor.
 */
package protobuf.lite;

import com.google.protobuf.MessageLite;

public final class RawMessageInfo implements MessageInfo {

    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;

        char first = info.charAt(0);

        // info must be non-empty. A first char below 0xD800 is the flags value itself; otherwise
        // each char from 0xD800 up adds its low 13 bits, and the first lower char supplies the top
        // bits. Example: 0xE001 then 0x0002 gives 1 | (2 << 13) = 16385.
        if (first < 0xD800) {
            flags = first;
        } else {
            // Flags spread over several chars, 13 bits per char
            int result = first & 0x1FFF;
            int bit = 13;
            int index = 1;

            char ch;

            while ((ch=info.charAt(index)) >= 0xD800) {

                result |= (ch & 0x1FFF) << bit;
                bit += 13;
                index++;
            }

            flags = result | (ch << bit);
        }
    }

    @Override
    public int getSyntax() {
        // Bit 0 set gives 1, clear gives 2.
        return ((flags & 0x1) == 0x1) ? 1 : 2;
    }

    @Override
    public boolean isMessageSetWireFormat() {
        return (flags & 0x2) == 0x2;
    }

    @Override
    public MessageLite getDefaultInstance() {
        return defaultInstance;
    }
}
