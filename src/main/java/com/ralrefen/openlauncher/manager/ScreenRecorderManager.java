/*
 * Drives screen capture through one static MediaProjection. check verifies permissions and obtains
 * the projection, screenShot saves a single frame as a JPEG, and startRecording streams the screen
 * into an MP4 through MediaRecorder. check always starts RecorderService in the foreground, and
 * screenShot and startRecording start it when no projection is held, before asking for one with
 * the stored consent intent data. A virtual display then feeds either an ImageReader or the
 * recorder's surface. Completion is announced from the projection's onStop callback, which stops
 * the service and, if the output file exists, posts a notification that opens it, while
 * stopRecording releases the recorder, display and projection in that order.
 */
package com.ralrefen.openlauncher.manager;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ralrefen.openlauncher.Application;
import com.ralrefen.openlauncher.activity.FinishRecorderActivity;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.customview.FloatingViewNotification;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.service.RecorderService;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.RecorderTimer;
import com.alnolor.base.utils.BaseUtils;
import com.alnolor.base.utils.Log;
import com.xos.iphonex.iphone.applelauncher.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import static com.ralrefen.openlauncher.Application.get;

public class ScreenRecorderManager {

    public static int statusRecorder = 0; // 0: stopped, 1: prepared, 2: recording
    /**
     * Shared by startRecording, the RecorderTimer start callbacks and stopRecording; it is
     * non-null from creation until stopRecording releases and clears it.
     */
    public static MediaRecorder mediaRecorder;
    /**
     * Passed with RESULT_OK as the result data to every getMediaProjection call here, so it has to
     * hold the screen-capture consent result before any capture method runs.
     */
    public static Intent data = null;

    /**
     * The recording's stop callback, kept so stopRecording can unregister it before stopping the
     * projection when the finish steps should not run.
     */
    private static MediaProjection.Callback callback;
    /**
     * One projection shared by screenshots and recordings; screenShot and startRecording reuse it
     * when non-null, and both onStop callbacks and stopRecording set it back to null.
     */
    private static MediaProjection mediaProjection;
    /**
     * Held only while a screenshot waits for its first frame; the frame listener detaches and
     * clears it.
     */
    private static ImageReader imageReader;
    /**
     * Mirrors the screen into the image reader or the recorder surface; released and set to null
     * once the frame is taken or the recording stops.
     */
    private static VirtualDisplay virtualDisplay;

    /**
     * Reports through listener whether capture can go ahead. Mode 0 needs only storage write
     * permission, and any other mode also needs RECORD_AUDIO. A missing permission reports false
     * at once without starting anything, and otherwise the answer arrives one second later.
     */
    public static void check(final int mode, final ScreenRecorderManagerListener listener) {
        if (mode == 0) {
            if (ContextCompat.checkSelfPermission(get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (listener != null)
                    listener.onCheck(false);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(get(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (listener != null)
                    listener.onCheck(false);
                return;
            }
        }
        try {
            Intent intent = new Intent(get(), RecorderService.class);
            ContextCompat.startForegroundService(get(), intent);
            // The one-second delay gives the foreground service time to run before the projection
            // is requested; the listener receives true only when getMediaProjection returned a
            // non-null projection.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaProjection = ((MediaProjectionManager) Application.get().getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                            .getMediaProjection(Activity.RESULT_OK, data);
                    if (listener != null)
                        listener.onCheck(mediaProjection != null);
                }
            }, 1000);
        } catch (Exception e) {
            // Reached when starting the service or posting the delayed task throws, and the
            // listener is told false.
            Log.e("get MediaProjectionManager " + e.getMessage());
            if (listener != null)
                listener.onCheck(false);
        }
    }

    /**
     * Captures one frame of the screen to a timestamped JPEG under Pictures/Screenshots. Nothing
     * is returned: the result is announced only from the projection's onStop callback, which runs
     * after the frame listener stops the projection. If no projection can be obtained, the call
     * ends silently.
     */
    public static void screenShot() {
        final Context context = get().getApplicationContext();
        final Handler handler = new Handler();
        // Final so that the frame listener and the onStop callback write and check the same file.
        final String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Screenshots" + "/" + BaseUtils.getTime(System.currentTimeMillis(), "yyy-MM-dd_kk:mm:ss") + ".jpg";
        // An existing projection is reused; otherwise the service is started now and a new one is
        // obtained from data after the same one-second delay check() gives it.
        if (mediaProjection == null) {
            Intent intent = new Intent(get(), RecorderService.class);
            ContextCompat.startForegroundService(get(), intent);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaProjection == null) {
                    mediaProjection = ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                            .getMediaProjection(Activity.RESULT_OK, data);
                }
                // With no projection available, the screenshot is abandoned without a message or a
                // notification.
                if (mediaProjection == null) {
                    return;
                }
                // getRealSize includes the system bars, so the reader and the virtual display
                // cover the whole physical screen rather than only the app area.
                final int density = context.getResources().getDisplayMetrics().densityDpi;
                final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                final Point size = new Point();
                display.getRealSize(size);
                final int width = size.x;
                final int height = size.y;
                // Registered before capture starts; stopping the projection after the frame is
                // saved triggers this onStop, which is the only place the screenshot is announced.
                mediaProjection.registerCallback(new MediaProjection.Callback() {
                    @Override
                    public void onStop() {
                        super.onStop();
                        Log.w("onStop mediaProjection");
                        if (mediaProjection != null) {
                            mediaProjection.unregisterCallback(this);
                            mediaProjection = null;
                        }
                        get().stopService(new Intent(get(), RecorderService.class));
                        // The file exists only if the frame listener wrote it, so a failed capture
                        // ends here without notifications.
                        File file = new File(filePath);
                        if (file.exists()) {
                            Context c = context;
                            // Asks OverlayService to show its in-app notification pointing at the
                            // Screenshots folder.
                            Intent intent = new Intent(c, OverlayService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(OverlayService.ACTION_NOTIFICATION);
                            intent.putExtra("icon", R.mipmap.ic_app_launcher);
                            intent.putExtra("title", c.getString(R.string.screen_shot_notification_title));
                            intent.putExtra("msg", c.getString(R.string.screen_shot_cap_done) + " /Pictures/Screenshots/");
                            c.startService(intent);

                            // View intent for the saved image through the package name plus
                            // .provider FileProvider authority with read access granted; it is
                            // also stored on FloatingViewNotification and used as the system
                            // notification's tap action.
                            Intent it = new Intent();
                            it.setAction(Intent.ACTION_VIEW);
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            it.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file),
                                    "image/*");
                            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            FloatingViewNotification.it = it;
                            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, it, 0);
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(com.alnolor.base.R.string.app_name))
                                    .setSmallIcon(R.drawable.ic_image_white_48dp)
                                    .setContentTitle(context.getString(R.string.screen_shot_notification_title))
                                    .setStyle(new NotificationCompat.BigTextStyle()
                                            .bigText(filePath))
                                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                    .setContentIntent(pendingIntent)
                                    .setAutoCancel(true);
                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            if (notificationManager != null) {
                                // On Android O and later the channel, whose id and name are both
                                // the app_name string, is created before notifying; creating it
                                // again on later shots keeps the existing channel.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    CharSequence name = context.getString(com.alnolor.base.R.string.app_name);
                                    NotificationChannel channel = new NotificationChannel(context.getString(com.alnolor.base.R.string.app_name), name, NotificationManager.IMPORTANCE_MIN);
                                    notificationManager.createNotificationChannel(channel);
                                }
                                // Fixed id 1236, so each new screenshot notification replaces the
                                // previous one.
                                notificationManager.notify(1236, builder.build());
                            }
                        }
                    }
                }, handler);
                // RGBA_8888 matches the ARGB_8888 bitmap the bytes are copied into; up to two
                // images may be held, though only the first is used.
                imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
                imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
                    @Override
                    public void onImageAvailable(ImageReader reader) {
                        FileOutputStream fos = null;
                        Bitmap bitmap = null;

                        Image image = null;
                        try {
                            // The listener detaches itself and releases the display first, so only
                            // the first frame is handled. The reader argument is still valid for
                            // acquiring it, and is closed once the frame is saved.
                            if (imageReader != null) {
                                imageReader.setOnImageAvailableListener(null, null);
                                imageReader = null;
                            }
                            if (virtualDisplay != null) {
                                virtualDisplay.release();
                                virtualDisplay = null;
                            }
                            image = reader.acquireLatestImage();
                            if (image != null) {
                                // RGBA_8888 images carry a single plane, so plane 0 holds every
                                // pixel.
                                Image.Plane[] planes = image.getPlanes();
                                ByteBuffer buffer = planes[0].getBuffer();
                                int pixelStride = planes[0].getPixelStride();
                                int rowStride = planes[0].getRowStride();
                                // Rows can be wider than the image: width 1080, pixelStride 4 and
                                // rowStride 4352 give rowPadding 4352 - 4320 = 32 bytes, so the
                                // bitmap is 1080 + 32 / 4 = 1088 pixels wide and
                                // copyPixelsFromBuffer reads the buffer row for row.
                                int rowPadding = rowStride - pixelStride * width;

                                // create bitmap
                                bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                                bitmap.copyPixelsFromBuffer(buffer);

                                fos = new FileOutputStream(filePath);
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                Log.i("captured image done: " + filePath);
                            }
                        } catch (FileNotFoundException e) {
                            // Only a failure to open the output path is caught here; the finally
                            // block still closes the stream, recycles the bitmap and closes the
                            // image and reader.
                            Log.e("onImageAvailable", e);
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.flush();
                                    fos.close();
                                } catch (IOException ioe) {
                                    Log.e("error capture screen shot finally: " + ioe.getMessage());
                                }
                            }

                            if (bitmap != null && !bitmap.isRecycled()) {
                                bitmap.recycle();
                            }

                            if (image != null) {
                                image.close();
                            }
                            // The image is closed before its reader, since acquired images belong
                            // to the reader.
                            reader.close();
                        }

                        File file = new File(filePath);
                        // Scanning makes the new JPEG visible to gallery apps; the completion
                        // callback does nothing.
                        if(file.exists()) {
                            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                }
                            });
                        }
                        
                        // Stopping the projection fires the onStop callback registered above,
                        // which can now find the written file and post the notifications.
                        if (mediaProjection != null) {
                            mediaProjection.stop();
                        }
                    }
                }, handler);

                // Created after the listener is attached so the first frame reaches it; frames go
                // to the reader's surface at the full real screen size and density.
                virtualDisplay = mediaProjection.createVirtualDisplay(
                        "screencap",
                        width,
                        height,
                        density,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                        imageReader.getSurface(),
                        null,
                        handler);

            }
        }, 1000);
    }

    /**
     * Records the screen to a timestamped MP4 under Movies/ScreenRecorder. The recorder is
     * prepared first, then a virtual display feeds its surface, and the actual start waits until a
     * RecorderTimer given to the control center or the status bar calls onStart. Failures at any
     * step go to errorStartRecording, which tears everything down.
     */
    public static void startRecording() {
        final Context context = get().getApplicationContext();
        FinishRecorderActivity.initBanner(context);
        final String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/ScreenRecorder" + "/" + BaseUtils.getTime(System.currentTimeMillis(), "yyy-MM-dd_kk:mm:ss") + ".mp4";
        final Handler handler = new Handler();

        final int density = context.getResources().getDisplayMetrics().densityDpi;
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        final Point size = new Point();
        display.getRealSize(size);
        final int width = size.x;
        final int height = size.y;

        try {
            // MediaRecorder needs this order: sources, then output format, then encoders and their
            // settings, then output file, then prepare; a call out of order throws and ends in
            // errorStartRecording.
            mediaRecorder = new MediaRecorder();
            // With audio enabled the file gets stereo AAC at 128 kbit/s and 44.1 kHz; otherwise it
            // holds video only.
            if (AppSettings.get().enableAudioRecorder())
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            if (AppSettings.get().enableAudioRecorder()) {
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                mediaRecorder.setAudioChannels(2);
                mediaRecorder.setAudioEncodingBitRate(128000);
                mediaRecorder.setAudioSamplingRate(44100);
            }
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // Video is encoded at 90 percent of the real screen size using integer division, so
            // 1080x2340 becomes 972x2106, at 10 Mbit/s and 30 frames per second; the virtual
            // display below uses the same size.
            mediaRecorder.setVideoSize(width * 90 / 100, height * 90 / 100);
            mediaRecorder.setVideoEncodingBitRate(10 * 1000 * 1000);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setOutputFile(filePath);
            // Errors raised while recording also go to errorStartRecording, which shows the
            // failure toast and stops everything.
            mediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    Log.e("media recorder   " + what + "   " + extra);
                    errorStartRecording(context);
                }
            });
            mediaRecorder.prepare();
            statusRecorder = 1;
        } catch (Exception e) {
            // errorStartRecording sets mediaRecorder to null through stopRecording, so the virtual
            // display step below is skipped.
            errorStartRecording(context);
        }

        // Unlike check and screenShot, the projection is requested straight after starting the
        // service, with no delay.
        if (mediaProjection == null) {
            Intent intent = new Intent(get(), RecorderService.class);
            ContextCompat.startForegroundService(get(), intent);
            mediaProjection = ((MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE))
                    .getMediaProjection(Activity.RESULT_OK, data);
        }

        try {
            // getSurface is valid only after prepare with a SURFACE video source, so the display
            // is created here; any exception, including one from a missing projection, is handled
            // as a start failure.
            if (mediaRecorder != null)
                virtualDisplay = mediaProjection.createVirtualDisplay(
                        "screencap",
                        width * 90 / 100,
                        height * 90 / 100,
                        density,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        mediaRecorder.getSurface(),
                        null,
                        handler);
        } catch (Exception e) {
            errorStartRecording(context);
        }

        // Runs when the projection stops while still registered; it opens FinishRecorderActivity,
        // posts the notification, scans the file and resets the recording indicators.
        callback = new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                com.alnolor.base.utils.Log.d("onStop mediaProjectione recorder");
                if (mediaProjection != null) {
                    mediaProjection.unregisterCallback(this);
                    mediaProjection = null;
                }
                get().stopService(new Intent(get(), RecorderService.class));
                final File file = new File(filePath);
                if (file.exists()) {
                    Intent intent = new Intent(context, FinishRecorderActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // FinishRecorderActivity receives the video path under the filePath extra.
                    intent.putExtra("filePath", filePath);
                    context.startActivity(intent);


                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_VIEW);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file),
                            "video/*");
                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    FloatingViewNotification.it = it;
                    // Fixed id 1237 keeps recordings apart from screenshots, which use 1236; the
                    // channel setup is the same as on the screenshot path.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, it, 0);
                    String channel_id = context.getString(com.alnolor.base.R.string.app_name);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel_id)
                            .setSmallIcon(R.drawable.ic_videocam_white_48dp)
                            .setContentTitle(context.getString(R.string.screen_shot_notification_title))
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(filePath))
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)
                            .setAutoCancel(true);
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            CharSequence name = context.getString(com.alnolor.base.R.string.app_name);
                            NotificationChannel channel = new NotificationChannel(context.getString(com.alnolor.base.R.string.app_name), name, NotificationManager.IMPORTANCE_MIN);
                            notificationManager.createNotificationChannel(channel);
                        }
                        notificationManager.notify(1237, builder.build());
                    }
                    MediaScannerConnection.scanFile(context, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

                    // Each indicator is reset in its own try, since Home.launcher or the overlay
                    // service may be absent.
                    try {
                        Home.launcher.getStatusBar().stopRecording();
                    } catch (Exception e) {
                        // do not thing
                    }
                    try {
                        OverlayService.overlayService.controlCenter.getIvRecorder().stopRecording();
                    } catch (Exception e) {
                        // do not thing
                    }
                }
            }
        };
        // A failed display setup has already stopped and dropped the projection.
        if (mediaProjection != null)
            mediaProjection.registerCallback(callback, handler);

        // The control center drives the start when it is visible, and otherwise the status bar
        // does; the other view gets startRecording(null), so it has no timer that could start the
        // recorder.
        try {
            if (OverlayService.overlayService != null
                    && OverlayService.overlayService.controlCenter != null
                    && OverlayService.overlayService.controlCenter.getVisibility() == View.VISIBLE) {
                // mediaRecorder.start runs only when this timer's onStart fires; it then moves
                // statusRecorder to 2 and asks OverlayService to draw the watermark.
                OverlayService.overlayService.controlCenter.getIvRecorder().startRecording(new RecorderTimer() {
                    @Override
                    public void onStart() {
                        try {
                            Log.d("media recorder start from CC");
                            mediaRecorder.start();
                            statusRecorder = 2;
                            Intent intent = new Intent(context, OverlayService.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(OverlayService.ACTION_DRAW_WATERMARK);
                            context.startService(intent);
                        } catch (Exception e) {
                            errorStartRecording(context);
                        }
                    }
                });
                if (Home.launcher != null) {
                    Home.launcher.getStatusBar().startRecording(null);
                }
            } else {
                if (Home.launcher != null) {
                    // Same start steps as the control center timer, but driven by the status bar.
                    Home.launcher.getStatusBar().startRecording(new RecorderTimer() {
                        @Override
                        public void onStart() {
                            try {
                                Log.d("media recorder start from CC");
                                mediaRecorder.start();
                                statusRecorder = 2;
                                Intent intent = new Intent(context, OverlayService.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(OverlayService.ACTION_DRAW_WATERMARK);
                                context.startService(intent);
                            } catch (Exception e) {
                                errorStartRecording(context);
                            }
                        }
                    });
                }
                if (OverlayService.overlayService != null
                        && OverlayService.overlayService.controlCenter != null) {
                    OverlayService.overlayService.controlCenter.getIvRecorder().startRecording(null);
                }
            }
        } catch (Exception e) {
            // If handing out the timers throws, the recorder is started at once instead.
            try {
                mediaRecorder.start();
                statusRecorder = 2;
                Intent intent = new Intent(context, OverlayService.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(OverlayService.ACTION_DRAW_WATERMARK);
                context.startService(intent);
            } catch (Exception e1) {
                errorStartRecording(context);
            }
        }
    }

    /**
     * Handles every start or recording failure. Passing true to stopRecording unregisters the
     * finish callback first, so a failed recording opens no finish activity and posts no
     * notification.
     */
    private static void errorStartRecording(Context context) {
        Toast.makeText(context, context.getString(R.string.screen_shot_cap_fail), Toast.LENGTH_SHORT).show();
        stopRecording(true);
        try {
            Home.launcher.getStatusBar().stopRecording();
        } catch (Exception e) {
            // do not thing
        }
        try {
            OverlayService.overlayService.controlCenter.getIvRecorder().stopRecording();
        } catch (Exception e) {
            // do not thing
        }
    }

    /**
     * Resets statusRecorder, stops the service and removes the watermark, then releases the
     * recorder, the virtual display and the projection in that order. With callStop true and a
     * recording callback set, the callback is unregistered before the stop so its finish steps are
     * skipped; with false, stopping the projection lets it run.
     */
    public static void stopRecording(boolean callStop) {
        statusRecorder = 0;
        Application.get().stopService(new Intent(get(), RecorderService.class));
        Intent intent = new Intent(get().getApplicationContext(), OverlayService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(OverlayService.ACTION_REMOVE_WATERMARK);
        get().getApplicationContext().startService(intent);

        if (mediaRecorder != null) {
            try {
                // stop throws when nothing was recorded, for example when the recorder was only
                // prepared, so stop and reset are guarded separately and release still runs.
                mediaRecorder.stop();
            } catch (Exception e) {
                // can not stop or the video failed to start or stop properly
            }
            try {
                mediaRecorder.reset();
            } catch (Exception e) {
                // can not stop or the video failed to start or stop properly
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        // Released before the projection that created it is stopped.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            if (callStop && callback != null)
                mediaProjection.unregisterCallback(callback);
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

}
