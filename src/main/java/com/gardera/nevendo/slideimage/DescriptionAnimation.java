package com.gardera.nevendo.slideimage;

/**
 * How a slide's description comes in: the slider shows it as the page turns.
 */
public class DescriptionAnimation {
}
