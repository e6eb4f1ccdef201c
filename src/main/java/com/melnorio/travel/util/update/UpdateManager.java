/*
 * Checks a server for a newer Android build, asks the user to update, downloads the APK to
 * external storage behind a progress dialog and starts the system installer. checkUpdate fetches
 * an UpdateVO off the main thread and compares its numeric version code with the installed one. It
 * routes the outcome through handler, which stores updateInfo, shows the dialog or reports to the
 * IUpdate callback. The dialog's update button requests storage permission and, on Android O and
 * above, checks install permission. A worker thread then probes the file size and chains download,
 * downLoadApk, getFileFromServer and installApk. updateInfo is only set by handler, so checkUpdate
 * must have reported an update before the update button can start a download.
 */
package com.melnorio.travel.util.update;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.UpdateVO;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.common.util.PermissionUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.VersionUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds the calling Activity, the callback and the dialog objects, and reuses them across calls,
 * so one instance serves one screen.
 */
public class UpdateManager {

	private static final String TAG = "UpdateManager";
	/* 更新进度条 */
	private ProgressDialog pd;
	private Activity context;
	private Dialog noticeDialog;
	/* 下载包安装路径 */
	private String save_file_name = "wdltldy.apk";
	private UpdateVO updateInfo = null;
	/**
	 * Message codes are all positive, which downLoadApk relies on: a freshly obtained message has
	 * what 0 and is treated as nothing to report.
	 */
	private static final int msg_what_update = 1;
	private static final int msg_what_check_update_error = 2;
	private static final int msg_what_check_no_update = 3;
	private static final int msg_what_down_error = 4;
	private static final int msg_what_cancel_update = 5;
	/**
	 * Set from each server response; it decides whether the dialog gets a dismiss button and is
	 * passed on to updateCancel.
	 */
	private boolean forcedUpdate;
	private IUpdate update;
	private DownloadManager downLoadManager = null;
	public static long updateReference = 0;
	/**
	 * Every message here goes through dispatchMessage, which runs handleMessage at once on the
	 * calling thread instead of queuing it, so callbacks may run on a worker thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String message;
			// With no callback registered, every message is dropped, including the one that would
			// store updateInfo.
			if (update != null) {
				switch (msg.what) {
				case msg_what_update:
					updateInfo = (UpdateVO) msg.obj;
					update.beforeDownload();
					showUpdateDialog(updateInfo.getUpdateContent());
					break;
				case msg_what_check_update_error:
					message = (String) msg.obj;
					update.updateError(message);
					break;
				case msg_what_check_no_update:
					updateInfo = (UpdateVO) msg.obj;
					// Records the server's version name in preferences even when no update is
					// needed.
					PrefsUtil.putString(context, "versionName", updateInfo.getVersionName());
					update.noUpdate();
					break;
				case msg_what_down_error: // 下载出错
					message = (String) msg.obj;
					update.updateError(message);
					break;
				case msg_what_cancel_update:
					update.updateCancel(forcedUpdate);
					break;
				default:
					break;
				}
			}
		}
	};

	/**
	 * Installed version code read once in the constructor; a server code must be strictly greater
	 * for an update to be offered.
	 */
	private int localVersionNumber = 0;
	/**
	 * Cached after the first dialog is built, so a later call shows the old builder again with its
	 * first content and buttons.
	 */
	private AlertDialog.Builder builder;
	private AlertDialog dialog;

	private void showUpdateDialog(String content) {
		try {
			if (builder != null) {
				builder.show();
			} else {
				// An empty or null description falls back to the built-in notice text.
				if (TextUtils.isEmpty(content)) {
					content = "您有新版本啦，立即更新，享受更佳体验！";
				}
				builder = new AlertDialog.Builder(context)
						.setTitle("版本更新")
						.setMessage(content)
						// 设置更新按钮
						.setPositiveButton("更新",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										//如果有SDCard写出的权限...
										RxPermissions.getInstance(context)
												.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
												.subscribe(new Action1<Boolean>() {
													@Override
													public void call(Boolean isPermission) {
														if(isPermission){
															//如果需要安装权限，并且没有安装权限
															if (DeviceUtils.hasO()
																	&& !PermissionUtils.initPermission().hasPermissionInstall(context)){
																ToastHelper.showToastShort(context, context.getString(R.string.not_install_p));
																startInstallPermissionSettingActivity();
															}else{
																// For a version name of 2.1.0 this gives v2.1.0,
																// which only ends up in the request description.
																String versionCode = "v" + updateInfo.getVersionName();
																String url = updateInfo.getDownloadUrl();
																if (url != null) {
																	// Probing and downloading run on a new thread
																	// because HTTP calls cannot be made on the main
																	// thread.
																	new Thread() {
																		@Override
																		public void run() {
																			Looper.prepare();
																			// The probe counts the file as present only when the
																			// server reports a positive Content-Length.
																			if(checkUploadFileIsExists(url)){
																				download(url, versionCode);
																			}else{
																				Message msg = handler.obtainMessage();
																				msg.obj = "更新文件不存在，请稍后再试！";
																				msg.what = msg_what_check_update_error;
																				handler.dispatchMessage(msg);
																			}
																			Looper.loop();
																		}
																	}.start();
																} else {
																	Message msg = handler
																			.obtainMessage();
																	msg.obj = "信息不足，无法下载";
																	msg.what = msg_what_check_update_error;
																	handler.dispatchMessage(msg);
																}
															}


														}else{
															ToastHelper.showToastShort(context, "获取存储权限失败：为了能够升级APP，请到设置里打开读取存储权限");
															Message msg = handler
																	.obtainMessage();
															msg.obj = "权限不足，无法下载";
															msg.what = msg_what_cancel_update;
															handler.dispatchMessage(msg);
														}

													}
												});
										UpdateManager.this.dialog.dismiss();
									}
								}).setCancelable(false);

				// A forced update gets only the update button, and setCancelable(false) stops the
				// back key from closing the dialog.
				if (!forcedUpdate) {

					builder.setNegativeButton("以后再说",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									UpdateManager.this.dialog.dismiss();
									// The cancel case ignores msg.obj and only passes forcedUpdate
									// to the callback.
									Message msg = handler.obtainMessage();
									msg.obj = "信息不足，无法下载";
									msg.what = msg_what_cancel_update;
									handler.dispatchMessage(msg);
								}
							});
				}

				dialog = builder.create();
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 下载更新包，versionCode 仅用于下载请求的描述
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private boolean download(String path, String versionCode) {
		boolean result = false;
		// A null path returns false without starting any download.
		if (path != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				DownloadManager.Request down = new DownloadManager.Request(
						Uri.parse(path));
				down.setTitle("示例出行");
				down.setDescription("示例出行App" + versionCode + "版");
				try {
					downLoadApk(path);
				} catch (Exception e) {
					e.printStackTrace();
					downLoadApk(path);
					result = true;
				}
			} else {
				downLoadApk(path);
				result = true;
			}
		}
		return result;
	}

	public UpdateManager(Activity context, IUpdate update) {
		this.context = context;
		this.update = update;
		this.downLoadManager = (DownloadManager) context
				.getSystemService(context.DOWNLOAD_SERVICE);
		// Local version code that checkUpdate compares against.
		localVersionNumber = VersionUtil.getVersionCode(context);
	}

	/**
	 * The request runs on the io scheduler and its result is observed on the main thread.
	 */
	public void checkUpdate() {
		//查看当前客户端版本信息
		HttpHelper.getInstance().getTourApi()
				.getUpdate("android")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new CommonSubscriber<>(new StreamCallback<UpdateVO>() {
					@Override
					public void onStart() {

					}
					@Override
					public void onNext(UpdateVO updateVO) {
						if (updateVO != null){
							Message msg = handler.obtainMessage();
							forcedUpdate = updateVO.getForceUpdate();
							// An empty code reads as 0; a non-numeric one makes parseInt throw.
							// Example: server 12 against local 11 gives an update, 11 against 11
							// does not.
							int infoNumber = TextUtils.isEmpty(updateVO.getVersionCode())?0:Integer.parseInt(updateVO.getVersionCode());
							// 版本判断.应用版本小于server版本
							if (infoNumber > localVersionNumber) {
								// The forced flag is saved only when an update is offered and is
								// cleared to false otherwise.
								PrefsUtil.putBoolean(context, "forcedUpdate", forcedUpdate);
								msg.obj = updateVO;
								msg.what = msg_what_update;
							} else {
								PrefsUtil.putBoolean(context, "forcedUpdate", false);
								msg.obj = updateVO;
								msg.what = msg_what_check_no_update;
							}
							handler.dispatchMessage(msg);
						}
					}

					@Override
					public void onError(String s) {
						Message msg = handler.obtainMessage();
						msg.obj = s;
						msg.what = msg_what_check_update_error;
						handler.dispatchMessage(msg);
					}

					@Override
					public void onFinish() {

					}
				}));
	}

	/**
	 * 下载apk
	 */

	protected void downLoadApk(final String url) {
		// The progress dialog is built once and reused by later downloads.
		if (pd == null) {
			pd = new ProgressDialog(context);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setCancelable(false);
			pd.setMessage("正在下载更新");
			// Numbers shown are kilobytes, since getFileFromServer sets max and progress in whole
			// KB.
			pd.setProgressNumberFormat("%1d KB/%2d KB");
		}
		pd.show();
		new Thread() {
			@Override
			public void run() {
				// Only failure paths set what, so a successful install dispatches nothing.
				Message message = handler.obtainMessage();
				boolean ok = true;
				// The APK is written to the root of external storage, which therefore has to be
				// mounted.
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					message.what = msg_what_down_error;
					message.obj = "没有内存卡，无法更新！";
					ok = false;
				}

				if (ok) {
					try {
						
						File file = getFileFromServer(url, pd);
						
						if (file != null) {
							installApk(file);
						} else {
							message.what = msg_what_down_error;
							message.obj = "找不到更新文件，请稍后再试！";
						}
					} catch (Exception e) {
						message.what = msg_what_down_error;
						message.obj = "下载更新出错，请稍后再试！";
						e.printStackTrace();
					}
				}
				// The dialog belongs to the UI thread, so it is dismissed there rather than from
				// this worker.
				context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pd.dismiss();
					}
				});
				if(message.what > 0){
					handler.dispatchMessage(message);
				}
			}
		}.start();
	}
	
	public boolean checkUploadFileIsExists(String testUrl) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(testUrl);
			conn = (HttpURLConnection) url.openConnection();
			// getContentLength opens the connection and returns -1 when the length is unknown, so
			// such responses count as missing.
			conn.setConnectTimeout(5 * 1000);
			int fileLength = conn.getContentLength();
			if(fileLength>0){
				return true;
			}else{
				return false;
			}
		}  catch (IOException e) {
			e.printStackTrace();
		}finally{
			if (conn != null) {
				try {
					conn.disconnect();
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	/**
	 * 从服务器获取文件
	 */
	public File getFileFromServer(String path, ProgressDialog pd)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path)
				.openConnection();
		conn.setConnectTimeout(5 * 1000);
		int fileLength = conn.getContentLength();
		if (fileLength < 1) {
			return null;
		}
		// Max in whole KB: for 2,500,000 bytes, 2,500,000 minus 672 is 2,499,328, and dividing by
		// 1024 gives 2441.
		pd.setMax((fileLength - fileLength % 1024) / 1024);
		InputStream is = conn.getInputStream();
		File file = new File(Environment.getExternalStorageDirectory(),
				save_file_name);
		// Any earlier file with the same name is overwritten.
		FileOutputStream fos = new FileOutputStream((file));
		BufferedInputStream bis = new BufferedInputStream(is);
		byte[] buffer = new byte[1024];
		int len;
		int total = 0;
		// Reads in 1 KB chunks; progress is rounded down, so 3000 bytes read shows 2 KB.
		while ((len = bis.read(buffer)) != -1) {
			fos.write(buffer, 0, len);
			total += len;
			pd.setProgress((total - total % 1024) / 1024);
		}
		fos.close();
		bis.close();
		is.close();
		return file;
	}

	private int getPercent(int total, int current) {
		DecimalFormat df = new DecimalFormat("0");
		// total / current is integer division before the Double is made, so 7 and 2 give 3, and a
		// current of 0 throws ArithmeticException.
		return Integer.parseInt(df.format(new Double(total / current)));
	}

	/**
	 * 安装apk
	 */
	protected void installApk(File file) {
		// A missing file ends the install quietly without reporting an error.
		if (file == null || !file.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// From Android N on, the installer gets a content URI from FileProvider plus a read grant;
		// older versions use a plain file URI and a new-task flag.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri apkUri = FileProvider.getUriForFile(context, "com.melnorio.travel.provider", file);
			intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
		}else{
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);

	}


	/**
	 * 打开“应用安装权限”设置界面
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void startInstallPermissionSettingActivity() {
		// Opens the system screen where the user allows this app to install unknown apps.
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}


	/**
	 * 更新回调
	 * 
	 */
	public interface IUpdate {
		/** 更新前执行 */
		void beforeDownload();

		/** 更新错误 */
		void updateError(String message);

		/** 无更新 */
		void noUpdate();

		/** 更新完成 */
		void updateFinish();

		/** 更新取消 */
		void updateCancel(boolean forcedUpdate);
	}
}
