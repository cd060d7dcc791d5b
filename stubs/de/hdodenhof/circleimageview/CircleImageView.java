// Stand-in for hdodenhof's CircleImageView: an ImageView that draws its image centre-cropped and
// clipped to a circle, with an optional ring around it (civ_border_width and civ_border_color in a
// layout).
package de.hdodenhof.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class CircleImageView extends ImageView {
  private final Path clip = new Path();
  private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float borderWidth;

  public CircleImageView(Context context) {
    this(context, null);
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    super.setScaleType(ScaleType.CENTER_CROP);
    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setColor(Color.BLACK);
    if (attrs != null) {
      // Attributes are matched by name in the layout's own set only, so civ_border_width or
      // civ_border_color given in a style or theme is not applied, unlike the library, which reads
      // them as styled attributes.
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        String name = attrs.getAttributeName(i);
        if ("civ_border_width".equals(name)) {
          borderWidth = dimension(context, attrs, i);
        } else if ("civ_border_color".equals(name)) {
          int resId = attrs.getAttributeResourceValue(i, 0);
          try {
            borderPaint.setColor(resId != 0 ? context.getColor(resId)
                : Color.parseColor(attrs.getAttributeValue(i)));
          } catch (RuntimeException ignored) {
            // Leave the default colour.
          }
        }
      }
    }
    borderPaint.setStrokeWidth(borderWidth);
  }

  private static float dimension(Context context, AttributeSet attrs, int index) {
    int resId = attrs.getAttributeResourceValue(index, 0);
    if (resId != 0) {
      return context.getResources().getDimension(resId);
    }
    String value = attrs.getAttributeValue(index);
    try {
      float number = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
      // Any unit but px counts as dp in this stub, so "2sp" or "2mm" both become 2dp.
      int unit = value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
      return TypedValue.applyDimension(unit, number, context.getResources().getDisplayMetrics());
    } catch (RuntimeException e) {
      return 0;
    }
  }

  @Override
  public void setScaleType(ScaleType scaleType) {
    if (scaleType != ScaleType.CENTER_CROP) {
      throw new IllegalArgumentException(
          String.format("ScaleType %s not supported.", scaleType));
    }
    super.setScaleType(scaleType);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    if (radius <= 0) {
      return;
    }
    clip.reset();
    clip.addCircle(cx, cy, Math.max(0, radius - borderWidth), Path.Direction.CW);
    int save = canvas.save();
    canvas.clipPath(clip);
    super.onDraw(canvas);
    canvas.restoreToCount(save);
    if (borderWidth > 0) {
      canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
    }
  }
}
