package apps.corbelbiz.ifcon.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.corbelbiz.ifcon.AppController;
import apps.corbelbiz.ifcon.R;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Binds chat messages into left or right bubbles. Image messages are cached under Chat/ on
 * external storage, keyed by messageID, with a 240x240 thumbnail under Chat/.thumbnails/.
 */
class ChatAdapter1 extends RecyclerView.Adapter<ChatAdapter1.MyViewHolder> {
    private List<Message> moviesList;
    Context context;
    String chattype;
    Boolean isImageFitToScreen=false;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public ChatAdapter1(Context c, List<Message> messages,String chattype) {
        context = c;
        moviesList = messages;
        this.chattype=chattype;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvMsgr,tvMsgl,tvtsleft,tvtsright,name;
        public ImageView imgr,imgl;
        public LinearLayout llleft,llright;
        NetworkImageView profpic;
        public MyViewHolder(View view) {
            super(view);
            llright =  view.findViewById(R.id.llright);
            llleft =  view.findViewById(R.id.llleft);
            tvMsgr =  view.findViewById(R.id.tvright);
            tvMsgl =  view.findViewById(R.id.tvleft);
            tvtsleft =  view.findViewById(R.id.tvtsleft);
            tvtsright =  view.findViewById(R.id.tvtsright);
            imgr = view.findViewById(R.id.chatpicr);
            imgl =  view.findViewById(R.id.chatpicl);
            // Only the group layout is inflated with a profpic view, so profpic stays null for any
            // other chattype.
            if (chattype.equals("group")) {
                profpic = (NetworkImageView) view.findViewById(R.id.profpic);
                profpic.getDrawable();
            }
        }
    }


    @Override
    public ChatAdapter1.MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (chattype.equals("group")) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_row_group, parent, false);
            return new MyViewHolder(itemView);
        }
        else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_row_list, parent, false);
            return new MyViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ChatAdapter1.MyViewHolder holder, int position) {
        final Message message = moviesList.get(position);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Holders are never recycled, so visibility changes made for one message cannot carry over
        // into another row.
        holder.setIsRecyclable(false);
        if (message.fromid.equals(uid) )
        {
            holder.llright.setVisibility(View.VISIBLE);
            holder.llleft.setVisibility(View.GONE);
            holder.tvtsright.setText(getDate(message.timestamp));
            if (message.type.equals(MessageType.text)) {
                holder.tvMsgr.setText(message.content);
                holder.imgr.setVisibility(View.GONE);
            }
            else
            {

                holder.imgr.setVisibility(View.VISIBLE);
                holder.imgr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer always opens the full image under Chat/, never the thumbnail.
                        // The file must lie on a path that the file_provider_authority provider
                        // maps.
                        File imageFile=new File(Environment.getExternalStorageDirectory() + "/Chat/" + message.messageID  + ".jpeg");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = FileProvider.getUriForFile(context,context.getResources().getString(R.string.file_provider_authority), imageFile);
                        intent.setDataAndType(uri,"image/*");
                        context.startActivity(intent);

                    }
                });

                // Images are read from or written to disk only while external storage is mounted.
                // Otherwise the image view stays empty.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    final File thumbnail = new File(Environment.getExternalStorageDirectory() + "/Chat/.thumbnails/" + message.messageID+ ".jpeg");
                    final File file = new File(Environment.getExternalStorageDirectory() + "/Chat/" +message.messageID+ ".jpeg");
                    if (file.exists()) {
                        FileInputStream is ;
                        try {
                            Bitmap bmp;

                            // When a thumbnail exists it is shown instead of the full image,
                            // saving a full decode.
                            if (thumbnail.exists()) {
                                is = new FileInputStream(thumbnail);
                                bmp = BitmapFactory.decodeStream(is);
                                is.close();

                                // Thumbnails of 2048 px or more on either side are shrunk to 70%
                                // before display. For example, 3000x1000 becomes 2100x700.
                                if (bmp != null && ((bmp.getWidth()>=2048)||(bmp.getHeight()>=2048))) {
                                    Bitmap bitmapToScale = bmp;
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapToScale, (int) (bitmapToScale.getWidth() * 0.7), (int) (bitmapToScale.getHeight() * 0.7), true);
                                    holder.imgr.setImageBitmap(scaledBitmap);
                                }
                                else {
                                    holder.imgr.setImageBitmap(bmp);
                                }
                            }
                            else {
                                is = new FileInputStream(file);
                                bmp = BitmapFactory.decodeStream(is);
                                if (bmp != null) {
                                    Bitmap bitmapToScale = bmp;
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapToScale, 240, 240, true);
                                    holder.imgr.setImageBitmap(bmp);
                                    saveImage(2, scaledBitmap, message.messageID);

                                    is.close();
                                }
                            }

                        } catch (IOException e) {
                            Log.e("12a", e.toString());
                        }

                    }

                    else {
                        // Not cached yet: params are (url, messageID). The result is saved to disk
                        // but not put into this holder, so it appears on a later bind.
                        new DownloadImage().execute(message.content, message.messageID);

                    }

                }
            }
        }
        else
        {
            holder.llright.setVisibility(View.GONE);
            holder.llleft.setVisibility(View.VISIBLE);
            if (message.type.equals(MessageType.text)) {
                holder.tvMsgl.setText(message.content);
                holder.imgl.setVisibility(View.GONE);
            }
            else
            {
                // Unlike the right bubble, the left text view is hidden for image messages.
                holder.tvMsgl.setVisibility(View.GONE);
                holder.imgl.setVisibility(View.VISIBLE);
                holder.imgl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        File imageFile=new File(Environment.getExternalStorageDirectory() + "/Chat/" + message.messageID  + ".jpeg");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri uri = FileProvider.getUriForFile(context,context.getResources().getString(R.string.file_provider_authority), imageFile);
                        intent.setDataAndType(uri,"image/*");
                        context.startActivity(intent);
                    }
                });

                if ("mounted".equals(Environment.getExternalStorageState())) {
                    final File thumbnail = new File(Environment.getExternalStorageDirectory() + "/Chat/.thumbnails/" + message.messageID+ ".jpeg");
                    final File file = new File(Environment.getExternalStorageDirectory() + "/Chat/" +message.messageID+ ".jpeg");
                    if (file.exists()) {

                        FileInputStream is;
                        try {
                            Bitmap bmp;
                            if (thumbnail.exists()) {
                                try {
                                    is = new FileInputStream(thumbnail);
                                    bmp = BitmapFactory.decodeStream(is);
                                    is.close();
                                    holder.imgl.setImageBitmap(bmp);

                                }
                                catch (Exception e){
                                    Log.e("12a", e.toString());
                                }
                            }
                            else {

                                is = new FileInputStream(file);
                                bmp = BitmapFactory.decodeStream(is);
                                if (bmp != null) {
                                    Bitmap bitmapToScale = bmp;
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmapToScale, 240, 240, true);
                                    holder.imgl.setImageBitmap(bmp);
                                    saveImage(2, scaledBitmap, message.messageID);
                                    is.close();
                                }
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("12a", e.toString());
                        }
                    }

                    else
                    {
                        new DownloadImage().execute(message.content, message.messageID);
                    }

                }
            }
            // The left timestamp is set after the content, while the right timestamp is set before
            // it. Both use getDate.
            holder.tvtsleft.setText(getDate(message.timestamp));
        }

    }
    private void Viewimagefull(final ImageView imagev){
    }




    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    private Bitmap getBitmapfor(String messageID) {
        Bitmap bmp = null;
        FileInputStream is;

        File file = new File(Environment.getExternalStorageDirectory() + "/Chat/" +messageID+ ".jpeg");
        if (file.exists()) {

            try {
                is = new FileInputStream(file);
                bmp = BitmapFactory.decodeStream(is);
                if (bmp != null) {
                    is.close();
                    return bmp;

                }}

           catch (IOException e) {
                Log.e("12a", e.toString());
            }
            return bmp;
        }
        return bmp;
    }

    /**
     * Timestamps are epoch milliseconds stored as a Double and truncated to long. Any failure
     * shows "xx" instead of throwing.
     */
    private String getDate(Double dateStr){
        try{
            DateFormat formatter = new SimpleDateFormat("MM/dd hh:mm a");
            String dateFormatted = formatter.format( new Date(dateStr.longValue()));


            return dateFormatted;
        }
        catch(Exception e){
            return "xx";
        }
    }
    /**
     * type 1 writes only the full image, type 2 only the thumbnail, and any other value writes
     * both. Both directories are created first, and every exception is logged and swallowed.
     */
    public void saveImage(int type, Bitmap bitmap, String thumbname) {
        try {
            File mainDir = new File(Environment.getExternalStorageDirectory() + "/Chat/");
            File thumbnailDir = new File(Environment.getExternalStorageDirectory() + "/Chat/.thumbnails/");

            if (!mainDir.exists()) {
                mainDir.mkdirs();
            }

            if (!thumbnailDir.exists()) {
                thumbnailDir.mkdirs();
            }

            File imageFile = new File(Environment.getExternalStorageDirectory() + "/Chat/" + thumbname + ".jpeg");
            File thumbnailFile = new File(Environment.getExternalStorageDirectory() + "/Chat/.thumbnails/" + thumbname + ".jpeg");
            // A thumbname containing path parts such as "../" that would resolve outside Chat/ or
            // Chat/.thumbnails/ is rejected before any file is opened.
            if (!isInsideDir(mainDir, imageFile) || !isInsideDir(thumbnailDir, thumbnailFile)) {
                throw new IOException("Invalid image name: " + thumbname);
            }

            if(type ==1) { // only writes the full image file
                FileOutputStream out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();


            } else if(type ==2) { // only writes thumbnail file
                FileOutputStream out = new FileOutputStream(thumbnailFile);
                // The thumbnail is the given bitmap compressed at quality 20. It is not resized
                // here, because the scaled bitmap on the next line is discarded.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out); // Thumbnails are stored at low quality
                Bitmap.createScaledBitmap(bitmap, 240, 240, true);
                out.flush();
                out.close();

            } else { // Writes image + thumbnail
                FileOutputStream out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                out = new FileOutputStream(thumbnailFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, out); // Thumbnails are stored at low quality
                Bitmap.createScaledBitmap(bitmap, 240, 240, true);
                out.flush();
            }

        }
        catch (Exception e) {
            Log.e("saveImage", "Exception 2, Something went wrong!");
            e.printStackTrace();
        }

    }

    /**
     * The separator is appended to the base so that a sibling such as "/Chat2/x" does not match
     * the "/Chat" prefix.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }



    /**
     * Downloads an image off the UI thread and saves both the full image and the thumbnail when
     * done. A failed download passes null to saveImage, whose exception is then logged.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String TAG = "DownloadImage";
        String imgname=null;

        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                Log.e("url",sUrl);
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            imgname = params[1];

            return downloadImageBitmap(params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            saveImage(3, result,imgname);

        }
    }
}
