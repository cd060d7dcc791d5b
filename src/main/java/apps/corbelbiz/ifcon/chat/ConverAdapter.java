package apps.corbelbiz.ifcon.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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
 * ListView adapter for the conversation list. Unlike ConversationAdapter, it sets no click
 * handling.
 */
class ConverAdapter extends ArrayAdapter<Conversations> {
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ArrayList<Conversations> friendList= new ArrayList<Conversations>();
    public ConverAdapter(Context context, ArrayList<Conversations> list){
        super(context,0,list);
        friendList = list;
    }
    public int getCount(){
        return friendList.size();
    }
    public Conversations getItem(int pos){return friendList.get(pos);}
    public long getItemId(int position){return  position;}

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        Conversations item=getItem(position);
        // Row views are reused when given, so every field is set on each call and no stale content
        // is left.
        if (convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_conversation_list,parent,false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.convname);
        TextView msg = (TextView) convertView.findViewById(R.id.convmsg);
        NetworkImageView pic = (NetworkImageView) convertView.findViewById(R.id.convpic);
        TextView time = (TextView) convertView.findViewById(R.id.tvtime);
        Button bt = (Button) convertView.findViewById(R.id.btcount);
        name.setText(item.name);
        // Any msgtype other than "text" shows the placeholder "Image" instead of the message body.
        if(item.msgtype.equals("text")) {
            msg.setText(item.lastmessage);
        }
        else
        {
            msg.setText("Image");
        }

        try {
            time.setText(timecheck(item.timestamp));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The unread badge is INVISIBLE rather than GONE when the count is zero, so the row layout
        // keeps its width.
        if (item.unread >0){
            bt.setVisibility(View.VISIBLE);
            bt.setText(String.valueOf(item.unread));
        }else
            bt.setVisibility(View.INVISIBLE);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
        pic.setImageUrl(item.getPicurl(), imageLoader);
        return  convertView;
    }
    /**
     * Returns "Today" only when the time exactly equals local midnight with milliseconds matching.
     * Every other time returns the fixed literal string.
     */
    public static String isDateToday(long timeInMilliseconds){

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMilliseconds);

        // Getting Date Value From Calendar
        Date getDate = cal.getTime();

        // Initializing and setting start date
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY,0);
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND,0);
        Date startDate = cal.getTime();

        if (getDate.equals(startDate))
            return  "Today";

        return "getDate.compareTo(startDate) > 0";
    }
    /**
     * Today shows the clock time, such as "03:15 PM", the previous calendar day shows "Yesterday",
     * and anything older shows dd/MM/yyyy. The day tests use the device's default time zone.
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
            // Double s is formatted as a Number, which DateFormat treats as epoch milliseconds.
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
