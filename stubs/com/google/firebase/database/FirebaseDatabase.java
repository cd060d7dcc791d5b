// Stand-in for Firebase Realtime Database, not the real service: one in-memory JSON tree per
// process. References write into it (setValue, push) at once; value and child listeners are told
// of the data when added and of every change after, on the main thread, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
  private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
  private static final String PUSH_CHARS =
      "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

  /** Firebase's key order: keys that are 32-bit integers first, by value, then the others. */
  static final Comparator<String> KEY_ORDER = (a, b) -> {
    Integer ia = asInt(a);
    Integer ib = asInt(b);
    if (ia != null && ib != null) {
      return ia.compareTo(ib);
    }
    if (ia != null) {
      return -1;
    }
    if (ib != null) {
      return 1;
    }
    return a.compareTo(b);
  };

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final Random random = new Random();
  private final int[] lastRandomChars = new int[12];
  private final List<Registration> registrations = new ArrayList<>();
  private long lastPushTime;
  /** The data; null when the database is empty. */
  private TreeMap<String, Object> root;

  private FirebaseDatabase() {
  }

  public static FirebaseDatabase getInstance() {
    return INSTANCE;
  }

  /** A reference to the root of the database. */
  public DatabaseReference getReference() {
    return new DatabaseReference(this, new ArrayList<>());
  }

  // ---- the tree ------------------------------------------------------------------------------

  synchronized void write(List<String> path, Object value, DatabaseReference ref,
      DatabaseReference.CompletionListener listener) {
    Object stored = normalize(value);
    if (path.isEmpty()) {
      // A non-map value written at the root empties the whole database in this stub; Firebase
      // stores a plain value at the root as it does at any other location.
      root = stored instanceof TreeMap ? castMap(stored) : null;
    } else {
      if (root == null) {
        root = new TreeMap<>(KEY_ORDER);
      }
      TreeMap<String, Object> node = root;
      for (String key : path.subList(0, path.size() - 1)) {
        Object child = node.get(key);
        if (!(child instanceof TreeMap)) {
          child = new TreeMap<String, Object>(KEY_ORDER);
          node.put(key, child);
        }
        node = castMap(child);
      }
      String last = path.get(path.size() - 1);
      if (stored == null) {
        node.remove(last);
      } else {
        node.put(last, stored);
      }
      prune();
    }
    for (Registration registration : new ArrayList<>(registrations)) {
      registration.update();
    }
    if (listener != null) {
      mainHandler.post(() -> listener.onComplete(null, ref));
    }
  }

  /** The data at the path, for the given query; copied, so later writes do not change it. */
  synchronized Object read(Query query) {
    Object data = root;
    for (String key : query.path) {
      data = data instanceof TreeMap ? castMap(data).get(key) : null;
    }
    if (!(data instanceof TreeMap) || query.orderByChild == null) {
      return copy(data);
    }
    List<Map.Entry<String, Object>> children = new ArrayList<>(castMap(data).entrySet());
    children.removeIf(entry -> query.hasEqualTo
        && !Objects.equals(childValue(entry.getValue(), query.orderByChild), query.equalTo));
    children.sort((a, b) -> {
      int byValue = compareValues(childValue(a.getValue(), query.orderByChild),
          childValue(b.getValue(), query.orderByChild));
      return byValue != 0 ? byValue : KEY_ORDER.compare(a.getKey(), b.getKey());
    });
    if (children.isEmpty()) {
      return null;
    }
    LinkedHashMap<String, Object> result = new LinkedHashMap<>();
    for (Map.Entry<String, Object> child : children) {
      result.put(child.getKey(), copy(child.getValue()));
    }
    return result;
  }

  synchronized String pushId() {
    long now = System.currentTimeMillis();
    boolean duplicateTime = now == lastPushTime;
    lastPushTime = now;
    char[] timestamp = new char[8];
    for (int i = 7; i >= 0; i--) {
      timestamp[i] = PUSH_CHARS.charAt((int) (now % 64));
      now /= 64;
    }
    StringBuilder id = new StringBuilder(20).append(timestamp);
    if (!duplicateTime) {
      for (int i = 0; i < 12; i++) {
        lastRandomChars[i] = random.nextInt(64);
      }
    } else {
      // Same millisecond: count up so ids stay unique and in order.
      int i = 11;
      while (i >= 0 && lastRandomChars[i] == 63) {
        lastRandomChars[i] = 0;
        i--;
      }
      if (i >= 0) {
        lastRandomChars[i]++;
      }
    }
    for (int i = 0; i < 12; i++) {
      id.append(PUSH_CHARS.charAt(lastRandomChars[i]));
    }
    return id.toString();
  }

  private void prune() {
    pruneEmpty(root);
    if (root != null && root.isEmpty()) {
      root = null;
    }
  }

  private static void pruneEmpty(TreeMap<String, Object> node) {
    if (node == null) {
      return;
    }
    for (Iterator<Map.Entry<String, Object>> it = node.entrySet().iterator(); it.hasNext(); ) {
      Object value = it.next().getValue();
      if (value instanceof TreeMap) {
        pruneEmpty(castMap(value));
        if (castMap(value).isEmpty()) {
          it.remove();
        }
      }
    }
  }

  // ---- listeners -----------------------------------------------------------------------------

  synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
    Object data = read(query);
    DataSnapshot snapshot = new DataSnapshot(query.ref(), data);
    mainHandler.post(() -> listener.onDataChange(snapshot));
    if (!once) {
      registrations.add(new Registration(query, listener, null, data));
    }
  }

  synchronized void addChildListener(Query query, ChildEventListener listener) {
    Object data = read(query);
    Map<String, Object> children = childrenOf(data);
    DatabaseReference ref = query.ref();
    String previous = null;
    for (Map.Entry<String, Object> child : children.entrySet()) {
      DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
      String previousKey = previous;
      mainHandler.post(() -> listener.onChildAdded(snapshot, previousKey));
      previous = child.getKey();
    }
    registrations.add(new Registration(query, null, listener, data));
  }

  synchronized void removeListener(Object listener) {
    // Drops the listener from every registration, whatever query it came with; Firebase's
    // removeEventListener removes it only from the location or query it is called on.
    registrations.removeIf(r -> r.valueListener == listener || r.childListener == listener);
  }

  private final class Registration {
    final Query query;
    final ValueEventListener valueListener;
    final ChildEventListener childListener;
    Object last;

    Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener,
        Object current) {
      this.query = query;
      this.valueListener = valueListener;
      this.childListener = childListener;
      this.last = current;
    }

    void update() {
      Object now = read(query);
      if (Objects.equals(now, last)) {
        return;
      }
      Object before = last;
      last = now;
      DatabaseReference ref = query.ref();
      if (valueListener != null) {
        DataSnapshot snapshot = new DataSnapshot(ref, now);
        mainHandler.post(() -> valueListener.onDataChange(snapshot));
        return;
      }
      Map<String, Object> old = childrenOf(before);
      Map<String, Object> current = childrenOf(now);
      for (Map.Entry<String, Object> child : old.entrySet()) {
        if (!current.containsKey(child.getKey())) {
          DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
          mainHandler.post(() -> childListener.onChildRemoved(snapshot));
        }
      }
      // Only added, changed and removed events are raised here; this stub never calls
      // onChildMoved, which Firebase raises when a change moves a child to another place in a
      // query's order.
      String previous = null;
      for (Map.Entry<String, Object> child : current.entrySet()) {
        String previousKey = previous;
        previous = child.getKey();
        DataSnapshot snapshot = new DataSnapshot(ref.child(child.getKey()), child.getValue());
        if (!old.containsKey(child.getKey())) {
          mainHandler.post(() -> childListener.onChildAdded(snapshot, previousKey));
        } else if (!Objects.equals(old.get(child.getKey()), child.getValue())) {
          mainHandler.post(() -> childListener.onChildChanged(snapshot, previousKey));
        }
      }
    }
  }

  // ---- values --------------------------------------------------------------------------------

  @SuppressWarnings("unchecked")
  static TreeMap<String, Object> castMap(Object value) {
    return (TreeMap<String, Object>) value;
  }

  @SuppressWarnings("unchecked")
  static Map<String, Object> childrenOf(Object data) {
    return data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
  }

  private static Integer asInt(String key) {
    if (key.isEmpty() || key.length() > 11) {
      return null;
    }
    try {
      int value = Integer.parseInt(key);
      return String.valueOf(value).equals(key) ? value : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  private static Object childValue(Object node, String childPath) {
    Object value = node;
    for (String key : childPath.split("/")) {
      if (key.isEmpty()) {
        continue;
      }
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value;
  }

  /** Firebase's value order: null, false, true, numbers, strings, then objects. */
  private static int compareValues(Object a, Object b) {
    int rankA = rank(a);
    int rankB = rank(b);
    if (rankA != rankB) {
      return Integer.compare(rankA, rankB);
    }
    if (a instanceof Number) {
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    }
    if (a instanceof String) {
      return ((String) a).compareTo((String) b);
    }
    return 0;
  }

  private static int rank(Object value) {
    if (value == null) {
      return 0;
    }
    if (Boolean.FALSE.equals(value)) {
      return 1;
    }
    if (Boolean.TRUE.equals(value)) {
      return 2;
    }
    if (value instanceof Number) {
      return 3;
    }
    if (value instanceof String) {
      return 4;
    }
    return 5;
  }

  /** A deep copy of stored data. */
  static Object copy(Object data) {
    if (!(data instanceof Map)) {
      return data;
    }
    TreeMap<String, Object> result = new TreeMap<>(KEY_ORDER);
    for (Map.Entry<String, Object> entry : childrenOf(data).entrySet()) {
      result.put(entry.getKey(), copy(entry.getValue()));
    }
    return result;
  }

  /** Turns a written value into stored data: maps of maps, String, Boolean, Long or Double. */
  static Object normalize(Object value) {
    if (value == null || value instanceof String || value instanceof Boolean) {
      return value;
    }
    if (value instanceof Character || value instanceof Enum) {
      return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
    }
    if (value instanceof Number) {
      return number((Number) value);
    }
    if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      if (ServerValue.TIMESTAMP.equals(map)) {
        // The time is this device's clock at the moment of the write, where Firebase fills in its
        // server's time.
        return System.currentTimeMillis();
      }
      TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
      for (Map.Entry<?, ?> entry : map.entrySet()) {
        Object child = normalize(entry.getValue());
        if (child != null) {
          node.put(String.valueOf(entry.getKey()), child);
        }
      }
      return node.isEmpty() ? null : node;
    }
    // Arrays and any Collection are stored here as index-keyed children; Firebase's own object
    // mapper throws when writing arrays or collections that are not Lists.
    if (value instanceof Collection || value.getClass().isArray()) {
      List<Object> items = new ArrayList<>();
      if (value instanceof Collection) {
        items.addAll((Collection<?>) value);
      } else {
        for (int i = 0; i < Array.getLength(value); i++) {
          items.add(Array.get(value, i));
        }
      }
      Map<String, Object> indexed = new LinkedHashMap<>();
      for (int i = 0; i < items.size(); i++) {
        indexed.put(String.valueOf(i), items.get(i));
      }
      return normalize(indexed);
    }
    // Any other object is written by its fields, as Gson sees them.
    return fromJson(new Gson().toJsonTree(value));
  }

  private static Object fromJson(JsonElement json) {
    if (json == null || json.isJsonNull()) {
      return null;
    }
    if (json.isJsonPrimitive()) {
      JsonPrimitive primitive = json.getAsJsonPrimitive();
      if (primitive.isBoolean()) {
        return primitive.getAsBoolean();
      }
      if (primitive.isNumber()) {
        return number(primitive.getAsNumber());
      }
      return primitive.getAsString();
    }
    if (json.isJsonArray()) {
      Map<String, Object> indexed = new LinkedHashMap<>();
      for (int i = 0; i < json.getAsJsonArray().size(); i++) {
        indexed.put(String.valueOf(i), fromJson(json.getAsJsonArray().get(i)));
      }
      return normalize(indexed);
    }
    JsonObject object = json.getAsJsonObject();
    TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
      Object child = fromJson(entry.getValue());
      if (child != null) {
        node.put(entry.getKey(), child);
      }
    }
    return node.isEmpty() ? null : node;
  }

  private static Object number(Number number) {
    if (number instanceof Long || number instanceof Integer || number instanceof Short
        || number instanceof Byte || number instanceof java.math.BigInteger
        || number instanceof java.util.concurrent.atomic.AtomicInteger
        || number instanceof java.util.concurrent.atomic.AtomicLong) {
      return number.longValue();
    }
    double d = number.doubleValue();
    if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.007199254740992E15) {
      return (long) d;
    }
    return d;
  }
}
