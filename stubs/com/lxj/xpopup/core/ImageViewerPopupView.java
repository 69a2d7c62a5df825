// Stand-in for XPopup (com.lxj.xpopup), not served by any Maven repository: full-window image viewer paging over image urls.
package com.lxj.xpopup.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A black full-window ViewPager with one page per url, loaded through the XPopupImageLoader. A
 * subclass layout (getImplLayoutId()) is laid over the pager. This stand-in draws no built-in
 * indicator, save button or placeholder; the isShow* setters only record the choice.
 */
public class ImageViewerPopupView extends BasePopupView {

    protected ViewPager pager;
    protected List<Object> urls = new ArrayList<>();
    /** Page shown now; the page to open on before show(). */
    protected int realPosition;
    protected XPopupImageLoader imageLoader;
    private boolean showSaveButton = true;
    private boolean showIndicator = true;
    private boolean showPlaceholder = true;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls = (List<Object>) urls;
        return this;
    }

    /** Opens on the page at position; srcView is the thumbnail the viewer is opened from. */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        // srcView is ignored here, so the viewer simply appears, whereas the library animates the
        // image out of the thumbnail it is opened from.
        this.realPosition = position;
        return this;
    }

    /** Shows the one image url, opened from the thumbnail srcView. */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        // As in setSrcView, srcView is ignored, so there is no opening transition from the
        // thumbnail as in the library.
        this.urls = new ArrayList<>(Collections.singletonList(url));
        this.realPosition = 0;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean isShowSaveBtn) {
        this.showSaveButton = isShowSaveBtn;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean isShowIndicator) {
        this.showIndicator = isShowIndicator;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean isShowPlaceholder) {
        this.showPlaceholder = isShowPlaceholder;
        return this;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);

        pager = new ViewPager(context);
        pager.setAdapter(new ImagePagerAdapter());
        if (realPosition >= urls.size()) realPosition = Math.max(0, urls.size() - 1);
        pager.setCurrentItem(realPosition, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                realPosition = position;
            }
        });
        root.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View content = root;
        if (getImplLayoutId() != 0) {
            content = LayoutInflater.from(context).inflate(getImplLayoutId(), root, false);
            root.addView(content);
        }
        container.addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return content;
    }

    @Override
    void placeContent(LayoutParams lp) {
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
    }

    /**
     * Copies the image on the current page into the device gallery (Pictures), off the main
     * thread, and tells the user with a toast.
     */
    protected void save() {
        if (imageLoader == null || urls.isEmpty()) return;
        final Object url = urls.get(realPosition);
        final Context app = getContext().getApplicationContext();
        final XPopupImageLoader loader = imageLoader;
        new Thread(() -> {
            boolean saved = false;
            try {
                File file = loader.getImageFile(app, url);
                saved = file != null && copyToGallery(app, file);
            } catch (Exception e) {
                Log.w("XPopup", "could not save " + url, e);
            }
            final boolean done = saved;
            new Handler(Looper.getMainLooper()).post(() ->
                    Toast.makeText(app, done ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private static boolean copyToGallery(Context context, File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        String mime = bounds.outMimeType != null ? bounds.outMimeType : "image/jpeg";
        String extension = mime.substring(mime.indexOf('/') + 1);
        String name = "IMG_" + System.currentTimeMillis() + "." + extension;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) return false;
                copy(in, out);
            }
            return true;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) return false;
        File target = new File(dir, name);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{mime}, null);
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a plain ImageView, so it cannot be pinch-zoomed. A tap on it does not
            // close the viewer. The library shows each image in a zoomable photo view that
            // dismisses the popup when tapped.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) imageLoader.loadImage(position, urls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
