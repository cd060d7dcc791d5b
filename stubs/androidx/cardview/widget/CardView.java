// Stand-in for AndroidX CardView: a FrameLayout on a rounded, raised card background whose corner
// radius and colour can be set (setRadius, setCardBackgroundColor, or cardCornerRadius,
// cardBackgroundColor and cardElevation in a layout); the children are clipped to the corners.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Card attributes are read by name only from the view's own layout attributes, so values from a
 * style or theme are ignored, unlike AndroidX CardView. With no colour set, the background stays
 * white whatever the theme. contentPadding and the compat padding attributes have no effect.
 */
public class CardView extends FrameLayout {
  private final GradientDrawable card = new GradientDrawable();

  public CardView(Context context) {
    this(context, null);
  }

  public CardView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = getResources().getDisplayMetrics().density;
    float radius = defaultRadiusDp() * density;
    float elevation = 2 * density;
    int color = Color.WHITE;
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        String name = attrs.getAttributeName(i);
        if ("cardCornerRadius".equals(name)) {
          radius = dimension(context, attrs, i, radius);
        } else if ("cardElevation".equals(name)) {
          elevation = dimension(context, attrs, i, elevation);
        } else if ("cardBackgroundColor".equals(name)) {
          color = color(context, attrs, i, color);
        }
      }
    }
    card.setShape(GradientDrawable.RECTANGLE);
    card.setColor(color);
    card.setCornerRadius(radius);
    setBackground(card);
    setClipToOutline(true);
    setElevation(elevation);
  }

  /** Corner radius in dp when the layout gives none. */
  protected float defaultRadiusDp() {
    return 2;
  }

  public void setCardBackgroundColor(int color) {
    card.setColor(color);
    invalidate();
  }

  /** Corner radius in pixels. */
  public void setRadius(float radius) {
    card.setCornerRadius(radius);
    invalidateOutline();
    invalidate();
  }

  public float getRadius() {
    return card.getCornerRadius();
  }

  private static float dimension(Context context, AttributeSet attrs, int index, float fallback) {
    int resId = attrs.getAttributeResourceValue(index, 0);
    if (resId != 0) {
      return context.getResources().getDimension(resId);
    }
    String value = attrs.getAttributeValue(index);
    if (value == null) {
      return fallback;
    }
    float number;
    try {
      number = Float.parseFloat(value.replaceAll("[a-z]+$", ""));
    } catch (NumberFormatException e) {
      return fallback;
    }
    int unit = TypedValue.COMPLEX_UNIT_DIP;
    if (value.endsWith("px")) {
      unit = TypedValue.COMPLEX_UNIT_PX;
    } else if (value.endsWith("sp")) {
      unit = TypedValue.COMPLEX_UNIT_SP;
    }
    return TypedValue.applyDimension(unit, number, context.getResources().getDisplayMetrics());
  }

  private static int color(Context context, AttributeSet attrs, int index, int fallback) {
    int resId = attrs.getAttributeResourceValue(index, 0);
    if (resId != 0) {
      ColorStateList list = context.getColorStateList(resId);
      return list.getDefaultColor();
    }
    String value = attrs.getAttributeValue(index);
    if (value == null) {
      return fallback;
    }
    try {
      return Color.parseColor(value);
    } catch (IllegalArgumentException e) {
      try {
        return attrs.getAttributeIntValue(index, fallback);
      } catch (RuntimeException ignored) {
        return fallback;
      }
    }
  }
}
