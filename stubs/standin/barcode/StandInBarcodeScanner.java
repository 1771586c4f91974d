/*
 * Stand-in for ML Kit's barcode scanner client (BarcodeScanning.getClient): its native decoder
 * cannot load on the JVM. This one decodes the QR and Aztec codes of a frame's luminance (Y) plane
 * with ZXing core and answers them as ML Kit Barcodes; a frame without a code gives an empty list.
 */
package standin.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class StandInBarcodeScanner implements BarcodeScanner {

  @Override
  public Task<List<Barcode>> process(InputImage image) {
    return process(image.getMediaImage(), image.getRotationDegrees());
  }

  @Override
  public Task<List<Barcode>> process(Image image, int rotationDegrees) {
    // Rotation is ignored and at most one code is returned, where ML Kit applies rotationDegrees
    // and can return every code in the frame.
    Image.Plane luminance = image.getPlanes()[0];
    ByteBuffer buffer = luminance.getBuffer();
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);
    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, luminance.getRowStride(),
        image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.AZTEC));
    try {
      Result found = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
      // The task comes back already complete, while ML Kit's task completes only once detection
      // has run.
      return Tasks.forResult(Collections.singletonList(new Barcode(new Found(found))));
    } catch (NotFoundException e) {
      return Tasks.forResult(Collections.emptyList());
    }
  }

  @Override
  public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
    return process(image, rotationDegrees);
  }

  @Override
  public Task<List<Barcode>> process(MlImage image) {
    throw new UnsupportedOperationException("the stand-in scanner reads media images only");
  }

  @Override
  public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
    throw new UnsupportedOperationException("the stand-in scanner reads media images only");
  }

  @Override
  public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
    throw new UnsupportedOperationException("the stand-in scanner reads media images only");
  }

  @Override
  public int getDetectorType() {
    return TYPE_BARCODE_SCANNING;
  }

  @Override
  public Feature[] getOptionalFeatures() {
    return new Feature[0];
  }

  @Override
  public void close() {}

  /** A ZXing result as ML Kit's barcode source: its text as raw and display value. */
  private static final class Found implements BarcodeSource {
    private final Result result;

    Found(Result result) {
      this.result = result;
    }

    @Override public int getFormat() {
      return result.getBarcodeFormat() == BarcodeFormat.AZTEC ? Barcode.FORMAT_AZTEC : Barcode.FORMAT_QR_CODE;
    }
    /**
     * Every code is typed as text with no parsed fields, bounding box or corner points, where ML
     * Kit sets URL, Wi-Fi and other types and fills in the box and corners.
     */
    @Override public int getValueType() { return Barcode.TYPE_TEXT; }
    @Override public Rect getBoundingBox() { return null; }
    @Override public Barcode.CalendarEvent getCalendarEvent() { return null; }
    @Override public Barcode.ContactInfo getContactInfo() { return null; }
    @Override public Barcode.DriverLicense getDriverLicense() { return null; }
    @Override public Barcode.Email getEmail() { return null; }
    @Override public Barcode.GeoPoint getGeoPoint() { return null; }
    @Override public Barcode.Phone getPhone() { return null; }
    @Override public Barcode.Sms getSms() { return null; }
    @Override public Barcode.UrlBookmark getUrl() { return null; }
    @Override public Barcode.WiFi getWifi() { return null; }
    @Override public String getDisplayValue() { return result.getText(); }
    @Override public String getRawValue() { return result.getText(); }
    @Override public byte[] getRawBytes() { return result.getRawBytes(); }
    @Override public Point[] getCornerPoints() { return null; }
  }
}
