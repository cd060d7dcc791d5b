// Stand-in for the phone's camera and its preview. There is no camera here: the view asks for an
// image file (its path), and "Capture" hands the picture in that file to the listener as the frame
// the camera saw (null when the file can't be read as an image).
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CameraView extends LinearLayout {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }

    private FrameListener listener;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        EditText file = new EditText(context);
        file.setContentDescription("frame");
        file.setHint("Image file the camera sees");
        file.setSingleLine(true);
        Button capture = new Button(context);
        capture.setText("Capture");
        capture.setOnClickListener(v -> {
            String path = file.getText().toString().trim();
            file.setText("");
            if (listener != null) {
                listener.onFrame(read(path));
            }
        });
        addView(file, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(capture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static Bitmap read(String path) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public void setFrameListener(FrameListener listener) {
        this.listener = listener;
    }
}
