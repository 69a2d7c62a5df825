// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: how ImageViewerPopupView loads and saves images.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {

    void loadImage(int position, Object uri, ImageView imageView);

    /** The image as a local file (blocking; called off the main thread), or null. */
    File getImageFile(Context context, Object uri);
}
