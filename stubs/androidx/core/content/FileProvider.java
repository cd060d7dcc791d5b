// Stand-in for AndroidX FileProvider: getUriForFile gives a content://<authority>/root/<path> URI
// for a file, and the provider (declared in the manifest with that authority) opens, sizes and
// types such URIs, so other apps can read the file. The <paths> meta-data is not consulted.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileProvider extends ContentProvider {
  private static final String ROOT = "root";

  public FileProvider() {
  }

  /**
   * Accepts a file in any folder, where FileProvider throws IllegalArgumentException for a file
   * outside its configured roots.
   */
  public static Uri getUriForFile(Context context, String authority, File file) {
    String path;
    try {
      path = file.getCanonicalPath();
    } catch (IOException e) {
      throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
    }
    Uri.Builder builder = new Uri.Builder().scheme("content").authority(authority)
        .appendPath(ROOT);
    for (String segment : path.split("/")) {
      if (!segment.isEmpty()) {
        builder.appendPath(segment);
      }
    }
    return builder.build();
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  private static File fileFor(Uri uri) throws FileNotFoundException {
    java.util.List<String> segments = uri.getPathSegments();
    // An unknown first segment gives FileNotFoundException here (so null from query and 0 from
    // delete), where FileProvider throws IllegalArgumentException for a URI with no configured
    // root.
    if (segments.isEmpty() || !ROOT.equals(segments.get(0))) {
      throw new FileNotFoundException("Unknown URI " + uri);
    }
    StringBuilder path = new StringBuilder();
    for (String segment : segments.subList(1, segments.size())) {
      path.append('/').append(segment);
    }
    return new File(path.length() == 0 ? "/" : path.toString());
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
      String sortOrder) {
    File file;
    try {
      file = fileFor(uri);
    } catch (FileNotFoundException e) {
      return null;
    }
    // Requested columns other than display name and size stay in the cursor with null values,
    // where FileProvider leaves unknown columns out of its cursor.
    String[] columns = projection != null ? projection
        : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
    MatrixCursor cursor = new MatrixCursor(columns, 1);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
        row[i] = file.getName();
      } else if (OpenableColumns.SIZE.equals(columns[i])) {
        row[i] = file.length();
      }
    }
    cursor.addRow(row);
    return cursor;
  }

  @Override
  public String getType(Uri uri) {
    String name = uri.getLastPathSegment();
    int dot = name == null ? -1 : name.lastIndexOf('.');
    if (dot >= 0) {
      String type = MimeTypeMap.getSingleton()
          .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT));
      if (type != null) {
        return type;
      }
    }
    return "application/octet-stream";
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException("No external inserts");
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    try {
      return fileFor(uri).delete() ? 1 : 0;
    } catch (FileNotFoundException e) {
      return 0;
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException("No external updates");
  }
}
