/*
 * Runs a third-party sign-in through the Umeng social SDK and reports the result to one optional
 * listener. A call to login signals onStart, then clears any stored authorization for the
 * platform, and only once that clearing completes does it request the user's profile, so each
 * login asks for authorization afresh. The host activity must forward its onActivityResult to this
 * helper, since the SDK receives the platform screen's outcome through it.
 */
package com.dm.dsh.utils.umeng;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMLoginHelper {
    private final UMShareAPI mUmShareAPI;
    private final Activity mActivity;

    /**
     * Optional, and every callback checks it for null, so with no listener set the flow still runs
     * but reports nothing.
     */
    private OnUmLoginListener mOnUmLoginListener = null;

    private UMLoginHelper( Activity activity ) {
        this.mActivity = activity;
        // One SDK handle is fetched per helper and reused for deletion, profile requests and
        // result forwarding.
        mUmShareAPI = UMShareAPI.get( mActivity );
    }

    public static UMLoginHelper newInstance( Activity activity ) {
        return new UMLoginHelper( activity );
    }

    public void setUMLoginListener( OnUmLoginListener onUmLoginListener ) {
        this.mOnUmLoginListener = onUmLoginListener;
    }

    public interface OnUmLoginListener {
        void onStart();

        void onSuccess( SHARE_MEDIA platform, String autLoginId, String unionId, String name, String icon, String gender );

        void onError( Throwable error );

        void onFail();
    }

    public void login( SHARE_MEDIA shareMedia ) {
        if ( mOnUmLoginListener != null ) {
            mOnUmLoginListener.onStart();
        }
        deleteOauth( shareMedia );
    }


    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        mUmShareAPI.onActivityResult( requestCode, resultCode, data );
    }

    private void deleteOauth( SHARE_MEDIA shareMedia ) {
        mUmShareAPI.deleteOauth( mActivity, shareMedia, new UMAuthListener() {
            @Override
            public void onComplete( SHARE_MEDIA platform, int action, Map<String, String> map ) {
                startAuth( platform );
            }

            @Override
            public void onError( SHARE_MEDIA platform, int action, Throwable t ) {
                // A failed or cancelled deletion ends the flow with onFail rather than onError,
                // the throwable is dropped, and no profile request is made.
                if ( mOnUmLoginListener != null ) {
                    mOnUmLoginListener.onFail();
                }
            }

            @Override
            public void onCancel( SHARE_MEDIA platform, int action ) {
                if ( mOnUmLoginListener != null ) {
                    mOnUmLoginListener.onFail();
                }
            }

            @Override
            public void onStart( SHARE_MEDIA platform ) {
            }
        } );
    }

    private void startAuth( SHARE_MEDIA shareMedia ) {
        mUmShareAPI.getPlatformInfo( mActivity, shareMedia, new UMAuthListener() {
            @Override
            public void onComplete( SHARE_MEDIA platform, int action, Map<String, String> data ) {
                // openid: app登陆id, unionid: 统一ID, name: 昵称, iconurl: 头像, gender: 性别
                String openId = data.get( "openid" );
                String unionId = data.get( "unionid" );
                String name = data.get( "name" );
                String icon = data.get( "iconurl" );
                String gender = data.get( "gender" );

                // The openid value is passed as the autLoginId argument, and any key absent from
                // the map arrives as null.
                if ( mOnUmLoginListener != null ) {
                    mOnUmLoginListener.onSuccess( platform, openId, unionId, name, icon, gender );
                }
            }

            @Override
            public void onError( SHARE_MEDIA platform, int action, Throwable t ) {
                // Only a profile-request error reaches onError with its throwable; a cancel at
                // this step maps to onFail, like the deletion failures.
                if ( mOnUmLoginListener != null ) {
                    mOnUmLoginListener.onError( t );
                }
            }

            @Override
            public void onCancel( SHARE_MEDIA platform, int action ) {
                if ( mOnUmLoginListener != null ) {
                    mOnUmLoginListener.onFail();
                }
            }

            @Override
            public void onStart( SHARE_MEDIA platform ) {

            }
        } );
    }

}
