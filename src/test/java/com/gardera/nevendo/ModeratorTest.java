/*
 * Drives the moderator tools: session login and gift issue by scanning QR codes, Q&A moderation,
 * opening and closing a session feature, and marking contestants. A plain delegate is shown no
 * options. openOption signs in as the moderator and opens one option of Moderator Scan; its longer
 * form also picks a day and programme. scan hands a generated QR image to the capture screen and
 * waits for the result. Native graphics mode is set so bitmaps are drawn and read as on a device.
 */
package com.gardera.nevendo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.gardera.nevendo.barscan.CaptureActivity;
import com.gardera.nevendo.moderator.ContestantActivity;
import com.gardera.nevendo.moderator.ModeratorActivity;
import com.gardera.nevendo.moderator.QaModeratorActivity;
import com.gardera.nevendo.scan.SessionLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModeratorTest extends AppTest {
  private void openOption(String option) {
    signIn("GHS 2026", "daniel.reyes@example.org");
    waitForHome();
    app.tap("Moderator Scan");
    assertTrue(app.waitFor(() -> app.find(option) != null));
    app.tap(option);
  }

  private void openOption(String option, String day, String programme) {
    openOption(option);
    // Waits until the programme is listed before tapping the day and then the programme.
    assertTrue(app.waitFor(() -> app.find(programme) != null));
    app.tap(day);
    app.tap(programme);
  }

  private void scan(String code) throws Exception {
    // The frame field receives the path of the image file that Capture then reads.
    app.type("frame", qr(code));
    app.tap("Capture");
    // A status starting with Code read means the scan is still in progress. Waiting past it
    // ensures the next toast check sees this scan's result.
    app.waitFor(() -> !((TextView) app.find("tvScanStatus")).getText().toString().startsWith("Code read"));
  }

  @Test
  public void aDelegateScannedIntoAProgrammeIsInItsLoginReportOnce() throws Exception {
    openOption("Session Login", "10 Mar 2027", "Opening Plenary");
    assertEquals(SessionLoginActivity.class, app.current().getClass());
    app.tap("btScan");
    assertEquals(CaptureActivity.class, app.current().getClass());
    scan("NVD-1-101-30");
    assertEquals("Amara Okafor logged in to Opening Plenary", ShadowToast.getTextOfLatestToast());
    scan("NVD-1-101-30");
    // A second scan of the same code is reported as scan 2 rather than a new login.
    assertEquals("Amara Okafor is already logged in (scan 2)", ShadowToast.getTextOfLatestToast());
    app.back();
    assertTrue(app.waitFor(() -> app.find("Amara Okafor") != null));
    // The count shows 2 after the two scans of the same delegate.
    assertEquals("2", ((TextView) app.find("btCount")).getText().toString());
  }

  @Test
  public void aGiftIsIssuedOnce() throws Exception {
    openOption("Gift Issue");
    assertEquals(CaptureActivity.class, app.current().getClass());
    scan("NVD-1-103-10");
    assertEquals("Gift issued to Priya Nair", ShadowToast.getTextOfLatestToast());
    scan("NVD-1-103-10");
    // A repeat scan is refused with this toast rather than issuing the gift again.
    assertEquals("Priya Nair has already received the gift", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aDelegateWhoIsNoModeratorHasNoOptions() {
    signIn("GHS 2026", "amara.okafor@example.org");
    waitForHome();
    app.launch(ModeratorActivity.class, new Intent());
    // Opened directly by a user who is not a moderator, the screen shows only its empty-state
    // text.
    assertTrue(app.waitFor(() -> app.find("Nothing here yet") != null));
  }

  @Test
  public void aHiddenQuestionLeavesTheListAndAPinnedOneOffersUnpin() {
    openOption("Q&A Moderation", "10 Mar 2027", "Opening Plenary");
    assertEquals(QaModeratorActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("How do we fund cold chains?") != null));
    app.tap("Pin");
    // Pinning turns that question's button to Unpin.
    assertTrue(app.waitFor(() -> app.find("Unpin") != null));
    app.tap("Hide");
    // After Hide, the other question leaves the list. Unhide restores it, and the earlier pin is
    // kept.
    assertTrue(app.waitFor(() -> app.find("Which outbreak taught us the most?") == null));
    app.tap("Unhide");
    assertTrue(app.waitFor(() -> app.find("Which outbreak taught us the most?") != null));
    assertTrue(app.find("Unpin") != null);
    app.tap("Show Next");
    // Show Next announces the next question with a toast of its text.
    assertTrue(app.waitFor(() -> "Which outbreak taught us the most?".equals(ShadowToast.getTextOfLatestToast())));
  }

  @Test
  public void aSessionFeatureTurnsItsButtonWhenOpenedOrClosed() {
    openOption("Q&A Moderation", "11 Mar 2027", "Workshop: Financing Health Systems");
    app.tap("btSettings");
    assertTrue(app.waitFor(() -> app.find("Quiz") != null));
    // A closed feature's button has this background colour. Opening the feature changes it and
    // closing restores it.
    assertEquals(0xFFC62828, colour("Quiz"));
    app.tap("Quiz");
    app.tap("Ok");
    assertTrue(app.waitFor(() -> colour("Quiz") != 0xFFC62828));
    app.tap("Quiz");
    // Closing asks for a confirmation that names the feature.
    assertTrue(app.find("Are you sure you want to close Quiz?") != null);
    app.tap("Ok");
    assertTrue(app.waitFor(() -> colour("Quiz") == 0xFFC62828));
  }

  @Test
  public void aContestantIsMarkedPresentWithARemark() {
    openOption("Contestants", "11 Mar 2027", "Workshop: Financing Health Systems");
    assertEquals(ContestantActivity.class, app.current().getClass());
    assertTrue(app.waitFor(() -> app.find("A-01") != null));
    app.tap("Absent");
    assertTrue(app.waitFor(() -> app.find("Present") != null));
    assertEquals("Amara Okafor is present", ShadowToast.getTextOfLatestToast());
    app.tap("Remark");
    app.type("Remark", "On time");
    app.tap("Ok");
    app.tap("Remark");
    assertTrue(app.find("On time") != null);
  }

  private int colour(String button) {
    View view = app.find(button);
    // Returns 0 for a missing view so waits keep polling. The background must be a ColorDrawable.
    return view == null ? 0 : ((ColorDrawable) view.getBackground()).getColor();
  }

  /** A PNG file showing the text as a QR code, as a badge does. */
  private static String qr(String text) throws Exception {
    // Encodes the text as a 240 by 240 QR matrix and copies it pixel by pixel: black for set
    // modules, white otherwise.
    BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
    BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 240; x++) {
      for (int y = 0; y < 240; y++) {
        image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
      }
    }
    File file = File.createTempFile("badge", ".png");
    // The temp file is removed when the JVM exits. Its path is what scan types into the frame.
    file.deleteOnExit();
    ImageIO.write(image, "png", file);
    return file.getPath();
  }
}
