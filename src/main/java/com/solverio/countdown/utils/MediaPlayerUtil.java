package com.solverio.countdown.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.ToastUtils;

public class MediaPlayerUtil {

    public static MediaPlayer mediaPlayer;

    /**
     * Any current player goes through release() first, whatever its state. Preparation is
     * asynchronous, and playback begins in onPrepared, not when this method returns.
     */
    public static void startPlay(final String url) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();//异步加载
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });

            //设置播放结束的监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });

            //设置错误监听
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // A url that fails is not tried again: the failed player is released.
                    release();
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            release();
            ToastUtils.showShort("播放失败");
        }
    }


    public static void replay(String url) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        } else {
            startPlay(url);
        }

    }

    public static void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 检测播放还是停止
     *
     * @return true 开始播放 false 停止
     */
    public static boolean checkoutPlayOrStop(String path) {
        // Works as a toggle. It returns false after stopping a playing player, or true after
        // starting playback of path.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            MediaPlayerUtil.release();
            return false;
        }
        MediaPlayerUtil.startPlay(path);
        return true;
    }

}
