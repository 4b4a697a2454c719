// Stand-in for Minecraft's NativeImage (class_1011): a decoded image (size only; pixels are not kept).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/**
 * Has no width or height getters, which Minecraft's NativeImage provides.
 */
public class class_1011 {
    private final int width;
    private final int height;

    private class_1011(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Could not decode image");
        }
        return new class_1011(image.getWidth(), image.getHeight());
    }

    @Override
    public String toString() {
        return "NativeImage[" + width + "x" + height + "]";
    }
}
