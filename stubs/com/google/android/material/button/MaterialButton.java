// Stand-in for Material MaterialButton: a framework Button with an icon (setIcon/getIcon, or
// app:icon in a layout) drawn before its text.
package com.google.android.material.button;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
  private Drawable icon;

  public MaterialButton(Context context) {
    super(context);
  }

  public MaterialButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readIcon(context, attrs);
  }

  public MaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readIcon(context, attrs);
  }

  /**
   * Unlike Material, app:iconTint and app:iconSize are ignored here.
   */
  private void readIcon(Context context, AttributeSet attrs) {
    if (attrs == null) {
      return;
    }
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      if ("icon".equals(attrs.getAttributeName(i))) {
        int resId = attrs.getAttributeResourceValue(i, 0);
        if (resId != 0) {
          setIcon(context.getDrawable(resId));
        }
      }
    }
  }

  /** Shows the drawable at the start of the button, or no icon for null. */
  public void setIcon(Drawable icon) {
    this.icon = icon;
    setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
  }

  public Drawable getIcon() {
    return icon;
  }
}
