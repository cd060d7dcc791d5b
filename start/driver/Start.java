// The start command: starts the server replacement, then runs the app in Robolectric from its
// launcher and reads commands, one a line, printing the screen after each:
//   tap <text or id> | type <id> <text> | back | shot <file.png> | screen | quit
//   start <Activity> [key=value ...]   (a number is passed as an Int, s:<text> as a String;
//                                       a Fragment is shown in a FragmentHost)
//   scroll <id> | push <title> | <message> [| <image url>] | shade
package driver;

import android.app.Activity;
import android.content.Intent;

import com.gardera.nevendo.EventSwitchingActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the server on the port in the first argument (8089 when there is none), puts its base URL
 * and a Robolectric setting into system properties, then runs Session through JUnit so that the
 * command loop runs inside a Robolectric test; each failure's trace goes to stderr and decides the
 * exit code. Session.run drives one AppDriver. It splits each input line into a command word and
 * the rest, dispatches on the word and then prints the screen. The start and push helpers turn the
 * argument text into Intent extras, and screen resolves short class names against PACKAGES.
 */
public class Start {
  /**
   * screen() tries these in order, so a short name found in two packages resolves to the earlier
   * one.
   */
  private static final String[] PACKAGES = {"com.gardera.nevendo", "com.gardera.nevendo.community",
      "com.gardera.nevendo.moderator", "com.gardera.nevendo.barscan", "apps.corbelbiz.ifcon",
      "apps.corbelbiz.ifcon.Updates", "apps.corbelbiz.ifcon.awards", "apps.corbelbiz.ifcon.chat",
      "apps.corbelbiz.ifcon.sponsorlist", "apps.corbelbiz.ifcon.fragments"};

  public static void main(String[] args) {
    // A first argument that is not a number throws here, before the server starts.
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
    String address = server.Server.start(port).baseUrl();
    // Both properties are set before runClasses, so they are already in place when the session
    // runs.
    System.setProperty("nevendo.server", address);
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    Result result = JUnitCore.runClasses(Session.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @RunWith(RobolectricTestRunner.class)
  @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Session {
    @Test
    public void run() throws Exception {
      AppDriver.deliverOnMainThread();
      AppDriver app = new AppDriver().launch(EventSwitchingActivity.class, new Intent());
      System.out.print(app.screen());
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      // End of input ends the loop, as quit does; the test then returns normally and counts as
      // passed.
      for (String line; (line = in.readLine()) != null; ) {
        // With a limit of 2, "type name Ann Lee" gives "type" and "name Ann Lee"; a blank line
        // gives one empty word, which takes the "" case and only reprints the screen.
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        try {
          switch (words[0]) {
            case "tap": app.tap(rest); break;
            case "type": {
              // type <id> <text>, or type "<hint>" <text> for a field with no id
              String[] field = rest.startsWith("\"") ? rest.substring(1).split("\"\\s*", 2) : rest.split("\\s+", 2);
              app.type(field[0], field.length > 1 ? field[1] : "");
              break;
            }
            case "back": app.back(); break;
            case "pick": app.pick(rest); break;
            case "allow": case "deny": app.answerPermissions(words[0].equals("allow")); break;
            case "shot": app.shot(rest); System.out.println("wrote " + rest); break;
            // Values are split at whitespace, so an extra cannot contain a space.
            case "start": start(app, rest.split("\\s+")); break;
            case "scroll": app.scroll(rest); break;
            // "Hi | Hello there | pic.png" gives title "Hi", message "Hello there" and image
            // "pic.png".
            case "push": push(app, rest.split("\\s*\\|\\s*")); break;
            case "shade": System.out.print(app.shade()); break;
            case "screen": case "": break;
            // Returns without printing the screen again.
            case "quit": return;
            default: System.out.println("commands: tap, type, back, pick, allow, deny, shot, start, scroll, push, shade, screen, quit");
          }
        } catch (Exception e) {
          System.out.println("error: " + e);
        }
        System.out.print(app.screen());
      }
    }

    private static void start(AppDriver app, String[] words) throws ClassNotFoundException {
      Intent intent = new Intent();
      for (int i = 1; i < words.length; i++) {
        String[] pair = words[i].split("=", 2);
        String value = pair.length > 1 ? pair[1] : "";
        // "count=5" gives the Int 5, "code=s:5" gives the String "5", and a bare "flag" gives the
        // String "". A run of digits too large for an int makes parseInt throw, which the loop
        // reports.
        if (value.matches("-?\\d+")) {
          intent.putExtra(pair[0], Integer.parseInt(value));
        } else {
          intent.putExtra(pair[0], value.startsWith("s:") ? value.substring(2) : value);
        }
      }
      Class<?> named = screen(words[0]);
      if (androidx.fragment.app.Fragment.class.isAssignableFrom(named)) {
        // FragmentHost builds the fragment from its class name through a public no-argument
        // constructor.
        app.launch(FragmentHost.class, intent.putExtra(FragmentHost.FRAGMENT, named.getName()));
      } else {
        // A class that is neither a Fragment nor an Activity makes asSubclass throw
        // ClassCastException.
        app.launch(named.asSubclass(Activity.class), intent);
      }
    }

    private static void push(AppDriver app, String[] parts) throws ClassNotFoundException {
      Intent message = new Intent().putExtra("title", parts[0]);
      // Parts that are missing leave their extras unset.
      if (parts.length > 1) {
        message.putExtra("message", parts[1]);
      }
      if (parts.length > 2) {
        message.putExtra("image", parts[2]);
      }
      app.push(message);
    }

    private static Class<?> screen(String name) throws ClassNotFoundException {
      for (String pkg : PACKAGES) {
        try {
          // A name with a dot is taken as fully qualified, so each pass retries that same name.
          return Class.forName(name.contains(".") ? name : pkg + "." + name);
        } catch (ClassNotFoundException e) {
          // try the next package
        }
      }
      throw new ClassNotFoundException(name);
    }
  }
}
