/*
 * Wraps the login and account calls on ProjectApi so screens can start them with one static call.
 * Each method builds an anonymous RequestCallback whose request(boolean isSign) returns the
 * Observable for one endpoint. It passes this, with the caller's RequestBackListener, to the
 * inherited requestWithSign, and returns the Disposable it gives back. Every callback except the
 * one in loginPassword returns null when isSign is true, so only the unsigned branch produces a
 * request. Passwords go through MD5Coder.encode before they are given to the API. Two private
 * helpers carry the password-change calls, with the type numbers fixed by the public wrappers.
 */
package com.dm.dsh.module.login.module;

import com.dm.dsh.http.BaseRequest;
import com.dm.dsh.http.ProjectApi;
import com.dm.dsh.http.RequestBackListener;
import com.dm.dsh.http.ResponseBean;
import com.dm.dsh.mvp.module.bean.UserInfoBean;
import com.dm.dsh.mvp.module.bean.VerCodeBean;
import com.dm.lib.utils.coder.MD5Coder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import per.goweii.rxhttp.request.base.BaseBean;

public class LoginRequest extends BaseRequest {
    /**
     * Unlike the other callbacks here, this one ignores isSign and builds the same call in both
     * branches; ProjectApi receives MD5Coder.encode(password), not the raw text.
     */
    public static Disposable loginPassword(final String phone,
                                       final String password,
                                       final String lnglat,
                                       RequestBackListener<UserInfoBean> callback) {
        RequestCallback<UserInfoBean> r = new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean isSign) {
                return ProjectApi.api().loginPassword(phone, MD5Coder.encode(password), lnglat);
            }
        };
        return requestWithSign(r, callback);
    }
    /**
     * The identity and profile fields are forwarded unchanged, and lnglat is sent as the caller
     * formatted it, not assembled here as in loginCode.
     */
    public static Disposable loginWx(final int u_type,
                                           final String u_oid,
                                           final String u_unionid,
                                           final String lnglat,
                                           final String user_nickname,
                                           final String user_sex,
                                           final String user_avatar,
                                           RequestBackListener<UserInfoBean> callback) {
        RequestCallback<UserInfoBean> r = new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean isSign) {
                // A null result for the signed branch means this callback supplies only the
                // unsigned request; the same pattern repeats in each method below.
                if (isSign) {
                    return null;
                }
                return ProjectApi.api().loginWx(u_type, u_oid, u_unionid, lnglat, user_nickname, user_sex, user_avatar);
            }
        };
        return requestWithSign(r, callback);
    }

    /**
     * ver_type is chosen by the caller and forwarded as is, unlike forgetPassword, which fixes its
     * type number itself.
     */
    public static Disposable sendVerificationCode(final int ver_type,
                                                  final String phone,
                                                  RequestBackListener<VerCodeBean> callback) {
        RequestCallback<VerCodeBean> r = new RequestCallback<VerCodeBean>() {
            @Override
            public Observable<ResponseBean<VerCodeBean>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                return ProjectApi.api().sendVerificationCode(ver_type, phone);
            }
        };
        return requestWithSign(r, callback);
    }
    public static Disposable checkVerificationCode(final String phone,
                                                   final String code,
                                                   RequestBackListener<BaseBean> callback) {
        RequestCallback<BaseBean> r = new RequestCallback<BaseBean>() {
            @Override
            public Observable<ResponseBean<BaseBean>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                return ProjectApi.api().checkVerificationCode(phone, code);
            }
        };
        return requestWithSign(r, callback);
    }
    /**
     * Everything except ver_code is taken from user.
     */
    public static Disposable bindPhone(final String ver_code,
                                             final UserInfoBean user,
                                             RequestBackListener<UserInfoBean> callback) {
        RequestCallback<UserInfoBean> r = new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                // user is read when request runs, not when bindPhone is called. Integer.parseInt
                // throws NumberFormatException unless getUser_sex returns a decimal integer
                // string: "1" works, while "" or "x" fails.
                return ProjectApi.api().bindPhone(ver_code, user.getUser_phone(), user.getUser_nickname(),user.getUser_avatar(),
                        Integer.parseInt(user.getUser_sex()),user.getopenID(),user.getUnionid());
            }
        };
        return requestWithSign(r, callback);
    }
    public static Disposable bindWx(final UserInfoBean user,
                                       RequestBackListener<UserInfoBean> callback) {
        RequestCallback<UserInfoBean> r = new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                // Same values as bindPhone without a code, but in a different argument order:
                // phone and the two identifiers come first and the parsed sex comes last, with the
                // same parse rule.
                return ProjectApi.api().bindWx(user.getUser_phone(),user.getopenID(),user.getUnionid(), user.getUser_nickname(),user.getUser_avatar(),
                        Integer.parseInt(user.getUser_sex()));
            }
        };
        return requestWithSign(r, callback);
    }
    /**
     * Takes the position as two strings and joins them longitude first: latitude "30.5" and
     * longitude "114.3" are sent as "114.3,30.5".
     */
    public static Disposable loginCode(final String phone,
                                             final String code,
                                             final String latitude,
                                             final String longitude,
                                             RequestBackListener<UserInfoBean> callback) {
        RequestCallback<UserInfoBean> r = new RequestCallback<UserInfoBean>() {
            @Override
            public Observable<ResponseBean<UserInfoBean>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                // Plain concatenation, so a null coordinate is sent as the text "null", e.g.
                // "null,30.5".
                return ProjectApi.api().loginCode(phone, code, longitude+","+latitude);
            }
        };
        return requestWithSign(r, callback);
    }

    public static Disposable forgetPassword(final String phone,
                                            final String ver_code,
                                            final String pwd,
                                            RequestBackListener<List<BaseBean>> callback) {
        RequestCallback<List<BaseBean>> r = new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                // The first argument is fixed at 2 here, so callers cannot pick it; the new
                // password is encoded and the code is sent unchanged.
                return ProjectApi.api().forgetPassword(2, phone, ver_code, MD5Coder.encode(pwd));
            }
        };
        return requestWithSign(r, callback);
    }

    /**
     * Both old and new passwords are encoded. This helper and updatePassword2 differ only in which
     * ProjectApi endpoint they call.
     */
    private static Disposable updatePassword(final int ver_type,
                                             final String old_pwd,
                                             final String new_pwd,
                                             RequestBackListener<List<BaseBean>> callback) {
        RequestCallback<List<BaseBean>> r = new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                return ProjectApi.api().updatePassword(ver_type, MD5Coder.encode(old_pwd),MD5Coder.encode(new_pwd));
            }
        };
        return requestWithSign(r, callback);
    }
    private static Disposable updatePassword2(final int ver_type,
                                             final String old_pwd,
                                             final String new_pwd,
                                             RequestBackListener<List<BaseBean>> callback) {
        RequestCallback<List<BaseBean>> r = new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                return ProjectApi.api().updatePassword2(ver_type, MD5Coder.encode(old_pwd),MD5Coder.encode(new_pwd));
            }
        };
        return requestWithSign(r, callback);
    }
    /**
     * Reuses the private helper with type 3 and an empty new password, which is still passed
     * through MD5Coder.encode like any other value.
     */
    public static Disposable checkOldPassword(
            final String old_pwd,
            RequestBackListener<List<BaseBean>> callback) {
        return updatePassword(3, old_pwd,"",callback);
    }
    /**
     * This public two-string overload does not call the private four-argument updatePassword of
     * the same name; it goes to updatePassword2 with type 2.
     */
    public static Disposable updatePassword(
            final String old_pwd,
            final String new_pwd,
            RequestBackListener<List<BaseBean>> callback) {
        return updatePassword2(2, old_pwd,new_pwd,callback);
    }

    public static Disposable updatePhone(final String phone,
                                         final String ver_code,
                                         RequestBackListener<List<BaseBean>> callback) {
        RequestCallback<List<BaseBean>> r = new RequestCallback<List<BaseBean>>() {
            @Override
            public Observable<ResponseBean<List<BaseBean>>> request(boolean isSign) {
                if (isSign) {
                    return null;
                }
                // The verification code is sent unhashed with the new phone number; only password
                // fields are encoded in this class.
                return ProjectApi.api().updatePhone(phone, ver_code);
            }
        };
        return requestWithSign(r, callback);
    }
}
