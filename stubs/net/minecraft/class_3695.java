// Stand-in for Minecraft's Profiler (class_3695): sections are pushed and popped, nothing is measured.
package net.minecraft;

public class class_3695 {
    public void method_15396(String location) {
    }

    public void method_15407() {
    }
}
