// Stand-in for Play services' OnFailureListener: given a Task's exception when it fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
