/*
 * Stand-in for the Windows library Fnthex32.dll, which can't be had here: its function GETFONTHEX,
 * written in Java and called by the JNative stand-in. It turns a text into a ZPL ~DG graphic.
 */
package fnthex32;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;

import org.xvolks.jnative.exceptions.NativeException;
import org.xvolks.jnative.pointers.Pointer;

public class Fnthex32 {

    /**
     * Renders the text in the named font (the JDK's default font where that font is absent) into a
     * 1-bit image height dots high and as wide as the text, and writes into out the NUL-ended text
     * "~DG&lt;name&gt;,&lt;total bytes&gt;,&lt;bytes per row&gt;,&lt;hex of the rows&gt;", black dots
     * as 1 bits and each row padded to whole bytes. Type, code length, hex flag and magnification
     * are taken as PrintUtil sets them (0: Western, 0: automatic, 1: hex, 0: none) and change
     * nothing.
     */
    public static void GETFONTHEX(String text, String fontName, int type, int height, int codeLength,
            int hex, int magnification, Pointer out) throws NativeException {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D graphics = image.createGraphics();
        Font font = new Font(fontName, Font.PLAIN, height);
        FontMetrics metrics = graphics.getFontMetrics(font);
        // Scaled so that the font's ascent and descent fit in the height.
        font = font.deriveFont((float) height * height / (metrics.getAscent() + metrics.getDescent()));
        metrics = graphics.getFontMetrics(font);
        graphics.dispose();

        int width = Math.max(1, metrics.stringWidth(text));
        image = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_BINARY);
        graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(Color.BLACK);
        graphics.setFont(font);
        graphics.drawString(text, 0, metrics.getAscent());
        graphics.dispose();

        int bytesPerRow = (width + 7) / 8;
        StringBuilder graphic = new StringBuilder(
                String.format("~DGFONTHEX.GRF,%05d,%03d,", bytesPerRow * height, bytesPerRow));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < bytesPerRow * 8; x += 8) {
                int dots = 0;
                for (int bit = 0; bit < 8; bit++) {
                    boolean black = x + bit < width && (image.getRGB(x + bit, y) & 0xFFFFFF) == 0;
                    dots = dots << 1 | (black ? 1 : 0);
                }
                graphic.append(String.format("%02X", dots));
            }
        }
        graphic.append('\0');
        out.setMemory(graphic.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
