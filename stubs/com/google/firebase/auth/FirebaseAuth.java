// Stand-in for Firebase Auth, not the real service: accounts (email, password, uid) are kept in
// memory for the life of the process. Creating an account signs it in; signing in needs the same
// email and password, or a custom token from the app's server; tasks are already finished and
// call their listeners on the main thread.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
  private static final FirebaseAuth INSTANCE = new FirebaseAuth();

  private final Map<String, String[]> accounts = new HashMap<>();
  private FirebaseUser currentUser;

  private FirebaseAuth() {
  }

  public static FirebaseAuth getInstance() {
    return INSTANCE;
  }

  /** The signed-in user, or null. */
  public synchronized FirebaseUser getCurrentUser() {
    return currentUser;
  }

  /** Fails when the email is taken or either value is empty; else the new account is signed in. */
  public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email,
      String password) {
    if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
      // Firebase throws this at the call instead of failing the task.
      return AuthTask.failure(new IllegalArgumentException("Given String is empty or null"));
    }
    // Firebase also rejects passwords under six characters and malformed emails.
    String key = email.trim().toLowerCase(java.util.Locale.ROOT);
    if (accounts.containsKey(key)) {
      // Firebase uses its own exception subclasses; instanceof checks on them never match here.
      return AuthTask.failure(
          new IllegalStateException("The email address is already in use by another account."));
    }
    String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    accounts.put(key, new String[] {password, uid});
    currentUser = new FirebaseUser(uid);
    return AuthTask.success(currentUser);
  }

  /** Fails for an unknown email or a wrong password; else that account is signed in. */
  public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
    if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
      return AuthTask.failure(new IllegalArgumentException("Given String is empty or null"));
    }
    String[] account = accounts.get(email.trim().toLowerCase(java.util.Locale.ROOT));
    if (account == null) {
      return AuthTask.failure(new IllegalStateException(
          "There is no user record corresponding to this identifier."));
    }
    if (!account[0].equals(password)) {
      return AuthTask.failure(new IllegalStateException("The password is invalid."));
    }
    currentUser = new FirebaseUser(account[1]);
    return AuthTask.success(currentUser);
  }

  /**
   * Signs in the user the app's server made the token for. The server replacement's token is the
   * user's uid itself (a real one is a signed token that carries it).
   */
  public synchronized Task<AuthResult> signInWithCustomToken(String token) {
    if (token == null || token.isEmpty()) {
      return AuthTask.failure(new IllegalArgumentException("Given String is empty or null"));
    }
    currentUser = new FirebaseUser(token);
    return AuthTask.success(currentUser);
  }

  public synchronized void signOut() {
    currentUser = null;
  }

  private static final class AuthTask extends Task<AuthResult> {
    private AuthTask(AuthResult result, Exception exception) {
      super(result, exception);
    }

    static AuthTask success(FirebaseUser user) {
      return new AuthTask(() -> user, null);
    }

    static AuthTask failure(Exception exception) {
      return new AuthTask(null, exception);
    }
  }
}
