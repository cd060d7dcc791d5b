// Stand-in for hendraanggrian's SocialTextView: a TextView whose #hashtags, @mentions and web links
// are coloured and clickable; a click tells the matching listener the tapped text (a hashtag or
// mention without its # or @, a link as written).
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialTextView extends AppCompatTextView {
  /** Told which hashtag, mention or link was tapped. */
  public interface OnClickListener {
    void onClick(SocialTextView view, String text);
  }

  private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
  private static final Pattern MENTION = Pattern.compile("@(\\w+)");

  private OnClickListener hashtagListener;
  private OnClickListener mentionListener;
  private OnClickListener hyperlinkListener;
  // Not initialised in their declarations: TextView's constructor already calls setText.
  private CharSequence plainText;
  private boolean applying;
  private boolean ready;
  private int linkColor;

  public SocialTextView(Context context) {
    this(context, null);
  }

  public SocialTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public SocialTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // All three kinds take the theme's colorAccent in this stub; the library's layout attributes
    // for separate hashtag, mention and hyperlink colours, and for turning kinds off, are not
    // read.
    TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
    linkColor = theme.getColor(0, Color.BLUE);
    theme.recycle();
    setMovementMethod(LinkMovementMethod.getInstance());
    plainText = getText() == null ? "" : getText().toString();
    ready = true;
    applySpans();
  }

  public void setOnHashtagClickListener(OnClickListener listener) {
    hashtagListener = listener;
  }

  public void setOnMentionClickListener(OnClickListener listener) {
    mentionListener = listener;
  }

  public void setOnHyperlinkClickListener(OnClickListener listener) {
    hyperlinkListener = listener;
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    if (applying) {
      super.setText(text, type);
      return;
    }
    plainText = text == null ? "" : text;
    super.setText(text, type);
    if (ready) {
      applySpans();
    }
  }

  private void applySpans() {
    SpannableString spannable = new SpannableString(plainText);
    Matcher links = Patterns.WEB_URL.matcher(plainText);
    while (links.find()) {
      span(spannable, links.start(), links.end(), links.group(), Kind.HYPERLINK);
    }
    Matcher hashtags = HASHTAG.matcher(plainText);
    while (hashtags.find()) {
      span(spannable, hashtags.start(), hashtags.end(), hashtags.group(1), Kind.HASHTAG);
    }
    Matcher mentions = MENTION.matcher(plainText);
    while (mentions.find()) {
      span(spannable, mentions.start(), mentions.end(), mentions.group(1), Kind.MENTION);
    }
    applying = true;
    try {
      super.setText(spannable, BufferType.SPANNABLE);
    } finally {
      applying = false;
    }
  }

  private enum Kind { HASHTAG, MENTION, HYPERLINK }

  private void span(SpannableString spannable, int start, int end, String text, Kind kind) {
    if (spannable.getSpans(start, end, ClickableSpan.class).length > 0) {
      return;
    }
    spannable.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        OnClickListener listener = kind == Kind.HASHTAG ? hashtagListener
            : kind == Kind.MENTION ? mentionListener : hyperlinkListener;
        if (listener != null) {
          listener.onClick(SocialTextView.this, text);
        }
      }

      @Override
      public void updateDrawState(TextPaint paint) {
        paint.setColor(linkColor);
        paint.setUnderlineText(kind == Kind.HYPERLINK);
      }
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
