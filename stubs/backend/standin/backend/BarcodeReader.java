/*
 * Stand-in for the app's backend, not the real service: the label OCR of /v1/ocr/product_barcode.
 * Instead of reading printed text it decodes the barcodes in the photo with zxing.
 */
package standin.backend;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

final class BarcodeReader {

    private static final Set<BarcodeFormat> POS_FORMATS = Set.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A);

    /** The POS (JAN/EAN) number and the serial number found on the label; empty when absent. */
    record Result(String pos, String serial) {
    }

    private BarcodeReader() {
    }

    static Result read(byte[] picture) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
        int width = image.getWidth(), height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        String pos = "", serial = "";
        try {
            var reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
            for (var found : reader.decodeMultiple(bitmap, Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE))) {
                if (POS_FORMATS.contains(found.getBarcodeFormat())) {
                    if (pos.isEmpty()) pos = found.getText();
                } else if (serial.isEmpty()) {
                    serial = found.getText();
                }
            }
        } catch (NotFoundException e) {
            // no barcode in the photo: both stay empty
        }
        // A single barcode of another kind is still taken as the POS number.
        if (pos.isEmpty() && !serial.isEmpty()) {
            pos = serial;
            serial = "";
        }
        return new Result(pos, serial);
    }
}
