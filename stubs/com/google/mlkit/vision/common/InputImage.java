// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (vision-common): holds the
// picture a BarcodeScanner reads, as a Bitmap or as the luma plane of an NV21/YV12 frame.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;

public class InputImage {
  public static final int IMAGE_FORMAT_BITMAP = -1;
  public static final int IMAGE_FORMAT_NV21 = 17;
  public static final int IMAGE_FORMAT_YV12 = 842094169;

  private final Bitmap bitmap;
  private final byte[] bytes;
  private final int width;
  private final int height;
  private final int rotationDegrees;
  private final int format;

  private InputImage(Bitmap bitmap, byte[] bytes, int width, int height, int rotationDegrees, int format) {
    this.bitmap = bitmap;
    this.bytes = bytes;
    this.width = width;
    this.height = height;
    // Rotation is stored unchecked here; ML Kit's InputImage rejects values other than 0, 90, 180
    // and 270.
    this.rotationDegrees = rotationDegrees;
    this.format = format;
  }

  public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
    return new InputImage(bitmap, null, bitmap.getWidth(), bitmap.getHeight(), rotationDegrees, IMAGE_FORMAT_BITMAP);
  }

  /** A frame in NV21 or YV12: its first width*height bytes are the luma plane. */
  public static InputImage fromByteBuffer(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
    if (format != IMAGE_FORMAT_NV21 && format != IMAGE_FORMAT_YV12) {
      throw new IllegalArgumentException("Only NV21 and YV12 are supported, not " + format);
    }
    ByteBuffer copy = buffer.duplicate();
    copy.rewind();
    byte[] bytes = new byte[copy.remaining()];
    copy.get(bytes);
    return new InputImage(null, bytes, width, height, rotationDegrees, format);
  }

  public Bitmap getBitmapInternal() { return bitmap; }
  public byte[] getBytesInternal() { return bytes; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int getRotationDegrees() { return rotationDegrees; }
  public int getFormat() { return format; }
}
