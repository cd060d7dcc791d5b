// Stand-in for Material MaterialCardView: the CardView stand-in (rounded, raised card background)
// with Material's 4dp default corners.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;
import androidx.cardview.widget.CardView;

public class MaterialCardView extends CardView {
  public MaterialCardView(Context context) {
    super(context);
  }

  public MaterialCardView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MaterialCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected float defaultRadiusDp() {
    return 4;
  }
}
