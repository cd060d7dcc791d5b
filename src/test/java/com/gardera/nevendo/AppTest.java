package com.gardera.nevendo;

import android.content.Intent;

import driver.AppDriver;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/**
 * Runs the app against one server replacement, started once for all tests (the app reads its
 * address once), from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTest {
  protected static Server server;
  protected AppDriver app;

  @BeforeClass
  public static void startServer() {
    // The server is static and started once. Later test classes reuse it because the app reads the
    // address only once.
    if (server == null) {
      // Port 0 lets the system pick a free port.
      server = Server.start(0);
      System.setProperty("nevendo.server", server.baseUrl());
    }
  }

  @Before
  public void launch() {
    AppDriver.deliverOnMainThread();
    app = new AppDriver().launch(EventSwitchingActivity.class, new Intent());
    // Waits for the event list before any test taps an event.
    app.waitFor(() -> app.find("GHS 2026") != null);
  }

  /** Picks the event and signs in with the key and the OTP the server sent to it. */
  protected void signIn(String event, String key) {
    app.tap(event);
    app.type("etKey", key);
    app.tap("Send OTP");
    // The OTP is read from the server for this key, so this must come after Send OTP.
    app.type("etOtp", server.otpFor(key));
    app.tap("Verify");
  }

  /** Waits for the home screen to show its menus. */
  protected void waitForHome() {
    app.waitFor(() -> app.current() instanceof HomeActivity && app.find("Event Details") != null);
  }
}
