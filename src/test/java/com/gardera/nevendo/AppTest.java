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
    if (server == null) {
      server = Server.start(0);
      System.setProperty("nevendo.server", server.baseUrl());
    }
  }

  @Before
  public void launch() {
    AppDriver.deliverOnMainThread();
    app = new AppDriver().launch(EventSwitchingActivity.class, new Intent());
  }
}
