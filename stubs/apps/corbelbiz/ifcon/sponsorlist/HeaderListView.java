// Stand-in for the HeaderListView library's list (the older version kept it in this package): a
// list of a SectionAdapter's section headers and rows. Headers scroll with the rows; they do not
// stick to the top.
package apps.corbelbiz.ifcon.sponsorlist;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

public class HeaderListView extends FrameLayout {
    private final ListView list;

    public HeaderListView(Context context) {
        super(context);
        list = new ListView(context);
        addView(list);
    }

    public void setAdapter(SectionAdapter adapter) {
        list.setAdapter(adapter);
        list.setOnItemClickListener(adapter);
    }
}
