/*
 * Supplies the pages of a ViewPager that shows a post's attachments, one page per PostAttachments
 * entry, each built from SliderRenderViewBinding. Each page loads a picture with Glide, or a
 * video's preview thumbnail, and hides the spinner once loading ends either way. With isPreview
 * false the pages act as thumbnails: tapping the image or play button hands the PostModel to the
 * click listener through setPreview. With isPreview true pictures can zoom, videos play inline
 * through videoView, and isCreate chooses between an editable note and a read-only title.
 * instantiateItem returns the root view itself as the page key, and isViewFromObject and
 * destroyItem both rely on that.
 */
package com.gardera.nevendo.community.lib

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.gardera.nevendo.R
import com.gardera.nevendo.community.GSC
import com.gardera.nevendo.community.adapters.PostAdapter
import com.gardera.nevendo.community.interfaces.PlayPauseListener
import com.gardera.nevendo.community.models.PostAttachments
import com.gardera.nevendo.community.models.PostModel
import com.gardera.nevendo.databinding.SliderRenderViewBinding

class MyPagerPreview : PagerAdapter {
    private var context: Context
    /**
     * Indexed by position in instantiateItem, and getCount reports its size, so each position from
     * 0 to size minus 1 maps to one entry.
     */
    var list: Array<PostAttachments>
    var isPreview = false
    var listener: PostAdapter.OnItemClickListener?
    var model: PostModel?
    var isCreate = false


    /**
     * Leaves isCreate false, so preview pages show the note as a read-only title.
     */
    constructor(context: Context, list: Array<PostAttachments>, isPreview: Boolean, listener: PostAdapter.OnItemClickListener?, model: PostModel?) {
        this.context = context
        this.list = list
        this.isPreview = isPreview
        this.listener = listener
        this.model = model

    }

    /**
     * Same as the five-argument form but also sets isCreate, which only takes effect when
     * isPreview is true.
     */
    constructor(context: Context, list: Array<PostAttachments>, isPreview: Boolean, listener: PostAdapter.OnItemClickListener?, model: PostModel?, create: Boolean) {
        this.context = context
        this.list = list
        this.isPreview = isPreview
        this.listener = listener
        this.model = model
        this.isCreate = create

    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; the root is attached to the container further down, once
        // every branch has configured it.
        val binding: SliderRenderViewBinding = SliderRenderViewBinding.inflate(LayoutInflater.from(context))
        val item = list[position]
        // Outside preview the image is cropped to fill the page; in preview its scale type is left
        // unchanged.
        if (!isPreview) {
            binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP)


        } else {

            if (isCreate) {
                binding.edtComment.setVisibility(View.VISIBLE)
                binding.edtComment.setText(item.attachment_note)
                // The typed note is copied back into the attachment as it is typed, so a page
                // saved or removed while still focused keeps it.
                binding.edtComment.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) { item.attachment_note = s.toString() }
                })


            } else {

                // The title shows only for a non-null, non-empty note; otherwise it is GONE and
                // takes no space.
                if (item.attachment_note != null && !item.attachment_note!!.contentEquals("")) {
                    binding.tvTitle.setText(item.attachment_note)
                    binding.tvTitle.setVisibility(View.VISIBLE)
                } else {
                    binding.tvTitle.setVisibility(View.GONE)
                }
            }


        }



        // Only pictures in preview mode can zoom; videos, OTHER types and every non-preview page
        // stay fixed.
        binding.image.setZoomable(isPreview && item.mediaType == GSC.MEDIA_TYPE.PICTURE);

        // Only VIDEO uses attachment_preview as a thumbnail; PICTURE and OTHER both fall to the
        // else branch and load attachment_name as an image.
        if (item.mediaType == GSC.MEDIA_TYPE.VIDEO) {
            if (item.attachment_preview != null && !item.attachment_preview!!.contentEquals("")) {
                try {
                    Log.e(">>>", "Ikjsdhfjksdf")
                    Glide.with(
                            context).load(item.attachment_preview)
                            .listener(object : RequestListener<Drawable> {
                                // Both callbacks return false, so Glide still applies its own
                                // result to the image; they only hide the spinner.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                    binding.loadingBar.setVisibility(View.GONE)
                                    return false
                                }

                                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                    binding.loadingBar.setVisibility(View.GONE)
                                    return false
                                }
                            })
                            .into(binding.image)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // With no thumbnail nothing is loaded, so the page stays black and the spinner is
                // hidden at once.
                binding.image.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                binding.loadingBar.setVisibility(View.GONE)
            }
            binding.playButton.setVisibility(View.VISIBLE)
            // In preview mode the press swaps the thumbnail for the inline player; otherwise it
            // opens the full preview through setPreview.
            binding.playButton.setOnClickListener { v: View? ->
                if (isPreview) {
                    videoView(binding.videoView, binding.loadingBar, binding.playButton, item)
                    binding.videoView.setVisibility(View.VISIBLE)
                    binding.image.setVisibility(View.GONE)
                } else {
                    setPreview()
                }
            }
            // The player stays hidden until the play button is pressed, so only the thumbnail and
            // button show at first.
            binding.videoView.setVisibility(View.GONE)
        } else {
            binding.playButton.setVisibility(View.GONE)
            binding.videoView.setVisibility(View.GONE)
            try {
                Glide.with(
                        context).load(item.attachment_name).listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                binding.loadingBar.setVisibility(View.GONE)
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                binding.loadingBar.setVisibility(View.GONE)
                                return false
                            }
                        })
                        .into(binding.image)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only non-preview pages react to an image tap, which forwards the post to the listener.
        if (!isPreview) {
            binding.image.setOnClickListener { v: View? -> setPreview() }
        }
        // The page must be in the container before it is returned, because the returned view is
        // also the key the pager passes back.
        container.addView(binding.root)

        return binding.root
    }

    /**
     * Does nothing unless both listener and model are set, so pages built without them ignore
     * taps.
     */
    private fun setPreview() {
        if (listener != null && model != null) {
            listener!!.onItemClick(model!!)
        }
    }

    /**
     * Safe to cast because instantiateItem always returns the root view as the key.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Identity check, since the key object and the page view are the same instance.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` === view
    }

    /**
     * Sets up inline playback of attachment_name, resuming at item.videoPosition, and ties the
     * play button's visibility to the player's state.
     */
    private fun videoView(videoView: CustomVideoView, progressBar: ProgressBar, playPause: AppCompatImageView, item: PostAttachments) {
        val mediaController = MediaController(videoView.context)
        // The argument is a timeout in milliseconds, so the controls hide after 2.5 seconds.
        mediaController.show(2500)
        val uri: Uri
        // If parsing throws, the method returns before any player setup and the video view is left
        // unconfigured.
        try {
            uri = Uri.parse(item.attachment_name)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val videoPosition = item.videoPosition
        mediaController.setAnchorView(videoView)
        videoView.setMediaController(mediaController)


        videoView.setVideoURI(uri)
        videoView.requestFocus()


        progressBar.visibility = View.VISIBLE
        videoView.start()
        // A position of 0 or less seeks to 1 ms; for example, a videoPosition of 4000 seeks to
        // 4000 ms.
        if (videoPosition > 0)
            videoView.seekTo(videoPosition)
        else
            videoView.seekTo(1)


        // Hides the spinner and repeats the seek and start once the player is prepared, so
        // playback begins from the chosen offset.
        videoView.setOnPreparedListener { mp ->
            progressBar.visibility = View.INVISIBLE
            if (videoPosition > 0)
                videoView.seekTo(videoPosition)
            else
                videoView.seekTo(1)
            videoView.start()
        }
        // The play button is hidden while playing and shown again on pause.
        videoView.setListener(object : PlayPauseListener {
            override fun onPlay() {
                playPause.visibility = View.GONE
            }

            override fun onPause() {
                playPause.visibility = View.VISIBLE
            }
        })
        // At the end of playback the play button comes back and the controller is hidden.
        videoView.setOnCompletionListener {
            Log.e("On COMplete", "mediaPlayer")
            playPause.visibility = View.VISIBLE
            mediaController.visibility = View.GONE
        }
    }
}
