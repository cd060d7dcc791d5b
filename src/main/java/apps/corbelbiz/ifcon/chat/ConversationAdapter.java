package apps.corbelbiz.ifcon.chat;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import apps.corbelbiz.ifcon.AppController;
import apps.corbelbiz.ifcon.R;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * RecyclerView adapter for the conversation list. Tapping a row opens ChatActivity for that
 * conversation.
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ViewHolder>  {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    ArrayList<Conversations> conversationItem;
    Activity activity;

    public ConversationAdapter(Activity activity, ArrayList<Conversations> conversationItem) {
        this.activity = activity;
        this.conversationItem=conversationItem;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //Inflate view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_conversation_list,parent,false);

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ConversationAdapter.ViewHolder holder, int position) {
       final Conversations conversations = conversationItem.get(position);

        holder.tvName.setText(conversations.name);
        // Any msgtype other than "text" shows the placeholder "Image" instead of the message body.
        if(conversations.msgtype.equals("text")) {
            holder.tvMsg.setText(conversations.lastmessage);
        }
        else
        {
            holder.tvMsg.setText("Image");
        }

        try {
            holder.tvtime.setText(timecheck(conversations.timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The unread badge is INVISIBLE rather than GONE when the count is zero, so the row layout
        // keeps its width.
        if (conversations.unread >0){
            holder.btcount.setVisibility(View.VISIBLE);
            holder.btcount.setText(String.valueOf(conversations.unread));
        }else
            holder.btcount.setVisibility(View.INVISIBLE);

        // Falls back to the shared loader if the field initializer returned null.
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        holder.img.setImageUrl(conversations.getPicurl(), imageLoader);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(activity,ChatActivity.class);
                // toID is sent under both "toID" and "touserid", so either key can be read on the
                // receiving side.
                intent.putExtra("loc",conversations.getLocid());

                intent.putExtra("chattype",conversations.getChattype());
                intent.putExtra("toID",conversations.getToID());
                intent.putExtra("tousername",conversations.getName());
                intent.putExtra("touserid",conversations.getToID());
                intent.putExtra("touseremail",conversations.getEmail());

                activity.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return conversationItem.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvName,tvMsg,tvtime;
        NetworkImageView img;
        Button btcount;
        public ViewHolder(View itemView) {
            super(itemView);
            tvName =itemView.findViewById(R.id.convname);
            tvMsg =itemView.findViewById(R.id.convmsg);
            img=itemView.findViewById(R.id.convpic);
            tvtime =itemView.findViewById(R.id.tvtime);
            btcount =itemView.findViewById(R.id.btcount);

        }
    }

    /**
     * Same rules as ConverAdapter.timecheck: time of day for today, "Yesterday" for the previous
     * local calendar day, otherwise dd/MM/yyyy.
     */
    public static String timecheck(Double s) throws ParseException {
        Date date = new Date(s.longValue());

        Calendar smsTime = Calendar.getInstance();
        smsTime.setTime(date);

        Calendar now = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        DateFormat hourdateFormat = new SimpleDateFormat("hh:mm a");
        DateFormat datedateFormat = new SimpleDateFormat("dd/MM/yyyy");

        if (smsTime.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                smsTime.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                smsTime.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR))
            //when the date is this date
        {
            return hourdateFormat .format(s);
        }
        else if (smsTime.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                smsTime.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH) &&
                smsTime.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR))
        //when the date is yesterday.
        {
            return "Yesterday";
        }
        else {
            //When it smaller than yesterday.
            return datedateFormat.format(s);
        }

    }
}
