// Stand-in for Glide's Target: what a loaded image is put into (here always an ImageView); passed
// to RequestListener callbacks.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
