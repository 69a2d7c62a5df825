/*
 * A WebChromeClient that turns page JavaScript alert, confirm and prompt calls into AlertDialogs
 * built on the activity of a WebViewControl, and passes page titles back to it. Each dialog
 * handler returns true and settles its JsResult from a button, a cancel or the back key. Database
 * quota requests are granted up to 100 MB, and console messages are consumed. The one-argument
 * constructor leaves the context and the WebViewControl null, so dialogs and title updates need
 * the two-argument one.
 */
package com.zalnonex.jinshiyun.weiget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalnonex.jinshiyun.R;
import com.zalnonex.jinshiyun.base.WebViewControl;

public class SysChromeClient extends WebChromeClient
{
    private static final String TAG = "KavaChromeClient";

    /**
     * 100 × 1024 × 1024 = 104,857,600 bytes, which fits in int arithmetic before widening to long.
     */
    private static final long MAX_QUOTA = 100 * 1024 * 1024;

    private final WebView appView;

    private WebViewControl mWebViewFragment;

    private Context mContext;

	public SysChromeClient(final WebView parentEngine)
    {
        appView = parentEngine;
    }
	public SysChromeClient(WebViewControl mWebViewFragment, final WebView appView)
	{
		this.mWebViewFragment = mWebViewFragment;
		// Dialogs use the control's activity as their context.
		mContext = mWebViewFragment.getActivity();
		this.appView = appView;
	}

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
        dlg.setMessage(message);
        dlg.setTitle(R.string.dialog_title_hint);
        dlg.setCancelable(true);
        dlg.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        dlg.setOnCancelListener(new AlertDialog.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        dlg.setOnKeyListener(new AlertDialog.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning false lets the dialog's default back handling run after the result is
                // confirmed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    result.confirm();
                }
                return false;
            }
        });
        dlg.create();
        dlg.show();
        return true;
    }

    /**
     * Tell the client to display a confirm dialog to the user.
     *
     */
    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
        dlg.setMessage(message);
        dlg.setTitle(R.string.input_dialog_sure);
        dlg.setCancelable(true);
        dlg.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        dlg.setNegativeButton(android.R.string.cancel,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        dlg.setOnCancelListener(new AlertDialog.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                result.cancel();
            }
        });
        dlg.setOnKeyListener(new AlertDialog.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    result.cancel();
                }
                return false;
            }
        });
        dlg.create();
        dlg.show();
        return true;
    }
    
    /**
     * Tell the client to display a prompt dialog to the user.
     *
     */
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
        dlg.setMessage(message);
        final EditText input = new EditText(mContext);
        if (defaultValue != null) {
            input.setText(defaultValue);
        }
        dlg.setView(input);
        dlg.setCancelable(false);
        dlg.setPositiveButton(android.R.string.ok,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String usertext = input.getText().toString();
                        result.confirm(usertext);
                    }
                });
        dlg.setNegativeButton(android.R.string.cancel,
                new AlertDialog.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
        dlg.create();
        dlg.show();
        return true;
    }

    /**
     * For example, an estimate of 20 MB is granted in full, while an estimate of 150 MB leaves the
     * quota at currentQuota.
     */
    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
                                        long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
    {
        // Grant the estimated size while it stays below MAX_QUOTA
        if (estimatedSize < MAX_QUOTA)
        {
            quotaUpdater.updateQuota(estimatedSize);
        }
        // Otherwise keep the current quota
        else
        {
            quotaUpdater.updateQuota(currentQuota);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        int lineNumber = consoleMessage.lineNumber();
        String sourceID = consoleMessage.sourceId();
        if (consoleMessage.message() != null && sourceID != null)
        {
            String logLine = String.format("; %s:%d", sourceID, lineNumber);
        }

        // Returning true marks every message as handled, so the WebView does not log it itself.
        return true;
    }

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Only defers to the default handling; progress is not reported anywhere.
		super.onProgressChanged(view, newProgress);
	}
    
	//更新标题栏信息
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		// Requires the two-argument constructor, since it forwards each received title to the
		// WebViewControl.
		mWebViewFragment.notifyTitleChanged(title);
	}
	
	/**
	 * Full-screen requests get no response here, and the callback is never invoked.
	 */
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
	
	}

	@Override
	public void onHideCustomView() {
	}
	
}
