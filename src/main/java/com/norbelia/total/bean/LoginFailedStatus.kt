package com.norbelia.total.bean

/**
 * Reordering constants changes their ordinals, so keep the order stable wherever ordinals are
 * stored or compared.
 */
enum class LoginFailedStatus {
    CANCEL,// 取消

    // 网络问题
    NETWORK_ERROR, // 网络连接失败
    SERVER_ERROR, // 服务器错误

    // 账号问题
    ACCOUNT_ERROR, // 账号不存在或者已保存

    // 验证码错误
    VERIFICATION_CODE_ERROR, // 验证码错误
    VERIFICATION_CODE_SEND_FAILED, // 验证码发送失败
    VERIFICATION_CODE_SEND_LIMIT, // 验证码发送次数过多

    // 第三方登录错误
    THIRD_PARTY_LOGIN_FAILED, // 第三方登录错误
    THIRD_PARTY_NOT_BOUND, // 第三方登录错误 ， 未绑定
    THIRD_PARTY_ALREADY_BOUND, // 第三方绑定错误，已绑定

    // 通用
    TOO_FREQUENT, // 操作过于频繁
    ACTIVITY_INVALID, // 登录过程中activity已销毁
    EXCEPTION, // 异常
    TIMEOUT, // 超时
    UNKNOWN, // 未知错误

    // 一键登录
    SHOW_LOGIN_DIALOG, // 改为显示登录弹窗
    SWITCH_SUCCESS, // 切换账号成功
    SWITCH_FAILED, // 切换账号失败
    CUSTOM_LOGIN // 使用自定义登录方式
}
