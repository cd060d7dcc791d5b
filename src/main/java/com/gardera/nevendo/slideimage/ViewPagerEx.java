package com.gardera.nevendo.slideimage;

/**
 * The slider's pages: what a listener of the slider is told as the pages turn.
 */
public class ViewPagerEx {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /**
         * SliderLayout calls only this method, with the position already wrapped into the slide
         * range.
         */
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
