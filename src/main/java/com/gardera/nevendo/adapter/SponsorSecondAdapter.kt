/*
 * Shows each sponsor as an image row and, on tap, opens a dialog with that sponsor's image, name,
 * the adapter-wide heading and buttons. onCreateViewHolder inflates item_sponsor_sub, and
 * onBindViewHolder picks the row image source through checkFileStatus. The bind step also attaches
 * a click listener that builds the dialog from a fresh LayoutSponsorPopupBinding. The same heading
 * is passed into every row's dialog, and each row's separator depends on whether it is the last
 * item.
 */
package com.gardera.nevendo.adapter

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.gardera.nevendo.GlobalS
import com.gardera.nevendo.GlobalStuffs
import com.gardera.nevendo.R
import com.gardera.nevendo.databinding.LayoutSponsorPopupBinding
import com.gardera.nevendo.model.SponsorModel
import com.squareup.picasso.Picasso
import java.util.ArrayList

/**
 * arrayList is read on every bind and count, so the shown rows follow whatever it holds when
 * RecyclerView asks. A null heading hides the dialog title.
 */
class SponsorSecondAdapter(
    var arrayList: ArrayList<SponsorModel>,
    var activity: Activity,
    var heading: String?
) :
    RecyclerView.Adapter<SponsorSecondAdapter.ViewHolder>() {


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: AppCompatImageView = itemView.findViewById(R.id.imageView)
        var seper: View = itemView.findViewById(R.id.seper)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sponsor_sub,
            parent,
            false
        )
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = arrayList[position]
        // img is a name derived from the remote URL, and checkFileStatus uses it to look for a
        // local copy.
        val img = GlobalStuffs.getFileNameFromUrl(model.sponsor_image)

        // Prefer the locally cached image when it exists
        if(checkFileStatus(img)){
            // The !! holds here because checkFileStatus has already dereferenced the same call's
            // result with !! and returned true.
            Picasso.get().load(GlobalS.getImageUrlFromName(img,activity)!!).into(holder.imageView)
        }else{
            Picasso.get().load(model.sponsor_image).into(holder.imageView)
        }

        // The listener captures this position's model, and each tap inflates a new popup binding
        // so no views are shared between dialogs.
        holder.imageView.setOnClickListener {
            val binding: LayoutSponsorPopupBinding =
                LayoutSponsorPopupBinding.inflate(activity.layoutInflater)

                // The popup always loads the remote URL through Glide, even when the row used the
                // local copy. A null URL hides the icon instead.
                model.sponsor_image?.let { image->
                    Glide.with(activity).load(image).into(binding.sponsorIcon)
                } ?: kotlin.run {
                    binding.sponsorIcon.visibility = View.GONE
                }

                model.sponsor_name?.let { name->
                    binding.sponsorName.text = name
                } ?: kotlin.run {
                    binding.sponsorName.visibility = View.GONE
                }

                heading?.let { heading ->
                    binding.tvCatName.text = heading
                } ?: kotlin.run {
                    binding.tvCatName.visibility = View.GONE
                }

            // Close is always present. Website is added only when sponsor_url is non-null when the
            // dialog is built.
            val builder =
                AlertDialog.Builder(activity)
            builder.setView(binding.root)

                .setNegativeButton("Close") { dialog, _ ->
                    dialog.dismiss()
                }

                model.sponsor_url?.let {
                    builder.setPositiveButton("Website") { dialog, which ->
                        if (model.sponsor_url != null) {

                            val  globalStuffs = GlobalStuffs()

                            globalStuffs.OpenBrowser(activity, model.sponsor_url)

                        }
                    }
                }

            builder.create()
            builder.show()
        }


        // Both visibilities are set because holders are recycled. With 3 items, positions 0 and 1
        // show the separator and position 2 hides it.
        if (position < arrayList.size - 1) {
            holder.seper.visibility = View.VISIBLE
        } else {
            holder.seper.visibility = View.GONE
        }
    }


    private fun openUrl(url: String?) {
        val  globalStuffs = GlobalStuffs()
        globalStuffs.OpenBrowser(activity, url)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    /**
     * This logs the name, then returns whether the value that GlobalS.getImageUrlFromName gives
     * for that name exists.
     */
    private fun checkFileStatus(filename: String?): Boolean {
        val file = GlobalS.getImageUrlFromName(filename,activity)
        Log.d("checkFileStatus", "status >>$filename")
        if (file!!.exists()) {
            return true
        } else {
            Log.e("file Not found", " >>")
            return false
        }
    }
}
