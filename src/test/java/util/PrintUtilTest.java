package util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PrintUtilTest {

    /** Checks that the ~DG header's figures agree with the hex after it, and returns the bytes per row. */
    private static int bytesPerRow(String graphic) {
        String[] parts = graphic.split(",");
        assertEquals(4, parts.length, graphic);
        assertTrue(parts[0].startsWith("~DG"), graphic);
        assertTrue(parts[1].matches("\\d{5}") && parts[2].matches("\\d{3}"), graphic);
        int total = Integer.parseInt(parts[1]);
        int perRow = Integer.parseInt(parts[2]);
        assertEquals(25 * perRow, total); // PrintUtil asks for a graphic 25 dots high
        assertEquals(2 * total, parts[3].length());
        assertTrue(parts[3].matches("[0-9A-F]*[1-9A-F][0-9A-F]*"), "hex with black dots");
        return perRow;
    }

    @Test
    void convertsTextIntoGraphicAsWideAsTheText() {
        int shortText = bytesPerRow(PrintUtil.getChineseConvertCode("备注1"));
        int longText = bytesPerRow(PrintUtil.getChineseConvertCode("备注12345"));
        assertTrue(longText > shortText);
    }
}
