/*
 * Binds the awards of one category, with each row showing an image, name, description and
 * separator. Images are cached on disk under GlobalStuffs.imagepath with the name "<id>_<date>".
 * When checkFilestatus finds the cached file, onBindViewHolder shows it; otherwise the row loads
 * the URL through Volley's ImageLoader and starts DownloadImage to save a copy. When a download
 * finishes, its row is rebound, and that second bind takes the disk branch. isInsideDir checks
 * every path built from a server-supplied name so that it resolves under the image directory.
 */
package apps.corbelbiz.ifcon.awards;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardera.nevendo.AppController;
import com.gardera.nevendo.GlobalStuffs;
import apps.corbelbiz.ifcon.R;
import com.gardera.nevendo.model.SponsorModel;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class CategoryAwardSecondAdapter extends RecyclerView.Adapter<CategoryAwardSecondAdapter.ViewHolder> {
    /**
     * Taken from the app-wide AppController; ViewHolder fetches it again if it is ever null.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    ArrayList<SponsorModel> arrayList;
    Activity activity;


    public CategoryAwardSecondAdapter(ArrayList<SponsorModel> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_award_second_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Marks the holder as not recyclable, so RecyclerView does not hand this row's view to
        // another position.
        holder.setIsRecyclable(false);
        SponsorModel sponsorModel = arrayList.get(position);
        // For an award with id "7" and date "d" the cached file is named "7_d"; the same name is
        // used to check, read and save the file.
        String imagename = sponsorModel.getId() + "_" + sponsorModel.getSponsor_date();


        holder.image.setImageUrl(sponsorModel.getSponsor_image(), imageLoader);
        // When the disk copy is present, it replaces the network request set just above.
        if (checkFilestatus(imagename)) {
            holder.image.setImageBitmap(BitmapFactory.decodeFile(getImageWithImageName(imagename)));
        } else {
            holder.image.setImageUrl(sponsorModel.getSponsor_image(), imageLoader);
            // The position is passed as a string so that onPostExecute can rebind this row after
            // the save.
            new DownloadImage().execute(imagename,sponsorModel.getSponsor_image(), String.valueOf(position));
        }

        holder.tv_name.setText(sponsorModel.getSponsor_name());

        holder.tv_description.setText(sponsorModel.getAward_description());
        // Every row but the last shows the separator below it.
        if (position < arrayList.size() - 1) {
            holder.seper.setVisibility(View.VISIBLE);
        } else {
            holder.seper.setVisibility(View.GONE);
        }
        //setting padding
        if (position == 0) {
            holder.itemView.setPadding(20, 20, 20, 10);
        } else if (position == arrayList.size() - 1) {
            holder.itemView.setPadding(20, 10, 20, 20);
        } else {

            holder.itemView.setPadding(20, 10, 20, 10);
        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView image;
        TextView tv_name;
        TextView tv_description;
        View seper;

        public ViewHolder(View itemView) {
            super(itemView);
            if (imageLoader == null)
                imageLoader = AppController.getInstance().getImageLoader();
            image = itemView.findViewById(R.id.ivAd);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_description = itemView.findViewById(R.id.tv_description);
            seper = itemView.findViewById(R.id.seper);

        }
    }

    /**
     * Returns the absolute path only when the image directory exists, the name is neither empty
     * nor the text "null", and the resolved file lies inside the directory and exists. Every other
     * case returns null.
     */
    public static String getImageWithImageName(String ImageName) {

        File mediaStorageDir = new File(GlobalStuffs.imagepath);
        if (mediaStorageDir.isDirectory()) {
            Log.e("pic names", ImageName);
            if (!ImageName.contentEquals("") && !ImageName.contentEquals("null")) {
                File imageFile = new File(mediaStorageDir + "/" + ImageName);
                if (!isInsideDir(mediaStorageDir, imageFile)) {
                    Log.e("file Not found", " " + ImageName);
                    return null;
                }
                if (imageFile.exists()) {
                    return imageFile.getAbsolutePath();
                } else {
                    Log.e("file Not found", " " + ImageName);
                    return null;
                }
            }
        }

        return null;
    }

    /**
     * Compares canonical paths, so "../" segments and symbolic links are resolved first. The
     * trailing separator keeps a sibling such as "/data/imgs2/x" from passing for the base
     * "/data/imgs". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when the name resolves inside the image directory and the file is present. A name
     * carrying "../" is reported missing, so the bind takes the network branch instead of reading
     * from elsewhere.
     */
    private boolean checkFilestatus(String Imagename) {

        File mediaStorageDir = new File(GlobalStuffs.imagepath, Imagename);
        Log.e("check file", "status >>");

        if (isInsideDir(new File(GlobalStuffs.imagepath), mediaStorageDir) && mediaStorageDir.exists()) {
            return true;
        } else {
            Log.e("file Not found", " >>");
            return false;

        }
    }
    /**
     * Saves an award image as params[0] in the image directory, taken from the URL in params[1].
     * Failures are only logged; a saved image rebinds its own row, at position params[2].
     */
    private class DownloadImage extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            File dir = new File(GlobalStuffs.imagepath);
            String imageName = params[0];
            String url_link = params[1];
            URL u = null;
            try {
                // Spaces are the only characters escaped before the URL is built; a malformed URL
                // lands in the first catch and nothing is saved.
                u = new URL(url_link.replace(" ", "%20"));

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // download into a ".part" file, renamed once complete
                File partFile = new File(dir, imageName + ".part");
                File imageFile = new File(dir, imageName);
                // Both the temporary and the final name must resolve inside the directory;
                // otherwise nothing is written and no row is rebound.
                if (!isInsideDir(dir, partFile) || !isInsideDir(dir, imageFile)) {
                    return null;
                }
                Log.e("file", imageName + " ");
                URLConnection ucon = u.openConnection();
                DataOutputStream output = new DataOutputStream(
                        new FileOutputStream(partFile));
                ucon.getContentLength();
                // Bytes are copied in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                InputStream is = new BufferedInputStream(u.openStream(), 8192);
                byte data[] = new byte[1024];
                int count;
                while ((count = is.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                // Because the rename comes only after the copy completes, checkFilestatus sees the
                // final name only for a fully written file.
                partFile.renameTo(imageFile);
                // Returning the position marks success; every failure path returns null.
                return params[2];

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Rebinds only the row whose file was saved, so it switches to the disk copy.
            if (s != null) {
                notifyItemChanged(Integer.parseInt(s));
            }
        }
    }

}
