package apps.corbelbiz.ifcon.sponsorlist;

import android.app.Activity;

import com.gardera.nevendo.model.CategorySponsorModel;

import java.util.ArrayList;

import apps.corbelbiz.ifcon.awards.CategoryAwardFirstAdapter;

/**
 * Sponsor categories, each with its sponsors: the award list's rows, which show the same items.
 */
public class CategorySponsorFirstAdapter extends CategoryAwardFirstAdapter {
    /**
     * Adds nothing: the award adapter's rows and behaviour serve the sponsor categories as they
     * are.
     */
    public CategorySponsorFirstAdapter(ArrayList<CategorySponsorModel> arrayList, Activity activity) {
        super(arrayList, activity);
    }
}
