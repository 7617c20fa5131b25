/*
 * Builds and starts a share through the Umeng social SDK with a chained setter API. Setters only
 * store the title, text, URLs, thumbnail and target platforms. share() then attaches a callback
 * that relays SDK events to an optional ShareListener, picks one media object from the stored
 * fields, and either opens the platform picker or shares at once, depending on how many platforms
 * were given. The host activity must pass its activity results to onActivityResult so the SDK can
 * finish the share.
 */
package com.dm.dsh.utils.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

public class UMShareHelper {
    /**
     * Decides what share() does: TYPE_DIALOG opens the SDK's platform picker and TYPE_NOW shares
     * straight to one platform. TYPE_NONE, the default, lets share() build the media and callback
     * but start nothing.
     */
    private static final int TYPE_NONE = -1;
    private static final int TYPE_DIALOG = 0;
    private static final int TYPE_NOW = 1;
    /**
     * Fallback title and description for video, web and image media when title or content was
     * never set.
     */
    private static final String DEFAULT_CONTENT = " ";
    /**
     * activity
     */
    private final Activity activity;

    /**
     * 分享实体
     */
    private final ShareAction shareAction;
    /**
     * Builder state is read only when share() runs; the setters store values unchecked and return
     * this for chaining.
     */
    private String title = null;
    private String content = null;
    private int type = TYPE_NONE;
    private String webUrl = null;
    private String videoUrl = null;
    private String imageUrl = null;
    /**
     * Read inside the SDK callbacks after the listener is notified; false skips the per-platform
     * switches there. Defaults to true.
     */
    private boolean autoToast = true;
    private Bitmap imageBitmap = null;
    private ShareListener shareListener = null;

    private UMShareHelper( Activity activity ) {
        this.activity = activity;
        shareAction = new ShareAction( activity );
    }

    /**
     * Each call makes a new helper with its own ShareAction, so settings never carry over from one
     * helper to the next.
     */
    public static UMShareHelper instance( Activity activity ) {
        return new UMShareHelper( activity );
    }

    /**
     * Static so the host can forward results without holding the helper; it goes to the SDK handle
     * for that context, not to a particular ShareAction.
     */
    public static void onActivityResult( Context context, int requestCode, int resultCode, Intent data ) {
        UMShareAPI.get( context ).onActivityResult( requestCode, resultCode, data );
    }

    /**
     * 监听器
     */
    public UMShareHelper shareListener( ShareListener shareListener ) {
        this.shareListener = shareListener;
        return this;
    }

    /**
     * 平台
     * 空, 取消分享
     * 一个, 立即分享
     * 多个, 展示 dialog
     */
    public UMShareHelper shareMedia( SHARE_MEDIA... shareMedias ) {
        // A null or empty list resets type to TYPE_NONE without touching the ShareAction, so a
        // platform or display list set by an earlier call stays stored but share() will not use
        // it.
        if ( shareMedias == null || shareMedias.length == 0 ) {
            this.type = TYPE_NONE;
            return this;
        }
        // Example: shareMedia(WEIXIN) sets the platform and TYPE_NOW, while shareMedia(QQ, WEIXIN)
        // sets the display list and TYPE_DIALOG.
        if ( shareMedias.length == 1 ) {
            this.type = TYPE_NOW;
            shareAction.setPlatform( shareMedias[ 0 ] );
        } else {
            this.type = TYPE_DIALOG;
            shareAction.setDisplayList( shareMedias );
        }
        return this;
    }

    /**
     * Always shows the picker, replacing any earlier type, with these four platforms in this
     * order.
     */
    public UMShareHelper shareMediaAll() {
        this.type = TYPE_DIALOG;
        shareAction.setDisplayList(
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE
        );
        return this;
    }

    /**
     * 缩略图 URl
     */
    public UMShareHelper imageUrl( String imageUrl ) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * 缩略图 Bitmap
     */
    public UMShareHelper imageBitmap( Bitmap imageBitmap ) {
        this.imageBitmap = imageBitmap;
        return this;
    }

    /**
     * 网页 URL 分享
     * 当存在 webUrl 时, 默认为网页分享
     */
    public UMShareHelper webUrl( String webUrl ) {
        this.webUrl = webUrl;
        return this;
    }

    /**
     * 视频 URL 分享
     * 当存在 videoUrl 时, 默认为视频分享
     */
    public UMShareHelper videoUrl( String videoUrl ) {
        // If both videoUrl and webUrl are set, initShareAction builds the video and ignores the
        // web URL.
        this.videoUrl = videoUrl;
        return this;
    }

    /**
     * Callback and media are attached before open() or share(), because those calls start the SDK
     * flow that uses them; a second share() sets both again from the current fields.
     */
    public void share() {
        initShareCallback();
        initShareAction();
        // TYPE_NONE matches no case, so nothing is shown or sent.
        switch ( this.type ) {
            case TYPE_DIALOG:
                shareAction.open();
                break;
            case TYPE_NOW:
                shareAction.share();
                break;
        }
    }

    private void initShareCallback() {
        shareAction.setCallback( new UMShareListener() {
            @Override
            public void onStart( SHARE_MEDIA share_media ) {
                if ( shareListener != null ) {
                    shareListener.onStart( share_media );
                }
            }

            @Override
            public void onResult( SHARE_MEDIA share_media ) {
                // The listener gets onSuccess before onFinish.
                if ( shareListener != null ) {
                    shareListener.onSuccess( share_media );
                }
                if ( shareListener != null ) {
                    shareListener.onFinish( share_media );
                }
                if ( autoToast ) {
                    switch ( share_media ) {
                        case QQ:
                            //分享到QQ
                            break;
                        case QZONE:
                            //分享到QQ空间
                            break;
                        case WEIXIN:
                            //分享到微信好友
                            break;
                        case WEIXIN_CIRCLE:
                            //分享到微信朋友圈
                            break;
                        case WEIXIN_FAVORITE:
                            //分享到微信收藏
                            break;
                        case SINA:
                            //分享到新浪微博
                            break;
                        default:
                    }
                }
            }

            @Override
            public void onError( SHARE_MEDIA share_media, Throwable throwable ) {
                // Errors reach the listener as onFail, and the throwable is not passed on.
                if ( shareListener != null ) {
                    shareListener.onFail( share_media );
                }
                if ( shareListener != null ) {
                    shareListener.onFinish( share_media );
                }
                if ( autoToast ) {
                    if ( !UMShareAPI.get( activity ).isInstall( activity, share_media ) ) {
                        // 未安装应用
                        switch ( share_media ) {
                            case QQ:
                            case QZONE:
                                //未安装QQ
                                break;
                            case WEIXIN:
                            case WEIXIN_CIRCLE:
                            case WEIXIN_FAVORITE:
                                //未安装微信
                                break;
                            case SINA:
                                //未安装新浪微博
                                break;
                            default:

                        }
                    } else {
                        // 分享失败
                    }
                }
            }

            @Override
            public void onCancel( SHARE_MEDIA share_media ) {
                if ( shareListener != null ) {
                    shareListener.onCancel( share_media );
                }
                if ( shareListener != null ) {
                    shareListener.onFinish( share_media );
                }
                if ( autoToast ) {
                    //分享取消
                }
            }
        } );
    }

    private void initShareAction() {
        // Media is chosen by priority: a video URL first, then a web URL, then a bitmap. With none
        // of these, or with only imageUrl set, no media is attached.
        if ( videoUrl != null ) {
            // 视频分享
            UMVideo umVideo = new UMVideo( videoUrl );
            // For the thumbnail a bitmap wins over imageUrl; with neither, no thumbnail is set.
            if ( imageBitmap != null ) {
                umVideo.setThumb( new UMImage( activity, imageBitmap ) );
            } else if ( imageUrl != null ) {
                umVideo.setThumb( new UMImage( activity, imageUrl ) );
            }
            if ( title != null ) {
                umVideo.setTitle( title );
            } else {
                umVideo.setTitle( DEFAULT_CONTENT );
            }
            if ( content != null ) {
                umVideo.setDescription( content );
            } else {
                umVideo.setDescription( DEFAULT_CONTENT );
            }
            shareAction.withMedia( umVideo );
        } else if ( webUrl != null ) {
            // 网页分享
            UMWeb umWeb = new UMWeb( webUrl );
            if ( imageBitmap != null ) {
                umWeb.setThumb( new UMImage( activity, imageBitmap ) );
            } else if ( imageUrl != null ) {
                umWeb.setThumb( new UMImage( activity, imageUrl ) );
            }
            if ( title != null ) {
                umWeb.setTitle( title );
            } else {
                umWeb.setTitle( DEFAULT_CONTENT );
            }
            if ( content != null ) {
                umWeb.setDescription( content );
            } else {
                umWeb.setDescription( DEFAULT_CONTENT );
            }
            shareAction.withMedia( umWeb );
        } else if ( imageBitmap != null ) {
            // 图片分享
            UMImage image = new UMImage( activity, imageBitmap );
            // The image serves as its own thumbnail, and imageUrl is not used for this plain image
            // share.
            image.setThumb( image );
            if ( title != null ) {
                image.setTitle( title );
            } else {
                image.setTitle( DEFAULT_CONTENT );
            }
            if ( content != null ) {
                image.setDescription( content );
            } else {
                image.setDescription( DEFAULT_CONTENT );
            }
            shareAction.withMedia( image );
        }
    }

    public UMShareHelper title( String title ) {
        this.title = title;
        return this;
    }

    public UMShareHelper content( String content ) {
        this.content = content;
        return this;
    }

    public UMShareHelper autoToast( boolean autoToast ) {
        this.autoToast = autoToast;
        return this;
    }

    /**
     * Every method receives the platform the SDK reports, and onFinish follows each onSuccess,
     * onFail and onCancel.
     */
    public interface ShareListener {
        void onStart( SHARE_MEDIA share_media );

        void onSuccess( SHARE_MEDIA share_media );

        void onFail( SHARE_MEDIA share_media );

        void onCancel( SHARE_MEDIA share_media );

        void onFinish( SHARE_MEDIA share_media );
    }

}
