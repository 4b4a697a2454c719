// Stand-in for Minecraft's Resource (class_3298): one resource file whose bytes can be opened as a stream.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class class_3298 {
    private final byte[] data;

    // Stand-in constructor: the file's content.
    public class_3298(byte[] data) {
        this.data = data.clone();
    }

    public InputStream method_14482() throws IOException {
        return new ByteArrayInputStream(this.data);
    }
}
