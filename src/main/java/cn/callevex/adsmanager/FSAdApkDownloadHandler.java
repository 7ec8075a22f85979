/*
 * Gives an FSAdActivity's activity field to ApkDownloadHandler's download-then-install flow.
 */
package cn.callevex.adsmanager;

import java.io.File;

final class FSAdApkDownloadHandler extends ApkDownloadHandler
{
  FSAdApkDownloadHandler(FSAdActivity adActivity, File file)
  {
    super(adActivity.activity, file);
  }
}
