// Stand-in for Material FloatingActionButton: a framework ImageButton on a round, raised background
// in the theme's accent colour (tinted with setBackgroundTintList), whose icon is tinted with
// setSupportImageTintList.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FloatingActionButton extends ImageButton {
  public FloatingActionButton(Context context) {
    this(context, null);
  }

  public FloatingActionButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
    int accent = theme.getColor(0, Color.DKGRAY);
    theme.recycle();
    GradientDrawable circle = new GradientDrawable();
    circle.setShape(GradientDrawable.OVAL);
    circle.setColor(Color.WHITE);
    setBackground(circle);
    // Only android:backgroundTint reaches this check; this stub ignores app:backgroundTint and
    // app:fabSize, which Material's FloatingActionButton reads, and sets no 56dp default size.
    if (getBackgroundTintList() == null) {
      setBackgroundTintList(ColorStateList.valueOf(accent));
    }
    setScaleType(ImageView.ScaleType.CENTER);
    setElevation(6 * getResources().getDisplayMetrics().density);
  }

  public void setSupportImageTintList(ColorStateList tint) {
    setImageTintList(tint);
  }

  public ColorStateList getSupportImageTintList() {
    return getImageTintList();
  }
}
