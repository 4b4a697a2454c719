// Stand-in for Minecraft's ClientWorld (class_638): the world as the client holds it (a client-side class_1937).
package net.minecraft;

public class class_638 extends class_1937 {
    // Stand-in constructor: the dimension shown.
    public class_638(class_5321<class_1937> registryKey) {
        super(registryKey, true);
    }
}
