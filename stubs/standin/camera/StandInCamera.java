/*
 * Stand-in for the device camera (there is no camera here). It holds the picture the camera sees
 * (a grey-level frame, set with see()) and supplies it, frame after frame, as a YUV_420_888 image
 * to the ImageAnalysis analyzer of the use cases bound to a lifecycle (bind()), while that
 * lifecycle is started. As with ImageAnalysis's keep-only-latest strategy, the next frame goes out
 * only once the analyzer has closed the previous one, and one frame interval later on the main
 * looper.
 */
package standin.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StandInCamera {
  public static final long FRAME_MILLIS = 33;

  private static volatile byte[] seenLuminance;
  private static volatile int seenWidth;
  private static volatile int seenHeight;
  private static StandInCamera bound;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final ImageAnalysis analysis;
  private boolean running;

  private StandInCamera(ImageAnalysis analysis) {
    this.analysis = analysis;
  }

  /** What the camera sees from now on: one byte of luminance per pixel, row after row. */
  public static void see(byte[] luminance, int width, int height) {
    seenWidth = width;
    seenHeight = height;
    seenLuminance = luminance;
  }

  /** Binds the use cases to the owner's lifecycle: frames go to the analysis while it is started. */
  public static void bind(LifecycleOwner owner, UseCase... useCases) {
    unbindAll();
    for (UseCase useCase : useCases) {
      // Only an ImageAnalysis use case gets frames here. Any other use case passed in, such as a
      // Preview, is accepted and then gets nothing, unlike CameraX, which runs every use case
      // bound to the lifecycle.
      if (useCase instanceof ImageAnalysis) {
        StandInCamera camera = new StandInCamera((ImageAnalysis) useCase);
        bound = camera;
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
          if (event == Lifecycle.Event.ON_START) camera.start();
          else if (event == Lifecycle.Event.ON_STOP) camera.stop();
        });
      }
    }
  }

  public static void unbindAll() {
    if (bound != null) bound.stop();
    bound = null;
  }

  private void start() {
    if (running) return;
    running = true;
    nextFrame();
  }

  private void stop() {
    running = false;
  }

  private void nextFrame() {
    main.postDelayed(this::deliver, FRAME_MILLIS);
  }

  private void deliver() {
    if (!running) return;
    ImageAnalysis.Analyzer analyzer = (ImageAnalysis.Analyzer) field("mSubscribedAnalyzer");
    Executor executor = (Executor) field("mSubscribedAnalyzerExecutor");
    byte[] luminance = seenLuminance;
    if (analyzer == null || executor == null || luminance == null) {
      nextFrame();
      return;
    }
    FrameProxy frame = new FrameProxy(new YuvFrame(luminance, seenWidth, seenHeight));
    executor.execute(() -> analyzer.analyze(frame));
  }

  private Object field(String name) {
    try {
      Field field = ImageAnalysis.class.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(analysis);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A camera frame as ImageAnalysis hands it out; closing it lets the next frame go. */
  private final class FrameProxy implements ImageProxy {
    private final YuvFrame image;
    private final AtomicBoolean closed = new AtomicBoolean();
    private Rect cropRect;

    FrameProxy(YuvFrame image) {
      this.image = image;
      this.cropRect = new Rect(0, 0, image.getWidth(), image.getHeight());
    }

    @Override public void close() {
      if (closed.compareAndSet(false, true)) main.post(() -> { if (running) nextFrame(); });
    }
    @Override public Rect getCropRect() { return cropRect; }
    @Override public void setCropRect(Rect rect) { cropRect = rect; }
    @Override public int getFormat() { return image.getFormat(); }
    @Override public int getHeight() { return image.getHeight(); }
    @Override public int getWidth() { return image.getWidth(); }
    @Override public Image getImage() { return image; }

    @Override public PlaneProxy[] getPlanes() {
      Image.Plane[] planes = image.getPlanes();
      PlaneProxy[] proxies = new PlaneProxy[planes.length];
      for (int i = 0; i < planes.length; i++) {
        Image.Plane plane = planes[i];
        proxies[i] = new PlaneProxy() {
          @Override public int getRowStride() { return plane.getRowStride(); }
          @Override public int getPixelStride() { return plane.getPixelStride(); }
          @Override public ByteBuffer getBuffer() { return plane.getBuffer(); }
        };
      }
      return proxies;
    }

    @Override public ImageInfo getImageInfo() {
      return new ImageInfo() {
        @Override public TagBundle getTagBundle() { return TagBundle.emptyBundle(); }
        @Override public long getTimestamp() { return image.getTimestamp(); }
        // Always 0 in this stub, whereas CameraX reports the rotation that turns the sensor image
        // upright for the target.
        @Override public int getRotationDegrees() { return 0; }
        @Override public void populateExifData(ExifData.Builder exifBuilder) {}
      };
    }
  }

  /** A YUV_420_888 image: the seen luminance as Y, neutral chroma (128) as U and V. */
  private static final class YuvFrame extends Image {
    private final int width;
    private final int height;
    private final long timestamp = System.nanoTime();
    private final Plane[] planes;

    YuvFrame(byte[] luminance, int width, int height) {
      this.width = width;
      this.height = height;
      byte[] chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
      Arrays.fill(chroma, (byte) 128);
      planes = new Plane[] {
        plane(luminance, width), plane(chroma, (width + 1) / 2), plane(chroma.clone(), (width + 1) / 2)
      };
    }

    private static Plane plane(byte[] bytes, int rowStride) {
      return new Plane() {
        @Override public int getRowStride() { return rowStride; }
        @Override public int getPixelStride() { return 1; }
        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(bytes); }
      };
    }

    @Override public int getFormat() { return ImageFormat.YUV_420_888; }
    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public long getTimestamp() { return timestamp; }
    public int getTransform() { return 0; }
    public int getScalingMode() { return 0; }
    @Override public Plane[] getPlanes() { return planes; }
    /**
     * Does nothing here, unlike Android's Image, whose close releases the buffers so that reading
     * its planes afterwards throws IllegalStateException.
     */
    @Override public void close() {}
  }
}
