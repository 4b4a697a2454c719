// Stand-in for Minecraft's Util (class_156): clock and the operating system's URL opener.
package net.minecraft;

public final class class_156 {
    private static final class_158 OS = new class_158();

    private class_156() {
    }

    public static long method_658() {
        return System.nanoTime() / 1_000_000L;
    }

    public static class_158 method_668() {
        return OS;
    }

    public static final class class_158 {
        private class_158() {
        }

        // No browser in the stand-in: the URL is not opened.
        public void method_670(String url) {
        }
    }
}
