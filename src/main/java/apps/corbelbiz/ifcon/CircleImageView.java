/*
 * Shows a network image clipped to a circle centred in the view, its diameter the view's shorter
 * side.
 */
package apps.corbelbiz.ifcon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A network image drawn in a circle (the abstract author's photo).
 */
public class CircleImageView extends NetworkImageView {
    private final Path clip = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        // A 200x120 view clips to radius 60 around (100, 60), cutting off the wider sides.
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image draws unclipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
