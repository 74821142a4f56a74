/*
 * Answers WebView file-input requests by launching the chooser intent through a fragment's
 * activity-result launcher. It passes baseWebChromeClient on to WrappingWebChromeClient.
 * onShowFileChooser stores the WebView's callback and launches the intent, and onActivityResult
 * delivers the parsed URIs to that callback and clears it. At most one callback is held at a time.
 */
package com.oblera.publishing.hermes.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.oblera.publishing.logger.Logger

class OpenFileChromeClient
constructor(
  fragment: Fragment,
  webView: HermesWebView,
  baseWebChromeClient: HermesWebChromeClient? = null,
) : WrappingWebChromeClient(baseWebChromeClient), ActivityResultCallback<ActivityResult> {

  companion object {
    private val TAG = OpenFileChromeClient::class.java.simpleName
  }

  // registerForActivityResult runs during construction, so AndroidX requires this client to be
  // created before the fragment is started.
  private val startForResult: ActivityResultLauncher<Intent> =
    fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this)

  private var filePathCallback: ValueCallback<Array<Uri>>? = null

  init {
    webView.enableFilePicking()
  }

  override fun onShowFileChooser(
    webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?
  ): Boolean {
    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)

    // A still-pending earlier request is cancelled with null before being replaced, so its page
    // stops waiting.
    this.filePathCallback?.onReceiveValue(null)
    if (this.filePathCallback != null) {
      this.filePathCallback = null
    }

    this.filePathCallback = filePathCallback

    // Null when fileChooserParams is null, which leads to failedFileOpen.
    val intent = fileChooserParams?.createIntent()
    return try {
      if (intent != null) {
        startForResult.launch(intent)
        // True tells the WebView that the callback will be invoked later, from onActivityResult.
        return true
      }

      failedFileOpen()
    } catch (exception: ActivityNotFoundException) {
      failedFileOpen()
    }
  }

  private fun failedFileOpen(): Boolean {
    Logger.e(TAG, "Cannot start file opening app")
    filePathCallback = null
    // False means the WebView treats the chooser as not shown. The stored callback is dropped
    // without being invoked.
    return false
  }

  override fun onActivityResult(result: ActivityResult) {
    // parseResult yields null for a cancelled result, and that null is what the page receives.
    val (data, resultCode) = result.data to result.resultCode
    filePathCallback?.onReceiveValue(
      WebChromeClient.FileChooserParams.parseResult(
        resultCode,
        data
      )
    )
    filePathCallback = null
  }
}
