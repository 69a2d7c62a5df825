/*
 * Runs an in-app APK update that is configured through Builder. checkUpdate stores the context
 * weakly, applies the chosen locale, and then either downloads at once or shows UpdateDialog,
 * which calls back through DownloadControl. downloadApk either opens a browser URL or clears the
 * app's external Downloads directory and installs a newer cached APK. Failing that, it enqueues a
 * DownloadManager request and registers a DownloadObserver and DownloadHandler that report
 * progress and completion back here. installApk checks the MD5 when one was given and asks for the
 * unknown-sources permission on Android 8.0 and later. It then launches the installer through a
 * FileProvider URI on Android 7.0 and later. Most methods dereference weakReference, so
 * checkUpdate must run before them.
 */
package com.zalnonex.jinshiyun.updapte;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.updapte.view.UpdateDialog;
import com.zalnonex.jinshiyun.utils.FileUtil;
import com.zalnonex.jinshiyun.utils.Md5Util;
import com.zalnonex.jinshiyun.utils.SysToast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;

public class NKDownloadManager implements DownloadControl {

    /**
     * APK MIME type, used both for the download request and for the install intent.
     */
    private final String installType = "application/vnd.android.package-archive";
    /**
     * A non-null browserUrl bypasses DownloadManager entirely; an empty md5 skips the checksum
     * check.
     */
    private String downloadUrl, updateMessage, updateTitle, sureText, cancelText, md5, browserUrl, installUrl;
    private boolean notificationVisibility, updateNow, forceUpdate, silenceUpdate;
    private DownloadManager mDownloadManager;
    private LanguageType mLanguage;
    /**
     * Set by checkUpdate; methods return early or fail when the context has been collected.
     */
    private WeakReference<Context> weakReference;
    private DownloadObserver mDownloadObserver;
    private DownLoadListener onDownLoadListener;
    private DownLoadClickListener onDownLoadClickListener;
    /**
     * Id returned by the last enqueue, used by getDownloadFile and clearCurrentTask; it stays 0
     * until a request is enqueued.
     */
    private long downloadId;
    private UpdateDialog mDialog;

    /**
     * Only reachable through Builder.builder(), which copies the builder's values once.
     */
    private NKDownloadManager(Builder builder) {
        this.downloadUrl = builder.downloadUrl;
        this.notificationVisibility = builder.notificationVisibility;
        this.md5 = builder.md5;
        this.updateMessage = builder.updateMessage;
        this.updateTitle = builder.updateTitle;
        this.sureText = builder.sureText;
        this.cancelText = builder.cancelText;
        this.forceUpdate = builder.forceUpdate;
        this.silenceUpdate = builder.silenceUpdate;
        this.browserUrl = builder.browserUrl;
        this.mLanguage = builder.language;
        this.updateNow = builder.updateNow;
    }

    /**
     * When the dialog route is taken, context must be a FragmentActivity because it is cast to one
     * to reach the fragment manager.
     */
    public void checkUpdate(Context context) {
        weakReference = new WeakReference<>(context);
        updateLanguage();
        // updateNow skips the dialog and starts downloading at once.
        if (updateNow) {
            downloadApk();
        } else {
            mDialog = new UpdateDialog(this);
            // The texts and the force flag are handed to the dialog as fragment arguments.
            Bundle bundle = new Bundle();
            bundle.putString("dialog_message", updateMessage);
            bundle.putString("dialog_title", updateTitle);
            bundle.putString("dialog_button_sure_text", sureText);
            bundle.putString("dialog_button_cancel_text", cancelText);
            bundle.putBoolean("dialog_force", forceUpdate);
            mDialog.setArguments(bundle);
            mDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "nuskin_download");
        }
    }

    /**
     * Android8.0需要申请应用未知来源权限
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The host activity must forward its result here. Code 1113 matches the request made in
        // requestInstallPermission.
        if (weakReference.get() == null) return;
        if (requestCode == 1113 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If permission was granted, downloadApk runs again and normally finds the finished
            // APK through checkLocalHasUpdate. The listener's onComplete fires in both outcomes.
            if (!weakReference.get().getPackageManager().canRequestPackageInstalls()) {
                showToast(R.string.update_err_promiss);
            } else {
                downloadApk();
            }
            if (onDownLoadListener != null) {
                onDownLoadListener.onComplete();
            }
        }
    }

    @Override
    public void downloadApk() {
        if (weakReference.get() == null) return;
        // The browser route only opens the URL and shows the dialog's update button; no observer
        // is registered.
        if (browserUrl != null) {
            downloadFromBrowser();
            if (mDialog != null) mDialog.showUpdateBtn();
            return;
        }

        //获取下载的URI地址
        Uri uri = Uri.parse(downloadUrl);

        //构建请求
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //控制下载通知
        request.setNotificationVisibility(notificationVisibility ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);

        // The destination is named from the URL inside the app-specific external Downloads
        // directory, so repeated updates from the same URL reuse one path.
        File f = new File(weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FileUtil.getNameFromUrl(downloadUrl));

        request.setDestinationUri(Uri.fromFile(f));

        //设置下载通知栏标题
        request.setTitle(getAppName());
        //设置通知栏描述
        request.setDescription(weakReference.get().getResources().getString(R.string.update_notifit_message));
        //允许移动网络和WIFI下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //设置类型为.apk
        request.setMimeType(installType);

        this.installUrl = f.getAbsolutePath();
        //删除其他旧文件，并判断本地是否有缓存
        deleteOtherFile(weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), f);
        if (checkLocalHasUpdate(f)) return;

        // The system service is fetched lazily and kept for getDownloadFile and clearCurrentTask.
        if (mDownloadManager == null) {
            mDownloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        }

        downloadId = mDownloadManager.enqueue(request);

        DownloadHandler handler = new DownloadHandler(this);
        // The handler holds this manager as its DownloadControl, and the observer is bound to the
        // new download id.
        mDownloadObserver = new DownloadObserver(handler, mDownloadManager, downloadId);
        mDownloadObserver.setEnd(false);
        // notifyForDescendants is true, so a change to any download fires onChange, and the
        // observer then filters by id itself.
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
    }

    /**
     * 注销观察者
     */
    @Override
    public void unregisterContentObserver() {
        // Nothing happens if no download was enqueued or the context is gone.
        if (mDownloadObserver != null) {
            //注销观察者监听
            if (weakReference.get() == null) return;
            weakReference.get().getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress goes to both the dialog and the external listener, whichever are present.
        if (mDialog != null) mDialog.setProgress(progress);
        if (onDownLoadListener != null) {
            onDownLoadListener.onProgress(progress);
        }
    }

    @Override
    public void onComplete() {
        if (mDialog != null) mDialog.showUpdateBtn();
        if (onDownLoadListener != null) {
            onDownLoadListener.onComplete();
        }
    }

    @Override
    public void installApk(File file) {
        if (weakReference.get() == null) return;
        // On a checksum mismatch, the file is deleted and an error toast is shown, and
        // installation stops.
        if (!TextUtils.isEmpty(md5)) {
            Log.d("JRP_TAG", "更新签名：" + md5);
            if (!Md5Util.checkFileMd5(md5, file)) {
                deleteFile(file);
                SysToast.Companion.showShort(weakReference.get().getResources().getString(R.string.update_err_tip));
                return;
            }
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = weakReference.get().getPackageManager().canRequestPackageInstalls();
                // Without the install permission, installation stops here. The dialog or
                // requestInstallPermission sends the user to settings, and the retry happens in
                // onActivityResult.
                if (!hasInstallPermission) {
                    if (mDialog != null) {
                        mDialog.requestInstallPermission();
                    } else {
                        requestInstallPermission();
                    }
                    return;
                }
            }
            apkUri = FileProvider.getUriForFile(weakReference.get(), weakReference.get().getPackageName() + ".fileprovider", file);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, installType);
        } else {
            apkUri = Uri.fromFile(file);
            install.setDataAndType(apkUri, installType);
        }
        // NEW_TASK lets startActivity work when the stored context is not an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        weakReference.get().startActivity(install);
    }

    /**
     * 判断本地是否有缓存
     *
     * @param file 本地路径
     */
    public boolean checkLocalHasUpdate(File file) {
        // Example: a cached archive with version code 12 against an installed app with version
        // code 11 triggers onComplete and installApk and returns true. A code of 11 or lower, a
        // missing or unparsable file, or an exception returns false so a new download is enqueued.
        try {
            PackageManager pm = weakReference.get().getPackageManager();
            if (file.isFile() && file.exists()) {
                PackageInfo packageInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageInfo != null) {
                    long code = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        code = packageInfo.getLongVersionCode();
                    } else {
                        code = packageInfo.versionCode;
                    }
                    if (code > getAppCode()) {
                        onComplete();
                        installApk(file);
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public File getDownloadFile() {
        // Needs mDownloadManager and downloadId from a prior enqueue. Returns null when there is
        // no row or the path is empty, and also returns null on an exception. The cursor is closed
        // in all cases.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        Cursor cursor = mDownloadManager.query(query.setFilterById(downloadId));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                //下载的文件到本地的目录
                String address = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                String path = Uri.parse(address).getPath();
                if (TextUtils.isEmpty(path)) return null;
                return new File(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void stopLoad() {

    }

    @Override
    public void onCancelClick() {
        if (onDownLoadClickListener != null) {
            onDownLoadClickListener.onCancelClick();
        }
    }

    @Override
    public void onDownLoadClick() {
        if (onDownLoadClickListener != null) {
            onDownLoadClickListener.onDownLoadClick();
        }
    }

    /**
     * Any failure to start an activity for the URL, such as no handler being available, is
     * swallowed.
     */
    public void downloadFromBrowser() {
        try {
            Intent intent = new Intent();
            Uri uri = Uri.parse(browserUrl);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            weakReference.get().startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Recursively deletes everything under file except entries named like newFile, which are
     * skipped at any depth. A directory is emptied first and then deleted, unless it is newFile's
     * own parent. Example: with Downloads holding old.apk and new.apk, and newFile being new.apk,
     * only old.apk is removed.
     */
    public void deleteOtherFile(File file, File newFile) {
        if (!file.exists() || file.getName().equals(newFile.getName())) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteOtherFile(f, newFile);
                }
            }
        }
        if (!file.equals(newFile.getParentFile())) {
            file.delete();
        }
    }

    /**
     * Null entries, directories and missing paths are skipped.
     */
    public void deleteFile(File... files) {
        for (File file : files) {
            if (file != null && file.isFile() && file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void clearCurrentTask() {
        try {
            // remove cancels the task and deletes its file from DownloadManager; errors are only
            // printed.
            if (downloadId != -1) mDownloadManager.remove(downloadId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on any failure, so every cached archive with a positive version code then counts
     * as newer.
     */
    private int getAppCode() {
        try {
            PackageInfo packageInfo = weakReference.get().getPackageManager()
                    .getPackageInfo(weakReference.get().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Uses the app label resource as the notification title. A label with no resource id, or any
     * error, falls back to a fixed title.
     */
    private String getAppName() {
        try {
            PackageInfo packageInfo = weakReference.get().getPackageManager()
                    .getPackageInfo(weakReference.get().getPackageName(), 0);
            int id = packageInfo.applicationInfo.labelRes;
            return weakReference.get().getResources().getString(id);
        } catch (Exception e) {
            e.printStackTrace();
            return "下载";
        }
    }

    /**
     * Overrides the locale of the context's resources, so later strings such as the notification
     * description and toasts use the chosen language.
     */
    private void updateLanguage() {
        try {
            if (weakReference.get() == null) return;
            Resources resources = weakReference.get().getResources();
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            configuration.locale = createLocal();
            resources.updateConfiguration(configuration, dm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored context must be an Activity because of the cast. The result comes back through
     * onActivityResult with code 1113.
     */
    private void requestInstallPermission() {
        if (weakReference.get() == null) return;
        if (weakReference.get() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //请求安装未知应用来源的权限
                Uri packageUri = Uri.parse("package:" + weakReference.get().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                ((Activity) (weakReference.get())).startActivityForResult(intent, 1113);
            }
        }
    }

    /**
     * ZH_CH, and a null language, map to Locale.CHINA; ZH_HK is built from the language and region
     * codes.
     */
    private Locale createLocal() {
        Locale local = Locale.CHINA;
        if (mLanguage == LanguageType.EN) {
            local = Locale.ENGLISH;
        } else if (mLanguage == LanguageType.ZH_HK) {
            local = new Locale("zh", "hk");
        } else if (mLanguage == LanguageType.ZH_TW) {
            local = Locale.TAIWAN;
        }
        return local;
    }

    /**
     * 下载监听
     */
    public void setOnDownLoadListener(DownLoadListener onDownLoadListener) {
        this.onDownLoadListener = onDownLoadListener;
    }

    public void setOnDownLoadClickListener(DownLoadClickListener onDownLoadClickListener) {
        this.onDownLoadClickListener = onDownLoadClickListener;
    }

    private void showToast(int stringId) {
        if (weakReference.get() == null) return;
        SysToast.Companion.showShort(weakReference.get().getResources().getString(stringId));
    }

    public enum LanguageType {
        ZH_CH, ZH_TW, ZH_HK, EN
    }

    /**
     * Optional external callbacks that mirror the progress and completion sent to the dialog.
     */
    public interface DownLoadListener {
        void onProgress(int progress);

        void onComplete();
    }

    /**
     * Receives the dialog's button clicks, relayed through onCancelClick and onDownLoadClick.
     */
    public interface DownLoadClickListener {
        void onCancelClick();

        void onDownLoadClick();
    }

    /**
     * Language defaults to ZH_CH; the boolean options default to false and the strings to null.
     */
    public static class Builder {
        private String downloadUrl;
        private boolean notificationVisibility;
        private String updateMessage;
        private boolean updateNow;
        private LanguageType language = LanguageType.ZH_CH;//默认中文
        private String browserUrl, md5;
        private String updateTitle, sureText, cancelText;
        private boolean forceUpdate, silenceUpdate;
        private NKDownloadManager nkDownloadManager;

        public Builder setLanguage(LanguageType language) {
            this.language = language;
            return this;
        }

        public Builder setBrowserUrl(String browserUrl) {
            this.browserUrl = browserUrl;
            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder setUpdateTitle(String updateTitle) {
            this.updateTitle = updateTitle;
            return this;
        }

        public Builder setSureText(String sureText) {
            this.sureText = sureText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder isForceUpdate(boolean force) {
            this.forceUpdate = force;
            return this;
        }

        public Builder isSilenceUpdate(boolean silence) {
            this.silenceUpdate = silence;
            return this;
        }

        public Builder setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
            return this;
        }

        public Builder isNotificationVisibility(boolean visibility) {
            this.notificationVisibility = visibility;
            return this;
        }

        public Builder setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        public Builder isUpdateNow(boolean updateNow) {
            this.updateNow = updateNow;
            return this;
        }

        /**
         * The first call creates the instance and later calls return that same one, so setters
         * used after the first call have no effect on it.
         */
        public NKDownloadManager builder() {
            if (nkDownloadManager == null) {
                nkDownloadManager = new NKDownloadManager(this);
            }
            return nkDownloadManager;
        }
    }
}
