// Stand-in for S2Flex2's AMF3 ByteArray, which no registry here serves:
// holds the bytes that the gateway (here the start) received.
package org.seasar.flex2.core.format.amf3.type;

public class ByteArray {

    private final byte[] bytes;

    public ByteArray(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBufferBytes() {
        return bytes;
    }
}
