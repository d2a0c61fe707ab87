/*
 * Holds app-wide static constants: relative directory paths under "/wallpaper/cache/", string keys
 * for passing preview-screen data, push-message tags, foreground and background timer flags, and
 * the background-image URLs and categories. Several of these paths are non-final statics, so other
 * code can reassign them at runtime. GIF_SAVE_DIR has no initializer and stays null until it is
 * assigned.
 */
package com.common.tang.config;

import com.solverio.countdown.bean.TimeBackground;

/**
 * Only static members are declared here, so the class is used without creating an instance.
 */
public class MyConstant {
    //缓存路径
    public static final String CACHE_PATH = "/wallpaper/cache/";
    //数据统计缓存
    public static final String STATICAL_CACHE_PATH = "/wallpaper/cache/statical/";
    //视频路径
    public static final String VIDEO_CACHE_PATH = "/wallpaper/cache/Video/";
    //VR下载的资源路径存放地址
    public static final String VR_CACHE_PATH =  "/wallpaper/cache/VR/";
    //图片存放路径
    public static String PHOTO_STORAGE_DIR = "/wallpaper/cache/photo/";
    //图片存放路径
    public static final String PHOTO_STORAGE_PATH = "/wallpaper/cache/DCIM/Camera/";
    //视频存放路径
    public static String VIDEO_STORAGE_DIR = "/wallpaper/cache/Video/";
    //视频存放路径
    public static String TEMP_VIDEO_STORAGE_DIR = "/wallpaper/cache/temp/Video/";
    //图片存放路径
    public static String TEMP_PHOTO_STORAGE_DIR = "/wallpaper/cache/temp/photo/";
    //拍摄的视频
    public static String CAMERA_RECORD_DIR = "/wallpaper/cache/Camera/";
    //音乐存放路径
    public static String AUDIO_STORAGE_DIR = "/wallpaper/cache/audio/";
    //保存拍摄或相册选择的图片路径
    public static String IMG_PATH = "img_path";
    //保存gif路径
    public static String GIF_SAVE_DIR;

    //保存gif路径
    public static String TEMP_GIF_STORAGE_DIR = "/wallpaper/cache/temp/Gif/";

    public static final String p = "abc0123456789abc";

/*-------------AE模板---------------*/

    //用于区分视频模板

    public static final String KAE_VIDOE_MODEL = "ae_video_model";
    //保存ae模板的存放路径
    public static final String AE_STORAGE_DIR = "/wallpaper/cache/"+"/model/";

    //保存ae的arr的存放路径
    public static final String AE_ARR_STORAGE_DIR = "/wallpaper/cache/"+"/ARA/";

    //AE模板中存放图片的文件夹名称
    public static final String AE_MODEL_IMAGES = "images/";

    //AE模板中的配乐文件
    public static final String AE_MODEL_MP3 = "music.mp3";

    //AE模板中的数据处理的json文件
    public static final String AE_MODEL_JSON = "data.json";

    //AE模板预览视频
    public static final String AE_MODEL_PREVIEW_MP4 = "preview.mp4";

/*-------------end---------------*/


    //是否进行权益的部分
    public static final String KIsNeedPay = "need_pay";





    /*---------------将预览界面的需要的信息提出出来---------------*/
    public static final String KPreviewTitle = "preview_title";

    public static final String KPreviewTitleRight = "preview_title_right";

    public static final String KPreviewSaveButtonName = "preview_button_save_name";

    public static final String KPreviewVIPButtonName = "preview_button_vip_save";


    /**
     * Each key must be written and read with the same string on both sides. KPreViewResult and
     * KPreviewAsResult are separate keys with different values.
     */
    public static final String KPreViewResult = "preview_result";

    public static final String KPreviewAsResult = "preview_as_result";

    /**
     * Unlike its neighbours, this key's string value is identical to its field name.
     */
    public static final String KPreviewType = "KPreviewType";

    public static final String KPreviewSourcePath = "source_path";

    public static final String KPreviewMediaFile = "media_file";

    /**
     * These type codes are plain ints with values 1 and 2, so any comparison must use the exact
     * values.
     */
    public static final int MEW_TYPE = 1;

    public static final int LUNAR_TYPE = 2;


    /*----------------消息推送常量----------------*/

    public static final String AUTO_RECOMMEND = "auto_recommend"; //表示自动推送的类型的tag

    /**
     * The tag strings are fixed values, so a sender and a receiver match only when both use the
     * identical text.
     */
    public static final String INTEREST_TEST = "interest_test"; //测试用户是否感兴趣

    public static final String INTEREST_FUNCTION = "interest_function"; //测试用户是否点击了设置

    //计时器前后台标识
    public static final int TIME_COUNT_FRONT = 1;//前台
    public static final int TIME_COUNT_BACK = 2;//后台

    //背景图片路径
    public static String timeBackground = "https://assets.example/product/images/count_down_4/%type%/%type%_%n%.jpeg";
    /**
     * Categories are kept in the order ALL, PURE, BEAUTIFUL, FLOWERS. The notVipIndexes array
     * below is built from running totals of the category counts. For example, if PURE has 10
     * images and BEAUTIFUL has 20, it holds 0, 10 and 30. The timeBackground template above
     * contains the placeholder tokens %type% and %n%.
     */
    public static TimeBackground[] timeBackgrounds = new TimeBackground[]{
            TimeBackground.ALL,
            TimeBackground.PURE,
            TimeBackground.BEAUTIFUL,
            TimeBackground.FLOWERS};
    //不用会员但是可以试用的背景
    public static int[] notVipIndexes = new int[]{0,TimeBackground.PURE.getNum(),TimeBackground.PURE.getNum()+TimeBackground.BEAUTIFUL.getNum()};
    /**
     * This is a single fixed image URL with no placeholder tokens, unlike the timeBackground
     * template.
     */
    public static String background = "https://assets.example/product/images/count_down_4/blank/blank_1.jpeg";
}
