// Stand-in for AndroidX ConstraintLayout: a framework RelativeLayout that turns the common
// app:layout_constraint{Top,Bottom,Start,End,Left,Right}_to{..}Of constraints of its children into
// RelativeLayout rules. A view tied to the parent on both sides is centred (or stretched when its
// size is 0dp); bias, chains, ratios, guidelines and barriers are not supported.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
  private static final int PARENT = 0;
  private static final int NONE = -1;

  public ConstraintLayout(Context context) {
    super(context);
  }

  public ConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
    RelativeLayout.LayoutParams params = super.generateLayoutParams(attrs);
    // The anchor of each side: NONE, PARENT or a sibling's id; "same" tells whether the side is
    // tied to the same side of the anchor (top to top) or to the opposite one (top to bottom).
    int top = NONE;
    int bottom = NONE;
    int start = NONE;
    int end = NONE;
    boolean topSame = true;
    boolean bottomSame = true;
    boolean startSame = true;
    boolean endSame = true;
    for (int i = 0; i < attrs.getAttributeCount(); i++) {
      String name = attrs.getAttributeName(i);
      if (name == null || !name.startsWith("layout_constraint")) {
        continue;
      }
      int anchor = anchorOf(attrs, i);
      switch (name) {
        case "layout_constraintTop_toTopOf":
          top = anchor;
          topSame = true;
          break;
        case "layout_constraintTop_toBottomOf":
          top = anchor;
          topSame = false;
          break;
        case "layout_constraintBottom_toBottomOf":
          bottom = anchor;
          bottomSame = true;
          break;
        case "layout_constraintBottom_toTopOf":
          bottom = anchor;
          bottomSame = false;
          break;
        case "layout_constraintStart_toStartOf":
        case "layout_constraintLeft_toLeftOf":
          start = anchor;
          startSame = true;
          break;
        case "layout_constraintStart_toEndOf":
        case "layout_constraintLeft_toRightOf":
          start = anchor;
          startSame = false;
          break;
        case "layout_constraintEnd_toEndOf":
        case "layout_constraintRight_toRightOf":
          end = anchor;
          endSame = true;
          break;
        case "layout_constraintEnd_toStartOf":
        case "layout_constraintRight_toLeftOf":
          end = anchor;
          endSame = false;
          break;
        default:
          break;
      }
    }
    boolean matchWidth = params.width == 0;
    boolean matchHeight = params.height == 0;
    if (start == PARENT && end == PARENT && startSame && endSame && !matchWidth) {
      params.addRule(CENTER_HORIZONTAL);
    } else {
      // A view tied on both sides with a nonzero size keeps only its start anchor;
      // ConstraintLayout centres it between both.
      if (start != NONE && end != NONE && !matchWidth) {
        end = NONE;
      }
      if (start != NONE) {
        addRule(params, start, startSame, ALIGN_PARENT_START, ALIGN_START, END_OF);
      }
      if (end != NONE) {
        addRule(params, end, endSame, ALIGN_PARENT_END, ALIGN_END, START_OF);
      }
      if (matchWidth && start != NONE && end != NONE) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      }
    }
    if (top == PARENT && bottom == PARENT && topSame && bottomSame && !matchHeight) {
      params.addRule(CENTER_VERTICAL);
    } else {
      // Likewise only the top anchor is kept here.
      if (top != NONE && bottom != NONE && !matchHeight) {
        bottom = NONE;
      }
      if (top != NONE) {
        addRule(params, top, topSame, ALIGN_PARENT_TOP, ALIGN_TOP, BELOW);
      }
      if (bottom != NONE) {
        addRule(params, bottom, bottomSame, ALIGN_PARENT_BOTTOM, ALIGN_BOTTOM, ABOVE);
      }
      if (matchHeight && top != NONE && bottom != NONE) {
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
    }
    return params;
  }

  private static void addRule(RelativeLayout.LayoutParams params, int anchor, boolean sameSide,
      int parentRule, int alignRule, int oppositeRule) {
    if (anchor == PARENT) {
      if (sameSide) {
        params.addRule(parentRule);
      }
    } else {
      params.addRule(sameSide ? alignRule : oppositeRule, anchor);
    }
  }

  /** A sibling's id for an @id/ value, else PARENT (the "parent" value). */
  private static int anchorOf(AttributeSet attrs, int index) {
    int id = attrs.getAttributeResourceValue(index, 0);
    return id != 0 ? id : PARENT;
  }
}
