/*
 * Subclasses the barcode scanner's capture screen without adding or changing any behavior.
 */
package org.selsaza.movie.utils;

import com.journeyapps.barcodescanner.CaptureActivity;

public class CustomCaptureActivity extends CaptureActivity {
}
