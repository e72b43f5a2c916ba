package com.dorvinor.pro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs under a display (xvfb-run), as the applet needs one. The stand-in printer of stubs/ writes
 * each job to the file that zebra.printer.file names.
 */
class ZebraPrintByUsbTest {

	private final ZebraPrintByUsb applet = new ZebraPrintByUsb();
	private Path printer;

	@BeforeEach
	void pointThePrinterAtAFile(@TempDir Path folder) {
		printer = folder.resolve("label.zpl");
		System.setProperty("zebra.printer.file", printer.toString());
	}

	@Test
	void printsTheLabelOfARecord() throws Exception {
		String record = "codeType:正常销售单,remark:周六送货,weight:,purchaseCode:BIZC13041508875,"
				+ "dipatcherCode:BI13041510104605,packageCode:BIZC13041508875-01";
		assertEquals("打印完毕.....", applet.print(record));

		// Files.readString fails on any byte outside US-ASCII, so this read also checks that no
		// such byte was sent.
		String zpl = Files.readString(printer, StandardCharsets.US_ASCII);
		assertEquals(applet.surface(record), zpl);
		assertTrue(zpl.contains(applet.getFormatStr("~DG000.GRF", "正常销售单")));
		assertTrue(zpl.contains(applet.getFormatStr("~DG004.GRF", "周六送货")));
		assertFalse(zpl.contains("~DG006.GRF"), "no graphic for the empty weight");
		// In ZPL Code 128, >: starts subset B, >5 switches to C for digit pairs and >6 goes back
		// to B. Here the 11 digits give five pairs in C, and the last 5 returns to B.
		assertTrue(zpl.contains(">:BIZC>51304150887>65^FS"));
		assertTrue(zpl.contains(">:BI>513041510104605^FS"));
		assertTrue(zpl.contains(">:BIZC>51304150887>65-01^FS"));
	}

	@Test
	void parsesKeyValueText() {
		// Values keep their own colons, an empty value gives an empty string, and an absent key
		// gives null.
		Surface surface = applet.jsonToSurface("remark:周六:上午:,weight:,PhoneNum:010-1,phoneNum:2");
		assertEquals("周六:上午:", surface.getRemark());
		assertEquals("", surface.getWeight());
		assertEquals("010-1", surface.getPhoneNum());
		assertNull(surface.getCodeType());
	}

	@Test
	void formatsCodesForCode128() {
		assertEquals("^FD>:BIZC>51304150887>65^FS", applet.formatCode("BIZC13041508875"));
		assertEquals("^FD>:BI>513041510104605^FS", applet.formatCode("BI13041510104605"));
		assertEquals("^FD>:BIZC>51304150887>65-01^FS", applet.formatCode("BIZC13041508875-01"));
		assertEquals("^FD>:BIZC>51304>6-01^FS", applet.formatCode("BIZC1304-01"));
	}

	@Test
	void reportsTheErrorInTheStatus() {
		// Too long a text for the converter's output buffer.
		String status = applet.print("remark:" + "备注".repeat(200)
				+ ",purchaseCode:BIZC1,dipatcherCode:BI1,packageCode:BI1-01");
		assertTrue(status.startsWith("异常：NativeException 错误！"), status);
		assertFalse(Files.exists(printer));
	}
}
