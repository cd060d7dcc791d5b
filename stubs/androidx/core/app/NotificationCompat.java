// Stand-in for AndroidX NotificationCompat: its Builder and BigPictureStyle fill in a framework
// Notification.Builder and Notification.BigPictureStyle, so build() gives a framework Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class NotificationCompat {
  private NotificationCompat() {
  }

  /** A style of expanded notification. */
  public abstract static class Style {
    abstract Notification.Style toFrameworkStyle();
  }

  /** An expanded notification showing a large picture. */
  public static class BigPictureStyle extends Style {
    private final Notification.BigPictureStyle style = new Notification.BigPictureStyle();

    public BigPictureStyle() {
    }

    public BigPictureStyle setBigContentTitle(CharSequence title) {
      style.setBigContentTitle(title);
      return this;
    }

    public BigPictureStyle setSummaryText(CharSequence summary) {
      style.setSummaryText(summary);
      return this;
    }

    /** The picture; null shows none. */
    public BigPictureStyle bigPicture(Bitmap picture) {
      style.bigPicture(picture);
      return this;
    }

    @Override
    Notification.Style toFrameworkStyle() {
      return style;
    }
  }

  public static class Builder {
    private final Notification.Builder builder;

    /** A builder for a notification without a channel, as the AndroidX constructor makes. */
    @SuppressWarnings("deprecation")
    public Builder(Context context) {
      builder = new Notification.Builder(context);
    }

    /** A builder for a notification on the given channel. */
    public Builder(Context context, String channelId) {
      builder = new Notification.Builder(context, channelId);
    }

    public Builder setSmallIcon(int icon) {
      builder.setSmallIcon(icon);
      return this;
    }

    public Builder setLargeIcon(Bitmap icon) {
      builder.setLargeIcon(icon);
      return this;
    }

    public Builder setTicker(CharSequence tickerText) {
      builder.setTicker(tickerText);
      return this;
    }

    public Builder setWhen(long when) {
      builder.setWhen(when);
      return this;
    }

    public Builder setAutoCancel(boolean autoCancel) {
      builder.setAutoCancel(autoCancel);
      return this;
    }

    public Builder setContentIntent(PendingIntent intent) {
      builder.setContentIntent(intent);
      return this;
    }

    public Builder setContentTitle(CharSequence title) {
      builder.setContentTitle(title);
      return this;
    }

    public Builder setContentText(CharSequence text) {
      builder.setContentText(text);
      return this;
    }

    @SuppressWarnings("deprecation")
    public Builder setPriority(int priority) {
      builder.setPriority(priority);
      return this;
    }

    public Builder setStyle(Style style) {
      builder.setStyle(style == null ? null : style.toFrameworkStyle());
      return this;
    }

    public Notification build() {
      return builder.build();
    }
  }
}
