/*
 * Stand-in for the USB Zebra printer, which can't be had here: a print service lookup, registered in
 * META-INF/services, that offers one printer taking raw bytes (DocFlavor.BYTE_ARRAY.AUTOSENSE). Its
 * jobs append the document's bytes, unchanged, to the file that the system property
 * zebra.printer.file names (zebra-label.zpl in the working directory by default). Only the members
 * that javax.print calls do anything.
 */
package zebra;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.MultiDocPrintService;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

public class UsbZebraPrinter extends PrintServiceLookup {

    private final PrintService printer = new Printer();

    @Override
    public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributes) {
        return flavor == null || printer.isDocFlavorSupported(flavor)
                ? new PrintService[] {printer} : new PrintService[0];
    }

    @Override
    public PrintService[] getPrintServices() {
        return new PrintService[] {printer};
    }

    @Override
    public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributes) {
        return new MultiDocPrintService[0];
    }

    @Override
    public PrintService getDefaultPrintService() {
        return printer;
    }

    static class Printer implements PrintService {

        public String getName() {
            return "Zebra USB stand-in";
        }

        public DocPrintJob createPrintJob() {
            return new Job(this);
        }

        public DocFlavor[] getSupportedDocFlavors() {
            return new DocFlavor[] {DocFlavor.BYTE_ARRAY.AUTOSENSE};
        }

        public boolean isDocFlavorSupported(DocFlavor flavor) {
            return DocFlavor.BYTE_ARRAY.AUTOSENSE.equals(flavor);
        }

        public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        }

        public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
        }

        public PrintServiceAttributeSet getAttributes() {
            return new HashPrintServiceAttributeSet();
        }

        public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
            return null;
        }

        public Class<?>[] getSupportedAttributeCategories() {
            return new Class<?>[0];
        }

        public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
            return false;
        }

        public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
            return null;
        }

        public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor,
                AttributeSet attributes) {
            return null;
        }

        public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes) {
            return false;
        }

        public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
            return null;
        }

        public ServiceUIFactory getServiceUIFactory() {
            return null;
        }
    }

    static class Job implements DocPrintJob {

        private final PrintService printer;

        Job(PrintService printer) {
            this.printer = printer;
        }

        /**
         * The attribute set is ignored, and the bytes are appended to a file instead of reaching a
         * device, so repeated jobs pile up in the same file.
         */
        public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
            if (!printer.isDocFlavorSupported(doc.getDocFlavor())) {
                throw new PrintException("Not raw bytes: " + doc.getDocFlavor());
            }
            String file = System.getProperty("zebra.printer.file", "zebra-label.zpl");
            try (InputStream in = doc.getStreamForBytes(); OutputStream out = new FileOutputStream(file, true)) {
                in.transferTo(out);
            } catch (IOException e) {
                throw new PrintException(e);
            }
        }

        public PrintService getPrintService() {
            return printer;
        }

        public PrintJobAttributeSet getAttributes() {
            return new HashPrintJobAttributeSet();
        }

        /**
         * Listeners are dropped, so no PrintJobEvent is ever delivered, whereas DocPrintJob lets a
         * job report events such as completion to them.
         */
        public void addPrintJobListener(PrintJobListener listener) {
        }

        public void removePrintJobListener(PrintJobListener listener) {
        }

        public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
        }

        public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
        }
    }
}
