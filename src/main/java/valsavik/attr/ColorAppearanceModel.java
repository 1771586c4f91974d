/*
 * Derives a fixed set of viewing-condition values from a white point, an adapting luminance, a
 * background L* value, a surround ratio and a discounting flag, and stores them in public final
 * fields that the getters mirror. The static create method does all the arithmetic and hands the
 * results to the constructor, which only assigns them. DEFAULT_VIEWING is built once, at class
 * load, through create. The rgbD array is shared by reference with every reader.
 */
package valsavik.attr;

/**
 * Precomputed viewing-condition constants for a color appearance model.
 */
public final class ColorAppearanceModel {
  /**
   * Built with surroundRatio 2.0, so f is 0.8 + 0.2 = 1.0 and the impact interpolation parameter
   * is (1.0 - 0.9) * 10 = 1.0. Discounting is off, so d comes from the exponential formula.
   */
  public static final ColorAppearanceModel DEFAULT_VIEWING = create(
      CamMath.WHITE_POINT,
      (float) (CamMath.yFromLstar(50.0f) * 63.66197723675813d / 100.0d),
      50.0f,
      2.0f,
      false);
  public final float achromaticResponse;
  public final float adaptingLuminance;
  public final float fl;
  public final float flRoot;
  public final float impact;
  public final float nbb;
  public final float ncb;
  public final float[] rgbD;
  public final float surround;
  public final float z;

  public ColorAppearanceModel(
          float adaptingLuminance,
          float achromaticResponse,
          float nbb,
          float ncb,
          float impact,
          float surround,
          float[] rgbD,
          float fl,
          float flRoot,
          float z) {
    this.adaptingLuminance = adaptingLuminance;
    this.achromaticResponse = achromaticResponse;
    this.nbb = nbb;
    this.ncb = ncb;
    this.impact = impact;
    this.surround = surround;
    this.rgbD = rgbD;
    this.fl = fl;
    this.flRoot = flRoot;
    this.z = z;
  }

  /**
   * whitePoint needs at least three entries, indexed 0 to 2.
   */
  public static ColorAppearanceModel create(
      float[] whitePoint,
      float adaptingLuminance,
      float backgroundLuminance,
      float surroundRatio,
      boolean discounting) {
    float[][] mCam16WhiteScaled = CamMath.XYZ_TO_CAM_RGB;
    // Each channel is one matrix row dotted with the white point, so the three sums together form
    // a matrix-vector product.
    float rWhite =
        whitePoint[0] * mCam16WhiteScaled[0][0]
            + whitePoint[1] * mCam16WhiteScaled[0][1]
            + whitePoint[2] * mCam16WhiteScaled[0][2];
    float gWhite =
        whitePoint[0] * mCam16WhiteScaled[1][0]
            + whitePoint[1] * mCam16WhiteScaled[1][1]
            + whitePoint[2] * mCam16WhiteScaled[1][2];
    float bWhite =
        whitePoint[0] * mCam16WhiteScaled[2][0]
            + whitePoint[1] * mCam16WhiteScaled[2][1]
            + whitePoint[2] * mCam16WhiteScaled[2][2];
    float f = 0.8f + (surroundRatio / 10.0f);
    // At or above f = 0.9 the endpoints are 0.59 and 0.69 with parameter (f - 0.9) * 10. Below it
    // they are 0.525 and 0.59 with parameter (f - 0.8) * 10; surroundRatio 0 gives f = 0.8 and
    // parameter 0.
    float c = f >= 0.9d ? CamMath.lerp(0.59f, 0.69f, (f - 0.9f) * 10.0f) : CamMath.lerp(0.525f, 0.59f, (f - 0.8f) * 10.0f);
    // Without discounting, d is scaled by f and can leave the range 0 to 1, which is why it is
    // clamped next.
    float d = discounting
        ? 1.0f
        : ((1.0f
        - ((float) Math.exp(((-adaptingLuminance) - 42.0f) / 92.0f)) * 0.2777778f)
        * f);

    float dRgbClamped = (double) d > 1.0d ? 1.0f : d < 0.0d ? 0.0f : d;
    // Each gain is d * 100 / white + 1 - d. So d = 1 gives 100 / rWhite, and d = 0 gives exactly
    // 1, leaving the channel unscaled.
    float rgbDFactor = dRgbClamped * (100.0f / rWhite) + 1.0f - dRgbClamped;
    float rgbDFactor2 = dRgbClamped * (100.0f / gWhite) + 1.0f - dRgbClamped;
    float rgbDFactor3 = dRgbClamped * (100.0f / bWhite) + 1.0f - dRgbClamped;
    float[] rgbD = new float[]{rgbDFactor, rgbDFactor2, rgbDFactor3};
    // At adaptingLuminance 0, k and k4 are 1 and (1 - k4) is 0, so both terms of fl vanish and fl
    // is 0.
    float k = 1.0f / ((5.0f * adaptingLuminance) + 1.0f);
    float k4 = k * k * k * k;
    float fl =
        (((0.1f * (1.0f - k4)) * (1.0f - k4))
            * ((float) Math.cbrt(adaptingLuminance * 5.0d)))
            + (adaptingLuminance * k4);
    // A zero n makes Math.pow(n, 0.2) zero, so nbb becomes infinite through float division.
    float n = CamMath.yFromLstar(backgroundLuminance) / whitePoint[1];
    float z = ((float) Math.sqrt(n)) + 1.48f;
    float nbb = 0.725f / ((float) Math.pow(n, 0.2d));
    float[] rgbAdaptedArray =
        new float[]{
            (float) Math.pow(rgbD[0] * fl * rWhite / 100.0d, 0.42d),
            (float) Math.pow(rgbD[1] * fl * gWhite / 100.0d, 0.42d),
            (float) Math.pow(rgbD[2] * fl * bWhite / 100.0d, 0.42d)
        };
    // 400 * x / (x + 27.13) stays below 400 for any non-negative x.
    float rResponse = (400.0f * rgbAdaptedArray[0]) / (rgbAdaptedArray[0] + 27.13f);
    float gResponse = (400.0f * rgbAdaptedArray[1]) / (rgbAdaptedArray[1] + 27.13f);
    float bResponse = (400.0f * rgbAdaptedArray[2]) / (rgbAdaptedArray[2] + 27.13f);
    float ach = (((rResponse * 2.0f) + gResponse) + (bResponse * 0.05f)) * nbb;
    // Argument order differs from the field names. n goes into adaptingLuminance, c into impact,
    // and f into surround, so getAdaptingLuminance returns n. ncb receives the same value as nbb.
    return new ColorAppearanceModel(n, ach, nbb, nbb, c, f, rgbD, fl, (float) Math.pow(fl, 0.25d), z);
  }

  public float getAchromaticResponse() {
    return this.achromaticResponse;
  }

  public float getImpact() {
    return this.impact;
  }

  public float getFl() {
    return this.fl;
  }

  public float getFlRoot() {
    return this.flRoot;
  }

  public float getAdaptingLuminance() {
    return this.adaptingLuminance;
  }

  public float getNbb() {
    return this.nbb;
  }

  public float getSurround() {
    return this.surround;
  }

  public float getNcb() {
    return this.ncb;
  }

  /**
   * Returns the stored array itself, so writes through it change this instance, including the
   * shared DEFAULT_VIEWING.
   */
  public float[] getRgbD() {
    return this.rgbD;
  }

  public float getZ() {
    return this.z;
  }
}
