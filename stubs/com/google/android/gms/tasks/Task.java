// Stand-in for Play services' Task: the outcome of an operation that has already finished (these
// stand-ins do their work at once); listeners added to it are called on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public abstract class Task<TResult> {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final TResult result;
  private final Exception exception;

  /** A finished task: a failure when the exception is not null, else a success with the result. */
  protected Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public final boolean isSuccessful() {
    return exception == null;
  }

  /** The failure's exception, or null. */
  public final Exception getException() {
    return exception;
  }

  /** Calls the listener on the main thread, unless the activity has been destroyed by then. */
  public final Task<TResult> addOnCompleteListener(Activity activity,
      OnCompleteListener<TResult> listener) {
    MAIN.post(() -> {
      if (activity == null || !activity.isDestroyed()) {
        listener.onComplete(this);
      }
    });
    return this;
  }

  public final Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    if (isSuccessful()) {
      MAIN.post(() -> listener.onSuccess(result));
    }
    return this;
  }

  public final Task<TResult> addOnFailureListener(OnFailureListener listener) {
    if (!isSuccessful()) {
      MAIN.post(() -> listener.onFailure(exception));
    }
    return this;
  }
}
