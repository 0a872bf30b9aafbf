package com.facebook.drawee;

/**
 * Android resource IDs; each value must match the resource table packaged with the app.
 */
public final class R$id {
  public static final int center = 0x7f0d0026;
  public static final int centerCrop = 0x7f0d0027;
  public static final int centerInside = 0x7f0d0028;
  public static final int fitCenter = 0x7f0d0029;
  public static final int fitEnd = 0x7f0d002a;
  public static final int fitStart = 0x7f0d002b;
  public static final int fitXY = 0x7f0d002c;
  public static final int focusCrop = 0x7f0d002d;
  public static final int none = 0x7f0d0018;
}
