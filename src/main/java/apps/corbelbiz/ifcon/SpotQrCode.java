/*
 * Reads the saved spot registration id from preferences and shows it both as text and as a 256x256
 * QR code, drawn pixel by pixel into a bitmap. The id is only read here; a successful spot
 * registration is what saves it.
 */
package apps.corbelbiz.ifcon;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

import com.gardera.nevendo.GlobalStuffs;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The user's spot registration: its id and that id as a QR code, to show at the desk.
 */
public class SpotQrCode extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_qr_code);
        ((TextView) findViewById(R.id.tvToolbarTitle)).setText(R.string.spot_registration);
        findViewById(R.id.ivleftIcon).setOnClickListener(v -> finish());
        String id = getSharedPreferences(GlobalStuffs.PrefName, 0).getString(GlobalStuffs.PrefSpotID, "");
        ((TextView) findViewById(R.id.tvName)).setText(id);
        try {
            // The bitmap is sized from the returned matrix rather than from the requested 256, so
            // the two always match.
            BitMatrix m = new QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 256, 256);
            Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    // A set module becomes a black pixel and an unset one white; RGB_565 is enough
                    // since only these two colours occur.
                    bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.ivDP)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // An encoding failure leaves the image empty while the id text still shows.
            e.printStackTrace();
        }
    }
}
