// Stand-in for PhotoView 2.x (not served by any registry): only the members this app calls.
package com.github.chrisbanes.photoview;

/** Only the type is used (a field that is never assigned). */
public class PhotoViewAttacher {
}
