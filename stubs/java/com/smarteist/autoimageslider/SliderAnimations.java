/*
 * Stand-in for com.smarteist:autoimageslider's SliderAnimations (no registry here serves the
 * library): the page-change animations a SliderView can use. The app uses only the plain slide.
 */
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
